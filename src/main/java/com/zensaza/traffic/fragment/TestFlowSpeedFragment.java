/*
 * Runs a network speed test through SpeedTester and shows live download, upload and ping values, a
 * dashboard needle, and a final chart and rating. The start button toggles between starting a
 * test, which resets the views and builds a fresh tester, and stopping the current one. While a
 * test runs, onProgress updates the text and needle and appends each sample to the download and
 * upload lists. onStart clears those lists, and onFinish rates the mean download speed against
 * bands chosen by network type and the last ping against fixed bands. Two entry views open the
 * nearby-speed and coverage-map screens.
 */
package com.zensaza.traffic.fragment;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.base.utils.ChannelReader;
import com.zensaza.traffic.activity.CoverageMapActivity;
import com.zensaza.traffic.activity.NearbySpeedActivity;
import com.zensaza.traffic.databinding.FragmentTestFlowSpeedBinding;
import com.zensaza.traffic.util.speed.SpeedTester;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.FormatUtils;

@Route(path = "/traffic/TestFlowSpeedFragment")
public class TestFlowSpeedFragment extends BaseFragment {


    protected FragmentTestFlowSpeedBinding binding;

    private SpeedTester speedTester;

    /** The user left the shell page that hosted this one by its title bar's back button. */
    public static boolean backFromShell;

    /**
     * Decides whether the start button stops or starts a test; the button flips it and onFinish
     * clears it.
     */
    boolean isTesting = false;

    /**
     * Last ping value, truncated to int; 200 is used until a ping arrives, which rates in the 200
     * to 299 band.
     */
    private int pingMs = 200;

    /**
     * Per-sample speeds in the scaled units computed in onProgress, averaged by updateResult.
     */
    private ArrayList<Float> downloadSpeeds = new ArrayList<>();

    private ArrayList<Float> uploadSpeeds = new ArrayList<>();

    private Handler handler;

    private void updateSpeedViews(Long downloadSpeed, Long uploadSpeed) {
        // Both -1 means there is nothing to show, so the views keep their last values; a single -1
        // is still formatted and shown.
        if (downloadSpeed == -1 && uploadSpeed == -1) {
            return;
        }
        // Only the first element of the formatted result is shown, followed by a transformed
        // suffix.
        String[] downloadSpeedString = FormatUtils.formatFileSize(Long.valueOf(downloadSpeed));
        binding.downloadSpeedTv.setText(downloadSpeedString[0] + StringTransformUtils.transformString(""));
        binding.currentSpeedTv.setText(downloadSpeedString[0] + StringTransformUtils.transformString(""));
        // Needle scale is bytes times 8, divided by 1024, then by 128, then halved; for example
        // 1,310,720 gives 10,485,760, then 10,240, then 80, so the scale is 40.
        long bs = downloadSpeed * 8;
        double kbs = bs / 1024.d;
        double mbs = kbs / 128.d;
        binding.dashboardView.setCurScale((float) mbs / 2f);
        String[] uploadSpeedString = FormatUtils.formatFileSize(Long.valueOf(uploadSpeed));
        binding.uploadSpeedTv.setText(uploadSpeedString[0] + StringTransformUtils.transformString(""));
    }

    private void updatePing(String ping) {
        // A null ping shows a toast and placeholder text and sets pingMs to 460, which lands in
        // the 300-and-above band.
        if (ping == null) {
            Toast.makeText(getContext(), StringTransformUtils.transformString(""), Toast.LENGTH_SHORT).show();
            binding.pingTv.setText(StringTransformUtils.transformString(""));
            pingMs = 460;
            return;
        }
        // parseDouble throws NumberFormatException on non-numeric text; the int cast truncates, so
        // 59.9 becomes 59 and rates in the below-60 band.
        String formatPing = FormatUtils.formatDecimal(Double.parseDouble(ping), 0);
        binding.pingTv.setText(formatPing + StringTransformUtils.transformString(""));
        pingMs = (int) Double.parseDouble(ping);
    }


