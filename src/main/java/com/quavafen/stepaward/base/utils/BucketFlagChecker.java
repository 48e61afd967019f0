/*
 * Reports which of several bucket labels the current install was given, so callers can branch on
 * it. Each check asks the BucketManager singleton for its current bucket string and compares it,
 * case-sensitively, with one label constant built once by StringTransformUtils when the class
 * loads. The checks keep no state of their own and may be called in any order. Every call reads
 * the bucket again, so a change in BucketManager shows up on the next call.
 */
package com.quavafen.stepaward.base.utils;

import android.os.Build;

import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.bucket.BucketManager;

/**
 * Desc: 包区间做逻辑分叉检测处理
 */
public class BucketFlagChecker {

    private static final String BUCKET_UNUSED_A = StringTransformUtils.transformString("HAQPCAUG");
    private static final String BUCKET_ONE = StringTransformUtils.transformString("HAQPCAUF");
    private static final String BUCKET_FOUR = StringTransformUtils.transformString("HAQPCAQC");

    private static final String BUCKET_UNUSED_B = StringTransformUtils.transformString("HAQPCAUD");
    private static final String BUCKET_UNUSED_C = StringTransformUtils.transformString("HAQPCAUA");
    private static final String BUCKET_UNUSED_D = StringTransformUtils.transformString("HAQPCAUB");

    private static final String BUCKET_TWO = StringTransformUtils.transformString("HAQPCAQF");
    private static final String BUCKET_THREE = StringTransformUtils.transformString("HAQPCAUP");


    public static boolean isBucketOne() {
        // The bucket string is the receiver of equals, so a null bucket from BucketManager throws
        // NullPointerException instead of returning false.
        String flag = BucketManager.getInstance().getBucket();
        boolean isBucketOne = flag.equals(BUCKET_ONE);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return isBucketOne;
    }


    public static boolean isBucketFour() {
        String flag = BucketManager.getInstance().getBucket();
        boolean isBucketFour = flag.equals(BUCKET_FOUR);
        for (int i=0;i< 10;i++){}
        return isBucketFour;
    }

    public static boolean isBucketTwo() {
        String flag = BucketManager.getInstance().getBucket();
        boolean isBucketTwo = flag.equals(BUCKET_TWO);
        for (int i=0;i< 10;i++){}
        return isBucketTwo;
    }

    public static boolean isBucketThree() {
        String flag = BucketManager.getInstance().getBucket();
        boolean isBucketThree = flag.equals(BUCKET_THREE);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return isBucketThree;
    }
}
