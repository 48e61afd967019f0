/*
 * Binds each ApplicationPackAgeBean into one row of a list: the app's label and icon, the total
 * bytes its uid used over mobile and Wi-Fi, and the share left of the item's allowance. In edit
 * mode a check image replaces the right arrow, the check's picture follows the item's selection
 * state, and taps on it go to the host's child-click listener.
 */
package com.zensaza.traffic.adapter;

import android.app.usage.NetworkStatsManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.obraren.step_obraren.StringTransformUtils;

import java.text.DecimalFormat;

import unnamed.ByteFormat;
import unnamed.NetworkStatsHelper;

/**
 * 描述：流量控制适配器
 */
public class ApplicationControlAdapter extends BaseQuickAdapter<ApplicationPackAgeBean, BaseViewHolder> {


    public ApplicationControlAdapter() {
        super(R.layout.adapter_application_control);
    }

    /**
     * NetworkStatsManager, which supplies the byte counts, exists only from API 23, so binding is
     * limited to that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, ApplicationPackAgeBean item) {
        ImageView ivRightArrow = helper.getView(R.id.iv_right_arrow);
        ImageView ivCheck = helper.getView(R.id.iv_check);
        // Arrow and check are shown one at a time, and both branches set both views because
        // recycled rows keep their previous visibility.
        if (item.isEdit()) {
            ivRightArrow.setVisibility(View.GONE);
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            ivRightArrow.setVisibility(View.VISIBLE);
            ivCheck.setVisibility(View.GONE);
        }

        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_check, R.drawable.icon_check_sel);
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.icon_check_nor_sel);
        }

        helper.setText(R.id.tv_app_name, item.getPackageInfo().applicationInfo.loadLabel(mContext.getPackageManager()));
        ImageView ivHeadImg = helper.getView(R.id.iv_head_img);
        Glide.with(mContext).load(item.getPackageInfo().applicationInfo.loadIcon(mContext.getPackageManager())).into(ivHeadImg);

        // The service is fetched again on every bind. The four counts for the app's uid are summed
        // as a long: mobile received and sent, which also take the context, plus Wi-Fi received
        // and sent.
        NetworkStatsManager networkStatsManager = (NetworkStatsManager) mContext.getSystemService(StringTransformUtils.transformString(""));
        long traffic = NetworkStatsHelper.getInstance(networkStatsManager).getMobileRxBytes(mContext, item.getPackageInfo().applicationInfo.uid)
                + NetworkStatsHelper.getInstance(networkStatsManager).getMobileTxBytes(mContext, item.getPackageInfo().applicationInfo.uid)
                + NetworkStatsHelper.getInstance(networkStatsManager).getWifiRxBytes(item.getPackageInfo().applicationInfo.uid)
                + NetworkStatsHelper.getInstance(networkStatsManager).getWifiTxBytes(item.getPackageInfo().applicationInfo.uid);
        helper.setText(R.id.tv_used_traffic, ByteFormat.formatFileSize(traffic));
        // getTraffic is scaled by 2^30 so it can be compared with the byte sum. A value of zero
        // takes a fixed text, which avoids dividing by zero.
        float dayTraffic = item.getTraffic() * (1024f * 1024 * 1024);
        DecimalFormat decimalFormat = new DecimalFormat(StringTransformUtils.transformString(""));
        String percent;
        if (dayTraffic == 0) {
            percent = StringTransformUtils.transformString("");
        } else {
            // Example: an allowance of 2 gives 2147483648; 536870912 bytes used gives 25, so 75 is
            // formatted as the remaining share. Use above 100 takes a fixed text instead of a
            // negative number.
            float useTraffic = (traffic / dayTraffic) * 100;
            if (useTraffic > 100) {
                percent = StringTransformUtils.transformString("");
            } else {
                percent = decimalFormat.format(100 - useTraffic);
            }
        }
        String unit = StringTransformUtils.transformString("");
        unit = percent + "" + unit;
        helper.setText(R.id.tv_surplus_traffic, unit);

        helper.addOnClickListener(R.id.iv_check);

    }

}
