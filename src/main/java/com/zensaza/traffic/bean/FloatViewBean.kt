package com.zensaza.traffic.bean

/** What the floating traffic window shows: the traffic used today and the current speed, as text. */
class FloatViewBean {
    var todayUsage: String = ""
    var speed: String = ""
}
