package com.quavafen.stepaward.module.main.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** The new-user red packet's reward as the server sends it: the amount it holds. */
@Keep
public class NewPeopleReward implements Serializable {

    private String rewardCoid;

    public String getRewardCoid() {
        return rewardCoid;
    }

    public void setRewardCoid(String rewardCoid) {
        this.rewardCoid = rewardCoid;
    }
}
