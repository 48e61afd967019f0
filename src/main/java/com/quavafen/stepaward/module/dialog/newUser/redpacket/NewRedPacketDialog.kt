/*
 * Shows the new-user red packet as a routed activity: initData hands dataId to
 * NewRedPacketViewModel and reacts to its reward, success and toast streams, while initView binds
 * the title, amount, visibility and hint streams to views and wires the close and claim buttons.
 * The view model's open event starts a countdown and the result state, and its show-content event
 * reveals the content group. Both states load a flow ad into flAdContainer, and the ad's exposure
 * plays the open animation. Claiming, by button or when the countdown ends, runs at most once per
 * instance and always ends in finish, which reports to the dialog queue.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.stepaward.R
import com.quavafen.stepaward.base.utils.StatusBarUtils
import com.quavafen.stepaward.base.utils.Timer
import com.quavafen.stepaward.base.utils.ext.show
import com.quavafen.stepaward.databinding.DialogNewRedPacketBinding
import com.xm.ark.adcore.core.AdSdkFacade
import com.xm.ark.ext.AdWorkerExt
import com.obraren.step_obraren.StringTransformUtils
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmField
import unnamed.AdFactory
import unnamed.DialogQueueManager
import unnamed.NumberFormatUtils
import unnamed.ToastUtils2
import com.quavafen.stepaward.base.utils.ext.hide
import com.quavafen.stepaward.base.utils.ext.makeInvisible
import unnamed.setOnClick

/**
 * 新人红包弹窗
 */
@Route(path = "/main/Dialog/NewRedPacketDialog")
class NewRedPacketDialog : AbstractActivity<DialogNewRedPacketBinding>() {

    /**
     * Declared for ARouter's Autowired injection; JvmField exposes a plain field so the generated
     * injector can assign it directly.
     */
    @Autowired
    @JvmField
    var pageType: String = ""

    @Autowired
    @JvmField
    var sourceTag: String = ""

    /**
     * Handed to the view model first thing in initData, so it must be injected before initData
     * runs.
     */
    @Autowired
    @JvmField
    var dataId: String = ""

    private val viewModel: NewRedPacketViewModel by viewModels()

