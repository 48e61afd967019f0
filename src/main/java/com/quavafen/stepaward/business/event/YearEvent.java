package com.quavafen.stepaward.business.event;

/** Posted on EventBus by a page's command, with its type (ActionRouter posts type 1). */
public class YearEvent {

    private final int type;

    public YearEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
