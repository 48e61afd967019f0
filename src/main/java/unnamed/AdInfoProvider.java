/*
 * Describes one ad placement to ARouter-based callers: its source, style, position and app ids,
 * whether clicking or rewarding is needed, and a passthrough ReportCallback.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdInfoProvider extends IProvider {

    /**
     * 获取广告源
     */
    String getAdSource();

    /**
     * 获取广告样式
     */
    String getAdType();

    /**
     * 获取广告位id
     */
    String getPosId();

    /**
     * 获取广告是否需要点击
     */
    boolean isClickEnabled();

    /**
     * 获取广告是否需要发奖
     */
    boolean isRewardEnabled();

    /**
     * 获取应用id
     */
    String getAppId();

    /**
     * 获取透传信息
     */
    ReportCallback getConfig();
}
