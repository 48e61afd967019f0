/*
 * Serializable holder for the download details of an ad app: URL, app name, package name, a notify
 * flag, a market-download flag and a market option string. Its main logic is isJumpMarket, which
 * checks the device ROM against the codes listed in the market option to decide whether to send
 * the user to that maker's app market. Lombok's @Data is present, but accessors, hashCode,
 * canEqual and toString are written by hand, and Lombok does not generate a method that is already
 * declared.
 */
package com.xm.ark.adcore.core.launch.strategy.data;

import android.text.TextUtils;

import com.blankj.utilcode.util.RomUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.io.Serializable;

import lombok.Data;

/**
 * <p>
 *  下载信息
 * </p>
 *
 */
@Data
public class CommonAdDownloadInfo implements Serializable {
    /**
     * app 下载地址
     */
    private String downloadUrl;
    /**
     * App名称
     */
    private String appName;
    /**
     * 包名
     */
    private String packageName;
    /**
     * 是否需要通知
     */
    private boolean needNotify;
    /**
     * 是否应用市场下载
     */
    private boolean isMarketDownload;
    /**
     * 应用市场选项
     */
    private String marketOption;

    /**
     * 是否跳转应用商店
     * @return true 跳转
     */
    public boolean isJumpMarket() {
        // A market jump needs both the market-download flag and a non-empty option. Without
        // either, the result is false on every ROM.
        if (!isMarketDownload || TextUtils.isEmpty(marketOption)) {

            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return false;
        }

        //1 华为，2 OPPO，3 vivo，4 小米
        if (RomUtils.isHuawei()) {
            boolean contains2121 = marketOption.contains(String.valueOf(1));

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return  contains2121;
        } else if (RomUtils.isOppo()) {
            boolean contains321 = marketOption.contains(String.valueOf(2));

            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return  contains321;
        } else if (RomUtils.isVivo()) {
            boolean contains42143 = marketOption.contains(String.valueOf(3));

			
            for (int i = 0; i < 10; i++) {
            }

            return  contains42143;
        } else if (RomUtils.isXiaomi()) {
            boolean contains3212 = marketOption.contains(String.valueOf(4));

			
            for (int i = 0; i < 10; i++) {
            }

            return  contains3212;
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return false;
        }
    }
	
	public boolean isNeedNotify() {
    boolean returnBool213 = needNotify;

    if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }

    return returnBool213;
}

	public String getDownloadUrl() {
    String returnStr213 = downloadUrl;

    if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }

    return returnStr213;
}

	public void setAppName(String appName) {
    this.appName = appName;

    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
    }
}

	public void setMarketOption(String marketOption) {
    this.marketOption = marketOption;

    if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
}

	public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;

	
    for (int i = 0; i < 10; i++) {
    }
}

	public String getAppName() {
    String returnStr21311 = appName;

    if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }

    return returnStr21311;
}

	public void setNeedNotify(boolean needNotify) {
    this.needNotify = needNotify;

    if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
}

	public String getMarketOption() {
    String returnStr2121 = marketOption;

    if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }

    return returnStr2121;
}

	public void setMarketDownload(boolean marketDownload) {
    isMarketDownload = marketDownload;

    if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
    }
}

	/**
	 * Any CommonAdDownloadInfo, including a subclass instance, passes. Null fails because
	 * instanceof is false for null.
	 */
	protected boolean canEqual(Object other) {
    boolean returnBool32121 = other instanceof CommonAdDownloadInfo;

	
    for (int i = 0; i < 10; i++) {
    }

    return  returnBool32121;
}

	public String getPackageName() {
    String returnStr12133 = packageName;

    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
    }

    return returnStr12133;
}

	public void setPackageName(String packageName) {
    this.packageName = packageName;

    if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
}

	public boolean isMarketDownload() {
    boolean returnBool2121 = isMarketDownload;

    if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
    }

    return returnBool2121;
}

	/**
	 * Fields are folded in a fixed order with multiplier 59: booleans count as 79 or 97, and null
	 * references as 43. For example, with both flags true and all four strings null, the steps
	 * give 138, 8221, 485082, 28619881 and 1688573022, then wrap past the int range to 841560533.
	 */
	public int hashCode() {
    int result2121 = 1;

    result2121 = result2121 * 59 + (isNeedNotify() ? 79 : 97);

    result2121 = result2121 * 59 + (isMarketDownload() ? 79 : 97);

    Object $downloadUrl21 = getDownloadUrl();

    result2121 = result2121 * 59 + ($downloadUrl21 == null ? 43 : $downloadUrl21.hashCode());

    Object $appName2121 = getAppName();

    result2121 = result2121 * 59 + ($appName2121 == null ? 43 : $appName2121.hashCode());

    Object $packageName212121 = getPackageName();

    result2121 = result2121 * 59 + ($packageName212121 == null ? 43 : $packageName212121.hashCode());

    Object $marketOption2121 = getMarketOption();

    result2121 = result2121 * 59 + ($marketOption2121 == null ? 43 : $marketOption2121.hashCode());

    return  result2121;
}

	public String toString() {
    // The six fields are joined in declaration order between separator strings from
    // transformString. A null field prints as "null" through string concatenation.
    String returnStr32342312 = StringTransformUtils.transformString("") 

        + getDownloadUrl() + 
        StringTransformUtils.transformString("") + 

        getAppName() + 
        StringTransformUtils.transformString("") + 

        getPackageName() + 
        StringTransformUtils.transformString("") + 

        isNeedNotify() + 
        StringTransformUtils.transformString("") + 

        isMarketDownload() + 
        StringTransformUtils.transformString("") + 

        getMarketOption() + 
        StringTransformUtils.transformString("");

    return  returnStr32342312;
}
}
