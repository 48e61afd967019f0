/*
 * After the pager is laid out, the three step objects and the static step run in that order, and
 * onStepOne asks the MainTabPresenter to load tabs. The presenter calls back showTabs. showTabs
 * keeps the list, builds the tab fragments, puts them in a pager that resumes only the current
 * page, and lets MainViewModel pick the tab a shortcut asked for. setCurrentTab ignores positions
 * outside the pager.
 */
package com.quavafen.stepaward.module.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.shortcut.ShortcutIntents;
import com.quavafen.stepaward.business.shortcut.ShortcutRefresher;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.view.MainView;
import com.quavafen.stepaward.module.notify.StepNotifyHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.MainTabPresenter;

/**
 * The main screen: a pager of the tabs the server gives. Its start-up runs in steps once the screen
 * is up: load the tabs, then refresh them when asked.
 */
public class MainActivity extends AppCompatActivity implements MainView {

    private ViewPager viewPager;
    private List<MainTabBean> tabs = new ArrayList<>();
    private boolean refreshing;
    private MainTabPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.view_pager);
        presenter = new MainTabPresenter(this, this);
        // Posted to the pager so the steps run after the first layout pass rather than inside
        // onCreate.
        viewPager.post(() -> {
            new MainActivityStepOne(this).invoke();
            new MainActivityStepTwo(this).invoke();
            new MainActivityStepThree(this).invoke();
            MainActivityStaticStep.INSTANCE.invoke();
        });
    }

    /** Loads the tabs. */
    public void onStepOne() {
        presenter.startLoading();
    }

    public void onStepTwo() {
    }

    public void onStepThree() {
    }

    @Override
    public void showTabs(List<MainTabBean> tabs, boolean fromCache) {
        // A null list leaves the current tabs and adapter untouched.
        if (tabs == null) {
            return;
        }
        this.tabs = tabs;
        List<Fragment> fragments = presenter.createTabFragments(tabs);
        // A new adapter is set on each call; FragmentPagerAdapter only calls getItem for positions
        // that have no fragment in the manager yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // the tab a launcher shortcut or widget asks for
        new ViewModelProvider(this).get(MainViewModel.class).selectTabForShortcut(ShortcutIntents.extractParcel(getIntent()), tabs, viewPager);
    }

    @Override
    public void setCurrentTab(int current) {
        // Example: with 4 pages, 4 and -1 are ignored, and nothing moves before an adapter is set;
        // false switches without the scroll animation.
        if (current >= 0 && viewPager.getAdapter() != null && current < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(current, false);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public void refreshData() {
        presenter.refreshTabs(false);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    public List<MainTabBean> getTabs() {
        // The list last given to showTabs, or an empty list before the first one.
        return tabs;
    }

    static void access$5000() {
    }
    // Each time the main screen is back in front: the step notification (throttled) and the launcher's shortcuts.
    @Override
    protected void onResume() {
        super.onResume();
        StepNotifyHelper.scheduleNotify(this, this);
        ShortcutRefresher.refreshShortcuts(this);
    }
}
