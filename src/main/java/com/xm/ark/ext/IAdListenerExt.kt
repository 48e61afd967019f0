package com.xm.ark.ext

import com.xm.ark.adcore.core.bean.ErrorInfo

/** The ad events that AdWorkerExt passes on to its user. */
interface IAdListenerExt {
    fun onAdLoaded()
    fun onAdFailed(msg: String?)
    fun onAdShowed()
    fun onAdShowFailed()
    fun onAdShowFailed(errorInfo: ErrorInfo?)
    fun onAdClosed()
    fun onAdClicked()
    fun onRewardFinish()
    fun onVideoFinish()
    fun onSkippedVideo()
    fun onStimulateSuccess()
}
