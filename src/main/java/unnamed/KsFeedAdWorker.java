/*
 * Loads one feed ad through the KsAdSDK load manager once the countdown starts, then adds its view
 * to the banner container when shown. onCountdownStarted builds a single-ad scene sized to the
 * container width and defers loading until the SDK is ready. The load callback stores the first ad
 * in feedAd and wires interactionListener to forward click, show and dislike events to adListener.
 * Empty results and errors both call loadNext and record a failure stat. doShow and
 * getAdvertisersInformation depend on feedAd having been set by a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdWorker extends KsBiddingAdLoader {

	public KsFeedAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String s) {
		super(context, sourceConfig, positionConfigItem, adListener, adWorkerParams, s);

	}

	private KsFeedAd feedAd;
	private KsFeedAd.AdInteractionListener interactionListener;

		private void loadFeedAd(KsScene.Builder builder) {
		KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
			@Override
			public void onFeedAdLoad(@Nullable List<KsFeedAd> feedAdList) {
				// Only the first ad is used because the scene requests one, and an empty list or a
				// null first entry counts as a failure.
				if (feedAdList == null || feedAdList.size() <= 0 || feedAdList.get(0) == null) {
					loadNext();
					loadFailStat(StringTransformUtils.transform(""));
					return;
				}
				feedAd = feedAdList.get(0);
				//关闭声音效果
				feedAd.setVideoSoundEnable(false);
				interactionListener = new KsFeedAd.AdInteractionListener() {
					@Override
					public void onAdClicked() {
						if (adListener != null) {
							adListener.onAdClicked();
						}
					}

					@Override
					public void onAdShow() {
						if (adListener != null) {
							adListener.onAdShowed();
						}
					}

					@Override
					public void onDislikeClicked() {
						// A dislike click is reported to the listener as a close.
						if (adListener != null) {
							adListener.onAdClosed();
						}
					}

					@Override
					public void onDownloadTipsDialogShow() {
					}

					@Override
					public void onDownloadTipsDialogDismiss() {
					}
				};
				feedAd.setAdInteractionListener(interactionListener);
				// onAdLoaded fires only after the listener is attached to the ad.
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}

			@Override
			public void onError(int code, String msg) {
				loadNext();
				loadFailStat(code + StringTransformUtils.transform("") + msg);
			}
		});
	}

	@Override
	protected Object getAdvertisersInformation() throws Throwable {
		// Reads a private field of the SDK ad object by reflection, and a null feedAd or a missing
		// field throws through the Throwable signature.
		Class<?> klass = feedAd.getClass();
		Field field = klass.getDeclaredField(StringTransformUtils.transform(""));
		field.setAccessible(true);
		return (AdInfo) field.get(feedAd);
	}

	@Override
	protected void doShow(Activity activity) {
		// The view must have no parent, so once it sits in a container a second show is skipped
		// instead of adding it twice, which Android rejects.
		if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null) {
			if (params != null && params.getBannerContainer() != null) {
				feedAd.setAdInteractionListener(interactionListener);
				params.getBannerContainer().addView(feedAd.getFeedView(activity));
			}
		}
	}

	@Override
	public boolean isSupportCalculateECPM() {
		return true;
	}

	@Override
	protected void onCountdownStarted() {
		KsScene.Builder builder = buildSceneBuilder().adNum(1);
		if (params != null && params.getBannerContainer() != null) {
			int width = params.getBannerContainer().getWidth();
			// A container that is not yet laid out reports width 0, and the width is then left
			// unset.
			if (width != 0) {
				builder.width(width);
			}
		}
		// The lambda captures the builder, so a load that runs later, once the SDK is ready, still
		// uses this width.
		runIfSdkReady(() -> loadFeedAd(builder));
	}
}
