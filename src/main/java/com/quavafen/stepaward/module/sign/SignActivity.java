package com.quavafen.stepaward.module.sign;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.obraren.tool.network.response.IResponse;
import com.xm.ark.adcore.core.AdSdkFacade;

import unnamed.SignApi;

/**
 * The sign-in page: a sign's reward opens the ad SDK's sign-in reward dialog from its launch JSON.
 * Its steps: the sign button signs in; a sign that goes through fetches its reward; one that fails
 * lets the user sign again.
 */
public class SignActivity extends AppCompatActivity implements SignView {

    private TextView title;
    private boolean signEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        title = findViewById(R.id.tv_sign_title);
        new SignActivityStepOne(this).invoke();
    }

    @Override
    public void showSignResult(SignResponseData responseData) {
        setSignEnabled(false);
    }

    @Override
    public void showRewardDialog(SignDialogRewardResData rewardData) {
        String json = SignDialogJsonBuilder.buildSignDialogJson(rewardData, title.getText().toString());
        if (json != null) {
            AdSdkFacade.openLaunchPage(this, json);
        }
    }

    @Override
    public void setSignEnabled(boolean enable) {
        signEnabled = enable;
        title.setEnabled(enable);
    }

    @Override
    public void onSignFailed() {
        setSignEnabled(true);
        Toast.makeText(this, R.string.sign_failed, Toast.LENGTH_SHORT).show();
    }

    public boolean isSignEnabled() {
        return signEnabled;
    }

    // The title is the sign button.
    public void onStepOne() {
        title.setOnClickListener(v -> new SignActivityStepFour(this).invoke());
    }

    // Signs in, once at a time.
    public void onStepFour() {
        if (!signEnabled) {
            return;
        }
        setSignEnabled(false);
        SignApi.requestSignIn(new IResponse<SignResponseData>() {
            @Override
            public void onSuccess(SignResponseData data) {
                showSignResult(data);
                new SignActivityStepFive(SignActivity.this).invoke();
            }

            @Override
            public void onFailure(String code, String msg) {
                new SignActivityStepSix(SignActivity.this).invoke();
            }
        });
    }

    // Fetches the sign's reward for the reward dialog.
    public void onStepFive() {
        SignApi.requestSignReward(new IResponse<SignDialogRewardResData>() {
            @Override
            public void onSuccess(SignDialogRewardResData data) {
                showRewardDialog(data);
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }
}
