/*
 * Shows how much network traffic each app used today or in the current month. Tapping a tab clears
 * the list, shows the loading mask, updates the tab styling and starts a new query. onResume also
 * shows either the no-permission layer or the list, then queries again. Each query runs on the IO
 * dispatcher, takes its start and end times from the current calendar, and then on the main thread
 * hides the mask, sets the empty state, re-enables the tabs and hands the list to the adapter.
 */
package com.xm.trafficlianlian

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.stepaward.base.utils.ext.hide
import com.quavafen.stepaward.base.utils.ext.makeInvisible
import com.quavafen.stepaward.base.utils.ext.show
import com.xm.netstat.NetStatsManager
import com.xm.trafficlianlian.databinding.LianlianFragmentTrafficDetailBinding
import com.obraren.tool.base.fragment.AbstractFragment
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.TrafficUtils

@Route(path = "/lianlian/LianlianTrafficDetailFragment")
class LianlianTrafficDetailFragment : AbstractFragment<LianlianFragmentTrafficDetailBinding>() {

    /**
     * Volatile because the query coroutine reads this on an IO thread while the tab click handlers
     * write it on the main thread.
     */
    @Volatile
    private var dayMode = true

    /**
     * Keeps the running query so the next call to getTrafficData can cancel it.
     */
    private var loadJob: Job? = null

    /**
     * One adapter is created on first use and reused by every query.
     */
    private val mAdapter: LianlianAppTrafficAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LianlianAppTrafficAdapter()
    }

    override fun initData() {
        getTrafficData()
    }

    //加载数据
    private fun getTrafficData() {
        // initData, onResume and tab switches each start a new query; a new query cancels the
        // previous one, so only the latest sets the list.
        binding.llDayTab.isEnabled = false
        // Both tabs stay disabled until a query delivers its result, which blocks tab switches
        // while a query runs. They are re-enabled only in the main-thread block below.
        binding.llMonthTab.isEnabled = false
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            // The period is recomputed from the current time on every query, so a day query run
            // after midnight covers the new day.
            val tempCalendar = Calendar.getInstance()
            val appTrafficInfoList = if (dayMode) {
                val startTime = TrafficUtils.getDayStartTime(tempCalendar)
                val endTime = TrafficUtils.getDayEndTime(tempCalendar)
                NetStatsManager.queryAppTrafficList(requireContext(), startTime, endTime)
            } else {
                val startTime = TrafficUtils.getMonthStartTime(tempCalendar)
                val endTime = TrafficUtils.getMonthEndTime(tempCalendar)
                NetStatsManager.queryAppTrafficList(requireContext(), startTime, endTime)
            }
            // Views are touched only after switching back to the main dispatcher.
            withContext(Dispatchers.Main) {
                //隐藏载入状态
                binding.loading.hide()
                //显示空状态 需要注意权限情况
                if (appTrafficInfoList.isEmpty()){
                    // Without the permission the empty text is not shown here. The no-permission
                    // layer set in onResume covers that case instead.
                    if (NetStatsManager.hasPermission(requireContext())){
                        binding.tvEmpty.show()
                    }
                }else{
                    binding.tvEmpty.hide()
                }
                //设置可点击
                binding.llDayTab.isEnabled = true
                binding.llMonthTab.isEnabled = true
                mAdapter.setTrafficInfoList(appTrafficInfoList)
            }
        }
    }

    override fun initView() {
        //需要点击日或月模式的切换
        binding.llDayTab.setOnClickListener {
            // Tapping the tab that is already selected does nothing, so no extra query starts.
            if (!dayMode) {
                applyDayMode(true)
            }
        }
        binding.llMonthTab.setOnClickListener {
            if (dayMode) {
                applyDayMode(false)
            }
        }
        binding.rlvContent.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
        binding.tvOpen.setOnClickListener {
            NetStatsManager.requestPermission()
        }
        //拦截加载遮罩的点击
        binding.loading.setOnClickListener {
        }
    }

    //切换日或月模式
    private fun applyDayMode(dayMode: Boolean) {
        // The list is cleared first so that rows from the old period don't stay on screen under
        // the loading mask.
        mAdapter.setTrafficInfoList(ArrayList())
        binding.loading.show()
        // This must be set before getTrafficData, whose coroutine reads dayMode to choose between
        // day and month bounds.
        this.dayMode = dayMode
        if (dayMode){
            binding.tvDayLabel.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.tvMonthLabel.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding.lineDay.show()
            binding.lineMonth.makeInvisible()
        }else{
            binding.tvDayLabel.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding.tvMonthLabel.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.lineDay.makeInvisible()
            binding.lineMonth.show()
        }
        getTrafficData()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LianlianFragmentTrafficDetailBinding {
        // Inflated without the container, so the view is not attached here.
        return LianlianFragmentTrafficDetailBinding.inflate(inflater)
    }

    override fun onResume() {
        super.onResume()
        // Permission is checked on every resume, so the visibility of the no-permission layer and
        // the list follows its current state.
        NetStatsManager.init(requireContext())
        if (NetStatsManager.hasPermission(requireContext())){
            binding.layerNoPermission.hide()
            binding.rlvContent.show()
        }else{
            binding.layerNoPermission.show()
            binding.rlvContent.hide()
        }
        // Each resume starts a fresh query, which cancels any query still running.
        getTrafficData()
    }
}
