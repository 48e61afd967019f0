/*
 * Three public string constants, each computed once at class initialization by passing a fixed
 * literal to StringTransformUtils.transformString.
 */
package com.xm.ark.support.functions.utils;

import com.obraren.step_obraren.StringTransformUtils;

public class StatisticsConstant {
    public final static String WheelFragment_Activity =
            StringTransformUtils.transformString("HA==");
    public final static String IdiomAnswerFragment_Activity =
            StringTransformUtils.transformString("Hw==");
    public final static String SdkSignFuliActivity_Activity =
            StringTransformUtils.transformString("GA==");
}
