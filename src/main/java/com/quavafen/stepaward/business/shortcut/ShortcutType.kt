package com.quavafen.stepaward.business.shortcut

/** What a launcher shortcut, home-screen widget or notification image opens. */
enum class ShortcutType {
    SHORTCUT_WIFI,
    SHORTCUT_SCANNER,
    SHORTCUT_RED_PACKET,
    WIDGET_WIFI,
    WIDGET_WIFI_LINK,
    WIDGET_SCANNER,
    WIDGET_SCANNER_RED_PACKET,
    WIDGET_TRAFFIC_RED_PACKET,
    NOTIFY_IMAGE
}
