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
 */
public class SignActivity extends AppCompatActivity implements SignView {

    private TextView title;
    private boolean signEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        title = findViewById(R.id.tv_sign_title);
        title.setOnClickListener(v -> sign());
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

    // signs in: the server's sign answer, then the sign-in reward, as this sign view shows them
    public void sign() {
        setSignEnabled(false);
        SignApi.requestSignIn(new IResponse<SignResponseData>() {
            @Override
            public void onSuccess(SignResponseData data) {
                showSignResult(data);
                SignApi.requestSignReward(new IResponse<SignDialogRewardResData>() {
                    @Override
                    public void onSuccess(SignDialogRewardResData reward) {
                        showRewardDialog(reward);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
            }

            @Override
            public void onFailure(String code, String msg) {
                onSignFailed();
            }
        });
    }
}
