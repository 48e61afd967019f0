/*
 * Takes a JSON launch string and first applies settings from its nested jump object: the channel
 * code, the pending statistics source, and optionally a start of the main activity. It then offers
 * the raw string to up to two static methods found by reflection, and falls back to
 * LaunchHandleChain when neither handles it. The reflective methods are looked up once in the
 * static initializer, and a failed lookup leaves its field null so that step is skipped. Two
 * helpers copy values into Intent extras.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class LaunchDispatcher {

    /**
     * Each method is invoked with no target object and the arguments (Context, String), and its
     * result is read as a Boolean. The field stays null when the class or method is not found.
     */
    private static Method primaryLaunchMethod;
    private static Method secondaryLaunchMethod;

    static {
        // Each lookup has its own try block, so a failure in the first does not stop the second
        // from being resolved.
        try {
            Class<?> launchDispatcher2121 = Class.forName(StringTransformUtils.transformString(""));
            primaryLaunchMethod = launchDispatcher2121.getMethod(StringTransformUtils.transformString(""), Context.class, String.class);
        } catch (Exception ignored) {

        }

        try {
            Class<?> launchDispatcher = Class.forName(StringTransformUtils.transformString(""));
            secondaryLaunchMethod = launchDispatcher.getMethod(StringTransformUtils.transformString(""), Context.class, String.class);
        } catch (Exception ignored) {

        }
    }
    
    public static void putJsonExtra(Intent intent212, JSONObject jsonObject) {
        // Does nothing when either argument is null. Otherwise one JSON field is copied as a
        // String extra, and optString gives an empty string when the key is absent.
        if(null != intent212 && null != jsonObject) {
            intent212.putExtra(StringTransformUtils.transformString(""), jsonObject.optString(StringTransformUtils.transformString("")));
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    
    public static void launchFromJson(Context context, String json) {
        // Parse errors and failures while reading the jump data are swallowed, so the reflective
        // methods and the chain still get the original string even when it is not valid JSON.
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jumpData = jsonObject.optJSONObject(StringTransformUtils.transformString(""));
            if (jumpData != null) {
				//设置渠道号 
                String channelCode = jumpData.optString(StringTransformUtils.transformString(""));
                // An empty or missing channel code leaves the SDK's current channel code as it
                // was.
                if (!TextUtils.isEmpty(channelCode)) {
                    AdSdkFacade.setChannelCode(channelCode);
                }
				
				//设置跳转来源
                StatisticsManager.setPendingSource(jumpData.optString(StringTransformUtils.transformString("")));
				
                // The flag defaults to false. The main activity starts only when scene params and
                // a main activity class are both set, and FLAG_ACTIVITY_NEW_TASK allows the start
                // from a context that is not an activity.
                if (jumpData.optBoolean(StringTransformUtils.transformString(""), false)) {
					 if (AdSdkFacade.getSceneParams() != null && AdSdkFacade.getSceneParams().getMainActivityClass() != null) {
						//启动主界面		
                        Intent intentActive = new Intent(context, AdSdkFacade.getSceneParams().getMainActivityClass());
                        intentActive.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentActive);
                    }
                }
            }
        } catch (Exception ignored) {

        }
		
		//先尝试反射得到的跳转方法，都未处理时交给处理链
		boolean doLaunchResult = false;
		try{
			if (null != primaryLaunchMethod) {
				// A null result fails on unboxing and a non-Boolean result fails on the cast;
				// either error, like any exception from the method, is caught and leaves
				// doLaunchResult false.
				doLaunchResult = (Boolean) primaryLaunchMethod.invoke(null, context, json);
			}	
		}catch(Exception e){}
		

		// The secondary method runs only when the primary is missing, threw, or returned false.
		if (!doLaunchResult) {
			try {
				if (null != secondaryLaunchMethod) {
					doLaunchResult = (Boolean) secondaryLaunchMethod.invoke(null, context, json);
				}
			} catch (Exception ignored) {
			}
		}
        // The handler chain is the last resort, and its boolean result is not used here.
        if (!doLaunchResult) {
            LaunchHandleChain.launch(context, json);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void putStringExtras(Intent intent212, String name, String value) {
        // A name is required. The value extra is written only when the value is non-empty, so an
        // empty value leaves any existing extra under that key alone.
        if (intent212 != null && !TextUtils.isEmpty(name)) {
            intent212.putExtra(StringTransformUtils.transformString(""), name);
            if (!TextUtils.isEmpty(value)) {
                intent212.putExtra(StringTransformUtils.transformString(""), value);
            }


            for (int i = 0; i < 10; i++) {
            }

        } else {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

}
