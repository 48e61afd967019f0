package com.xm.ark.adcore.core.bean;

/** An extra reward an ad network granted beyond the video's own. */
public class ExtraRewardInfo {
}
