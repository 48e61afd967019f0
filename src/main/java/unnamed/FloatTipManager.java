/*
 * Shows one tip overlay, holding a message and an optional icon, over the current top activity
 * through that activity's WindowManager. showTip and showTipWithImage both go through show. show
 * checks its input, calls dismiss to remove any earlier overlay, inflates a fresh layout, fills in
 * the text and icon, and adds the view to the window. show and dismiss share the overlay view only
 * through a weak reference, so the manager tracks at most one tip at a time. getInstance lazily
 * creates the single shared manager.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.base.R;
import com.obraren.tool.utils.ThreadUtils;

import java.lang.ref.WeakReference;

/**
 *    Description : 悬浮通知栏消息
 *
 */
public class FloatTipManager {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile FloatTipManager instance;

    /**
     * 100dp converted to pixels once, when the class loads. Because of TOP gravity it is measured
     * down from the top edge.
     */
    private static final int offsetY = SizeUtils.dp2px(100.0F);

    /**
     * Weak, so the manager does not keep the inflated view, or the activity context it was
     * inflated with, alive. dismiss checks get() for null before removing it.
     */
    private WeakReference<View> viewRef;

    private FloatTipManager() {

    }

    /**
     * 显示
     * @param hasImage 是否带有图片
     * @param message 文本内容
     * @param imageUrl 图标的URL
     * @param iconDrawable 图标的资源
     */
    private void show(boolean hasImage, CharSequence message, String imageUrl,  @DrawableRes int iconDrawable) {
        // 消息内容为空直接忽略弹框不显示
        if (TextUtils.isEmpty(message)) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // 如果拿不到图片immage 直接不弹出框
        if (hasImage && TextUtils.isEmpty(imageUrl)) {
            for (int i = 0; i < 10; i++) {}
            return;
        }

        // Removing the old overlay first means repeated calls replace the tip rather than stack
        // new ones.
        dismiss();

        // With no activity on top, the tip is silently dropped.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Inflated with a null parent, so the root gets its window placement from the layout
        // params set below.
        viewRef = new WeakReference<>(layoutInflater.inflate(R.layout.huyi_window_video_tip, null));

        // This local keeps a strong reference for the rest of the method, so the later
        // viewRef.get() calls return the same view.
        View layoutView = viewRef.get();
        TextView tipTextView = layoutView.findViewById(R.id.tv_message);
        tipTextView.setText(message);

        ImageView iconImageView = viewRef.get().findViewById(R.id.iv_icon);
        // With hasImage true, Glide loads the URL tied to the activity. Otherwise -1 leaves the
        // layout's own icon and any other value sets that drawable resource.
        if (hasImage) {
            Glide.with(activity)
                    .load(imageUrl)
                    .into(iconImageView);
        } else if (iconDrawable != -1) {
            iconImageView.setImageResource(iconDrawable);
        }


        WindowManager.LayoutParams lp = createLayoutParams();
        viewRef.get().setLayoutParams(lp);

        // Failures from addView are caught and printed, so show does not throw from here and the
        // tip simply does not appear.
        try {
            WindowManager windowManager = getWindowManager();
            if (windowManager != null) {
                windowManager.addView(viewRef.get(), createLayoutParams());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Builds wrap-content, transparent params anchored top-start at offsetY, with no window
     * animation. The flags let touches pass through and keep focus away from the overlay, so the
     * activity underneath stays usable. TYPE_APPLICATION ties the window to the activity.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.format = PixelFormat.TRANSPARENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.y = offsetY;
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.windowAnimations = 0;

        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return lp;
    }


    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads from each creating one.
     */
    public static FloatTipManager getInstance() {

        if (instance == null) {
            synchronized (FloatTipManager.class) {
                if (instance == null) {
                    instance = new FloatTipManager();
                }
            }
        }

        return instance;
    }

    /**
     * Looks up the current top activity on every call, so show and dismiss can get different
     * activities' managers if the top activity changed in between. Returns null when no activity
     * exists.
     */
    private WindowManager getWindowManager() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return null;
        }
        WindowManager windowManager = (WindowManager) activity.getSystemService(StringTransformUtils.transformString(""));
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return windowManager;
    }


    /**
     * 显示文本提示消息
     * @param message 文本内容
     * @param iconDrawable 图标资源
     */
    public void showTip(CharSequence message,@DrawableRes int iconDrawable) {
        // Passes hasImage false, so the empty imageUrl is never checked or loaded.
        show(false, message, "", iconDrawable);
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 显示文本提示+图标消息
     * @param message 文本内容
     * @param imageUrl 图标的URL
     */
    public void showTipWithImage(CharSequence message, String imageUrl) {
        // -1 marks "no drawable resource". An empty or null imageUrl makes show return before
        // anything is displayed.
        show(true, message, imageUrl, -1);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * 移除视图
     */
    public void dismiss() {
        // viewRef is null only before the first show that got past the input checks.
        if (viewRef == null) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        WindowManager windowManager = getWindowManager();
        // A non-null parent means the view is still attached. This avoids calling removeView on a
        // detached or collected view.
        if (viewRef.get() != null
                && viewRef.get().getParent() != null
                && windowManager != null) {
            try {
                windowManager.removeView(viewRef.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Clears the reference but leaves viewRef itself non-null, so later calls take the path
        // where get() returns null and nothing is removed.
        viewRef.clear();
        ThreadUtils.removeUiCallbacks(this::dismiss);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }
}
