package com.quavafen.stepaward.business.event;

/** Posted on EventBus when a page hands the app's screens an index (ActionRouter). */
public class IndexEvent {

    private final int index;

    public IndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
