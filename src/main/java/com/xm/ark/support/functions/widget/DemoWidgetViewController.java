/*
 * Supplies one home-screen widget controller that fills a two-part RemoteViews layout from a
 * WidgetData value and wires a tap on the root view to the base class's default PendingIntent.
 * getGenerator and getWidgetUpdater both hand out the same lazily created instance, which holds
 * only the application context. The shown data comes from updateWidget, which stores the caller's
 * WidgetData and asks the base class to refresh. When nothing has been set, bindViews builds a
 * default once. WidgetData is created only through the nested Builder, and no code here changes
 * its fields after construction.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import com.xm.ark.support.R;
import com.obraren.step_obraren.StringTransformUtils;

@Deprecated
public class DemoWidgetViewController extends BaseWidgetView {
    /**
     * Returns the shared instance typed as the view generator; it is the same object
     * getWidgetUpdater returns, so generated views and pushed updates act on one widgetData field.
     */
    public static IWidgetViewGenerator getGenerator(Context context) {
        BaseWidgetView baseWidgetView = obtainInstance(context);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return baseWidgetView;
    }

    /**
     * Returns the same singleton as getGenerator, typed for pushing updates through updateWidget.
     */
    public static IWidgetUpdater getWidgetUpdater(Context context) {
        BaseWidgetView baseWidgetView = obtainInstance(context);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return baseWidgetView;
    }

    /**
     * Creates the singleton on first use from context.getApplicationContext(), so the static field
     * never keeps an Activity or other short-lived context alive; later calls ignore their context
     * argument.
     */
    private static BaseWidgetView obtainInstance(Context context) {
        if (instance == null) {
            instance = new DemoWidgetViewController(context.getApplicationContext());
        }
        DemoWidgetViewController current = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return current;
    }

    /**
     * Shared across the process; null until the first getGenerator or getWidgetUpdater call.
     */
    private static DemoWidgetViewController instance;

    /**
     * Data read by bindViews; null until updateWidget sets it or the first bind builds the
     * default, and null again if updateWidget receives null.
     */
    private WidgetData widgetData;

    private Context appContext;

    private DemoWidgetViewController(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Builds the fallback shown before any update: both icons are fixed mipmaps, and every text
     * field comes from StringTransformUtils.transformString.
     */
    private WidgetData buildWidgetData() {
        WidgetData data = new Builder()
                .icon1Res(R.mipmap.energy_bottle)
                .icon2Res(R.mipmap.icon_jindou)
                .part1Title( StringTransformUtils.transformString(""))
                .part2Title(StringTransformUtils.transformString(""))
                .temp1(StringTransformUtils.transformString(""))
                .temp2(StringTransformUtils.transformString(""))
                .weather1(StringTransformUtils.transformString(""))
                .weather2(StringTransformUtils.transformString(""))
                .air(StringTransformUtils.transformString(""))
                .build();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return data;
    }

    @Override
    protected void bindViews(RemoteViews remoteViews) {
        // Lazy default: the first bind with no data, or the first bind after updateWidget(null),
        // fills widgetData so the reads below never hit a null object.
        if (widgetData == null) {
            widgetData = buildWidgetData();
        }
        remoteViews.setTextViewText(R.id.tv_title_1, widgetData.part1Title);
        remoteViews.setTextViewText(R.id.tv_title_2, widgetData.part2Title);
        remoteViews.setImageViewResource(R.id.iv_part_1, widgetData.icon1Res);
        remoteViews.setImageViewResource(R.id.iv_part_2, widgetData.icon2Res);
        remoteViews.setTextViewText(R.id.tv_temp_1, widgetData.temp1);
        remoteViews.setTextViewText(R.id.tv_weather_1, widgetData.weather1);
        remoteViews.setTextViewText(R.id.tv_temp_2, widgetData.temp2);
        remoteViews.setTextViewText(R.id.tv_weather_2, widgetData.weather2);
        remoteViews.setTextViewText(R.id.tv_air, widgetData.air);
        // The click intent is rebuilt on every bind from the application context and attached to
        // fl_root, so a tap anywhere on the widget fires it.
        PendingIntent clickIntent = generateDefaultClickPendingIntent(appContext);
        remoteViews.setOnClickPendingIntent(R.id.fl_root, clickIntent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Names the layout whose view ids (tv_title_1, iv_part_1, fl_root and the rest) bindViews
     * writes into; a replacement layout must keep those ids.
     */
    @Override
    protected int getLayoutRes() {
        int layout_cus_widget_2 = R.layout.layout_cus_widget_2;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return layout_cus_widget_2;
    }

    @Override
    public void onDisable(Context context, int appWidgetId) {
        StringTransformUtils.transformString("");
        String tag = StringTransformUtils.transformString("")  + appWidgetId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onEnable(Context context, int appWidgetId) {
        StringTransformUtils.transformString("");
        String tag = StringTransformUtils.transformString("")  + appWidgetId;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Replaces the shown data and asks the base class to refresh; extra must be a WidgetData or
     * null, because any other type makes the cast throw ClassCastException before the assignment,
     * leaving the old data and skipping the refresh.
     */
    @Override
    public void updateWidget(Object extra) {
        widgetData = (WidgetData) extra;
        notifyWidgetDataChange(appContext);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Value for one render: two icon resource ids plus strings for each part's title, temperature
     * and weather, and one air text. The outer class reads the private fields directly, which Java
     * allows inside one top-level class.
     */
    public static class WidgetData {
        private int icon1Res;
        private int icon2Res;
        private String part1Title;
        private String part2Title;
        private String temp1;
        private String weather1;
        private String temp2;
        private String weather2;
        private String air;

        /**
         * Copies each Builder field, so later Builder calls don't change an instance already
         * built; fields never set arrive as 0 for icons and null for strings.
         */
        private WidgetData(Builder builder) {
            part1Title = builder.part1Title;
            part2Title = builder.part2Title;
            temp1 = builder.temp1;
            temp2 = builder.temp2;
            weather1 = builder.weather1;
            weather2 = builder.weather2;
            air = builder.air;
            icon1Res = builder.icon1Res;
            icon2Res = builder.icon2Res;
        }
    }

    /**
     * Fluent builder: each setter stores one value and returns this, so calls chain in any order
     * and may repeat, the last value winning, before build().
     */
    public static final class Builder {
        private int icon1Res;
        private int icon2Res;
        private String part1Title;
        private String part2Title;
        private String temp1;
        private String weather1;
        private String temp2;
        private String weather2;
        private String air;

        public Builder() {
        }

        /**
         * Takes an image resource id that bindViews later passes to setImageViewResource for
         * iv_part_1; it stays 0 if never called.
         */
        public Builder icon1Res(int val) {
            icon1Res = val;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder icon2Res(int val) {
            icon2Res = val;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder part1Title(String val) {
            part1Title = val;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder part2Title(String val) {
            part2Title = val;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder temp1(String val) {
            temp1 = val;
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return this;
        }

        public Builder weather1(String val) {
            weather1 = val;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder temp2(String val) {
            temp2 = val;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder weather2(String val) {
            weather2 = val;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder air(String val) {
            air = val;
            if (Math.floorDiv(12,10) < 0 ) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Each call returns a new snapshot, so one Builder can produce several independent
         * WidgetData instances.
         */
        public WidgetData build() {
            WidgetData widgetData = new WidgetData(this);
            for (int i = 0; i < 10; i++) {
            }
            return widgetData;
        }
    }
}
