package com.quavafen.stepaward.module.lauch;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.main.MainActivity;

import unnamed.IToolLaunchService;
import unnamed.ModuleRouter;

/**
 * The splash-ad screen a notification opens: it asks the tool launch provider whether the launch goes
 * on and finishes on the answer, opening the main screen when nothing of the app is under it.
 */
public class LaunchAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_ad);
        // the tool launch provider says whether the launch goes on; its answer ends this screen
        IToolLaunchService launchService = ModuleRouter.getInstance().getProvider("/toollaunch/provider/ToolLaunchService");
        launchService.checkLaunchAllowed(new LaunchAdResultCallback(this));
    }

    /** The launch check's answer (allowed or not): the screen's part is over. */
    public void onAdResult(boolean shown) {
        LaunchAdFinishCallback.INSTANCE.invoke();
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
        }
        finish();
    }

    static void access$4200() {
    }
}
