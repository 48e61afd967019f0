package com.xm.ark.debugtools;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.xm.ark.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试入口面板：列出各页标题，点击一页执行它的动作，没有动作的页打开它的行
 */
public class DebugPanel {

    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    DebugPanel(Context context) {
        this.context = context;
    }

    public DebugPanel addItem(DebugModel model) {
        models.add(model);
        return this;
    }

    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        for (DebugModel model : models) {
            TextView entry = new TextView(context);
            entry.setText(model.getTitle());
            entry.setOnClickListener(v -> {
                if (model.getClickAction() != null) {
                    model.getClickAction().run();
                } else {
                    DebugTools.with(context).addModel(model).show();
                }
            });
            content.addView(entry);
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        DebugTools.showWindow(context, scrollView);
    }
}
