package com.quavafen.stepaward.business.net.bean.abtest;

import androidx.annotation.Keep;

import java.io.Serializable;

/** The "mine" page pop-ups A/B answer from the server: whether to pop up, and how many times. */
@Keep
public class ABTestMyViewPopUpsInfo implements Serializable {

    private boolean popUps;

    private int num;

    public boolean isPopUps() {
        return popUps;
    }

    public void setPopUps(boolean popUps) {
        this.popUps = popUps;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
