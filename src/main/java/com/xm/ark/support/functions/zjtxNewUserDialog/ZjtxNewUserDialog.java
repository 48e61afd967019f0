/*
 * Shows the new-user reward popup as an activity. onCreate inflates the layout, binds the close,
 * open and exchange views, reads a ZjtxNewUserDialogBean from the launching Intent in loadConfig,
 * then fills the title and exchange text in fillViews. Clicking close or open reports a statistics
 * event carrying the reward, coin source and source title, then finishes with no transition
 * animation. The back key is consumed, so only the two buttons close the popup.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.zjtxNewUserDialog.data.ZjtxNewUserDialogBean;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;
import java.util.Map;

public class ZjtxNewUserDialog extends BaseActivity implements View.OnClickListener {

    public static final String CONFIG = StringTransformUtils.transformString("");
    /**
     * Extra keys read by loadConfig: callers supply either a JSON string under CONFIG_STRING or a
     * Serializable ZjtxNewUserDialogBean under CONFIG_JSON_OBJECT.
     */
    public static final String CONFIG_STRING = StringTransformUtils.transformString("");
    public static final String CONFIG_JSON_OBJECT = StringTransformUtils.transformString("");

    private static final String CONFIG_KEY = StringTransformUtils.transformString("");

    /**
     * Stays null when neither extra was supplied. reportClick reads it without a null check and
     * relies on fillViews having finished the activity in that case.
     */
    private ZjtxNewUserDialogBean zjtxNewUserDialogBean;

    private ImageView clodeBtn;
    private TextView exchange;
    private ImageView openBtn;

    /**
     * 点击上报
     */
    private void reportClick(String zjtxEventState) {
        // Builds four entries: the event state passed in, the reward as a decimal string (a reward
        // of 500 becomes "500"), the coin source and the source title. The key strings come from
        // StringTransformUtils.
        Map<String, String> statisticsMap = new HashMap<>();
        statisticsMap.put(StringTransformUtils.transformString(""), zjtxEventState);
        statisticsMap.put(StringTransformUtils.transformString(""), String.valueOf(zjtxNewUserDialogBean.getReward()));
        statisticsMap.put(StringTransformUtils.transformString(""), zjtxNewUserDialogBean.getCoinFrom());
        statisticsMap.put(StringTransformUtils.transformString(""), zjtxNewUserDialogBean.getFromTitle());
        // Saves the map under a single event name through the StatisticsManager instance obtained
        // for this activity.
        StatisticsManager.getInstance(this)
                .saveEventMap(StringTransformUtils.transformString(""), statisticsMap);
    }

    /**
     * 从 Intent 中读取配置
     */
    private void loadConfig() {
        Intent intent = getIntent();
        // The JSON string extra takes priority, and the Serializable extra is read only when no
        // string extra exists. When neither is present, a toast is shown and the bean stays null.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            // fastjson creates the bean and fills it through its setters from the matching JSON
            // keys.
            zjtxNewUserDialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), ZjtxNewUserDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            zjtxNewUserDialogBean = (ZjtxNewUserDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringTransformUtils.transformString(""), Toast.LENGTH_LONG).show();
        }
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 控件填充数据
     */
    private void fillViews() {
        // Finishing here covers a missing config. Returning early keeps the title and exchange
        // lookups from dereferencing null.
        if (zjtxNewUserDialogBean == null) {
            finish();
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        TextView title = findViewById(R.id.sceneadAdSdk_redpack_title);
        title.setText(zjtxNewUserDialogBean.getRedpackTitle());
        // exchange must already be bound by onCreate before this method runs.
        exchange.setText(zjtxNewUserDialogBean.getExchange());
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 right after super.finish() removes the exit animation, so the popup
        // disappears at once.
        overridePendingTransition(0, 0);
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The close and open buttons differ only in the event state they report; either way the
        // activity then finishes.
        if (v.getId() == R.id.sceneAdSdk_zjtx_new_user_close) {
            for(int i = 0; i < 10; i++){

            }
            reportClick(StringTransformUtils.transformString(""));
        } else if (v.getId() == R.id.sceneAdSdk_zjtx_new_user_open) {
            for(int i = 0; i < 10; i++){

            }
            reportClick(StringTransformUtils.transformString(""));
        }
        finish();
        // Notifies Sensors Data auto-tracking of the click after the activity has been asked to
        // finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.sceneadsdk_zjtx_new_user_dialog);
        clodeBtn = findViewById(R.id.sceneAdSdk_zjtx_new_user_close);
        exchange = findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange);
        openBtn = findViewById(R.id.sceneAdSdk_zjtx_new_user_open);

        // loadConfig must run before fillViews, which needs the bean and the exchange view. The
        // listeners are still attached even when fillViews has already called finish.
        loadConfig();
        fillViews();
        clodeBtn.setOnClickListener(this);
        openBtn.setOnClickListener(this);
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so it cannot dismiss the popup. Other keys fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            for(int i = 0; i < 10; i++){

            }
            return true;
        }
        boolean b = super.onKeyDown(keyCode, event);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return b;
    }
}
