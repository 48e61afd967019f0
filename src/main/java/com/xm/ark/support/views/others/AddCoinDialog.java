/*
 * Coin-change popup built from JSON. open parses the object with fastjson into
 * GeneralWinningDialogBean and shows the dialog. The init override fills in the reward count and
 * unit and makes the close button dismiss the dialog.
 */
package com.xm.ark.support.views.others;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.support.R;

import org.json.JSONObject;

/**
 * 金币变动提示：网页通知金币数量变化时弹出，显示得到的奖励和单位
 */
public class AddCoinDialog extends AnimationDialog {

    private final GeneralWinningDialogBean data;

    private AddCoinDialog(@NonNull Context context, GeneralWinningDialogBean data) {
        super(context);
        this.data = data;
    }

    /**
     * The private constructor makes this the only way in; a null parse result shows nothing.
     */
    public static void open(Context context, JSONObject jsonObject) {
        // jsonObject must be non-null, since its toString is called directly.
        GeneralWinningDialogBean data = JSON.parseObject(jsonObject.toString(), GeneralWinningDialogBean.class);
        if (data == null) {
            return;
        }
        new AddCoinDialog(context, data).show();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.sceneadsdk_add_coin_dialog;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.sceneadsdk_add_coin_num)).setText(String.valueOf(data.getReward()));
        ((TextView) findViewById(R.id.sceneadsdk_add_coin_unit)).setText(data.getRewardUnit());
        findViewById(R.id.sceneadsdk_add_coin_close).setOnClickListener(v -> dismiss());
    }
}
