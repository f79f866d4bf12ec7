/*
 * Shows the upload and download transfer lists as two fragment pages in a ViewPager, with a
 * MagicIndicator tab bar bound to the pager. The intent's KEY_TYPE value picks the starting page.
 * It is read in initToolbar and applied in initEventAndData, so that order is required. Page
 * changes are logged as analytics events, and the back button, the only view given a click
 * listener here, closes the screen.
 */
package cn.misatix.imagetotext.core.ui.audiofile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

import com.umeng.analytics.MobclickAgent;

import contract.EmptyContract;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import app.voice.presenter.EmptyPresenter;

import app.transfer.ui.TransferTabAdapter;

import fragment.UploadListFragment;
import fragment.DownloadListFragment;

import app.util.FragmentPagerHelper;
import app.util.StatusBarUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * 上传下载列表
 */
public class TransferListActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View, View.OnClickListener {

    public TextView navigationBarCenter;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;

    /**
     * Tab labels in page order, matching fragmentList: index 0 is upload and index 1 is download.
     */
    public String[] tabTitles = new String[]{"上传列表", "下载列表"};
    public static final String KEY_TYPE = "key_type";
    public int listType = 0;//0为上传列表，1为下载列表
    public long lastClickTime = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.acty_transfer_list;
    }

    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new EmptyPresenter();
        }
    }

    public final void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // When the key is absent, getInt returns 0, which keeps the upload page.
        listType = bundle.getInt(KEY_TYPE);
    }

    @Override
    public void initToolbar() {
        initView();
        navigationBarCenter.setText("云传输列表");
        getBundleData();
        StatusBarUtils.resetStatusBar(this);
    }

    public final void initView() {
        navigationBarCenter = findViewById(R.id.tv_navigation_bar_center);
        magicIndicator = findViewById(R.id.magicIndicator);
        viewPager = findViewById(R.id.viewPager);

        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
    }

    @Override
    public void initEventAndData() {
        UploadListFragment uploadListFragment = UploadListFragment.newInstance();
        DownloadListFragment downloadListFragment = DownloadListFragment.newInstance();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(uploadListFragment);
        fragmentList.add(downloadListFragment);
        FragmentPagerHelper.setupPager(viewPager, fragmentList, getSupportFragmentManager());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new TransferTabAdapter(mActivity,viewPager,tabTitles));
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // Only 1 moves to the download page; 0 or any other value leaves the first page. This runs
        // before the page listener is added, so the first jump logs no event.
        if (listType == 1) {
            viewPager.setCurrentItem(1);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    MobclickAgent.onEvent(mActivity, "fgt_up");
                } else if (position == 1) {
                    MobclickAgent.onEvent(mActivity, "fgt_down");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Taps less than 300 ms after the last accepted one are ignored, so a quick double tap
        // calls finish only once.
        if (System.currentTimeMillis() - lastClickTime < 300L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        finish();
    }

}
