package com.xm.ark.adcore.ad.statistics.bean;

/** A report the ad module sends as JSON (error reports and the like). */
public class AdBaseBean {
}