    private void resetViews() {
        binding.startTestTv.setText(StringTransformUtils.transformString(""));
        binding.currentSpeedTv.setText(StringTransformUtils.transformString(""));
        binding.downloadSpeedTv.setText(StringTransformUtils.transformString(""));
        binding.uploadSpeedTv.setText(StringTransformUtils.transformString(""));
        binding.pingTv.setText(StringTransformUtils.transformString(""));
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void updateResult() {
        binding.startTestTv.setText(StringTransformUtils.transformString(""));
        // The chart gets the lists even when they are empty; only the rating text needs samples.
        binding.speedChart.setData(downloadSpeeds, uploadSpeeds);
        // LTE is checked first, so it wins if both checks report true; when neither does, the
        // label keeps its previous text.
        if (isLteNetwork()) {
            binding.networkTypeTv.setText(StringTransformUtils.transformString(""));
        } else if (isWifiConnected()) {
            binding.networkTypeTv.setText(StringTransformUtils.transformString(""));
        }
        // With no samples the average would divide by zero, so the rating is skipped.
        if (downloadSpeeds.size() == 0 || uploadSpeeds.size() == 0) {
            return;
        }
        String dl = StringTransformUtils.transformString("");
        String vpn = StringTransformUtils.transformString("");
        // Holds the mean of all download samples, not a minimum.
        float downloadMinVar = average(downloadSpeeds);
        // LTE bands are 30 and up, 20 to under 30, 5 to under 20, and below 5; a mean of 25 picks
        // the second. On neither LTE nor WiFi, dl keeps its initial value.
        if (isLteNetwork()) {
            if (downloadMinVar >= 30) {
                dl = StringTransformUtils.transformString("");
            }
            if (downloadMinVar >= 20 && downloadMinVar < 30) {
                dl = StringTransformUtils.transformString("");

            }
            if (downloadMinVar >= 5 && downloadMinVar < 20) {
                dl = StringTransformUtils.transformString("");

            }
            if (downloadMinVar < 5) {
                dl = StringTransformUtils.transformString("");
            }
        }
        // WiFi bands are higher: 200 and up, 99 to under 200, 20 to under 99, and below 20.
        if (isWifiConnected()) {
            if (downloadMinVar >= 200) {
                dl = StringTransformUtils.transformString("");
            }
            if (downloadMinVar >= 99 && downloadMinVar < 200) {
                dl = StringTransformUtils.transformString("");

            }
            if (downloadMinVar >= 20 && downloadMinVar < 99) {
                dl = StringTransformUtils.transformString("");

            }
            if (downloadMinVar < 20) {
                dl = StringTransformUtils.transformString("");
            }
        }
        // The five ping bands together cover every int, so vpn is always replaced; a pingMs of 150
        // picks the 100 to 199 band.
        if (pingMs < 60) {
            vpn = StringTransformUtils.transformString("");
        }
        if (pingMs >= 60 && pingMs < 100) {
            vpn = StringTransformUtils.transformString("");
        }
        if (pingMs >= 100 && pingMs < 200) {
            vpn = StringTransformUtils.transformString("");
        }
        if (pingMs >= 200 && pingMs < 300) {
            vpn = StringTransformUtils.transformString("");
        }
        if (pingMs >= 300) {
            vpn = StringTransformUtils.transformString("");
        }
        binding.resultTv.setText(StringTransformUtils.transformString("")
                + dl + StringTransformUtils.transformString("")
                + vpn);
    }

    /**
     * Sums in double to limit float rounding; an empty list gives 0.0 / 0, which is NaN, and
     * updateResult checks for empty lists before calling.
     */
    private static float average(List<Float> a) {
        int n = a.size();
        double sum = 0;
        for (Float elem : a) {
            sum += elem.floatValue();
        }
        double avg = sum / n;
        return (float) avg;
    }

    private void resetDownloadText() {
        binding.startTestTv.setText(StringTransformUtils.transformString(""));
    }

    protected void initView() {
        // Hides the coverage map entry when the install channel equals one transformed value.
        if (binding.coverageMapEntry != null) {
            String channel = ChannelReader.getChannel(getContext());
            if(channel.equals(StringTransformUtils.transformString(""))){
                binding.coverageMapEntry.setVisibility(View.GONE);
            }
        }
        binding.nearbySpeedEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NearbySpeedActivity.start(TestFlowSpeedFragment.this.requireContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.coverageMapEntry.setOnClickListener(this::onCoverageClick);
        binding.dashboardView.reset();
        binding.startTestTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Stopping resets the text and needle but keeps the collected samples; starting
                // clears the views first, and onStart then clears the lists.
                if (isTesting) {
                    isTesting = false;
                    if (speedTester != null) {
                        speedTester.stop();
                    }
                    resetDownloadText();
                    binding.dashboardView.reset();
                } else {
                    isTesting = true;
                    resetViews();
                    binding.dashboardView.reset();
                    startTest();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    protected FragmentTestFlowSpeedBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        // Inflated without the container, so the root is not attached here; onCreateView returns
        // it for the framework to attach.
        return FragmentTestFlowSpeedBinding.inflate(inflater);
    }

    /**
     * 判断当前网络连接是否为WiFi
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean isWifiConnected() {
        // The service is looked up by a transformed name and cast to ConnectivityManager.
        ConnectivityManager cm
                = (ConnectivityManager) getActivity().getSystemService(StringTransformUtils.transformString(""));
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // WiFi counts only when an active network exists, is connected and has the WiFi type.
        return networkInfo != null
                && networkInfo.isConnected()
                && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public void startTest() {
        // Cancels anything pending on the handler, when one exists, and stops any previous tester
        // so only one test runs at a time.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (speedTester != null) {
            speedTester.stop();
        }
        speedTester = new SpeedTester.Builder()
                .setPingCallback(this::updatePing)
                .setSpeedListener(new SpeedTester.SpeedListener() {
                    @Override
                    public void onProgress(long bps, long uload) {
                        updateSpeedViews(bps, uload);
                        // Each sample is bytes times 8 divided by 131,072; for example 163,840
                        // gives 1,310,720 divided by 131,072, which is 10.
                        float tmpMinD = bps * 8.f / (1024.f * 128.f);
                        float tmpMinU = uload * 8.f / (1024.f * 128.f);
                        downloadSpeeds.add(tmpMinD);
                        uploadSpeeds.add(tmpMinU);
                    }
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onFinish(long bps, long upload) {
                        int downloadError = bps < -1 ? -1 : bps == -1 ? 0 : 1;
                        // Final values are shown before updateResult, so they appear even when the
                        // rating is skipped; clearing isTesting lets the next press start a new
                        // test.
                        updateSpeedViews(bps, upload);
                        isTesting = false;
                        updateResult();
                        binding.dashboardView.complete();
                    }
                    @Override
                    public void onStart() {
                        // Clearing here, not in the button handler, keeps a stopped test's samples
                        // until the next tester starts.
                        downloadSpeeds.clear();
                        uploadSpeeds.clear();
                    }
                })
                .setProgressInterval(100)
                .setTestDelay(2000L)
                .build();
        speedTester.start();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onFragmentReady() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a tester that is still running when the fragment is destroyed.
        if (speedTester != null) {
            speedTester.stop();
        }
    }


    /**
     * 判断当前联网方式是否为LTE
     */
    public boolean isLteNetwork() {
        ConnectivityManager cm
                = (ConnectivityManager) getActivity().getSystemService(StringTransformUtils.transformString(""));
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Only mobile networks are checked further, and the telephony network type must be exactly
        // LTE; every other mobile type returns false.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(StringTransformUtils.transformString(""));
            int curNetType = tm.getNetworkType();
            return curNetType == TelephonyManager.NETWORK_TYPE_LTE;
        } else {
            return false;
        }
    }

    @SensorsDataInstrumented
    private void onCoverageClick(View v) {
        CoverageMapActivity.start(this.requireContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
