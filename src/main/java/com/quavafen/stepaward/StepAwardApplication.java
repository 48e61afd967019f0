package com.quavafen.stepaward;

import android.app.Application;

import com.obraren.step_obraren.application.AppLaunchInitializer;
import com.obraren.tool.statistics.StatisticsConfigurator;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.services.ModuleService;

/**
 * The app's Application, named in the manifest: Android creates it first and it makes the
 * start-up calls that the rest of the app expects to have run.
 */
public class StepAwardApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        ModuleService.init(this);
        StatisticsConfigurator.start(this);
        new AppLaunchInitializer().launch(this);
    }
}
