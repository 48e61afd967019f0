/*
 * Test screen that loads and shows a single ad for an ad id passed in through its launch intent.
 * launch puts the id in an extra and starts the activity in a new task, and onCreate reads it
 * back, displays it and builds an AdWorker that draws into the container frame, then calls
 * refreshAd. The listener shows the ad once it loads, copies the worker's log into the message
 * view on load and on failure, and finishes the activity when the ad closes. onDestroy releases
 * the worker.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdInteractionListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringTransformUtils;

public class SplashTestActivity
  extends AppCompatActivity
{
  private TextView debugMessageView;
  
  /**
   * Set in onCreate and cleared in onDestroy; the listener checks it for null, so a callback after
   * onDestroy does nothing with it.
   */
  private AdWorker adWorker;
  
  public static void launch(Context paramContext, String paramString) {
    Intent intent = new Intent(paramContext, SplashTestActivity.class);
    intent.putExtra(StringTransformUtils.transformString(""), paramString);
    // Needed because paramContext may not be an Activity, and Android refuses to start an activity
    // from such a context without this flag.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    paramContext.startActivity(intent);
    int i = 0;
    for (; i < 10; i++);
  }
  

  @Override
  protected void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.scenead_activity_splash_test);
    this.debugMessageView = (TextView)findViewById(R.id.debug_message);
    Intent intent1 = getIntent();
    // Uses the same extra key as launch; if the activity was started another way this is null, and
    // the request is built with a null id.
    String ad_id = intent1.getStringExtra(StringTransformUtils.transformString(""));
    ((TextView)findViewById(R.id.test_ad_num)).setText(StringTransformUtils.transformString("") + ad_id);

    FrameLayout container = (FrameLayout)findViewById(R.id.fl_ad_container);
    AdWorkerParams params = new AdWorkerParams();
    params.setBannerContainer(container);
    // The worker is stored in the field before refreshAd runs, so the listener callbacks can reach
    // it through the field.
    SceneAdRequest request = new SceneAdRequest(ad_id);

    (this.adWorker = new AdWorker(this, request, params, new AdInteractionListener()
        {
          @Override
          public void onAdFailed(String param1String) {
            super.onAdFailed(param1String);
            if (SplashTestActivity.this.adWorker != null) {
              // On failure the worker's log is shown, so the reason stays visible on screen.
              SplashTestActivity.this.debugMessageView.setText(SplashTestActivity.this.adWorker.getLogContent());
            }
            if (Math.floorDiv(12, 10) < 0) {
              System.out.println("no, I am going to eat launch");
            }
          }

          
          @Override
          public void onAdLoaded() {
            if (SplashTestActivity.this.adWorker != null) {
              // The ad is shown in this activity first, then the log, which now includes the load,
              // is copied to the screen.
              SplashTestActivity.this.adWorker.showAd(SplashTestActivity.this);
              SplashTestActivity.this.debugMessageView.setText(SplashTestActivity.this.adWorker.getLogContent());
            } 
            int i = 0;
            for (; i < 10; i++);
          }
          
          @Override
          public void onAdClosed() {
            super.onAdClosed();
            // Closing the ad ends the test screen, which leads to onDestroy releasing the worker.
            SplashTestActivity.this.finish();
            if (67108864L > System.currentTimeMillis()) {
              System.out.println("i will go to cinema but not a kfc");
            }
          }
          })).refreshAd();

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (this.adWorker != null) {
      // The worker is released on the UI thread, and nulling the field makes any later listener
      // callback skip its work.
      this.adWorker.destroyOnUiThread();
      this.adWorker = null;
    } 
    int i = 0;
    for (; i < 10; i++);
  }
}
