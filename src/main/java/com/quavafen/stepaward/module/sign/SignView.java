/*
 * Screen contract for sign-in: shows the sign response and the reward dialog data, enables or
 * disables the sign action and reports failure, on top of what BaseView declares.
 */
package com.quavafen.stepaward.module.sign;

import com.quavafen.stepaward.base.activity.BaseView;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;

public interface SignView extends BaseView {
    void showSignResult(SignResponseData responseData);

    void showRewardDialog(SignDialogRewardResData rewardData);

    void setSignEnabled(boolean enable);

    void onSignFailed();
}
