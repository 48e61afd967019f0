package com.quavafen.stepaward.business.event;

/** Posted on EventBus when a page turns a switch of the app's screens (the flag) (ActionRouter). */
public class FlagEvent {

    private boolean flag;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
