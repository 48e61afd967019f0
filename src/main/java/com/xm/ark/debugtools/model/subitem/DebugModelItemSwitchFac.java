/*
 * Builds a panel row as a single switch. Its title, initial state and enabled state come from the
 * setting, and each toggle is reported back to it.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

/**
 * 开关行：显示标题和开关，切换时回调 onChangeValue
 */
public class DebugModelItemSwitchFac {

    public DebugModelItem create(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {

        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            Switch switchView = new Switch(context);
            switchView.setText(setting.showTitle());
            // The initial state is set before the listener is attached, so showing the row does
            // not call onChangeValue.
            switchView.setChecked(setting.defaultValue());
            // When canClick is false the switch is disabled and cannot be toggled.
            switchView.setEnabled(setting.canClick());
            switchView.setOnCheckedChangeListener((button, isChecked) -> setting.onChangeValue(context, isChecked));
            return switchView;
        }

        public interface ISettingSwitch {
            boolean canClick();

            String showTitle();

            boolean defaultValue();

            void onChangeValue(Context context, boolean isEnable);
        }
    }
}
