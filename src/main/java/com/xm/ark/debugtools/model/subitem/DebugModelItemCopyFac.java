/*
 * Builds a panel row that shows a title and a value, copies the value to the clipboard on tap, and
 * lets callers refresh the shown value through an update listener. The setting is asked for its
 * value again at each refresh and at each tap, so the value is never cached.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 可复制的信息行：显示标题和值，点击把值复制到剪贴板
 */
public class DebugModelItemCopyFac {

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {

        private final ISettingCopy setting;
        /**
         * Set only by createView, so the update listener does nothing until then. After a second
         * createView it refreshes only the newest view.
         */
        private TextView valueView;
        private final UpdateListener updateListener;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
            // Re-reads defaultValue from the setting, so calling update after the setting changes
            // shows the new value.
            updateListener = () -> {
                if (valueView != null) {
                    valueView.setText(setting.defaultValue());
                }
            };
        }

        public UpdateListener getUpdateListener() {
            return updateListener;
        }

        @Override
        public View createView(Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView titleView = new TextView(context);
            titleView.setText(setting.showTitle());
            valueView = new TextView(context);
            valueView.setText(setting.defaultValue());
            row.addView(titleView);
            row.addView(valueView);
            row.setOnClickListener(v -> {
                // Copies what the setting returns now. This can differ from the text on screen if
                // update was not called after the setting changed.
                String value = setting.defaultValue();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // With no clipboard service, nothing is copied and no toast is shown.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), value));
                    Toast.makeText(context, value, Toast.LENGTH_SHORT).show();
                }
            });
            return row;
        }

        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }

        public interface UpdateListener {
            void update();
        }
    }
}
