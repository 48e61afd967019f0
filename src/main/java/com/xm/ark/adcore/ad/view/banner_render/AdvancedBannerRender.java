/*
 * Fills a banner container with an ad's creative and then resizes it to fit the content's shape.
 * The creative is either the ad's own ready-made view or a generated ImageView that loads the ad's
 * first image URL. render picks the path. On the image path, the shared image loader loads the
 * URL, a failure is retried once through checkAndRetry, and a success is posted back to the
 * container to size and show the bitmap. When sizes are still zero, sizing waits for layout
 * through self-removing layout or global-layout listeners. The video mode is read once in render,
 * while the image style is read each time sizing runs.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.RoundImageView;
import com.xm.ark.adcore.ad.view.media.MediaViewLayout;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ImageLoadCallback;
import unnamed.SimpleImageLoadCallback;

/**
 * 这个renderer主要用来处理图片类型的广告渲染这块区域
 */
public class AdvancedBannerRender extends BaseBannerRender {

    public static final String TAG = StringTransformUtils.transformString("");

    /**
     * Receives the rendered view, and its layout height is rewritten by the sizing code; render
     * does nothing if it is null.
     */
    protected ViewGroup bannerContainer;

    /**
     * When true, the generated image is clipped to a circle, which takes precedence over every
     * corner setting.
     */
    private boolean mUseCircleImageView;

    /**
     * Set only by the per-corner constructor, it makes generateImageView use the four individual
     * radii below.
     */
    private boolean mIsPartCorner;

    /**
     * Uniform corner radius; the default -1, like any value not above zero, means no uniform
     * rounding.
     */
    private int mCusRoundCorner;
    private int mLeftTopCorner;
    private int mLeftBottomCorner;
    private int mRightTopCorner;
    private int mRightBottomCorner;

    /**
     * URL of the current image load, kept so a failed load can be retried; each render on the
     * image path overwrites it.
     */
    private String mImgUrl;

    /**
     * Number of reloads allowed after failures: with 1, the first failure reloads and the second
     * gives up.
     */
    public static final int MAX_RETRY_TIMES = 1;

    /**
     * Shape the content should fill. Only HORIZONTAL is tested by the sizing code, so UNSPECIFY
     * and VERTICAL behave alike.
     */
    public @interface ImageStyle {

        int UNSPECIFY = 0;
        int HORIZONTAL = 1;
        int VERTICAL = 2;

    }

    /**
     * 设置到bannerContainer的图片类型
     */
    @ImageStyle
    private int mImageStyle = ImageStyle.HORIZONTAL;

    /**
     * Chooses how an ad's own view is sized: DEFAULT_MODE uses tryAndShow(View), MODE_1 uses
     * tryAndShow1, and any other value skips sizing.
     */
    public @interface VideoMode {

        int DEFAULT_MODE = 0;
        int MODE_1 = 1;
    }

