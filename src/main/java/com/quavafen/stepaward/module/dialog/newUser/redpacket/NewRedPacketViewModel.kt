/*
 * Holds the new-user red packet dialog's state as Live values for the view to observe, and passes
 * reward fetches to a NewUserDialogViewModel that it keeps as a repository. The page type given to
 * setPageType decides isEligible. isEligible in turn picks the title, the reported status value
 * and the dismiss event. setDataId starts a fetch through saveRecord, and the repository's reward
 * and message Live values are handed to the view unchanged. onEligible or onIneligible then set
 * the title and fire the open or content event, and finishGuide marks the guide done and refreshes
 * the step notification.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket

import android.app.Activity

import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils
import com.quavafen.stepaward.module.dialog.newUser.NewUserDialogViewModel
import com.quavafen.stepaward.module.main.bean.NewPeopleReward
import com.quavafen.stepaward.module.notify.StepNotifyHelper
import com.xm.ark.adcore.core.AdSdkFacade
import com.obraren.step_obraren.StringTransformUtils
import com.obraren.tool.base.live.Live
import com.obraren.tool.base.viewmodel.AbstractViewModel

import kotlin.Pair

import org.json.JSONObject

import unnamed.EventTracker
import unnamed.TextProvider

/**
 * 新人红包弹窗 ViewModel
 */
class NewRedPacketViewModel : AbstractViewModel() {

    /**
     * Each ViewModel creates its own repository instance, so getNewPeopleRewardLive and
     * toastMessage expose that instance's Live objects rather than copies.
     */
    private val repository = NewUserDialogViewModel()

    private val newPeopleRewardLive: Live<NewPeopleReward> = repository.rewardLive

    /**
     * Only setPageType writes this field, and isEligible, pageTitle, reportStatus and
     * dismissDialog all read it.
     */
    private var pageType: String = ""

    private val successLive = Live<Boolean>()

    private val secondaryLive = Live<Boolean>()

    private val titleLive = Live<String>()

    private val subtitleLive = Live<String>()

    private val buttonTextLive = Live<String>()

    private val rewardPairLive = Live<Pair<String, Boolean>>()

    private val rewardTypeLive = Live<Int>()

    private val visibilityLive = Live<Int>()

    private val dismissLive = Live<Boolean>()

    val isEligible: Boolean
        get() {
            // The result is computed again on every read by comparing pageType with a string from
            // StringTransformUtils, so it follows the latest setPageType call.
            val target = StringTransformUtils.transformString("")
            return pageType == target
        }

    val pageTitle: String
        get() {
            // onEligible and onIneligible both take their title from here, so the title depends
            // only on isEligible and not on which of them runs.
            return if (isEligible) TextProvider.getMessageOne() else TextProvider.getMessageFour()
        }

