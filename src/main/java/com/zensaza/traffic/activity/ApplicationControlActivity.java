/*
 * Shows the app entries saved in Hawk and opens ApplicationPackageListActivity to add more. An
 * edit mode lets the user tick entries for removal. Leaving edit mode drops the ticked entries,
 * saves the remaining list, returns result code 5 and closes. The screen reloads the stored list
 * on every resume, so entries saved by the other screen appear when the user comes back to it.
 */
package com.zensaza.traffic.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zensaza.traffic.R;
import com.zensaza.traffic.adapter.ApplicationControlAdapter;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.zensaza.traffic.databinding.ActivityApplicationControlBinding;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

public class ApplicationControlActivity extends AbstractActivity<ActivityApplicationControlBinding> {
    private ApplicationControlAdapter adapter;
    /**
     * Holds the same bean objects the adapter shows. After onResume the adapter holds the stored
     * list and this field holds a copy of its elements, so removals here decide what gets saved.
     */
    private List<ApplicationPackAgeBean> packageList = new ArrayList<>();
    /**
     * False shows the list normally. True means rows show their edit state and the next edit click
     * saves and closes.
     */
    private boolean editMode = false;


    @SensorsDataInstrumented
    private void openPackageList(View view) {
        startActivity(new Intent(ApplicationControlActivity.this, ApplicationPackageListActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The first click flags every row as editable and changes the edit label. The second click
     * clears the flags, removes selected beans from packageList, writes packageList to Hawk, and
     * finishes with result 5.
     */
    @SensorsDataInstrumented
    private void toggleEditMode(View view) {
        editMode = !editMode;
        if (editMode) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setEdit(true);
            }
            adapter.notifyDataSetChanged();
            binding.tvEdit.setText(StringTransformUtils.transformString(""));
        } else {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setEdit(false);
            }
            // Checks selection on the adapter's beans but removes from packageList. The saved list
            // therefore keeps every bean that was not ticked.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isSelect()) {
                    packageList.remove(adapter.getData().get(i));
                }
            }
            Hawk.put(StringTransformUtils.transformString(""), packageList);
            adapter.notifyDataSetChanged();
            setResult(5);
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Only a click on the check icon changes selection, and it toggles that row's select flag. It
     * reads the activity's adapter field, not the adapter passed in.
     */
    private void toggleItemSelect(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_check) {
            this.adapter.getData().get(position).setSelect(!this.adapter.getData().get(position).isSelect());
            this.adapter.notifyItemChanged(position);
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        // Returns the same result code 5 as saving, so the caller cannot tell backing out from
        // saving.
        setResult(5);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void initView() {
        binding.ivBack.setOnClickListener(v -> onBackClick(v));

        // Keeps one adapter for the activity's life, so onResume can check it for null to know
        // initView has run.
        if (adapter == null) {
            adapter = new ApplicationControlAdapter();
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);

        // Without a stored list the screen starts empty and the adapter is bound to packageList
        // itself.
        if (Hawk.contains(StringTransformUtils.transformString(""))) {
            List<ApplicationPackAgeBean> list = Hawk.get(StringTransformUtils.transformString(""));
            packageList.addAll(list);
        }
        adapter.setNewData(packageList);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> toggleItemSelect(adapter1, view, position));
        binding.tvAdd.setOnClickListener(v -> openPackageList(v));
        binding.tvEdit.setOnClickListener(v -> toggleEditMode(v));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ActivityApplicationControlBinding createBinding(@NonNull LayoutInflater inflater) {
        return ActivityApplicationControlBinding.inflate(inflater);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Replaces both packageList and the adapter data with the stored list. This picks up
        // entries added by the package list screen.
        if (adapter != null && Hawk.contains(StringTransformUtils.transformString(""))) {
            List<ApplicationPackAgeBean> list = Hawk.get(StringTransformUtils.transformString(""));
            StringTransformUtils.transformString("");
            String sizeText = "" + list.size();
            packageList.clear();
            packageList.addAll(list);
            adapter.setNewData(list);
        }
    }
}
