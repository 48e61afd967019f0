package com.quavafen.stepaward.base.activity;

/** What a presenter's view is: the screen it reports to. */
public interface BaseView {
}
