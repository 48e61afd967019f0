/*
 * Receives the parsed prejudge result once the prejudge request completes.
 */
package com.xm.ark.deviceActivate;

public interface PrejudgeCallback {

    void onPrejudgeResult(PrejudgeNatureBean result);
}
