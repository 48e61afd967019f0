package com.obraren.tool.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import unnamed.ActionHandler;

/**
 * 启动链的网页一环：网址交给系统打开，其它交给下一环
 */
public class WebLaunchHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String payload) {
        if (payload == null || !(payload.startsWith("http://") || payload.startsWith("https://"))) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payload));
        // Required when the context is not an Activity, such as the Application, because
        // startActivity from there must open a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
