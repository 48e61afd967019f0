/*
 * Builds the completed-task reward panel. It fills coin totals, a recommendation banner and a
 * title from an AdModuleExcitationBean, and turns clicks into listener callbacks plus statistics
 * events. bindData stores the bean that the click paths later read. Continue and close dismiss the
 * panel. The banner and earn-more buttons share handleRecommendClick, which may open the bean's
 * recommend protocol, then dismisses, reports the reward as claimed and logs an event. Before a
 * non-null bean is bound, clicks still reach the listener but log no statistics.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.os.Build;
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

public class CompleteRewardContainer extends RewardContainer implements View.OnClickListener {

    private final TextView totalAwardCoinView;
    private final TextView totalCoinView;
    private final ImageView bannerView;
    private final TextView titleView;
    /**
     * Set by the last non-null bindData call; a later null bean leaves it unchanged, and while it
     * is null the click handlers skip their statistics events.
     */
    private AdModuleExcitationBean excitationBean;

    /**
     * The superclass has already inflated the layout, so findView resolves against it; every id
     * given a click listener here must exist in the layout or setOnClickListener fails.
     */
    public CompleteRewardContainer(Context context, ViewGroup container, RewardContainerListener listener) {
        super(context, container, listener);

        totalAwardCoinView = findView(R.id.total_award_coin_tv);
        totalCoinView = findView(R.id.total_coin_tv);

        //推荐位banner
        bannerView = findView(R.id.banner);
        bannerView.setOnClickListener(this);

        findView(R.id.continue_btn).setOnClickListener(this);
        findView(R.id.earn_more_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);

        titleView = findView(R.id.title);
    }

    @Override
    int getLayoutId() {
        long docTime = System.currentTimeMillis();
        long netTime = 67108864;
        if (netTime > docTime)
            System.out.println("");

        return R.layout.scenesdk_day_reward_complete_layout;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.continue_btn) {

            // With no listener the continue button neither dismisses nor logs; the event is saved
            // only when both a listener and a bound bean are present.
            if (listener != null) {
                //继续领取 关闭弹窗
                listener.onDismiss();
                if (excitationBean != null) {
                    Map<String, String> param = new HashMap<>();
                    param.put(StringTransformUtils.transformString(""), excitationBean.getModuleName());
                    param.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
                    // This field's value is chosen by the listener's isCompleted answer at click
                    // time.
                    param.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(listener.isCompleted() ? "" : ""));
                    param.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
                    StatisticsManager.getInstance(v.getContext()).saveEventMap(StringTransformUtils.transformString(""), param);
                }

            }

        } else if (id == R.id.earn_more_btn) {
            //赚更多 领取今日的所有金币并打开响应的页面
            handleRecommendClick(v.getContext(), StringTransformUtils.transformString(""));
        } else if (id == R.id.banner) {
            //推荐位
            handleRecommendClick(v.getContext(), StringTransformUtils.transformString(""));
        } else if (id == R.id.close_btn) {
            if (listener != null) {
                //关闭
                listener.onDismiss();
            }
        }
        // Runs after every branch, including clicks from views whose id matches none of the cases.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long docTime = System.currentTimeMillis();
        long netTime = 67108864;
        if (netTime > docTime)
            System.out.println("");
    }


    /**
     * Shared by the banner and earn-more buttons, which differ only in userAction. The order is
     * fixed: the protocol opens first, and only when it is non-empty, then the panel is dismissed
     * and the reward reported as claimed, and last the event is logged with userAction and the
     * recommend module name. Without a listener nothing happens.
     */
    private void handleRecommendClick(Context context, String userAction) {
        if (listener != null) {
            if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
                listener.onOpenProtocol(excitationBean.getRecommendProtocol());
            }
            listener.onDismiss();
            listener.onRewardClaimed();

            //推荐位点击统计
            if (excitationBean != null) {
                Map<String, String> param = new HashMap<>();
                param.put(StringTransformUtils.transformString(""), excitationBean.getModuleName());
                param.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
                param.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(listener.isCompleted() ? "" : ""));
                param.put(StringTransformUtils.transformString(""), userAction);
                param.put(StringTransformUtils.transformString(""), excitationBean.getRecommendModuleName());
                StatisticsManager.getInstance(context).saveEventMap(StringTransformUtils.transformString(""), param);
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * A null bean returns early, keeping any earlier bean and the text already shown.
     */
    @Override
    public void bindData(AdModuleExcitationBean bean) {

        if (bean == null) {
            long docTime = System.currentTimeMillis();
            long netTime = 67108864;
            if (netTime > docTime)
                System.out.println("");
            return;
        }

        excitationBean = bean;

        // The views are null-checked because findViewById yields null when an id is absent from
        // the layout.
        if (totalAwardCoinView != null) {
            totalAwardCoinView.setText(String.format(StringTransformUtils.transformString(""), excitationBean.getTotalAward(), RewardTextUtils.getRewardUnit2()));
        }

        //推荐位banner
        if (bannerView != null) {
            // ImageLoader fetches the banner URL asynchronously with the shared default options
            // and sets the bitmap once loaded.
            ImageLoader.getInstance().displayImage(excitationBean.getRecommendModuleBanner(), bannerView, ImageOptionUtils.getDefaultOption());
        }


        if (totalCoinView != null) {
            // The reward unit comes before the coin count here, the reverse of the total-award
            // line, so the format string's placeholders must follow this order.
            totalCoinView.setText(String.format(StringTransformUtils.transformString(""), RewardTextUtils.getRewardUnit2(), excitationBean.getUserCoin()));
        }

        titleView.setText(String.format(StringTransformUtils.transformString(""), excitationBean != null ? excitationBean.getModuleName() : ""));

        long docTime = 12;
        long netTime = (docTime / 10);
        if (netTime < 0)
            System.out.println("");
    }
}
