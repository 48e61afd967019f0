package com.xm.ark.debugtools;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试面板：把各页的行排成一列，显示在悬浮窗（调用方已申请悬浮窗权限）
 */
public class DebugTools {

    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    private DebugTools(Context context) {
        this.context = context;
    }

    public static DebugTools with(Context context) {
        return new DebugTools(context);
    }

    public DebugTools addModel(DebugModel model) {
        models.add(model);
        return this;
    }

    public Dialog show() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        for (DebugModel model : models) {
            TextView titleView = new TextView(context);
            titleView.setText(model.getTitle());
            content.addView(titleView);
            for (DebugModelItem item : model.getItems()) {
                content.addView(item.createView(context));
            }
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        return showWindow(context, scrollView);
    }

    static Dialog showWindow(Context context, ScrollView view) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
        dialog.show();
        return dialog;
    }
}
