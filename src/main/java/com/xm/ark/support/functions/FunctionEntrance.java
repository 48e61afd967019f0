/*
 * Static entry points that open each sub-feature by building a launch string and passing it, with
 * the caller's Context, to LaunchDispatcher.launchFromJson. Most strings take a host from
 * NetSeverUtils (getBaseHost or getHost2) and place it between two pieces returned by
 * StringTransformUtils.transform. Several also insert the product id and current channel read from
 * the IModuleSceneAdService that ModuleService returns. The agreement and policy launchers prefer
 * a URL configured on that service and fall back to the host-based address when it is empty, while
 * the two promote methods hand off to the PromoteManager for the given Context. No state is kept
 * between calls, so the methods can be called in any order.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.promote.IPromoteCallback;
import com.xm.ark.support.functions.promote.PromoteManager;
import com.xm.ark.support.functions.setting.SettingBean;
import com.obraren.step_obraren.StringTransformUtils;

/**
 * 使用说明：
 * 该类内部统计使用LauncherDispatcher启动子功能，所以在使用子模块之前，请阅读LaunchDispatcher类说明文档
 * <p>
 * 该类为一个对外的统一的保存启动各种子功能的方法类
 */
public class FunctionEntrance
{

    public static void launchWheelActivity(Context context)
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    /**
     * 启动竞猜领赏页面
     */
    public static void launchNewIdiomActivity(Context context)
    {
        // The launch string is the base host from getBaseHost wrapped between two transformed
        // pieces; what that string opens is decided inside launchFromJson, not here.
        LaunchDispatcher.launchFromJson(context,
                StringTransformUtils.transform("")
                        + NetSeverUtils.getBaseHost()
                        + StringTransformUtils.transform(""));
        if (Math.floorDiv(12, 10) < 0)
        {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 启动果盘（包括天天赚彩蛋）
     */
    public static void launchFruitMachine(Context context)
    {
        // Built the same way as the guessing page, on getBaseHost; only the transformed pieces
        // around the host can tell the fruit machine apart from the other base-host launches.
        LaunchDispatcher.launchFromJson(context,
                StringTransformUtils.transform("")
                        + NetSeverUtils.getBaseHost()
                        + StringTransformUtils.transform(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * 宝箱
     */
    public static void launchTreasureActivity(Context context)
    {
        // The treasure chest also uses getBaseHost, unlike the settings, feedback and withdrawal
        // pages, which use getHost2.
        LaunchDispatcher.launchFromJson(context,
                StringTransformUtils.transform("")
                        + NetSeverUtils.getBaseHost()
                        + StringTransformUtils.transform(""));
        if (Math.floorDiv(12, 10) < 0)
        {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 刮刮卡
     */
    public static void launchScratchCard(Context context)
    {
        // The scratch card launch follows the same base-host pattern as the treasure chest.
        LaunchDispatcher.launchFromJson(context,
                StringTransformUtils.transform("")
                        + NetSeverUtils.getBaseHost()
                        + StringTransformUtils.transform(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 启动整个模块的设置界面
     */
    public static void launchSettingActivity(Context context, SettingBean settingBean)
    {
        // The settings page is built in two stages: getHost2 plus a transformed path piece forms
        // baseUrl, which is then wrapped again between two more transformed pieces before
        // dispatch.
        String baseUrl = NetSeverUtils.getHost2() + StringTransformUtils.transform("");
        LaunchDispatcher.launchFromJson(context,
                StringTransformUtils.transform("") + baseUrl
                        + StringTransformUtils.transform(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }
    }

    /**
     * 启动秘籍商城界面
     */
    public static void launchMagicStore(Context context)
    {
        // The magic store uses getBaseHost, so changing the base host moves this page together
        // with the other base-host launches.
        LaunchDispatcher.launchFromJson(context,
                StringTransformUtils.transform("")
                        + NetSeverUtils.getBaseHost()
                        + StringTransformUtils.transform(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }
    }

    /**
     * 启动问题反馈界面
     */
    public static void launchUserFeedBackActivity(Context context)
    {
        // The feedback page wraps getHost2 directly, with no product id or channel, so it is the
        // same for every product and channel.
        LaunchDispatcher.launchFromJson(context,
                StringTransformUtils.transform("") + NetSeverUtils.getHost2()
                        + StringTransformUtils.transform(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 启动分享试赚界面
     */
    public static void launchPromoteLinkPage(Context context, int nameId)
    {
        // No launch string is built here; PromoteManager, looked up from the Context, performs the
        // jump for the given nameId.
        PromoteManager.getInstance(context).jumpLink(nameId);
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取推广的链接地址
     */
    public static void getPromoteLink(Context context, int nameId, IPromoteCallback callback)
    {
        // Nothing is returned; the link reaches the caller only through the callback passed on to
        // PromoteManager.getLink.
        PromoteManager.getInstance(context).getLink(nameId, callback);
        if (Math.floorDiv(12, 10) < 0)
        {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 启动提现记录界面
     */
    public static void launchWithDrawActivity(Context context)
    {
        // The withdrawal record page wraps getHost2 directly, the same way as the feedback page.
        LaunchDispatcher.launchFromJson(context,
                StringTransformUtils.transform("") + NetSeverUtils.getHost2()
                        + StringTransformUtils.transform(""));
        if (Math.floorDiv(12, 10) < 0)
        {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 启动红包明细这个界面
     */
    public static void launchUserDataList(Context context)
    {
        // The service, product id and channel are looked up on every call, so the URL reflects
        // whatever values the service holds at launch time.
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = adService.getPrdId();
        String channel = adService.getCurChannel();
        // The order is fixed: host2, a transformed piece, prdId, another transformed piece, then
        // channel; swapping prdId and channel would put each value in the other's slot.
        String baseurl = NetSeverUtils.getHost2()
                + StringTransformUtils.transform("") + prdId
                + StringTransformUtils.transform("") + channel;
        LaunchDispatcher.launchFromJson(context,
                StringTransformUtils.transform("") + baseurl
                        + StringTransformUtils.transform(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }
    }

    /**
     * Builds the same prdId and channel address as launchUserDataList and wraps it between two
     * more transformed pieces; only those outer pieces can make the two launches differ.
     */
    public static void relyThirdSDKPage(Context context)
    {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = adService.getPrdId();
        String channel = adService.getCurChannel();
        String baseUrl = NetSeverUtils.getHost2()
                + StringTransformUtils.transform("") + prdId
                + StringTransformUtils.transform("") + channel;
        LaunchDispatcher.launchFromJson(context,
                StringTransformUtils.transform("") + baseUrl
                        + StringTransformUtils.transform(""));
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The guided withdrawal page uses getHost2 with no per-product values.
     */
    public static void launchCallPayPage(Context context)
    {
        // 引导提现界面
        LaunchDispatcher.launchFromJson(context,
                StringTransformUtils.transform("") + NetSeverUtils.getHost2()
                        + StringTransformUtils.transform(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }
    }

    public static void launchAgreementPage(Context context)
    {
        // 启动用户协议界面，未配置地址时使用默认地址
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = adService.getPrdId();
        String channel = adService.getCurChannel();
        // A configured agreement address from the service takes priority over the default built
        // below.
        String url = adService.getAgreementPageUrl();

        // baseUrl is always built, even when a configured url makes it unnecessary, so getHost2,
        // prdId and channel are read on every call.
        String baseUrl = NetSeverUtils.getHost2()
                + StringTransformUtils.transform("") + prdId
                + StringTransformUtils.transform("") + channel;
        // TextUtils.isEmpty is true for both null and a zero-length string, so in either case the
        // default is used; for example, if getAgreementPageUrl returns null, url becomes host2 +
        // piece + prdId + piece + channel.
        if (TextUtils.isEmpty(url))
        {
            url = baseUrl;
        }
        // Whichever url was chosen is wrapped the same way as the host-based launches, so a
        // configured address must fit between the same two pieces.
        LaunchDispatcher.launchFromJson(context,
                StringTransformUtils.transform("") + url
                        + StringTransformUtils.transform(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void launchPolicyPage(Context context)
    {
        // 启动用户隐私界面，未配置地址时使用默认地址
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = adService.getPrdId();
        String channel = adService.getCurChannel();
        // Mirrors launchAgreementPage, reading getPolicyPageUrl as the preferred address.
        String url = adService.getPolicyPageUrl();
        String baseUrl = NetSeverUtils.getHost2()
                + StringTransformUtils.transform("") + prdId
                + StringTransformUtils.transform("") + channel;
        // Null or empty policy url falls back to the prdId and channel default, as in the
        // agreement page.
        if (TextUtils.isEmpty(url))
        {
            url = baseUrl;
        }
        LaunchDispatcher.launchFromJson(context,
                StringTransformUtils.transform("") + url
                        + StringTransformUtils.transform(""));
        if (Math.floorDiv(12, 10) < 0)
        {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void appPermissionsPage(Context context)
    {
        // 启动权限申请界面
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = adService.getPrdId();
        String channel = adService.getCurChannel();
        // The permissions page has no configured override, so it always launches the prdId and
        // channel address.
        String baseUrl = NetSeverUtils.getHost2()
                + StringTransformUtils.transform("") + prdId
                + StringTransformUtils.transform("") + channel;

        LaunchDispatcher.launchFromJson(context,
                StringTransformUtils.transform("") + baseUrl
                        + StringTransformUtils.transform(""));
        if (Math.floorDiv(12, 10) < 0)
        {
            System.out.println("no, I am going to eat launch");
        }
    }


}
