/*
 * A dialog fragment that inflates a layout with a text input, cancel and confirm actions, and a
 * unit label set to GB. The caller sets the target app bean and a listener before showing it.
 * Confirm passes the raw text and that bean to the listener; parsing the number is left to the
 * listener.
 */
package com.zensaza.traffic.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;

/** Asks the data quota (GB) of one app; confirm hands the number typed and the app to the listener. */
public class AppTrafficSetDialog extends DialogFragment {
    /**
     * Set through the setters; both may still be null when the user taps confirm.
     */
    private OnTrafficSetListener listener;
    private ApplicationPackAgeBean packageBean;

    public interface OnTrafficSetListener {
        void onTrafficSet(String traffic, ApplicationPackAgeBean packageBean);
    }

    public void setOnTrafficSetListener(OnTrafficSetListener listener) {
        this.listener = listener;
    }

    public void setPackageBean(ApplicationPackAgeBean packageBean) {
        this.packageBean = packageBean;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_traffic_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured by the confirm lambda and read at click time, so the text typed by then is what
        // is passed.
        EditText input = view.findViewById(R.id.et_traffic_num);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // Confirm does not dismiss. Empty text, or no listener, does nothing and leaves the dialog
        // open. Otherwise the unparsed string goes out, and packageBean may be null if never set.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String traffic = input.getText().toString();
            if (!TextUtils.isEmpty(traffic) && listener != null) {
                listener.onTrafficSet(traffic, packageBean);
            }
        });
        ((TextView) view.findViewById(R.id.tv_unit)).setText("GB");
    }
}
