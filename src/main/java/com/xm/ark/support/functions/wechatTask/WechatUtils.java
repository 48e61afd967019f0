/*
 * Static helpers that talk to WeChat through its open SDK, using the app id from AdSdkFacade.
 * launchMiniProgram sends a request that opens a mini program directly. shareMiniProgram first
 * loads a thumbnail with Universal Image Loader, then builds and sends a mini program card to a
 * chat on a worker thread. Both methods return without doing anything when the mini program id is
 * empty.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringTransformUtils;

import unnamed.ImageLoadingAdapter;

public class WechatUtils {
    /**
     * 打开微信小程序（正式版 or 体验版）
     *
     * @param context   上下文
     * @param userName  小程序原始id
     * @param path      路径
     * @param isRelease 是否正式版：true-正式版本，false-体验版本
     */
    public static void launchMiniProgram(Context context, String userName, String path, boolean isRelease) {
        if (TextUtils.isEmpty(userName)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // A new API handle is created on each call rather than cached. sendReq hands the request
        // over to the WeChat app.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AdSdkFacade.getWxAppId());

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;  // 填小程序原始id
        // An empty path leaves the request's path field unset instead of sending an empty string.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;      // 拉起小程序页面的可带参路径
        }
        // 可选打开 正式版/体验版
        req.miniprogramType = isRelease ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        api.sendReq(req);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 分享小程序
     *
     * @param userName   小程序原始id
     * @param thumbUrl   图片路径
     * @param isRelease  是否正式版，
     *                   true：正式版本
     *                   false：体验版本
     */
    public static void shareMiniProgram(Context context, String userName, String path, String thumbUrl,
                                        String wxMiniCode, boolean isRelease) {
        if (TextUtils.isEmpty(userName)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The share is sent only from onLoadingComplete, which is the one callback overridden
        // here. A thumbnail URL that never finishes loading therefore produces no message.
        ImageLoader.getInstance()
                .loadImage(thumbUrl,
                        ImageOptionUtils.getDefaultOption(),
                        new ImageLoadingAdapter() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view,
                                                          Bitmap bitmap) {
                                // The message is built and sent on a global worker thread rather
                                // than on the image loader's callback thread.
                                ThreadUtils.runInGlobalWorkThread(() -> {

                                    IWXAPI api = WXAPIFactory.createWXAPI(context, AdSdkFacade.getWxAppId());

                                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                                    //兼容低版本的网页链接
                                    miniProgramObj.webpageUrl = StringTransformUtils.transformString("");
                                    // 正式版:0，测试版:1，体验版:2
                                    miniProgramObj.miniprogramType = isRelease ? WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE : WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
                                    miniProgramObj.userName = userName;     // 小程序原始id
                                    miniProgramObj.path = path;            //小程序页面路径；

                                    // The card wraps the mini program object built above. Its
                                    // thumbnail is set from the bitmap that was just loaded.
                                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                                    // The caller's wxMiniCode argument becomes the card title.
                                    msg.title = wxMiniCode;                    // 小程序消息title
                                    //设置小程序缩略图
                                    msg.setThumbImage(bitmap);


                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = "";
                                    req.message = msg;
                                    // WXSceneSession sends the card to a single chat the user
                                    // picks, not to Moments or Favorites.
                                    req.scene = SendMessageToWX.Req.WXSceneSession;

                                    api.sendReq(req);
                                    for (int i = 0; i < 10; i++) {
                                    }
                                });
                                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }

                            }
                        });
        for (int i = 0; i < 10; i++) {
        }
    }

}
