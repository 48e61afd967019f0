/*
 * Drives the main screen's tab bar. Tab config is fetched through MainDataLoader and saved to
 * MainCacheDataModel as JSON; if the fetch fails, that cache is re-read. Either path runs setTabs,
 * then dispatchTabs posted via HandlerDispatcher.runOnMainThread, then tabView.showTabs.
 * createTabFragments sorts the beans by index, maps each type and id to a fragment, and records
 * the welfare, mine and default tab positions that selectTab later compares against. startLoading
 * runs the startup sequence once. destroy sets dataLoaded, which makes later tab lists be dropped,
 * and clears the context.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.base.utils.PageNavigator;
import com.quavafen.stepaward.base.utils.ext.RouterKt;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABBean;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABManager;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.business.utils.TabVisibilityState;
import com.quavafen.stepaward.business.web.fake.NewFakeFragment;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.sign.SignTimerController;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.model.MainCacheDataModel;
import com.quavafen.stepaward.module.main.model.MainDataLoader;
import com.quavafen.stepaward.module.main.view.MainView;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;
import com.xm.wifi.web.component.ClientCommonWebFragment;
import com.zensaza.traffic.fragment.TrafficMineFragment;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainTabPresenter implements MainPageContract {

    /**
     * Built from the application context in the constructor and final, so the null checks on it in
     * this class never trigger.
     */
    private final MainCacheDataModel cacheModel;
    /**
     * Cleared by destroy; public entry points return early when it is null.
     */
    @Nullable
    private Context context;
    @Nullable
    private MainView tabView;
    /**
     * Set to true only by destroy; from then on setTabs and dispatchTabs discard incoming tab
     * lists.
     */
    private boolean dataLoaded;
    private boolean firstLoad;
    /**
     * True only after loadCachedTabs parses a non-empty cached list; passed to showTabs with every
     * tab list.
     */
    private boolean hasCachedTabs;

    /**
     * Set before any loading starts, so a second startLoading call returns without repeating the
     * sequence.
     */
    private volatile boolean started;

    /**
     * Stays -1 until createTabFragments meets a type 1 bean with id 3 or 119.
     */
    private int mineTabIndex = -1;

    /**
     * Stays -1 until a type 1 bean with id 0 or 31 is seen, so selectTab matches no position
     * before that.
     */
    private int welfareTabIndex = -1;

    /**
     * Left at 0 unless a type 1 bean with id 0 is found.
     */
    private int defaultTabIndex = 0;


    public MainTabPresenter(Context activity, MainView tabView) {
        this.context = activity;
        firstLoad = true;
        Context appContext = activity.getApplicationContext();
        cacheModel = new MainCacheDataModel(appContext);
        this.tabView = tabView;
        dataLoaded = false;
    }


    /**
     * openStartup only matters on failure, and applyTabs only on success. Successful data is
     * cached even when applyTabs is false, so a later cache read sees it.
     */
    private void fetchTabConfig(final boolean openStartup, final boolean applyTabs) {
        MainDataLoader.loadMainTabs(new IResponse<List<MainTabBean>>() {
            @Override
            public void onSuccess(List<MainTabBean> data) {
                onTabsLoaded(data);
            }

            @Override
            public void onFailure(String code, String message) {
                // On failure the cached tabs are shown instead, and the startup page opens if
                // requested.
                loadCacheInBackground();
                if (openStartup) {
                    openStartupPage();
                }
            }

            public void onTabsLoaded(List<MainTabBean> data) {
                // A null list is not cached, but with applyTabs it still reaches setTabs and then
                // showTabs as null.
                if (data != null && cacheModel != null) {
                    cacheModel.saveTabsJson(JSON.toJSONString(data));
                }
                if (applyTabs) {
                    setTabs(data);
                }
            }
        });
    }

    private void loadCachedTabs() {
        if (cacheModel == null) {
            return;
        }
        // No cached JSON means nothing is shown and hasCachedTabs keeps its value.
        String json = cacheModel.getTabsJson();
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            List<MainTabBean> data = JSON.parseArray(json, MainTabBean.class);
            // For a cached "[]" the list is empty, so hasCachedTabs becomes false while setTabs
            // still receives the empty list.
            hasCachedTabs = data != null && data.size() > 0;
            setTabs(data);
        } catch (Exception e) { //捕获数组解析异常
            e.printStackTrace();
        }
    }


    private void loadCacheInBackground() {
        HandlerDispatcher.runOnWorker(this::loadCachedTabs);
    }


    private void dispatchTabs(List<MainTabBean> tabList) {
        // Checked again here because destroy can run after setTabs posted this call but before it
        // executes.
        if (dataLoaded) {
            return;
        }
        tabView.showTabs(tabList, hasCachedTabs);
    }

    private void onFloatWindowLoaded(FloatWindowABManager manager, String source,
                                     FloatWindowABBean data) {
        // Group B beans are ignored; everything else is handled on the main thread.
        if (!manager.isGroupB(data)) {
            HandlerDispatcher.runOnMainThread(() -> refreshOnSourceChange(manager, data, source));
        }
    }

    private void dispatchFloatWindowBean(FloatWindowABManager manager,
                                         FloatWindowABBean data) {
        // The view check comes first, so no main-thread work is posted without a view.
        if (tabView == null) {
            return;
        }
        if (manager.isGroupB(data)) {
            return;
        }
        HandlerDispatcher.runOnMainThread(() -> applyFloatWindowBean(manager, data));
    }


    private void onBrandCheck(@Nullable Context result) {
    }

    private void applyFloatWindowBean(FloatWindowABManager manager,
                                      FloatWindowABBean data) {
        // Group A beans pick the current tab from getTimes; any other non-B bean only stops the
        // refreshing state.
        if (manager.isGroupA(data)) {
            tabView.setCurrentTab(data.getTimes());
        } else {
            tabView.setRefreshing(false);
        }
    }


    private void setTabs(List<MainTabBean> tabList) {
        // Early exit avoids posting work once destroy has run.
        if (dataLoaded) {
            return;
        }
        HandlerDispatcher.runOnMainThread(() -> dispatchTabs(tabList));
    }

    private void refreshOnSourceChange(FloatWindowABManager manager, FloatWindowABBean data,
                                       String source) {
        // Only group A beans affect refreshing. It turns on when source differs from the value
        // StringTransformUtils.transformString returns, and off when they match.
        if (!manager.isGroupA(data)) {
            return;
        }
        boolean refreshing = !source.equals(StringTransformUtils.transformString(""));
        tabView.setRefreshing(refreshing);
    }


    private void openStartupPage() {
        PageNavigator.open(context,
                StringTransformUtils.transformString(""));
    }

    public boolean tryOpenAdTab(@NonNull MainTabBean tab, Context context) {
        if (tab == null) {
            return false;
        }
        // Only type 4 tabs open the ad launch page, using the tab's style. If that call throws,
        // the error is logged and false is returned, as for any other type.
        if (tab.getType() == 4) {
            try {
                AdSdkFacade.openLaunchPage(context, tab.getStyle());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    public void refreshTabs(boolean openStartup) {
        // Always applies fetched tabs. openStartup decides whether a failed fetch also opens the
        // startup page.
        fetchTabConfig(openStartup, true);
    }


    @Nullable
    public ArrayList<Fragment> createTabFragments(@Nullable List<MainTabBean> tabBeans) {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // A null input yields null, not an empty list.
        if (tabBeans == null) {
            return null;
        }
        // 排序
        Collections.sort(tabBeans, (o1, o2) -> {
            // Sorts the caller's list in place by ascending getIndex, so the caller sees the new
            // order.
            if (o1 != null && o2 != null && o1.getIndex() > o2.getIndex()) {
                return 1;
            }
            return -1;
        });
        // i counts sorted beans, including beans that produce no fragment, and the recorded tab
        // indexes come from it.
        for (int i = 0; i < tabBeans.size(); i++) {
            MainTabBean tabBean = tabBeans.get(i);
            int type = tabBean.getType();
            Fragment fragment = null;
            switch (type) {
                case 1:
                    // Type 1 ids pick built-in fragments. Ids 0 and 31 both give the sign
                    // fragment, but only id 0 also becomes the default tab. Unlisted ids get no
                    // fragment.
                    switch (tabBean.getId()) {
                        case 0:
                            fragment = SceneSdkSignFragment.newInstance();
                            welfareTabIndex = i;
                            defaultTabIndex = i;
                            break;
                        case 31:
                            fragment = SceneSdkSignFragment.newInstance();
                            welfareTabIndex = i;
                            break;
                        case 3:
                        case 119:
                            fragment = new TrafficMineFragment();
                            mineTabIndex = i;
                            break;
                        case 228:
                            fragment = ModuleRouter.getInstance().getFragment();
                            break;
                        case 229:
                        case 231:
                            fragment = ModuleRouter.getInstance().getFragmentChecked();
                            break;
                        case 232:
                            fragment = ModuleRouter.getInstance().getFragmentLazy();
                            break;
                        case 164:
                            // Id 164 builds its fragment from the page URL supplied by the config
                            // provider.
                            String h5 = ProviderRouter.getInstance().getConfigProvider().getPageUrl();
                            fragment =
                                    ModuleRouter.getInstance().getFragmentModuleService().createFragment(h5);
                            break;
                        default:
                            break;
                    }
                    break;
                case 2:
                    String url = tabBean.getUrl();
                    // An empty URL still gets a NewFakeFragment, loaded with that empty URL.
                    if (TextUtils.isEmpty(url)) {
                        fragment = new NewFakeFragment();
                        ((NewFakeFragment) fragment).loadUrl(tabBean.getUrl());
                    } else if (url.contains(StringTransformUtils.transformString(""))) {
                        fragment = (Fragment) ARouter.getInstance()
                                .build(StringTransformUtils.transformString(""))
                                .navigation();
                    } else if (url.contains(StringTransformUtils.transformString(""))) {
                        fragment = (Fragment) ARouter.getInstance()
                                .build(StringTransformUtils.transformString(""))
                                .navigation();
                    } else if (url.contains(StringTransformUtils.transformString(""))) {
                        fragment = RouterKt.getFragment(StringTransformUtils.transformString(""));
                    } else if (url.contains(StringTransformUtils.transformString(""))) {
                        fragment = RouterKt.getFragment(StringTransformUtils.transformString(""));
                    } else if (url.contains(StringTransformUtils.transformString(""))) {
                        fragment = RouterKt.getFragment(StringTransformUtils.transformString(""));
                    } else if (url.contains(StringTransformUtils.transformString(""))) {
                        fragment = (ClientCommonWebFragment) ARouter.getInstance()
                                .build(StringTransformUtils.transformString(""))
                                .withString(StringTransformUtils.transformString(""), url)
                                .navigation();
                    } else {
                        // URLs with the matched prefix are routed by ARouter as a Uri. If routing
                        // throws, the fragment stays null and the tab is dropped.
                        if (url.startsWith(StringTransformUtils.transformString(""))) {
                            try {
                                fragment = (Fragment) ARouter.getInstance().build(Uri.parse(url)).navigation();
                            } catch (Exception e) {
                                // fragment stays null
                            }
                        } else {
                            // Any other URL is loaded in a NewFakeFragment.
                            fragment = new NewFakeFragment();
                            ((NewFakeFragment) fragment).loadUrl(tabBean.getUrl());
                        }
                    }
                    break;
                case 3:
                    // Type 3 and unknown types add no fragment.
                    break;
                case 4:
                    fragment = new EmptyFragment();
                    break;
                default:
                    break;
            }
            if (fragment != null) {
                // Existing fragment arguments are kept, and the tab's id, URL and title are added
                // to them.
                Bundle args = fragment.getArguments();
                if (args == null) {
                    args = new Bundle();
                }
                args.putInt(StringTransformUtils.transformString(""), tabBean.getId());
                String tabUrl = tabBean.getUrl();
                args.putString(StringTransformUtils.transformString(""), tabUrl);
                args.putString(StringTransformUtils.transformString(""),
                        tabBean.getTitle());
                fragment.setArguments(args);
                fragmentList.add(fragment);

            }
        }
        return fragmentList;
    }


    public void showFloatWindow(String source) {
        if (tabView == null || context == null) {
            return;
        }
        // Returns without registering a callback when either SettingsStore flag is set.
        if (SettingsStore.isReady() || SettingsStore.getCachedFlag()) {
            return;
        }
        FloatWindowABManager manager = FloatWindowABManager.getInstance();
        // The source given here is captured for when the AB data arrives.
        manager.addCallback(data -> onFloatWindowLoaded(manager, source, data));

    }

    public boolean isFloatWindowShown() {
        // Always reports the float window as not shown.
        return false;
    }

    /**
     * 弹出引导
     */
    public void showGuideReward() {
        String showTag = StringTransformUtils.transformString("")
                + SettingsStore.isReady()
                + StringTransformUtils.transformString("")
                + SettingsStore.getCachedFlag();
        // Skipped entirely when either SettingsStore flag is set.
        if (SettingsStore.isReady() || SettingsStore.getCachedFlag()) {
            return;
        }
        // Only an unfinished guide triggers the request, with refreshing turned on first. Both
        // response handlers are empty, so nothing here turns refreshing back off.
        if (!GuideRewardUtils.isFinishGuide()) {
            StringTransformUtils.transformString("");
            tabView.setRefreshing(true);
            MainDataLoader.loadGuideReward(new IResponse<GuideRewardInfo>() {
                @Override
                public void onSuccess(GuideRewardInfo guideRewardInfo) {
                    onGuideRewardLoaded(guideRewardInfo);
                }

                @Override
                public void onFailure(String errorCode, String msg) {
                }

                private void onGuideRewardLoaded(GuideRewardInfo data) {
                }
            });
        }
    }

    public void selectTab(int position) {
        // Writes static flags that other code reads. A position matches only if createTabFragments
        // recorded that index.
        TabVisibilityState.welfareTabSelected = (position == welfareTabIndex);
        TabVisibilityState.defaultTabSelected = position == defaultTabIndex;

        // The sign timer follows whether the welfare tab is the selected one.
        SignTimerController.getInstance(context).setSignTabVisible(TabVisibilityState.welfareTabSelected);
    }

    public void loadAbTestPopups() {
        ApiRequests.requestAbTestPopUps(new IResponse<ABTestMyViewPopUpsInfo>() {
            @Override
            public void onSuccess(ABTestMyViewPopUpsInfo data) {
                onPopUpsLoaded(data);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
            }

            private void onPopUpsLoaded(ABTestMyViewPopUpsInfo data) {
                // Persists the popup switch and count from a successful response; failures are
                // ignored.
                cacheModel.savePopUpsConfig(data.isPopUps(), data.getNum());
            }
        });
    }

    public int getWelfareTabIndex() {
        return welfareTabIndex;
    }

    public boolean onSpecialTab(Context context, int id) {
        // Id 6 is reported as handled after the brand check runs.
        if (id == 6) {
            onBrandCheck(context);
            return true;
        }
        return false;
    }

    public void initFloatWindow() {
        if (context == null) {
            return;
        }
        if (SettingsStore.isReady() || SettingsStore.getCachedFlag()) {
            return;
        }
        FloatWindowABManager manager = FloatWindowABManager.getInstance();
        // The manager is initialised before the callback is added, and each call adds another
        // callback.
        manager.init(context);
        manager.addCallback(data -> dispatchFloatWindowBean(manager, data));
    }

    public void startLoading() {
        if (context == null) {
            return;
        }
        if (started) {
            return;
        }
        started = true;
        // The order is tab fetch (a failure does not open the startup page), AB popups, startup
        // tasks, upgrade init and check, then the float window.
        refreshTabs(false);
        loadAbTestPopups();
        StartupTasks.start();
        UpgradeManager.init(context.getApplicationContext(), null);
        UpgradeManager.checkUpgrade();
        initFloatWindow();
    }

    public boolean isRedeemTab(int tabId) {
        // Id 231 is one of the type 1 ids that map to getFragmentChecked.
        return tabId == 231;
    }

    public boolean isSpecialTab(int tabId) {
        // Ids 5 and 6 count as special, but onSpecialTab handles only 6.
        return tabId == 5 || tabId == 6;
    }

    @Override
    public void destroy() {
        // Blocks any tab list still in flight from reaching the view, and drops the activity
        // context.
        dataLoaded = true;
        context = null;
    }

}
