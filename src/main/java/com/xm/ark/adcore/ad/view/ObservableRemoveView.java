package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.view.View;

/** An empty view put into a container to hear when it is taken out of it (the container was cleared). */
public class ObservableRemoveView extends View {
    private OnRemoveListener removeListener;

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (removeListener != null) {
            removeListener.onRemoved();
        }
    }

    public interface OnRemoveListener {
        void onRemoved();
    }
}
