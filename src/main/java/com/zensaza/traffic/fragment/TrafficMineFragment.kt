/*
 * This "mine" screen is registered with ARouter by path, inflates FragMineTrafficBinding in
 * onCreateView and wires four click targets in onViewCreated. Those targets are feedback, the
 * agreement page, settings and a route navigation. Feedback checks a boolean flag in MmkvStore.
 * When the flag is set, it opens the feedback page directly. Otherwise it goes through
 * PermissionGuideActivity first, and that guide's callback sets the flag.
 */
package com.zensaza.traffic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.stepaward.base.fragment.BaseFragment
import com.xm.ark.support.functions.FunctionEntrance
import com.zensaza.traffic.R
import com.zensaza.traffic.databinding.FragMineTrafficBinding
import com.obraren.step_obraren.StringTransformUtils
import com.obraren.tool.utils.MmkvStore
import com.obraren.tool.utils.permission.PermissionGuideActivity
import unnamed.EventTracker
import unnamed.setOnClick

/**
 * 我的
 */
@Route(path = "/traffic/TrafficMineFragment")
class TrafficMineFragment : BaseFragment() {

    /**
     * Set in onCreateView and null before it, so views are reached through safe calls.
     */
    private var binding: FragMineTrafficBinding? = null

    override fun initData() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragMineTrafficBinding.inflate(inflater)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inside with, this is the nullable binding, so each view is passed as this?.x.
        with(binding) {
            setOnClick(this?.feedbackView) {
                openFeedback()
            }
            setOnClick(this?.agreementView) {
                FunctionEntrance.launchAgreementPage(requireContext())
            }
            setOnClick(this?.settingView) {
                FunctionEntrance.launchSettingActivity(requireContext(), null)
            }
            setOnClick(this?.routeView) {
                ARouter.getInstance().build(StringTransformUtils.decode("")).navigation()
            }
        }
    }


    private fun openFeedback() {
        // Once this stored flag is true, later taps skip the permission guide.
        if (MmkvStore.getBoolean(StringTransformUtils.decode(""))) {
            FunctionEntrance.launchUserFeedBackActivity(requireActivity())
            EventTracker.trackBrandEvent(StringTransformUtils.decode(""))
        } else {
            // The callback ignores all three of its arguments and always opens feedback and tracks
            // the event.
            PermissionGuideActivity.start(
                requireActivity(),
                resources.getString(R.string.write_permission_tips),
                { _: Boolean?, _: List<*>?, _: List<*>? ->

                    FunctionEntrance.launchUserFeedBackActivity(requireActivity())
                    EventTracker.trackBrandEvent(StringTransformUtils.decode(""))
                    // The flag is written after launching, so the next openFeedback takes the
                    // first branch.
                    MmkvStore.putBoolean(StringTransformUtils.decode(""), true)
                },
                StringTransformUtils.decode("")
            )
        }
    }

}
