package com.quavafen.stepaward.business.event;

/** Posted on EventBus when a page notifies the app's screens (ActionRouter); it carries no data. */
public class NotifyEvent {
}