    /**
     * Loaded on first use in startOpenAnimation rather than at construction, when the activity
     * context is not yet usable.
     */
    private val resultAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.anim_red_packet_result)
    }

    /**
     * Reward amount from the latest reward emission, formatted with 2 as the precision argument;
     * sent as the last navigation extra in claimAndNavigate, and still empty if a claim happens
     * before any reward arrives.
     */
    private var targetPath: String = ""

    /**
     * Holds the countdown job so claim and finish can cancel it; the private setter means only
     * this class replaces it.
     */
    @SuppressLint("")
    var timerJob: Job? = null
        private set
    /**
     * Guards claimAndNavigate: the first caller flips it to true and every later call, such as a
     * button tap racing the countdown's onFinish, returns at once.
     */
    private val rewardClaimed = AtomicBoolean(false)
    /**
     * Most recent flow ad worker; each loadFlowAd call replaces it, and onDestroy closes whichever
     * one is held then.
     */
    private var adWorker: AdWorkerExt? = null

    override fun createBinding(
        inflater: LayoutInflater
    ): DialogNewRedPacketBinding = DialogNewRedPacketBinding.inflate(inflater)

    override fun initData() {
        viewModel.setDataId(dataId)

        viewModel.toastMessage().observeValue(this) {
            ToastUtils2.showToast(this, it)
        }

        // Each reward emission reformats targetPath first, then lets the view model take the
        // eligible or ineligible branch according to isEligible.
        viewModel.getNewPeopleRewardLive().observeValue(this) { reward ->
            targetPath = NumberFormatUtils.format(
                NumberFormatUtils.parse(reward.rewardCoid),
                2
            )
            if (viewModel.isEligible) viewModel.onEligible() else viewModel.onIneligible()

            AdSdkFacade.postEvent(StringTransformUtils.transformString(""), "")
        }

        // Posts a bus event only for a true success value; false emissions do nothing.
        viewModel.getSuccessLive().observeValue(this) { success ->
            if (success) {
                EventBus.post(
                    StringTransformUtils.transformString(""),
                    ""
                )
            }
        }
    }

    override fun initView() {
        StatusBarUtils.setLightStatusBar(this, false)
        binding.tvAmount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        // The open event starts the countdown before switching to the result state.
        viewModel.openEvent().observeValue(
            this
        ) {
            startCountdown()
            showResult()
        }
        viewModel.showContentEvent().observeValue(
            this
        ) {
            showContent()
        }
        viewModel.getRewardPairLive().observeValue(
            this
        ) { pair ->
            binding.tvAmount.setText(pair.first, pair.second)
        }
        viewModel.getVisibilityLive().observeValue(
            this
        ) { visibility ->
            binding.groupContent.visibility = visibility
        }
        viewModel.getTitleLive().observeValue(
            this
        ) {
            binding.tvTitle.text = it
        }

        viewModel.getSubtitleLive().observeValue(
            this
        ) {
            binding.tvSubtitle.text = it
        }

        viewModel.getRewardTypeLive().observeValue(
            this
        ) {
            binding.groupHint.visibility = it
        }
        // Close clears view-model state before finishing; finish then reports to the dialog queue.
        setOnClick(binding.ivClose) {
            viewModel.dismissDialog()
            viewModel.clearState()
            finish()

        }
        setOnClick(binding.btnClaim) {
            claimAndNavigate()
        }
    }

    /**
     * Runs from the ad's exposure callback, so the button animation and the result animation view
     * start only once an ad is exposed; the view is made invisible right after playAnimation is
     * called.
     */
    private fun startOpenAnimation() {
        binding.btnClaim.startAnimation(resultAnimation)
        binding.resultAnimView.playAnimation()
        binding.resultAnimView.makeInvisible()
    }

    private fun claimAndNavigate() {
        if (!rewardClaimed.compareAndSet(false, true)) return

        // Eligible users stop the countdown and navigate with targetPath as an extra; others only
        // get bus and ad SDK events. Both paths finish the activity.
        if (viewModel.isEligible) {
            timerJob?.cancel()
            viewModel.setTitle(StringTransformUtils.transformString(""))
            viewModel.setPageType(StringTransformUtils.transformString(""))
            ARouter.getInstance()
                .build(StringTransformUtils.transformString(""))
                .withString(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""))
                .withString(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""))
                .withString(StringTransformUtils.transformString(""), targetPath)
                .navigation()
        } else {
            viewModel.setPageType(StringTransformUtils.transformString(""))
            EventBus.post(
                StringTransformUtils.transformString(""), ""
            )
            AdSdkFacade.postEvent(
                StringTransformUtils.transformString(""), ""
            )
        }

        finish()
    }

    /**
     * Defaults let showResult call it without arguments; duration and interpolator are set before
     * setText so they apply to this change.
     */
    private fun setAnimatedText(
        text: String = StringTransformUtils.transformString(""),
        isFinished: Boolean = false
    ) {
        binding.tvAmount.setAnimationDuration(1500)
        binding.tvAmount.setAnimationInterpolator(FastOutSlowInInterpolator())
        binding.tvAmount.setText(text, isFinished)
    }

    /**
     * Hides the content group while counting, and each tick writes the count plus a suffix into
     * tvCountdown. When the count of 5 runs out it claims, which navigates or posts events and
     * closes the screen unless a tap has already claimed.
     */
    private fun startCountdown() {
        binding.groupContent.visibility = View.GONE
        timerJob = Timer.countDown(
            5,
            MainScope(),
            {
                binding.tvCountdown.text = "${it}${StringTransformUtils.transformString("")}"
            },
            onFinish = {
                timerJob?.cancel()
                viewModel.setPageType(StringTransformUtils.transformString(""))
                claimAndNavigate()
            }
        )
    }

    /**
     * Counterpart of showResult: content shown, countdown hidden, close shown.
     */
    private fun showContent() {
        binding.groupContent.visibility = View.VISIBLE
        binding.tvCountdown.hide()
        binding.ivClose.also { it.show() }
        setAnimatedText(StringTransformUtils.transformString(""), false)
        viewModel.onContentShown()

        binding.flAdContainer.loadFlowAd()
        viewModel.trackShow(StringTransformUtils.transformString(""), sourceTag)
    }

    /**
     * Close is hidden while the countdown shows, leaving the claim button or the countdown's end
     * as the ways out of this state; the view model then loads the result and an ad is loaded.
     */
    private fun showResult() {
        setAnimatedText()
        viewModel.markSuccess(StringTransformUtils.transformString(""))
        viewModel.resetState()
        binding.ivClose.hide()
        binding.tvCountdown.also { it.show() }
        viewModel.loadResult()

        binding.flAdContainer.loadFlowAd()
    }

    /**
     * Extension on ViewGroup so the receiver is the ad container; the ad position comes from the
     * view model. On show success the container is revealed and the worker shows itself; the
     * failure and close callbacks do nothing.
     */
    private fun ViewGroup.loadFlowAd() {
        adWorker = AdFactory.createFlowAd(
            context = this@NewRedPacketDialog,
            params = viewModel.getFlowAdPosition(),
            container = this@loadFlowAd,
            onAdShowSuccess = {
                binding.flAdContainer.show()
                adWorker?.show(this@NewRedPacketDialog)
            },
            onAdShowFail = {
            },
            onAdShowExposed = {
                startOpenAnimation()
            },
            onAdClosed = {
            },
        )
        adWorker?.load()
    }

    /**
     * The dialog queue is notified before super.finish, and the countdown job is cancelled
     * afterwards so no further ticks update the views.
     */
    override fun finish() {
        DialogQueueManager.getInstance().getDialogQueue().onDialogFinished(this)
        super.finish()
        timerJob?.cancel()
    }

    /**
     * Closes whichever ad worker was created last.
     */
    override fun onDestroy() {
        super.onDestroy()
        adWorker?.close()
    }

    companion object
}
