package com.zensaza.traffic.bean

/** What the floating traffic window shows: the traffic used today, as text. */
class FloatViewBean {
    var todayUsage: String = ""
}
