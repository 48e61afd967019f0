/*
 * Withdraw page whose button asks the WithdrawController singleton to withdraw; results come back
 * as WithdrawEvent on EventBus, delivered on the main thread. Code 1 shows the loading dialog and
 * any other code hides it. Code 2 carrying a WithdrawBean also writes the extractable money and
 * remaining coins into the result text.
 */
package com.xm.ark.support.functions.withdraw;

import android.os.Bundle;
import android.widget.TextView;

import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.withdraw.controller.WithdrawController;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现页：一键提现，显示可提现金额和提示
 */
public class WithdrawActivity extends BaseActivity {

    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_activity_withdraw);
        resultText = findViewById(R.id.withdraw_result);
        findViewById(R.id.withdraw_close).setOnClickListener(v -> finish());
        findViewById(R.id.withdraw_btn).setOnClickListener(v -> WithdrawController.getIns(this).withdraw());
        // Registration lasts until onDestroy, so events that arrive while the page is stopped
        // still update its views.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawEvent(WithdrawEvent event) {
        if (event.getWhat() == 1) {
            showDialog();
            return;
        }
        hideDialog();
        // The instanceof check also rejects null data, so a code 2 event without a bean only hides
        // the dialog.
        if (event.getWhat() == 2 && event.getData() instanceof WithdrawBean) {
            WithdrawBean bean = (WithdrawBean) event.getData();
            resultText.setText(getString(R.string.sceneadsdk_withdraw_result, bean.getExtractableMoney(), bean.getRemainderCoin()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
