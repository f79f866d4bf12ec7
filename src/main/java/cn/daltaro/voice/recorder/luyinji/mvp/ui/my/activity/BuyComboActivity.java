/*
 * Reads the starting tab and back behaviour from the extras, then builds one fragment per tab.
 * Each fragment is reused from the fragment manager if it survived a recreation. showTab keeps
 * exactly one fragment visible and tracks it in currentFragment, so later taps only hide the old
 * one and show or add the new one. The back button and the toolbar arrow both go through
 * onBackPressed.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.fragment.DiamondVipComboFragment;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.fragment.GoldVipComboFragment;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.fragment.SwitchTextComboFragment;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;

/**
 * The purchase screen: gold VIP, diamond VIP and transcription time packages, one tab each. The
 * extras: key_type picks the first tab ("1" gold, "2" transcription time, "3" diamond),
 * key_for_good_id the package to select (read by the tabs as goodId), is_back whether going back
 * returns to the caller (true) or goes up to the main screen, the parent activity that the manifest
 * names for this screen.
 */
public class BuyComboActivity extends BaseActivity<IBasePresenter> {
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_GOOD_ID = "key_for_good_id";
    public static final String KEY_IS_BACK = "is_back";

    public String goodId;
    /**
     * Defaults to the gold tab; any key_type other than "2" or "3" also ends on gold.
     */
    public String type = "1";
    public boolean isBack = true;

    public TextView tvTabGold;
    public TextView tvTabDiamond;
    public TextView tvTabSwitch;
    public Fragment goldFragment;
    public Fragment diamondFragment;
    public Fragment switchFragment;
    public Fragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.acty_buy_combo;
    }

    @Override
    public void inject() {
    }

    @Override
    public void initToolbar() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Keeps the default "1" when the extra is absent; goodId stays null then.
            type = bundle.getString(KEY_TYPE, type);
            goodId = bundle.getString(KEY_GOOD_ID);
            // Defaults to true, so a plain finish() unless the caller asks for going up.
            isBack = bundle.getBoolean(KEY_IS_BACK, true);
        }
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(v -> onBackPressed());
        tvTabGold = findViewById(R.id.tv_tab_gold);
        tvTabDiamond = findViewById(R.id.tv_tab_diamond);
        tvTabSwitch = findViewById(R.id.tv_tab_switch);
    }

    @Override
    public void initEventAndData() {
        FragmentManager fm = getSupportFragmentManager();
        // Tags are the class names used in showTab, so after a recreation the restored fragment is
        // found and reused instead of a second copy being added.
        goldFragment = fm.findFragmentByTag(GoldVipComboFragment.class.getName());
        if (goldFragment == null) {
            goldFragment = GoldVipComboFragment.newInstance();
        }
        diamondFragment = fm.findFragmentByTag(DiamondVipComboFragment.class.getName());
        if (diamondFragment == null) {
            diamondFragment = DiamondVipComboFragment.newInstance();
        }
        switchFragment = fm.findFragmentByTag(SwitchTextComboFragment.class.getName());
        if (switchFragment == null) {
            switchFragment = SwitchTextComboFragment.newInstance();
        }
        // After a recreation currentFragment is null, so showTab would not hide the restored
        // fragments; hiding every added one first keeps them from being drawn on top of each
        // other.
        FragmentTransaction restoreTransaction = fm.beginTransaction();
        for (Fragment restored : new Fragment[]{goldFragment, diamondFragment, switchFragment}) {
            if (restored.isAdded()) {
                restoreTransaction.hide(restored);
            }
        }
        restoreTransaction.commitAllowingStateLoss();
        tvTabGold.setOnClickListener(v -> showTab(goldFragment, v));
        tvTabDiamond.setOnClickListener(v -> showTab(diamondFragment, v));
        tvTabSwitch.setOnClickListener(v -> showTab(switchFragment, v));
        // For example, key_type "3" selects the diamond tab and adds its fragment; "2" selects
        // transcription time.
        if ("3".equals(type)) {
            showTab(diamondFragment, tvTabDiamond);
        } else if ("2".equals(type)) {
            showTab(switchFragment, tvTabSwitch);
        } else {
            showTab(goldFragment, tvTabGold);
        }
    }

    /** Shows one tab's fragment, adding it on its first showing, and hides the one shown before. */
    public final void showTab(Fragment fragment, View tab) {
        // Tapping the tab already shown does nothing, which also avoids hiding and showing the
        // same fragment in one transaction.
        if (fragment == currentFragment) {
            return;
        }
        tvTabGold.setSelected(tab == tvTabGold);
        tvTabDiamond.setSelected(tab == tvTabDiamond);
        tvTabSwitch.setSelected(tab == tvTabSwitch);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The class-name tag here is what initEventAndData looks up when the screen is
            // recreated.
            transaction.add(R.id.fl_combo_container, fragment, fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
        // Set after the commit is queued; the next call hides this fragment.
        currentFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        if (!isBack) {
            // Goes to the parent activity named in the manifest instead of back to the caller.
            NavUtils.navigateUpFromSameTask(this);
            return;
        }
        finish();
    }
}
