package com.quavafen.stepaward.business.net.bean.guide;

import androidx.annotation.Keep;

import java.io.Serializable;

/** The new-user guide reward as the server sends it: whether the user is still new, and what was withdrawn. */
@Keep
public class GuideRewardInfo implements Serializable {

    private boolean newUser;

    private int withdrawSum;

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    /** True once the user has left the new-user guide. */
    public boolean notNew() {
        return !newUser;
    }

    public int getWithdrawSum() {
        return withdrawSum;
    }

    public void setWithdrawSum(int withdrawSum) {
        this.withdrawSum = withdrawSum;
    }
}
