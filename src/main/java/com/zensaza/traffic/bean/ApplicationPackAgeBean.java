/*
 * Holds one installed app's PackageInfo and ApplicationInfo, its traffic quota, and two list flags
 * for edit mode and selection. The bean can travel through a Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order: package info, application info, traffic,
 * edit, then select. Any field added to one must be added to the other at the same position.
 */
package com.zensaza.traffic.bean;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：一个应用和给它设的流量额度（GB）；列表的编辑、选中状态
 */
public class ApplicationPackAgeBean implements Parcelable {
    private PackageInfo packageInfo;
    private ApplicationInfo applicationInfo;
    /**
     * The app's quota; it stays 0 until setTraffic is called.
     */
    private float traffic;
    private boolean edit;
    private boolean select;

    public ApplicationPackAgeBean() {
    }

    protected ApplicationPackAgeBean(Parcel in) {
        // Each parcelable is read with its own class's loader, matching the writeParcelable calls
        // in writeToParcel.
        packageInfo = in.readParcelable(PackageInfo.class.getClassLoader());
        applicationInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
        traffic = in.readFloat();
        // Booleans travel as one byte each, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        edit = in.readByte() != 0;
        select = in.readByte() != 0;
    }

    /**
     * The factory the framework looks up to rebuild beans and arrays of them from a Parcel.
     */
    public static final Creator<ApplicationPackAgeBean> CREATOR = new Creator<ApplicationPackAgeBean>() {
        @Override
        public ApplicationPackAgeBean createFromParcel(Parcel in) {
            return new ApplicationPackAgeBean(in);
        }

        @Override
        public ApplicationPackAgeBean[] newArray(int size) {
            return new ApplicationPackAgeBean[size];
        }
    };

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    /**
     * Also overwrites applicationInfo with the package's own, or with null for a null package. To
     * use a different ApplicationInfo, call setApplicationInfo after this.
     */
    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
        this.applicationInfo = packageInfo == null ? null : packageInfo.applicationInfo;
    }

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public float getTraffic() {
        return traffic;
    }

    public void setTraffic(float traffic) {
        this.traffic = traffic;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(packageInfo, flags);
        dest.writeParcelable(applicationInfo, flags);
        dest.writeFloat(traffic);
        dest.writeByte((byte) (edit ? 1 : 0));
        dest.writeByte((byte) (select ? 1 : 0));
    }
}