    @VideoMode
    private int videoMode = VideoMode.DEFAULT_MODE;

    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this(bannerContainer, false);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView) {
        this(bannerContainer, useCircleImageView, -1);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, int cusRoundCorner) {
        this(bannerContainer, false, cusRoundCorner);
    }

    /**
     * The retry counter starts at zero only in the constructors, so one retry budget is shared by
     * every render on this instance.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView, int cusRoundCorner) {
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = useCircleImageView;
        this.mCusRoundCorner = cusRoundCorner;
        mCurrentRetryTimes = 0;
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, int leftTopCorner, int rightTopCorner, int rightBottomCorner, int leftBottomCorner) {
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = false;
        this.mCusRoundCorner = -1;
        this.mIsPartCorner = true;
        this.mLeftTopCorner = leftTopCorner;
        this.mLeftBottomCorner = leftBottomCorner;
        this.mRightTopCorner = rightTopCorner;
        this.mRightBottomCorner = rightBottomCorner;
        mCurrentRetryTimes = 0;
    }

    /**
     * Set once the bitmap path has registered its wait-for-layout listener. It is never cleared,
     * so a later call that still sees zero width only sets the bitmap.
     */
    private boolean mHasCallPreDraw = false;

    /**
     * Counts layout callbacks so that only the first one re-runs tryAndShow.
     */
    private final AtomicInteger mPreDrawTimes = new AtomicInteger(0);

    private int mCurrentRetryTimes;

    /**
     * Counts a failure and reloads the same URL with the same callback until the count exceeds
     * MAX_RETRY_TIMES. Failure one gives count 1, which is not above 1, so it reloads; failure two
     * gives 2 and stops.
     */
    private void checkAndRetry(SimpleImageLoadCallback imageLoadingListener) {
        mCurrentRetryTimes++;
        String retryLog = StringTransformUtils.transformString("") + mCurrentRetryTimes;
        if (mCurrentRetryTimes > MAX_RETRY_TIMES) {
            StringTransformUtils.transformString("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        StringTransformUtils.transformString("");
        startLoadImg(imageLoadingListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void startLoadImg(ImageLoadCallback imageLoadingListener) {
        // With no stored URL, no load starts and the callback is never invoked.
        if (!TextUtils.isEmpty(mImgUrl)) {
            ImageLoader.getInstance().loadImage(mImgUrl, ImageOptionUtils.getDefaultOption(), imageLoadingListener);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Precedence is circle, then a uniform radius above zero, then per-corner radii, else a plain
     * ImageView. Every variant starts as CENTER_CROP, which tryAndShow may switch to FIT_XY.
     */
    protected ImageView generateImageView() {
        ImageView imageView;
        if (mUseCircleImageView) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            roundImageView.setAutoCircle(true);
            imageView = roundImageView;
        } else if (mCusRoundCorner > 0) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            roundImageView.setCusCorner(mCusRoundCorner);
            imageView = roundImageView;
        } else if (mIsPartCorner) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            // The constructor takes corners clockwise from top-left; here they are passed as
            // left-top, left-bottom, right-top, right-bottom.
            roundImageView.setCorners(mLeftTopCorner, mLeftBottomCorner, mRightTopCorner, mRightBottomCorner);
            imageView = roundImageView;
        } else {
            imageView = new ImageView(bannerContainer.getContext());
        }

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return imageView;
    }

    @Override
    public void render(NativeAd<?> ad) {
        if (bannerContainer == null || ad == null) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        // An ad that supplies its own view is shown as is; otherwise its first image URL is loaded
        // into a generated view.
        View advancedView = ad.getAdvancedView();
        if (advancedView == null) {
            List<String> images = ad.getImageUrlList();
            // With no image URLs, nothing is added to the container.
            if (images == null || images.size() == 0) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            final ImageView imageView = generateImageView();
            mImgUrl = images.get(0);

            String imageUrlLog = StringTransformUtils.transformString("") + mImgUrl;

            // The callback captures imageView, so a retry through checkAndRetry still fills the
            // same view.
            startLoadImg(new SimpleImageLoadCallback() {

                private void showBitmap(Bitmap bitmap, ImageView targetImageView) {
                    tryAndShow(bitmap, targetImageView);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                    // Posting to the container runs display and resizing on its UI thread, which
                    // touching views requires.
                    bannerContainer.post(() -> {
                        showBitmap(loadedImage, imageView);
                    });
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Passing this same callback routes the retry's outcome back here, so a second
                    // failure ends in checkAndRetry's limit.
                    checkAndRetry(this);
                    for (int i = 0; i < 10; i++) {
                    }
                }
            });

            // The image view is added at full size right away, before the bitmap arrives, so it
            // takes part in layout.
            bannerContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        } else {
            // A view can have only one parent, so the ad view is detached from any earlier parent
            // before being added.
            ViewUtils.removeParent(advancedView);
            bannerContainer.addView(advancedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            if (videoMode == VideoMode.DEFAULT_MODE) {
                tryAndShow(advancedView);
            } else if (videoMode == VideoMode.MODE_1) {
                tryAndShow1(advancedView);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setImageStyle(@ImageStyle int mImageStyle) {
        this.mImageStyle = mImageStyle;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setVideoMode(@VideoMode int videoMode) {
        this.videoMode = videoMode;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    // 根据图片设置大小
    protected void tryAndShow(Bitmap loadedImage, ImageView imageView) {
        // Sizes the container from the bitmap's shape and the container's width, then shows the
        // bitmap.
        StringTransformUtils.transformString("");
        int bmpWidth = loadedImage.getWidth();
        int bmpHeight = loadedImage.getHeight();
        int bannerWidth = bannerContainer.getWidth();
        // Zero width means the container has not been laid out yet. Sizing is deferred to the
        // image view's first layout change, while the bitmap is still set below.
        if (bannerWidth == 0) {
            if (!mHasCallPreDraw) {
                StringTransformUtils.transformString("");
                mHasCallPreDraw = true;
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                               int oldTop, int oldRight, int oldBottom) {
                        StringTransformUtils.transformString("");
                        String layoutLog = StringTransformUtils.transformString("") + left
                                + StringTransformUtils.transformString("") + top
                                + StringTransformUtils.transformString("") + right
                                + StringTransformUtils.transformString("") + bottom;
                        // Removing itself first keeps the listener one-shot, and the counter
                        // additionally stops any second run.
                        imageView.removeOnLayoutChangeListener(this);
                        if (mPreDrawTimes.getAndIncrement() == 0) {
                            tryAndShow(loadedImage, imageView);
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
            }
        } else {
            // With 16:9 and a width of 1080, the default height is 1080 / 1.777… = 607.
            int defaultHeight = (int) (bannerWidth / DEFAULT_RATIO);
            double bitmapRatio = (double) bmpWidth / bmpHeight;
            int height;
            // A 600x800 bitmap has ratio 0.75, which is at most 0.8, so in horizontal style it
            // gets the 607 default and stays center-cropped.
            if (mImageStyle == ImageStyle.HORIZONTAL && bitmapRatio <= 0.8) {
                // 竖图
                String heightLog = StringTransformUtils.transformString("") + defaultHeight;
                height = defaultHeight;
            } else {
                // A 1200x600 bitmap (ratio 2.0) at width 1080 gets height 540 and is stretched to
                // fill exactly. Every bitmap takes this branch in non-horizontal style.
                height = (int) (bannerWidth / bitmapRatio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                String heightLog = StringTransformUtils.transformString("") + height;
            }

            String sizeLog = StringTransformUtils.transformString("") + bmpWidth
                    + StringTransformUtils.transformString("") + bmpHeight
                    + StringTransformUtils.transformString("") + bannerWidth
                    + StringTransformUtils.transformString("") + height;
            ViewGroup.LayoutParams containerLayoutParams = bannerContainer.getLayoutParams();
            // The height is written in every case, but a relayout is requested only when it
            // differs from the 16:9 default.
            containerLayoutParams.height = height;
            if (defaultHeight != height) {
                String changeLog = StringTransformUtils.transformString("") + defaultHeight
                        + StringTransformUtils.transformString("") + height;
                bannerContainer.requestLayout();
            }
        }
        // Runs in both branches, so the bitmap shows even while sizing is deferred.
        imageView.setImageBitmap(loadedImage);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Waits for the ad view's first layout with a non-zero size, then sets the container height
     * from the container width and a ratio that the image style may override.
     */
    protected void tryAndShow(View targetView) {
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Until the view has a real size, the listener stays registered and this check
                // repeats on each global layout.
                if (targetView.getWidth() == 0 || targetView.getHeight() == 0) {
                    return;
                }
                targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = targetView.getWidth();
                int height = targetView.getHeight();
                double ratio = (1.0 * width) / height;

                boolean isHorizontal;
                if (mImageStyle == ImageStyle.HORIZONTAL) {
                    isHorizontal = true;
                } else {
                    isHorizontal = false;
                }

                int targetHeight;
                // A square view (height equal to width) falls to the portrait branch.
                if (height < width) {
                    // 横图
                    if (!isHorizontal) {
                        //非横图样式，使用9:16
                        ratio = 0.5625;
                    }
                } else {
                    // 竖图
                    if (isHorizontal) {
                        //横图样式，使用16:9
                        ratio = DEFAULT_RATIO;
                    }
                }

                int containerWidth = bannerContainer.getWidth();
                int containerHeight = bannerContainer.getHeight();
                // With a container width of 1080, a portrait view in horizontal style gets ratio
                // 16:9 and height 607. A landscape view in non-horizontal style gets 0.5625 and
                // height 1920.
                targetHeight = (int) (containerWidth / ratio);
                StringTransformUtils.transformString("");
                String viewSizeLog = StringTransformUtils.transformString("") + width
                        + StringTransformUtils.transformString("") + height;
                StringTransformUtils.transformString("");
                String containerSizeLog = StringTransformUtils.transformString("") + containerWidth
                        + StringTransformUtils.transformString("") + containerHeight;

                // The container is relaid out only when the computed height differs from its
                // current height.
                if (targetHeight != containerHeight) {
                    StringTransformUtils.transformString("");
                    String changeLog = StringTransformUtils.transformString("") + containerHeight
                            + StringTransformUtils.transformString("") + targetHeight;
                    ViewGroup.LayoutParams containerLayoutParams = bannerContainer.getLayoutParams();
                    containerLayoutParams.height = targetHeight;
                    bannerContainer.requestLayout();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Sizes the inner media view rather than the container. A landscape video keeps its own ratio
     * at the container's width, while a portrait video is fitted into a 16:9 box at its own ratio.
     */
    protected void tryAndShow1(View targetView) {
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View atomMV = targetView;
                // For a MediaViewLayout, the inner media layout is measured and resized instead of
                // the wrapper.
                if(targetView instanceof MediaViewLayout) {
                    atomMV = ((MediaViewLayout) targetView).getMediaViewLayout();
                }
                int width = atomMV.getWidth();
                int height = atomMV.getHeight();

                if (width == 0 || height == 0) {
                    for (int i = 0; i < 10; i++) {
                    }
                    return;
                }

                double ratio = (1.0 * width) / height;

                double layoutRatio;
                boolean isVideoVertical;
                if (height < width) {
                    // 横图
                    isVideoVertical = false;
                    layoutRatio = ratio;
                } else {
                    // 竖图，容器按16:9
                    isVideoVertical = true;
                    layoutRatio = DEFAULT_RATIO;
                }

                int containerWidth = bannerContainer.getWidth();
                int containerHeight = bannerContainer.getHeight();


                // Portrait 720x1280 (ratio 0.5625) in a 1080-wide container gives height 607 and
                // width 341. Landscape 1920x1080 gives height 607 and width about 1080.
                int targetHeight = (int) (containerWidth / layoutRatio);
                int targetWidth = (int) (targetHeight * ratio);
                StringTransformUtils.transformString("");
                String viewSizeLog = StringTransformUtils.transformString("") + width
                        + StringTransformUtils.transformString("") + height;
                StringTransformUtils.transformString("");
                String containerSizeLog = StringTransformUtils.transformString("") + containerWidth
                        + StringTransformUtils.transformString("") + containerHeight;

                // Targets are compared with the container's size, but they are written to the
                // media view's layout params.
                if (targetHeight != containerHeight || targetWidth != containerWidth) {
                    StringTransformUtils.transformString("");
                    String changeLog = StringTransformUtils.transformString("") + containerHeight
                            + StringTransformUtils.transformString("") + targetHeight;

                    ViewGroup.LayoutParams containerLayoutParams = atomMV.getLayoutParams();
                    containerLayoutParams.height = targetHeight;
                    // A computed width of zero leaves the existing width alone.
                    if (targetWidth != 0) {
                        containerLayoutParams.width = targetWidth;
                    }
                    // A portrait video is narrower than the box, so the wrapper gets a background
                    // color.
                    if (isVideoVertical) {
                        targetView.setBackgroundColor(Color.parseColor(StringTransformUtils.transformString("")));

                    }
                    bannerContainer.requestLayout();
                    // The listener is removed only after a change is applied; while the sizes
                    // already match, it keeps re-checking on every global layout.
                    targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
