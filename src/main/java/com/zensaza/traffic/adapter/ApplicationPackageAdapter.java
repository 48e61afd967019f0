/*
 * Fills each list row with the icon and label of the app held in an ApplicationPackAgeBean, read
 * through the PackageManager of the adapter's context.
 */
package com.zensaza.traffic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;

/**
 * 描述：应用包适配器
 */
public class ApplicationPackageAdapter extends BaseQuickAdapter<ApplicationPackAgeBean, BaseViewHolder> {


    public ApplicationPackageAdapter() {
        super(R.layout.adapter_application_package);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplicationPackAgeBean item) {
        ImageView imageView = helper.getView(R.id.iv_application_img);
        // The icon Drawable is loaded synchronously during the bind and set directly, with no
        // image loader.
        imageView.setImageDrawable(item.getPackageInfo().applicationInfo
                .loadIcon(mContext.getPackageManager()));
        helper.setText(R.id.tv_traffic_app_name,
                item.getPackageInfo().applicationInfo.loadLabel(
                        mContext.getPackageManager()).toString());
    }
}
