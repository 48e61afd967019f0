/*
 * Shows a mobile data usage screen: quota left this billing month, today's and this month's byte
 * totals from NetworkStatsManager through NetworkStatsHelper, a stacked weekly bar chart of
 * received and sent megabytes, and the current Wi-Fi SSID. onCreateView inflates the binding,
 * onViewCreated calls initView to check usage access, fill each panel and attach click handlers,
 * and onResume repeats the refresh whenever shouldRefresh is set. While the fragment is resumed, a
 * Timer posts message 1 to a Handler every 5 seconds, which rechecks permission and the SSID;
 * onStop cancels that timer. Billing months start on a day stored in MmkvStore, and quota and
 * extra usage values are treated as gigabytes and converted to bytes by multiplying by 1024 three
 * times.
 */
package com.zensaza.traffic.fragment

import android.app.AppOpsManager
import android.app.usage.NetworkStatsManager
import android.content.Intent
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleEntry
import com.quavafen.stepaward.base.fragment.BaseFragment
import com.quavafen.stepaward.base.utils.AuditModeHandler
import com.quavafen.stepaward.base.utils.DateUtils
import com.umeng.socialize.utils.ContextUtil
import com.zensaza.traffic.DateWeekUtils
import com.zensaza.traffic.R
import com.zensaza.traffic.activity.ApplicationPackageListActivity
import com.zensaza.traffic.activity.CourseSettingActivity
import com.zensaza.traffic.bean.ApplicationPackAgeBean
import com.zensaza.traffic.bean.Cash
import com.zensaza.traffic.databinding.FragmentTraffickingControlBinding
import com.zensaza.traffic.networkDataUsage.floatwindow.FloatWindowManager
import com.zensaza.traffic.weight.TrafficPermisDialog
import com.obraren.step_obraren.StringTransformUtils
import com.obraren.tool.network.NetworkManager
import com.obraren.tool.network.NetworkParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import unnamed.DismissListener
import unnamed.IBarDataSet
import unnamed.NetworkDataUsageChecker
import unnamed.NetworkStatsHelper
import unnamed.SettingsStore
import unnamed.SizeFormatter
import unnamed.TrafficUtils
import unnamed.ValueFormatter
import unnamed.ViewBackgrounds

/**
 * Registered with ARouter under its route path, so it can be created by path. It must have its
 * view inflated before initView runs, because every panel writes through the binding.
 */
@Route(path = "/traffic/TrafficKingControlFrg")
class TrafficKingControlFrg : BaseFragment() {
    /**
     * Set only in onCreateView. Views are reached through safe calls, so UI updates do nothing
     * while this is null.
     */
    protected var binding: FragmentTraffickingControlBinding? = null
        private set

    /**
     * Updated by checkUsagePermission on each check. The permission icon reads it to choose
     * between the package list and the usage-access settings screen.
     */
    private var hasUsageAccess = false

    private var todayTraffic = 0L   // 今日流量
    private var recentTraffic = 0L  // 最近流量
    /**
     * Includes the stored extra usage, converted from gigabytes, on top of the system byte count
     * since the billing start.
     */
    private var totalTraffic = 0L  // 本月总流量
    /**
     * Monthly quota in gigabytes, read from the store in updateMonthUsage and converted to bytes
     * there.
     */
    private var usedGb = 0f  // 已使用的流量数
    /**
     * Only initView sets this in this class. Once the view has been created, every onResume runs
     * the full refresh.
     */
    private var shouldRefresh: Boolean = false // true:需要需要刷新
    /**
     * The three axes are cached by setupChart when the chart is configured.
     */
    private var xAxis: XAxis? = null
    private var leftAxis: YAxis? = null
    private var rightAxis: YAxis? = null
    /**
     * initAppList fills this with a single default bean.
     */
    private val appPackages: ArrayList<ApplicationPackAgeBean> = ArrayList()
    /**
     * Request code passed when CourseSettingActivity is launched from the course setting button.
     */
    private val courseRequestCode = 4
    /**
     * Created lazily by startRefreshTimer and cleared in onStop, so the next start builds a new
     * Timer.
     */
    private var refreshTimer: Timer? = null
    /**
     * Built on the first tap of the permission hint and reused for later taps.
     */
    private var permissionDialog: TrafficPermisDialog? = null
    /**
     * Set to true at the start of initView and cleared by resetPendingRefresh when that refresh
     * ends.
     */
    private var pendingRefresh: Boolean = false

