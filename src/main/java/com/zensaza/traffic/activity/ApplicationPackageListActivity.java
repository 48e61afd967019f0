/*
 * Lists user-installed packages and lets the user set a traffic value for one of them. A
 * background thread builds the beans and posts message 1 so the adapter is filled on the handler's
 * thread. Tapping a row opens AppTrafficSetDialog for that bean. When the dialog reports a value,
 * saveTraffic returns the bean with result code 2, merges it into the Hawk list by uid and closes
 * the screen.
 */
package com.zensaza.traffic.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.CommonUtils;
import com.zensaza.traffic.adapter.ApplicationPackageAdapter;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.zensaza.traffic.databinding.ActivityApplicationPackListBinding;
import com.zensaza.traffic.dialog.AppTrafficSetDialog;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

public class ApplicationPackageListActivity extends AbstractActivity<ActivityApplicationPackListBinding> {

    private Context activityContext;
    private AppTrafficSetDialog trafficDialog;
    private Thread loadThread;
    private ApplicationPackageAdapter adapter;
    /**
     * Filled only by the loading thread. It is handed to the adapter only after message 1 arrives,
     * once the loop has finished adding.
     */
    private List<ApplicationPackAgeBean> packageList = new ArrayList<>();




    /**
     * The handler is created with the activity, so handleMessage runs on the thread that built it,
     * not on the loading thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // sent once the installed packages have been loaded
                case 1:
                    adapter.setNewData(packageList);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The traffic string must parse as a float, or Float.valueOf throws before anything is saved.
     * The bean's traffic is set before it is put in the result intent.
     */
    private void saveTraffic(String traffic, ApplicationPackAgeBean provider) {
        Intent intent = new Intent();
        provider.setTraffic(Float.valueOf(traffic));
        intent.putExtra(StringTransformUtils.transformString(""), provider);
        setResult(2, intent);
        if (Hawk.contains(StringTransformUtils.transformString(""))) {
            boolean isSame = false;

            List<ApplicationPackAgeBean> packages = Hawk.get(StringTransformUtils.transformString(""));
            for (int i = 0; i < packages.size(); i++) {
                // Matches entries by application uid and updates every matching entry in place.
                // For example, a stored list with uids 10100 and 10200 given uid 10200 keeps its
                // size and updates the second entry.
                if (packages.get(i).getApplicationInfo().uid == provider.getApplicationInfo().uid) {
                    packages.get(i).setApplicationInfo(provider.getApplicationInfo());
                    packages.get(i).setTraffic(provider.getTraffic());
                    isSame = true;
                }
            }
            if (!isSame) {
                // A bean with no matching uid goes to the front, so the newest entry comes first.
                packages.add(0, provider);
            }
            Hawk.put(StringTransformUtils.transformString(""), packages);
        } else {
            // The first save creates the stored list holding just this bean.
            List<ApplicationPackAgeBean> packages = new ArrayList<>();
            packages.add(provider);
            Hawk.put(StringTransformUtils.transformString(""), packages);

        }
        trafficDialog.dismiss();
        finish();
    }

    private void loadPackages() {
        if (adapter == null) {
            adapter = new ApplicationPackageAdapter();
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);

        // The null check means only one loading thread is started per activity.
        if (loadThread == null) {
            loadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    List<PackageInfo> installedPackages = new ArrayList<PackageInfo>(CommonUtils.getUserInstalledPackages(activityContext));
                    for (int i = 0; i < installedPackages.size(); i++) {
                        ApplicationPackAgeBean provider = new ApplicationPackAgeBean();
                        provider.setPackageInfo(installedPackages.get(i));
                        packageList.add(provider);
                    }
                    handler.sendEmptyMessage(1);
                    // Copies the field before the null check because onDestroy may set it to null
                    // while this thread is still running.
                    Thread current = loadThread;
                    if (current != null) {
                        current.interrupt();
                    }
                }
            });
            loadThread.start();
        }
        // Re-registers the row click listener on every call. A click opens the dialog for that
        // position.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            showTrafficDialog(adapter1, view, position);
        });
    }

    /**
     * Reuses one dialog. The listener is set again on each show, and the bean comes from the
     * activity's adapter at the clicked position.
     */
    private void showTrafficDialog(BaseQuickAdapter adapter1, View view, int position) {
        if (null == trafficDialog) {
            trafficDialog = new AppTrafficSetDialog();
        }
        trafficDialog.setOnTrafficSetListener((traffic, provider) -> {
            saveTraffic(traffic, provider);
        });
        trafficDialog.show(getSupportFragmentManager(), " ");
        trafficDialog.setPackageBean(adapter.getData().get(position));
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        // Finishes without calling setResult, so the caller gets the default result and no bean.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void initView() {
        activityContext = this;
        binding.ivBack.setOnClickListener(v -> onBackClick(v));

        binding.tvTitle.setText(StringTransformUtils.transformString(""));

        loadPackages();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ActivityApplicationPackListBinding createBinding(@NonNull LayoutInflater inflater) {
        return ActivityApplicationPackListBinding.inflate(inflater);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Interrupting does not stop the loop, which never checks its interrupt status. Clearing
        // the field makes the thread skip its own final interrupt.
        if (loadThread != null) {
            loadThread.interrupt();
            loadThread = null;
        }
    }
}
