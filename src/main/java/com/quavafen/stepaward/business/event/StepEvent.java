package com.quavafen.stepaward.business.event;

/** Posted on EventBus when a page reports a new step count (ActionRouter; only counts above 0). */
public class StepEvent {

    private int step;

    public void setStep(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }
}