    /**
     * Called once from onViewCreated. The permission check runs first, so hasUsageAccess and the
     * stats text are set before the handlers that read them are attached. setupChart runs before
     * updateWeekChart so that the formatters, axes and legend exist before the first data set is
     * attached.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun initView() {
        shouldRefresh = true
        pendingRefresh = true
        checkUsagePermission()

        // 获取总流量
        updateMonthUsage()
        setupChart()

        // 更新wifi状态
        updateWifiName()
        updateWeekChart()
        initAppList()

        // 定时刷新
        startRefreshTimer()
        resetPendingRefresh()

        // 设置浮窗的dismiss回调
        registerUsageListener()
        // Uses && here. The secondary background applies whenever either the cached flag or the
        // ready state is true.
        if (!SettingsStore.cachedFlag && !SettingsStore.isReady()) {
            ViewBackgrounds.applyPrimary(binding?.headerLayout)
        } else {
            ViewBackgrounds.applySecondary(binding?.headerLayout)
        }
        // Performs the same view swap that the float window dismiss listener performs. Both paths
        // end with the tip hidden and the detail text shown.
        binding?.detailTip?.setOnClickListener {
            FloatWindowManager.dismiss()
            binding?.detailTip?.setVisibility(View.GONE)
            binding?.detailText?.setVisibility(View.VISIBLE)
        }
        // The checker runs its own permission step first. After that, hasUsageAccess picks between
        // the package list (request code 1) and the usage-access settings.
        binding?.permissionIcon?.setOnClickListener {
            NetworkDataUsageChecker.getInstance(requireContext()).checkPermissionThen(requireActivity()) {
                if (hasUsageAccess) {
                    startActivityForResult(
                        Intent(
                            activity,
                            ApplicationPackageListActivity::class.java
                        ), 1
                    )
                } else {
                    openUsageAccessSettings()
                }
            }
        }
        // Goes through the same checker gate, then opens the usage-access settings only if access
        // is still missing.
        binding?.requestUsageButton?.setOnClickListener {
            NetworkDataUsageChecker.getInstance(requireContext()).checkPermissionThen(requireActivity()) {
                openUsageAccessSettings()
            }
        }
        // This handler and the enableUsageLayout handler below toggle between two states. This one
        // shows the guide and the "on" icon and hides the usage content.
        binding?.progressLayout?.setOnClickListener {
            binding?.enableIconOn?.setVisibility(View.VISIBLE)
            binding?.enableIconOff?.setVisibility(View.GONE)
            binding?.usageGuideLayout?.setVisibility(View.VISIBLE)
            binding?.usageContentLayout?.setVisibility(View.GONE)
        }
        // Asks the checker to refresh, then restores the usage content and the "off" icon that the
        // progress tap replaced.
        binding?.enableUsageLayout?.setOnClickListener {
            NetworkDataUsageChecker.getInstance(requireContext()).refresh(requireActivity())
            binding?.enableIconOn?.setVisibility(View.GONE)
            binding?.enableIconOff?.setVisibility(View.VISIBLE)
            binding?.usageGuideLayout?.setVisibility(View.GONE)
            binding?.usageContentLayout?.setVisibility(View.VISIBLE)
        }
        binding?.courseSettingButton?.setOnClickListener {
            startActivityForResult(
                (Intent(
                    activity, CourseSettingActivity::class.java
                )), courseRequestCode
            )
        }
        // The dialog is shown first and then told that permission is not denied, so the same
        // instance is reset on every tap.
        binding?.permissionHint?.setOnClickListener {
            if (permissionDialog == null) {
                permissionDialog = TrafficPermisDialog(activity)
            }
            permissionDialog?.show(
                requireActivity().supportFragmentManager, " "
            )
            permissionDialog?.setPermissionDenied(false)
        }
        binding?.cleanIcon?.setOnClickListener {
            AuditModeHandler.cleanCache(requireContext())
        }
        binding?.floatWindowIcon?.setOnClickListener {
            AuditModeHandler.showFloatWindow(requireContext())
        }
        // Navigates by route with one int extra set to 0 and one boolean extra set to true.
        binding?.packageListLayout?.setOnClickListener {
            ARouter.getInstance().build(StringTransformUtils.decode(""))
                .withInt(
                    StringTransformUtils.decode(""), 0
                ).withBoolean(StringTransformUtils.decode(""), true).navigation()
        }
    }

    /**
     * Reads the app-op mode for this process's uid and package. MODE_ALLOWED swaps the hints, sets
     * hasUsageAccess and reloads the traffic stats. Any other mode clears the flag. initView,
     * onResume and the timer's handler all call this, so the stats refresh every 5 seconds while
     * access is granted. Nothing happens when the fragment is detached.
     */
    @RequiresApi(23)
    private fun checkUsagePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isDetached) {
            // If the service lookup yields null, the method returns without changing the hints or
            // the flag.
            val appOps = requireContext().getSystemService(StringTransformUtils.decode("")) as AppOpsManager? ?: return
            val mode = appOps.checkOpNoThrow(
                StringTransformUtils.decode(""),
                Process.myUid(),
                ContextUtil.getPackageName()
            )

            if (mode == AppOpsManager.MODE_ALLOWED) {
                binding?.permissionHint?.setVisibility(View.GONE)
                binding?.grantedHint?.setVisibility(View.VISIBLE)
                hasUsageAccess = true
                updateTrafficStats()
            } else {
                hasUsageAccess = false
                binding?.permissionHint?.setVisibility(View.VISIBLE)
                binding?.grantedHint?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * The text is written only if the lifecycle is at least STARTED. A response that arrives after
     * the fragment stops leaves the views alone. Failures are ignored.
     */
    private fun loadCashBalance() {
        val service = NetworkManager.getServiceByName(
            NetworkParams.withHostPrefix(StringTransformUtils.decode(""))
        )
        service.request(object : IResponse<Cash?> {
            override fun onSuccess(cash: Cash?) {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    binding?.cashText?.text = cash?.getMoney()
                }
            }

            override fun onFailure(code: String?, msg: String?) {
            }
        })
    }

    /**
     * The result comes from TrafficUtils.getDayStartTime, applied to a Calendar set to the given
     * timestamp. It marks the start of that day.
     */
    fun normalizeTime(timestamp: Long): Long {
        val format = SimpleDateFormat(StringTransformUtils.decode(""))
        return TrafficUtils.getDayStartTime(Calendar.getInstance().apply { timeInMillis = timestamp })
    }

    /**
     * Produces the date string that updateWeekChart passes to DateWeekUtils.getWeekTimes.
     */
    fun formatDate(timestamp: Long): String? {
        val format = SimpleDateFormat(StringTransformUtils.decode(""))
        return format.format(Date(timestamp))
    }

    /**
     * The billing day defaults to 0. If today is earlier than the billing day, the period began
     * last month. The day is clamped to that month's length. Example: billing day 31 on March 10
     * gives the end of February at 00:00:00; billing day 31 on March 31 gives March 31. With day
     * 0, no month is subtracted, and a lenient Calendar rolls day 0 to the last day of the
     * previous month.
     */
    private fun getMonthStartMillis(): Long {
        val dayOfMonth = MmkvStore.getIntWithDefault(
            StringTransformUtils.decode(""),
            0
        )
        val calendar = Calendar.getInstance()
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        if (currentDay < dayOfMonth) {
            calendar.add(Calendar.MONTH, -1)
        }
        calendar.set(Calendar.DAY_OF_MONTH, minOf(dayOfMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * 获取本月流量数值
     */
    private fun updateMonthUsage() {
        // A stored value of zero means no quota is configured. In that case the remaining-size
        // text is hidden and nothing else on the quota panel changes.
        val modifierFlow = MmkvStore.getFloatWithDefault(StringTransformUtils.decode(""), 0f)
        val hasModifier = modifierFlow != 0f
        if (!hasModifier) {
            binding?.usedSizeText?.setVisibility(View.GONE)
        } else {
            binding?.usageEmptyText?.text = StringTransformUtils.decode("")
            usedGb = MmkvStore.getFloatWithDefault(StringTransformUtils.decode(""), 0f)
            val format = DecimalFormat(StringTransformUtils.decode(""))

            // 动态用量
            var monthAppUsage = 0f
            // A stored extra usage of zero counts as none. Otherwise it is taken as gigabytes and
            // converted to bytes.
            if (MmkvStore.getFloatWithDefault(
                    StringTransformUtils.decode(""),
                    0f
                ) != 0f
            ) {
                monthAppUsage = MmkvStore.getFloatWithDefault(StringTransformUtils.decode(""), 0f) * 1024 * 1024 * 1024
            }
            var netWorkTotal = 0L
            // Counts system bytes from the billing start. Below API 23 the count stays 0. A null
            // service makes the whole method return, leaving the quota views as they were.
            val monthStart = getMonthStartMillis()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkStatsManager = requireContext().getSystemService(StringTransformUtils.decode("")) as NetworkStatsManager?
                    ?: return
                netWorkTotal = NetworkStatsHelper.getInstance(networkStatsManager)
                    .getTotalBytes(requireContext(), monthStart)
            }
            // The quota in bytes goes through the float's string form into BigDecimal and then
            // toLong. For example, 2.5 GB becomes 2684354560 bytes.
            val totalUsedUsage = usedGb * 1024f * 1024f * 1024f
            val used = BigDecimal(totalUsedUsage.toString()).toLong()

            //剩余流量
            val remaining = (used - netWorkTotal - monthAppUsage).toLong()
            val isOverflow = remaining < 0

            // SizeFormatter returns the absolute byte count as a two-element array of value then
            // unit, so index 0 and index 1 are joined below.
            val formattedSize = SizeFormatter.format(
                Math.abs(remaining), 1
            )
            if (isOverflow) {
                binding?.usedSizeText?.setText(StringTransformUtils.decode(""))
            } else {
                val value = formattedSize[0]
                val unit = formattedSize[1]
                binding?.usedSizeText?.text = value + unit
            }
            binding?.usedSizeText?.visibility = View.VISIBLE

            // 处理百分比显示
            if (!isOverflow) {
                // This is the fraction of the quota still left. Example: 7.5 GB left of 10 GB
                // gives 0.75. That value takes the else branch, because only values strictly above
                // 0.75 use the first color pair.
                val percentFloat = remaining / (used * 1.0f)
                val percent = format.format(percentFloat).toFloat()
                if (percentFloat > 0.75f) {
                    val progress = format.format(percent).toFloat()
                    binding?.progressLayout?.setProgress(
                        progress,
                        StringTransformUtils.decode("")
                    )
                    binding?.percentText?.setTextColor(
                        Color.parseColor(
                            StringTransformUtils.decode("")
                        )
                    )
                } else {
                    val progress = format.format(percent).toFloat()
                    binding?.progressLayout?.setProgress(
                        progress,
                        StringTransformUtils.decode("")
                    )
                    binding?.percentText?.setTextColor(
                        Color.parseColor(
                            StringTransformUtils.decode("")
                        )
                    )
                }
                // The rounded fraction is multiplied by 100 and shown as a Double. If the pattern
                // keeps two decimals, 0.75 displays as "75.0%".
                binding?.percentText?.setText((format.format(percent).toDouble() * 100).toString() + "%")
            } else {
                // When over quota, the bar is drawn full and a fixed text replaces the percentage.
                binding?.progressLayout?.setProgress(
                    1.0f,
                    StringTransformUtils.decode("")
                )
                binding?.percentText?.setTextColor(
                    Color.parseColor(
                        StringTransformUtils.decode("")
                    )
                )
                binding?.percentText?.setText(StringTransformUtils.decode(""))
            }
            val dayOfMonth = MmkvStore.getIntWithDefault(
                StringTransformUtils.decode(""), 0
            )
            binding?.dayOfMonthText?.setText(dayOfMonth.toString())
            val calendar = Calendar.getInstance()
            val currentDate = calendar.time
            val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
            val currentMonthIndex = calendar.get(Calendar.MONTH)
            // Past the billing day, the next period starts next month. Setting day 1 before adding
            // the month keeps a date like January 31 from rolling past February, and a month index
            // of 12 rolls into January of the next year. Example: billing day 15 on January 20
            // targets February 15.
            if (currentDay > dayOfMonth) {
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.MONTH, currentMonthIndex + 1)
            }
            calendar.set(Calendar.DAY_OF_MONTH, minOf(dayOfMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
            // The days from now to the next billing day come from DateUtils.daysBetween.
            val remainingDays: Int = DateUtils.daysBetween(currentDate, calendar.time)
            binding?.remainingDaysText?.setText(remainingDays.toString())
        }
    }

    /**
     * The month total is system bytes since getMonthStartMillis plus the stored extra gigabytes
     * converted to bytes. Today's bytes and recent bytes are both measured from the start of
     * today. It then hands the same manager to updateTrafficViews. It returns early if the service
     * is unavailable.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun updateTrafficStats() {
        val todayStart = normalizeTime(System.currentTimeMillis()) //今天
        val networkStatsManager = requireContext().getSystemService(StringTransformUtils.decode("")) as NetworkStatsManager?
            ?: return
        var monthAppUsage = 0f
        if (MmkvStore.getFloatWithDefault(
                StringTransformUtils.decode(""),
                0f
            ) != 0f
        ) {
            monthAppUsage = MmkvStore.getFloat(StringTransformUtils.decode("")) * 1024 * 1024 * 1024
        }
        // 本月总用量
        totalTraffic = (NetworkStatsHelper.getInstance(networkStatsManager)
            .getTotalBytes(requireContext(), getMonthStartMillis()) + monthAppUsage).toLong()
        binding?.monthUsageText?.text = formatTraffic(totalTraffic)

        // 今日流量
        todayTraffic = NetworkStatsHelper.getInstance(networkStatsManager).getTotalBytes(requireContext(), todayStart)
        binding?.todayUsageText?.text = formatTraffic(todayTraffic)

        //最近流量
        recentTraffic = NetworkStatsHelper.getInstance(networkStatsManager).getRecentBytes(requireContext(), todayStart)
        // 最近的总用量
        updateTrafficViews(networkStatsManager)
    }

    /**
     * Both the total text and the recent text show getRecentBytes measured from the billing start,
     * which stays 0 below API 23. The last-usage text shows recentTraffic as measured from today.
     */
    private fun updateTrafficViews(networkStatsManager: NetworkStatsManager) {
        val monthStart = getMonthStartMillis() //本月第一天的开始时间
        var token = 0L
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            token = NetworkStatsHelper.getInstance(networkStatsManager).getRecentBytes(requireContext(), monthStart)
        }
        binding?.totalUsageText?.text = formatTraffic(token)
        binding?.recentUsageText?.setText(formatTraffic(token))
        binding?.lastUsageText?.setText(formatTraffic(recentTraffic))
    }

    /**
     * The thresholds use base 1024, and zero has its own text. Example: 1536 bytes falls in the
     * second branch and is divided by 1024 to 1.5 before formatting and the suffix for that tier
     * are applied.
     */
    fun formatTraffic(bytes: Long): String? {
        val format = DecimalFormat(StringTransformUtils.decode(""))
        return when {
            bytes == 0L -> {
                StringTransformUtils.decode("")
            }

            bytes < 1024L -> {
                "${format.format(bytes.toDouble())}${StringTransformUtils.decode("")}"
            }

            bytes < 1048576L -> {
                "${format.format(bytes / 1024.0)}${StringTransformUtils.decode("")}"
            }

            bytes < 1073741824L -> {
                "${format.format(bytes / 1048576.0)}${StringTransformUtils.decode("")}"
            }

            else -> {
                "${format.format(bytes / 1073741824.0)}${StringTransformUtils.decode("")}"
            }
        }
    }

    /**
     *  绘制图形
     */
    private fun setupChart() {
        // Runs once from initView. It turns off touch, scaling and markers, hides the right axis,
        // floors the left axis at 0 and places the legend at the bottom right. updateWeekChart
        // later only swaps data.
        binding?.barChart?.description?.setEnabled(false)
        binding?.barChart?.setMaxVisibleValueCount(40)
        binding?.barChart?.setDrawBorders(false)
        xAxis = binding?.barChart?.xAxis
        xAxis?.setPosition(XAxis.XAxisPosition.BOTTOM)

        leftAxis = binding?.barChart?.axisLeft
        rightAxis = binding?.barChart?.axisRight
        xAxis?.setDrawGridLines(false)
        leftAxis?.setDrawGridLines(false)
        rightAxis?.setDrawGridLines(false)
        xAxis?.setDrawAxisLine(false)
        //设置数据显示的格式
        xAxis?.setValueFormatter(AxisLabelFormatter())

        rightAxis?.enableGridDashedLine(
            10f,
            10f,
            0f
        )
        binding?.barChart?.setPinchZoom(false)
        binding?.barChart?.setDrawGridBackground(false)

        // 设置不显示柱状图的阴影
        binding?.barChart?.setDrawBarShadow(false)

        binding?.barChart?.setScaleEnabled(false)
        binding?.barChart?.setTouchEnabled(false)
        binding?.barChart?.setDrawValueAboveBar(false)
        binding?.barChart?.setDrawMarkers(false)
        binding?.barChart?.setHighlightFullBarEnabled(false)

        // This requires the binding to exist. onCreateView sets it before onViewCreated calls
        // initView.
        val axisLeft = binding?.barChart?.axisLeft!!
        axisLeft.setValueFormatter(ChartValueFormatter())
        axisLeft.setAxisMinimum(0f)
        //右侧的y轴不显示数字
        binding?.barChart?.axisRight?.setEnabled(false)
        val legend = binding?.barChart?.legend!!
        //底部位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)

        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL)
        legend.setDrawInside(false)
        legend.setFormSize(8f)
        legend.setTextSize(10f)
        legend.setXEntrySpace(6f)
    }
    /**
     * Builds seven stacked bars, one per day from DateWeekUtils.getWeekTimes. Each bar holds
     * received then sent megabytes. Setting DAY_OF_WEEK to SUNDAY makes the base index 1, so the
     * bars sit at x values 1 to 7. A chart that already has a data set gets new values and
     * notifications. Otherwise a new colored, labeled set is created.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun updateWeekChart() {
        val calendarToday = Calendar.getInstance()
        val dayOfWeek = calendarToday.get(Calendar.DAY_OF_WEEK)
        calendarToday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        val xAxisIndex = calendarToday.get(Calendar.DAY_OF_WEEK).toLong()

        val weekBarEntries = ArrayList<BarEntry>()
        val networkStatsManager = requireContext().getSystemService(StringTransformUtils.decode("")) as NetworkStatsManager? ?: return
        val weeks = DateWeekUtils.getWeekTimes(formatDate(System.currentTimeMillis()).toString(), StringTransformUtils.decode("")
        )
        for (index in 0 until 7) {
            val startTimeS = if (index < weeks.size - 2) weeks[index] else weeks[index]
            // Each day ends where the next one starts. The last entry has no successor, so one day
            // is added: with seven entries, index 6 ends at weeks[6] + 86,400,000 ms.
            val endTimeS = if (index < weeks.size - 1) weeks[index + 1] else weeks[index] + 24 * 60 * 60 * 1000
            StringTransformUtils.decode("")
            StringTransformUtils.decode("") + startTimeS + StringTransformUtils.decode("") + endTimeS + StringTransformUtils.decode("") + index
            val rxBytes = NetworkStatsHelper.getInstance(networkStatsManager).getRxBytes(requireContext(), startTimeS, endTimeS)
            val txBytes = NetworkStatsHelper.getInstance(networkStatsManager).getTxBytes(requireContext(), startTimeS, endTimeS)

            // 每天的柱子都以MB为单位
            val formattedRx: Float = rxBytes / 1048576f
            val formattedTx: Float = txBytes / 1048576f
            val xValue = (xAxisIndex + index).toFloat()
            val entry = BarEntry(xValue, floatArrayOf(formattedRx, formattedTx), null)
            weekBarEntries.add(entry)
        }
        val dataSet = binding?.barChart?.data
        // On later calls, for example from onResume, only the values change. The colors and stack
        // labels from the first build stay.
        if (dataSet != null && binding?.barChart?.data!!.getDataSetCount() > 0) {
            (binding?.barChart!!.data.getDataSetByIndex(0) as BarDataSet).setValues(weekBarEntries)
            binding?.barChart!!.data.notifyDataChanged()
            binding?.barChart!!.notifyDataSetChanged()
        } else {
            // 创建一个数据集,并给它一个类型
            val setA = BarDataSet(weekBarEntries, " ")
            setA.setDrawIcons(false)
            setA.setColors(
                ContextCompat.getColor(requireContext(), R.color.color_7291F3),
                ContextCompat.getColor(requireContext(), R.color.color_27DDCB)
            )
            // The first stack label is the chart title's current text, matched to the first color,
            // which belongs to the received bytes.
            setA.setStackLabels(arrayOf(binding?.chartTitleText?.text.toString(), StringTransformUtils.decode("")))
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(setA)
            val chartData = BarData(dataSets)
            chartData.setValueFormatter(ChartValueFormatter())
            // -1 is the ARGB int for opaque white. Drawing values is then turned off anyway, so
            // these settings only matter if values are re-enabled.
            chartData.setValueTextColor(-1)
            chartData.setDrawValues(false)
            binding?.barChart?.setData(chartData)
        }

        // 设置宽度
        binding?.barChart?.setFitBars(true)
        val sets = binding?.barChart?.data?.getDataSets()!!
        for (iSet in sets) {
            val set = iSet as BarDataSet
            set.setDrawValues(false)
        }
        binding?.barChart?.invalidate()
    }

    /**
     * Uses the same 1024 tiers as formatTraffic, but adds no unit suffix and has no special case
     * for zero.
     */
    fun formatFloatSize(size: Float): String? {
        val df = DecimalFormat(StringTransformUtils.decode(""))
        return if (size < 1024f) df.format(size.toDouble()) else if (size < 1048576f) df.format(
            size.toDouble() / 1024
        ) else if (size < 1073741824f) df.format(
            size.toDouble() / 1048576
        ) else df.format(size.toDouble() / 1073741824)
    }
    /**
     * Only getFormattedValue is customized. The overrides for axis, candle and bar labels just
     * defer to the base formatter. It serves the left axis and the bar data.
     */
    private class ChartValueFormatter : ValueFormatter() {
        private val decimalFormat = DecimalFormat(StringTransformUtils.decode(""))

        override fun getAxisLabel(value: Float, axis: AxisBase): String {
            return super.getAxisLabel(value, axis)
        }

        override fun getCandleLabel(candleEntry: CandleEntry): String {
            return super.getCandleLabel(candleEntry)
        }

        override fun getFormattedValue(value: Float): String {
            return decimalFormat.format(value.toDouble())
        }

        override fun getBarLabel(barEntry: BarEntry): String {
            return super.getBarLabel(barEntry)
        }

    }
    /**
     * Puts a fixed prefix before the formatted x value. The x values are 1 to 7 from
     * updateWeekChart.
     */
    class AxisLabelFormatter : ValueFormatter() {
        private val decimalFormat = DecimalFormat(StringTransformUtils.decode(""))
        override fun getFormattedValue(value: Float): String {
           return  StringTransformUtils.decode("") + decimalFormat.format(value.toDouble())
        }
    }

    /**
     * Gets WifiManager through the application context. A null SSID and one particular SSID value
     * each fill both texts with fixed strings. Any other SSID is shown in both texts.
     */
    private fun updateWifiName() {
        val systemService = requireContext().applicationContext.getSystemService(StringTransformUtils.decode(""))
        val wifiManager = (systemService as WifiManager?) ?: return
        val connectSSid: String? = wifiManager.getConnectionInfo()?.ssid
        if (connectSSid == null) {
            binding?.wifiNameText?.setText(StringTransformUtils.decode(""))
            binding?.wifiNameSubText?.setText(StringTransformUtils.decode(""))
        } else if (connectSSid == StringTransformUtils.decode("")) {
            binding?.wifiNameText?.setText(StringTransformUtils.decode(""))
            binding?.wifiNameSubText?.setText(StringTransformUtils.decode(""))
        } else {
            binding?.wifiNameText?.setText(connectSSid)
            binding?.wifiNameSubText?.setText(connectSSid)
        }
    }

    /**
     * The task starts at once and repeats every 5000 ms on the Timer's own thread. It checks for
     * RESUMED and hands the UI work to the handler through message 1 instead of touching views
     * itself.
     */
    private fun startRefreshTimer() {
        if (refreshTimer == null) {
            refreshTimer = Timer()
        }

        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    handler.sendEmptyMessage(1)
                }
            }
        }, 0, 5000) // 5000 为定时器的间隔时间，单位是毫秒
    }

    private fun resetPendingRefresh() {
        pendingRefresh = false
    }

    /**
     * Throws NotImplementedError with a message built from two decoded strings whenever it is
     * called.
     */
    override fun initData() {
        throw NotImplementedError(StringTransformUtils.decode("") + StringTransformUtils.decode(""))
    }

    /**
     * A no-argument Handler uses the Looper of the thread that creates the fragment. Message 1
     * from the timer reruns the permission check, which reloads the stats when access is granted,
     * and the SSID lookup.
     */
    private val handler:Handler = object : Handler() {
        @RequiresApi(Build.VERSION_CODES.M)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                1 ->{
                    checkUsagePermission()
                    updateWifiName()
                }
            }
        }
    }
    /**
     * attachToParent is false because the fragment manager adds the returned root to the container
     * itself.
     */
    fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTraffickingControlBinding {
        return FragmentTraffickingControlBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding=inflateBinding(inflater, container)
        return binding!!.getRoot()
    }

    /**
     * Runs initView only after the view and binding exist, so the binding lookups inside it find
     * their views.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
    /**
     * Repeats the permission, chart, quota and SSID refreshes, then restarts the timer that onStop
     * cancelled. The cash balance loads unless both the cached flag and the ready state are true.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onResume() {
        super.onResume()
        if (shouldRefresh) {
            updateWifiName()
            checkUsagePermission()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                updateWeekChart()
            }
            updateMonthUsage()
            // 占位符
            initPlaceholder()
            startRefreshTimer()
            resetPendingRefresh()
            if (!SettingsStore.cachedFlag || !SettingsStore.isReady()) {
                loadCashBalance()
            }
        }
    }

    private fun initAppList() {
        appPackages.add(ApplicationPackAgeBean())
    }

    private fun initPlaceholder() {
        // 占位符
    }
    /**
     * A cancelled Timer cannot schedule again, so the reference is cleared and startRefreshTimer
     * creates a new one on the next resume.
     */
    override fun onStop() {
        super.onStop()
        if (refreshTimer != null) {
            refreshTimer!!.cancel()
            refreshTimer = null
        }
    }
    /**
     * Registers with FloatWindowManager so that closing the float window performs the same view
     * swap as tapping the detail tip.
     */
    private fun registerUsageListener(){
        FloatWindowManager.setDismissListener(object : DismissListener {
            override fun onDismiss() {
                binding?.detailTip?.setVisibility(View.GONE)
                binding?.detailText?.setVisibility(View.VISIBLE)
            }
        })
    }

    /**
     * Rechecks the app-op mode before opening the settings screen with request code 10. If access
     * is already allowed, nothing happens.
     */
    private fun openUsageAccessSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val appOps = requireContext().getSystemService(StringTransformUtils.decode("")) as AppOpsManager? ?: return
            val mode = appOps.checkOpNoThrow(
                StringTransformUtils.decode(""), Process.myUid(),
                ContextUtil.getPackageName()
            )
            if (mode != AppOpsManager.MODE_ALLOWED) {
                startActivityForResult(
                    Intent(StringTransformUtils.decode("")),
                    10
                )
            }
        }
    }

}