    /**
     * 上报当前页面类型：符合条件为 1，否则为 2
     */
     fun reportStatus() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put(StringTransformUtils.transformString(""), if (isEligible) 1 else 2)
            // The object is turned into a JSON string before postEvent, and any exception thrown
            // while building or posting it is caught, so the caller never sees it.
            AdSdkFacade.postEvent(StringTransformUtils.transformString(""), jsonObject.toString())
        } catch (e: Exception) {
            StringTransformUtils.transformString("") + e.message
        }
    }

    fun setPageType(type: String) {
        pageType = type
        // This is an if / else-if chain, so at most one branch runs. A match raises successLive or
        // secondaryLive and tracks an event, while any other type only updates pageType.
        if (type == StringTransformUtils.transformString("")) {
            successLive.value = true
            reportEvent(StringTransformUtils.transformString(""))
        } else if (type == StringTransformUtils.transformString("")) {
            secondaryLive.value = true
            reportEvent(StringTransformUtils.transformString(""))
        }
    }

    fun getTitleLive(): Live<String> = titleLive

    fun getSubtitleLive(): Live<String> = subtitleLive

    fun getButtonTextLive(): Live<String> = buttonTextLive

    fun getRewardPairLive(): Live<Pair<String, Boolean>> = rewardPairLive

    fun getRewardTypeLive(): Live<Int> = rewardTypeLive

    fun getDismissLive(): Live<Boolean> = dismissLive

    fun getVisibilityLive(): Live<Int> = visibilityLive

    fun getSuccessLive(): Live<Boolean> = successLive

    fun getSecondaryLive(): Live<Boolean> = secondaryLive

    fun getNewPeopleRewardLive(): Live<NewPeopleReward> = newPeopleRewardLive

    fun setTitle(title: String) {
        titleLive.value = title
    }

    fun clearState() {
        rewardTypeLive.value = 0
        visibilityLive.value = 0
        subtitleLive.value = StringTransformUtils.transformString("")
        buttonTextLive.value = StringTransformUtils.transformString("")
    }


    /**
     * This differs from clearState only in the visibility value, 8 here against 0 there. The
     * reward type, subtitle and button text are set the same way in both.
     */
    fun resetState() {
        rewardTypeLive.value = 0
        visibilityLive.value = 8
        subtitleLive.value = StringTransformUtils.transformString("")
        buttonTextLive.value = StringTransformUtils.transformString("")
    }

    fun resetTitle() {
        setTitle(StringTransformUtils.transformString(""))
    }

    fun markSuccess(data: String) {
        rewardPairLive.value = data to true
    }

    fun saveRecord(data: String = "", id: String = "") {
        // shouldSave is 1 only when data is not its default. The first argument to
        // fetchNewUserReward is always 0 here.
        val shouldSave = when (data) {
            "" -> 0
            else -> 1
        }
        repository.fetchNewUserReward(0, id, shouldSave)
    }

    fun reportEvent(event: String) {
        EventTracker.trackDefault(event)
    }

    fun dismissDialog() {
        // The tracked event depends on isEligible, and it is reported before dismissLive fires.
        val event = if (isEligible) {
            StringTransformUtils.transformString("")
        } else {
            StringTransformUtils.transformString("")
        }
        reportEvent(event)
        dismissLive.value = true
    }

    fun finishGuide() {
        resetTitle()
        GuideRewardUtils.setIsFinishGuide(true)
        // The top activity is checked for null before it is read again, so refreshNotification is
        // not handed a null activity.
        if (ActivityUtils.getTopActivity() != null) {
            val topActivity: Activity = ActivityUtils.getTopActivity()
            StepNotifyHelper.refreshNotification(topActivity)
        }
    }

    // the red packet opens: the result, then the countdown to the claim
    private val openLive = Live<Boolean>()

    // the red packet's content is shown, with its close button
    private val showContentLive = Live<Boolean>()

    // the dialog's data id: the new-user reward is fetched for it
    fun setDataId(id: String) {
        // Only id is passed, so data keeps its default and the fetch goes out with shouldSave 0.
        saveRecord(id = id)
    }

    // the message of a failed fetch, for a toast
    fun toastMessage(): Live<String> = repository.messageLive

    fun openEvent(): Live<Boolean> = openLive

    fun showContentEvent(): Live<Boolean> = showContentLive

    // the reward came for an eligible user: open the red packet
    fun onEligible() {
        // The title is set before openLive fires, so it is already current when observers react to
        // the open.
        setTitle(pageTitle)
        openLive.value = true
    }

    // the reward came for a user who isn't eligible: show the content
    fun onIneligible() {
        setTitle(pageTitle)
        showContentLive.value = true
    }

    // the content is on screen: report the page type
    fun onContentShown() {
        reportStatus()
    }

    // the dialog was shown from [source]
    fun trackShow(event: String, source: String) {
        EventTracker.trackPair(event, source)
    }

    // the result is shown: the new-user guide is done
    fun loadResult() {
        finishGuide()
    }

    // the flow ad's position id
    fun getFlowAdPosition(): String = StringTransformUtils.transformString("")
}
