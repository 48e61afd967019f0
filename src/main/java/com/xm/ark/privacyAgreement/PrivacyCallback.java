/*
 * Callback contract that reports either an integer result code or a cancellation.
 */
package com.xm.ark.privacyAgreement;

public interface PrivacyCallback {
    void onResult(int code);

    void onCancel();
}
