/*
 * Binds each list row in one of two ways. A bean with a PackageInfo shows that app's icon and
 * label. A null bean, or one without a PackageInfo, becomes an add entry with a fixed mipmap icon
 * and a transformed label.
 */
package com.zensaza.traffic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.obraren.step_obraren.StringTransformUtils;

/**
 * 描述：流量监控适配器
 */
public class TrafficControlAdapter extends BaseQuickAdapter<ApplicationPackAgeBean, BaseViewHolder> {


    public TrafficControlAdapter() {
        super(R.layout.adapter_traffic_control);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplicationPackAgeBean item) {
        // Checking both item and PackageInfo lets the host use a null or empty bean as the add
        // slot. Each branch sets both the image and the text, because rows are recycled.
        if (null != item && null != item.getPackageInfo()) {
            ImageView imageView = helper.getView(R.id.iv_traffic_control_img);
            imageView.setImageDrawable(item.getPackageInfo().applicationInfo
                    .loadIcon(mContext.getPackageManager()));
            helper.setText(R.id.tv_traffic_control_name,
                    item.getPackageInfo().applicationInfo.loadLabel(
                            mContext.getPackageManager()));
        } else {
            ImageView imageView = helper.getView(R.id.iv_traffic_control_img);
            imageView.setImageResource(R.mipmap.icon_traffic_control_list_add);
            helper.setText(R.id.tv_traffic_control_name, StringTransformUtils.transformString(""));
        }
    }
}
