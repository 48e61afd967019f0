/*
 * Shows a dialog that guides the user to add the app widget, with its image and texts taken from a
 * DialogBean. show() builds the bean from a Builder, or uses an empty bean when no Builder is
 * given, stores it in the fragment arguments and shows the dialog. onViewCreated reads the bean
 * back and overrides only the layout parts it has values for. The guide button logs an event, asks
 * AppWidgetUtils to add the widget shortcut and dismisses; the close icon only dismisses. Either
 * way, onDismiss records the checkbox choice and then calls the caller's listener.
 */
package com.xm.ark.support.functions.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringTransformUtils;

import java.io.Serializable;

public class WidgetGuideDialog extends BaseDialog{

    private CheckBox checkBox;

    private DialogInterface.OnDismissListener dismissListener;

    private DialogBean dialogBean;

    private static final String KEY_DIALOG_BEAN = "dialog_bean";

    /**
     * The CheckCallback is stored as the dismiss listener, so it must be an OnDismissListener. It
     * is not put in the arguments, so a dialog the system recreates from its arguments has no
     * listener.
     */
    public static void show(FragmentManager fm , Builder builder , WidgetApi.CheckCallback listener){
        final WidgetGuideDialog dialog = new WidgetGuideDialog();
        // An empty bean has image 0 and null texts, so the dialog shows the layout's own image and
        // texts unchanged.
        dialog.dialogBean = builder == null? new DialogBean() : builder.build();
        Bundle arguments = new Bundle();
        // The bean goes into the arguments because onViewCreated reads it from there, not from the
        // field. This lets a recreated instance rebuild its content.
        arguments.putSerializable(KEY_DIALOG_BEAN, dialog.dialogBean);
        dialog.setArguments(arguments);
        dialog.dismissListener = listener;
        dialog.show(fm,WidgetGuideDialog.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCornerBkgEnable();
        return inflater.inflate(R.layout.dialog_widget_guide , container , false);
    }

    @Override
    public void onDismiss(DialogInterface p1) {
        super.onDismiss(p1);
        Logger.logEvent(NewAppWidget.TAG, StringTransformUtils.transformString(""));
        // The checkbox is read whenever the dialog goes away, so a checked box calls markDone
        // whether the guide button or the close icon closed it.
        if(checkBox.isChecked()){
            Logger.logEvent(NewAppWidget.TAG,StringTransformUtils.transformString(""));
            WidgetSpUtil.getInstance(getContext()).markDone();
        }
        // The caller is notified only after super.onDismiss and the preference write.
        if(dismissListener != null)
            dismissListener.onDismiss(p1);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.content_view).setClickable(true);//阻断事件全部拦截
        // The field is set only by show() on the first instance, so the arguments are the reliable
        // source here.
        dialogBean = (DialogBean) requireArguments().getSerializable(KEY_DIALOG_BEAN);
        int imgRes = dialogBean.getImgRes();
        // Zero is the bean's default and is not a valid resource id, so only positive values
        // replace the layout image.
        if(imgRes > 0)
            ((ImageView)view.findViewById(R.id.iv_img)).setImageResource(imgRes);
        checkBox = view.findViewById(R.id.checkbox);
        TextView tv_btn = view.findViewById(R.id.tv_btn);
        bindText(dialogBean.getTitle(),view.findViewById(R.id.tv_title));
        bindText(dialogBean.getDesc(),view.findViewById(R.id.tv_desc));
        bindText(dialogBean.getBtnText(),tv_btn);
        // CheckBox extends TextView, so the same helper can set its label.
        bindText(dialogBean.getCheckBoxText(),checkBox);
        tv_btn.setOnClickListener(v -> dismissOnRootClick(v));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
    }

    /**
     * Leaves the text from the layout in place when txt is null or empty; it replaces it only with
     * real text.
     */
    private void bindText(String txt , TextView tv){
        if(!TextUtils.isEmpty(txt)){
            tv.setText(txt);
        }
    }

    // 引导弹窗的引导按钮点击事件
    @SensorsDataInstrumented
    private void dismissOnRootClick(View v) {
        // The event is saved before the shortcut request. dismiss() then runs onDismiss, so the
        // checkbox rule still applies on this path.
        StatisticsManager.getInstance(getContext())
                .saveTaggedEvent(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        AppWidgetUtils.addAppWidgetShortCuts(v.getContext());
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 弹窗关闭按钮点击
    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Any field left unset stays 0 or null, and the dialog treats that as keeping the layout
     * default.
     */
    public static final class Builder {

        private int imgRes;

        private String title;

        private String desc;

        private String btnText;

        private String checkBoxText;

        public Builder setImgRes(int imgRes) {
            this.imgRes = imgRes;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }

        public DialogBean build(){
            return new DialogBean(this);
        }

    }

    /**
     * Serializable so it can be stored in the fragment arguments Bundle. It holds only an int and
     * Strings, all of which serialize.
     */
    public static class DialogBean implements Serializable {
        private int imgRes = 0;

        private String title = null;

        private String desc = null;

        private String btnText = null;

        private String checkBoxText = null;

        public int getImgRes() {
            return imgRes;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getBtnText() {
            return btnText;
        }

        public String getCheckBoxText() {
            return checkBoxText;
        }

        /**
         * Used by show() when no Builder is given; it gives every field its default.
         */
        private DialogBean(){

        }
        private DialogBean(Builder builder){
            imgRes = builder.imgRes;
            title = builder.title;
            desc = builder.desc;
            btnText = builder.btnText;
            checkBoxText = builder.checkBoxText;
        }
    }
}
