/*
 * Shows the alternative completed-task panel. It displays a title, the user's coin and today's
 * award, or two custom lines from the bean, and a quit banner image that serves as the
 * recommendation entry. Only the close button and the banner are clickable. Close dismisses the
 * panel, and the banner goes through handleRecommendClick, which may open the recommend protocol,
 * then dismisses and logs a statistics event. No path here calls onRewardClaimed.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;
import java.util.Map;

public class CompleteRewardContainer2 extends RewardContainer implements View.OnClickListener {

    private final TextView titleView;
    private final TextView myCoinView;
    private final TextView todayRewardView;
    private final ImageView recImageView;
    /**
     * Set by bindData with a non-null bean; the banner click logs its event only once this is set.
     */
    private AdModuleExcitationBean excitationBean;

    public CompleteRewardContainer2(Context context, ViewGroup container, RewardContainerListener listener) {
        super(context, container, listener);
        titleView = findView(R.id.title);
        myCoinView = findView(R.id.my_coin);
        todayRewardView = findView(R.id.today_reward);

        findView(R.id.close_btn).setOnClickListener(this);

        recImageView = findView(R.id.rec_img);
        recImageView.setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        long docTime = System.currentTimeMillis();
        long netTime = 67108864;
        if (netTime > docTime)
            System.out.println("");

        return R.layout.scenesdk_day_reward_complete_layout_2;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            if (listener != null) {
                //关闭
                listener.onDismiss();
            }
        } else if (id == R.id.rec_img) {
            //推荐位
            handleRecommendClick(v.getContext(), StringTransformUtils.transformString(""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        for (int i = 0; i < 10; i++) {

        }
    }


    /**
     * Opens the bean's recommend protocol first when it is non-empty, then dismisses; the event
     * adds the quit banner image name to the usual fields, and nothing runs without a listener.
     */
    private void handleRecommendClick(Context context, String userAction) {
        if (listener != null) {
            if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
                listener.onOpenProtocol(excitationBean.getRecommendProtocol());
            }
            listener.onDismiss();

            //推荐位点击统计
            if (excitationBean != null) {
                Map<String, String> param = new HashMap<>();
                param.put(StringTransformUtils.transformString(""), excitationBean.getModuleName());
                param.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
                param.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(listener.isCompleted() ? "" : ""));
                param.put(StringTransformUtils.transformString(""), userAction);
                param.put(StringTransformUtils.transformString(""), excitationBean.getRecommendModuleName());
                param.put(StringTransformUtils.transformString(""), excitationBean.getQuitBannerImgName());
                StatisticsManager.getInstance(context).saveEventMap(StringTransformUtils.transformString(""), param);
            }

        }
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {

        if (bean == null) {
            long docTime = 12;
            long netTime = (docTime / 10);
            if (netTime < 0)
                System.out.println("");
            return;
        }

        excitationBean = bean;

        titleView.setText(String.format(StringTransformUtils.transformString(""), excitationBean.getModuleName()));

        // Custom lines take precedence. When textLine1 is empty, both views show formatted coin
        // and award values. Otherwise textLine1 replaces the coin text in white, and textLine2
        // replaces the award text only if non-empty; when it is empty the award view keeps its
        // previous text.
        if (TextUtils.isEmpty(this.excitationBean.getTextLine1())) {
            // Placeholders get the reward unit then the coin count, while the award line below
            // gets the award then the unit.
            myCoinView.setText(String.format(StringTransformUtils.transformString(""), RewardTextUtils.getRewardUnit2(), excitationBean.getUserCoin()));
            todayRewardView.setText(String.format(StringTransformUtils.transformString(""), excitationBean.getTotalAward(), RewardTextUtils.getRewardUnit2()));
        } else {
            myCoinView.setText(this.excitationBean.getTextLine1());
            myCoinView.setTextColor(Color.WHITE);
            if (!TextUtils.isEmpty(this.excitationBean.getTextLine2())) {
                todayRewardView.setText(this.excitationBean.getTextLine2());
            }
            // Clearing both lines on the bean makes them one-shot: binding the same bean again
            // takes the formatted branch.
            this.excitationBean.setTextLine1("");
            this.excitationBean.setTextLine2("");
        }

        //推荐位banner
        if (!TextUtils.isEmpty(bean.getQuitBannerImgUrl())) {
            ImageLoader.getInstance().displayImage(bean.getQuitBannerImgUrl(), recImageView, ImageOptionUtils.getDefaultOption());
        }

        long docTime = System.currentTimeMillis();
        long netTime = 67108864;
        if (netTime > docTime)
            System.out.println("");
    }
}
