/*
 * Coordinates preloading the widget guide configuration with showing the guide dialog. prepare
 * registers the view generator and moves the static prepareState from -1 (never prepared) to 0. It
 * then goes to 1 while a network request is pending, or straight to 2 (ready) below API level 26
 * or when the guide was already shown today. checkAndShowGuideConfirmDialog throws if prepare
 * never ran, and runs its check at once when the state is 2. Otherwise it parks the check in
 * pendingAction, which onGuideConfigResult runs on the UI thread once the request ends, whether it
 * succeeded or failed.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

/**
 * <p>
 * 1、调用{@link #prepare(Context, IWidgetViewGenerator)}预加载widget相关内容
 * 2、设置widget内容，如：RemoteViews或{@link IWidgetViewGenerator}
 * 3、调用类似Activity里{@link #checkAndShowGuideConfirmDialog(Context, FragmentManager, CheckCallback)}方法在合适的时机弹窗引导用户设置widget
 */
public class WidgetApi {

    /**
     * 预加载状态，在{@link WidgetApi#prepare(Context, IWidgetViewGenerator)}方法中初始化为 0
     */
    private static int prepareState = -1;

    /**
     * 暂存待执行的逻辑
     */
    private static Runnable pendingAction;

    /**
     * 检查是否需要展示引导用户手动添加widget的弹窗
     */
    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager fragmentManager, CheckCallback callback) {
        // Passes a null builder, so the dialog uses its default setup.
        checkAndShowGuideConfirmDialog(context, fragmentManager, callback, null);
    }

    /**
     * 检查是否需要展示引导用户手动添加widget的弹窗
     *
     * @param builder         WidgetGuideDialog的setBuilder
     */
    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager fragmentManager, CheckCallback callback, @Nullable WidgetGuideDialog.Builder builder) {
        // Below API level 26 the dialog is never offered and the callback is told it was skipped.
        // This branch returns before prepareState is read, so it does not throw even if prepare
        // never ran.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.logTrack(NewAppWidget.TAG, StringTransformUtils.transformString(""));

            if (callback != null) {
                callback.onSkipShow();
            }
            return;
        }

        // 准备预加载先注册逻辑
        if (prepareState != -1) {
            // States 0 and 1 mean the configuration is still loading, so the check is deferred.
            // Only one action is held, so a second call before the result arrives replaces the
            // first.
            if (prepareState != 2) {
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        showGuideDialogIfNeeded(context, fragmentManager, callback, builder);
                    }
                };
            } else {
                showGuideDialogIfNeeded(context, fragmentManager, callback, builder);
            }
        } else {
            // A state of -1 means prepare has never been called, which this method requires.
            throw new IllegalStateException(StringTransformUtils.transformString(""));
        }
    }

    private static void showGuideDialogIfNeeded(Context context, FragmentManager fragmentManager,
                                                CheckCallback callback,
                                                WidgetGuideDialog.Builder builder) {
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);

        // The dialog shows only when all four hold: not marked, flag on, guide not enabled, and
        // not done today. For example, with the flag on and done today, the chain below falls
        // through to the last branch.
        if (!spUtil.isMarked() && spUtil.isFlagOn() && !spUtil.isGuideEnabled() &&
                !spUtil.isDoneToday()) {
            WidgetGuideDialog.show(fragmentManager, builder, callback);
            StatisticsManager.getInstance(context).saveTaggedEvent(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
            spUtil.recordToday();
        } else if (spUtil.isMarked()) {
            Logger.logEvent(NewAppWidget.TAG, StringTransformUtils.transformString(""));
            if (callback != null) {
                callback.onSkipShow();
            }
        } else if (!spUtil.isFlagOn()) {
            Logger.logEvent(NewAppWidget.TAG, StringTransformUtils.transformString(""));
            if (callback != null) {
                callback.onSkipShow();
            }
        } else if (spUtil.isGuideEnabled()) {
            Logger.logEvent(NewAppWidget.TAG, StringTransformUtils.transformString(""));
            if (callback != null) {
                callback.onSkipShow();
            }
        } else if (spUtil.isDoneToday()) {
            Logger.logEvent(NewAppWidget.TAG, StringTransformUtils.transformString(""));
            if (callback != null) {
                callback.onSkipShow();
            }
        }
    }

    /**
     * Called from the Volley listeners in prepare. data is non-null only on success, and error is
     * non-null only on failure.
     */
    private static void onGuideConfigResult(Context context, boolean isSuccess, JSONObject data, VolleyError error) {
        if (isSuccess) {
            WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
            spUtil.saveToday();
            Logger.logEvent(NewAppWidget.TAG, StringTransformUtils.transformString("") + data);
            // optBoolean yields false when a key is missing, so an incomplete response turns both
            // stored values off.
            boolean isDelivered = data.optBoolean(StringTransformUtils.transformString(""));
            boolean isOpen = data.optBoolean(StringTransformUtils.transformString(""));
            spUtil.saveBrandFlag(isDelivered);
            spUtil.saveFlag(isOpen);
        } else {
            error.printStackTrace();
        }

        // The state becomes ready even after a failure. A deferred check then runs against
        // whatever values WidgetSpUtil already holds.
        prepareState = 2;

        if (pendingAction != null) {
            // The deferred action can show a dialog through a FragmentManager, so it is posted to
            // the UI thread. The field is cleared inside that posted task, after the action runs.
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    pendingAction.run();
                    pendingAction = null;
                }
            });
        }
    }

    /**
     * 准备widget
     */
    public static void prepare(Context context, IWidgetViewGenerator generator) {
        // Moving off -1 stops checkAndShowGuideConfirmDialog from throwing; until the state
        // reaches 2, its check is deferred.
        prepareState = 0;//标志正在准备中

        // The generator is registered before the version check, so widget content is set on every
        // API level.
        setWidgetViewGenerator(generator);

        if (Build.VERSION.SDK_INT < 26) {
            Logger.logTrack(NewAppWidget.TAG, StringTransformUtils.transformString(""));
            prepareState = 2;
        } else {
            // The configuration is requested only when isShownToday is false. Otherwise the stored
            // values are reused and the state is ready at once.
            if (!WidgetSpUtil.getInstance(context).isShownToday()) {
                prepareState = 1;
                Logger.logEvent(NewAppWidget.TAG, StringTransformUtils.transformString(""));
                // Both the success and error listeners lead to onGuideConfigResult, which sets the
                // state to 2 and runs any pending check.
                WidgetNetController controller = new WidgetNetController(context);
                controller.requestData(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject data) {
                        onGuideConfigResult(context, true, data, null);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        onGuideConfigResult(context, false, null, volleyError);
                    }
                });
            } else {
                Logger.logEvent(NewAppWidget.TAG, StringTransformUtils.transformString(""));
                prepareState = 2;
            }
        }
    }

    /**
     * 设置空桌面组件点击跳转目标
     */
    public static void setEmptyWidgetClickTarget(Context context, Class<?> component) {
        // A null class is ignored and EmptyWidget is left untouched.
        if (component != null) {
            EmptyWidget.refreshWithClass(context, component);
        }
    }

    /**
     * 注册widget视图生成器，并转发widget回调
     */
    public static void setWidgetViewGenerator(IWidgetViewGenerator generator) {
        // A null generator leaves any listener and EmptyWidget callback installed earlier as they
        // were.
        if (generator != null) {
            // Adapts the generator to NewAppWidget's listener. generateWidgetView supplies the
            // views, and each lifecycle call is passed on with its arguments unchanged.
            NewAppWidget.setIWidgetUpdateListener(new NewAppWidget.IWidgetUpdateListener() {
                @Override
                public RemoteViews onWidgetUpdate(Context context) {
                    return generator.generateWidgetView(context);
                }

                @Override
                public void onDisable(Context context, int appWidgetId) {
                    generator.onDisable(context, appWidgetId);
                }

                @Override
                public void onEnable(Context context, int appWidgetId) {
                    generator.onEnable(context, appWidgetId);
                }

                @Override
                public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int appWidgetId) {
                    generator.onUpdate(context, appWidgetManager, appWidgetIds, appWidgetId);
                }

                @Override
                public void onReceive(Context context, Intent intent, int appWidgetId) {
                    generator.onReceive(context, intent, appWidgetId);
                }
            });
            // The same generator also receives EmptyWidget's callbacks.
            EmptyWidget.setWidgetCallback(generator);
        }
    }

    /**
     * onSkipShow reports each path that shows no dialog. Extending OnDismissListener lets the same
     * object be passed to WidgetGuideDialog.show.
     */
    public interface CheckCallback extends DialogInterface.OnDismissListener {
        /**
         * 跳过展示引导用户设置弹窗
         */
        void onSkipShow();
    }
}
