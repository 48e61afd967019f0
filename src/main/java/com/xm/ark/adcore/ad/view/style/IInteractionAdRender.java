package com.xm.ark.adcore.ad.view.style;

/** The render an interstitial (interaction) ad's views are drawn with; the ad only holds it. */
public interface IInteractionAdRender {
}
