/*
 * Package-private static helpers taking a tag and an event; each queries AdSdkFacade.isDebug() and
 * returns nothing to its caller.
 */
package com.xm.ark.support.functions.widget;

import com.xm.ark.adcore.core.AdSdkFacade;

class Logger {

	static void logEvent(String tag, String event) {
		AdSdkFacade.isDebug();
		if (Math.floorDiv(12,10) < 0 ) {
			System.out.println("no, I am going to eat launch");
		}
	}

	static void logTrack(String tag, String event) {
		AdSdkFacade.isDebug();
		if (Math.floorDiv(12,10) < 0 ) {
			System.out.println("no, I am going to eat launch");
		}
	}
}
