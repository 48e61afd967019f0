/*
 * Builds a row with a title, a text input prefilled with the default value, and a button that
 * passes the typed text to the setting. Three factory methods build the same row type. Two
 * abstract setting bases fill in parts of the interface so callers implement less: one derives the
 * dialog title and button, the other takes every string through its constructor.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 输入行：显示标题、输入框和按钮，点击按钮把输入交给 onChangeValue
 */
public class DebugModelItemEditFac {

    public DebugModelItem create(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /**
     * Does the same as create. The static createJumpEditItem below builds the same row from the
     * fixed-value base.
     */
    public DebugModelItem createEditItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static DebugModelItem createJumpEditItem(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {

        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView titleView = new TextView(context);
            titleView.setText(setting.showTitle());
            EditText input = new EditText(context);
            // The dialog title serves as the input's hint, and the default value as its starting
            // text.
            input.setHint(setting.editDialogTitleShow());
            input.setText(setting.defaultValue());
            Button button = new Button(context);
            button.setText(setting.rightButtonShow());
            // Reads the input when the button is clicked, not when the row is built. The boolean
            // returned by onChangeValue is ignored here.
            button.setOnClickListener(v -> setting.onChangeValue(context, input.getText().toString()));
            row.addView(titleView);
            row.addView(input);
            row.addView(button);
            return row;
        }

        public interface ISettingEdit {
            String editDialogTitleShow();

            String rightButtonShow();

            String defaultValue();

            boolean onChangeValue(Context context, String value);

            /**
             * Defaults to the dialog title, so a setting that supplies only editDialogTitleShow
             * still gets a row title.
             */
            default String showTitle() {
                return editDialogTitleShow();
            }
        }

        /** 只需给出标题、默认值和修改回调的输入项，对话框标题沿用标题，按钮为空 */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            /**
             * Subclasses must override showTitle. This method and the interface's default
             * showTitle call each other, so leaving both unchanged recurses until the stack
             * overflows.
             */
            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }

            @Override
            public String rightButtonShow() {
                // Returns an empty string, so the button has no label unless a subclass overrides
                // this.
                return "";
            }
        }

        /** 参数固定的输入项：默认值、标题、对话框标题和按钮文字由构造时给出 */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String title;
            private final String dialogTitle;
            private final String buttonText;

            /**
             * All four strings are fixed here at construction, leaving only onChangeValue for
             * subclasses to supply.
             */
            public JumpTestISettingEdit(String defaultValue, String title, String dialogTitle, String buttonText) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.dialogTitle = dialogTitle;
                this.buttonText = buttonText;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return title;
            }
        }
    }
}
