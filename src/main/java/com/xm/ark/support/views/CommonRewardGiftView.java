/*
 * Dimmed overlay holding a red rounded square drawn in code. openGiftAnimation grows the square
 * from half size to 1.2 times while fading it out over 600 ms, then removes the overlay from its
 * parent and runs the callback. If there is no ViewGroup parent at that point, only the callback
 * runs.
 */
package com.xm.ark.support.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 奖励礼盒：礼盒放大打开后移除自己，再回调
 */
public class CommonRewardGiftView extends FrameLayout {

    private static final long DURATION = 600;

    private final View giftView;

    public CommonRewardGiftView(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        // Clickable so taps on the overlay stop here instead of reaching the views beneath it.
        setClickable(true);
        GradientDrawable gift = new GradientDrawable();
        gift.setColor(Color.parseColor("#FFE8412C"));
        gift.setCornerRadius(12 * getResources().getDisplayMetrics().density);
        giftView = new View(context);
        giftView.setBackground(gift);
        // 120 times the density gives a 120 dp box; at a density of 3 that is 360 px.
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        addView(giftView, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void openGiftAnimation(Runnable onOpened) {
        setVisibility(VISIBLE);
        giftView.setScaleX(0.5f);
        giftView.setScaleY(0.5f);
        giftView.animate().scaleX(1.2f).scaleY(1.2f).alpha(0f).setDuration(DURATION)
                .withEndAction(() -> {
                    if (getParent() instanceof ViewGroup) {
                        ((ViewGroup) getParent()).removeView(this);
                    }
                    if (onOpened != null) {
                        onOpened.run();
                    }
                }).start();
    }
}
