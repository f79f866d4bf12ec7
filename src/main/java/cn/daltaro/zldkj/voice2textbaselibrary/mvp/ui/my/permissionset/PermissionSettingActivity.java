/*
 * Shows the storage and microphone permissions as a list. initEventAndData binds the views, then
 * initRecyclerView builds one item per permission, all marked off, and passes them to the
 * presenter. The presenter sets the real grant states and sends the list back through
 * showPermissionItems. Tapping any row opens the system settings through PermissionGuide, and
 * refreshPermissions rechecks the same stored list.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.permissionset;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.PermissionGuide;
import app.util.StatusBarUtils;

import bean.PermissionItem;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * 权限设置
 */
public class PermissionSettingActivity extends BaseActivity<PermissionSetPresenter> implements PermissionSetContract.View2 {

    public ImageView ivBack;
    public TextView tvTitle;

    public RecyclerView recyclerView;

    public PermissionSetAdapter adapter;

    // 权限
    public List<PermissionItem> permissionItems = null;
    /**
     * The three arrays are parallel: index i of each describes one permission, and
     * buildPermissionItems loops over permissionNames.length, so the other two arrays must be at
     * least as long.
     */
    public String[] permissionNames =  new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO};
    public String[] permissionLabels = new String[]{"读取存储卡权限", "写入存储卡权限", "获取麦克风权限"};
    public String[] permissionDescriptions = new String[]{"当您需要语音转文字或者视频转文字的时候，读取你手机上的音频或者视频文件，如果拒绝该权限，您的文件将读取失败。",
            "当您录音或者转写结果导出word文件、Txt文件的时候需要写入到您的手机存储卡中，如果拒绝该权限，上述操作将不能正常进行。",
            "当您需要录音的时候，需要获取该权限，否则将不能正常录音。"};


    @Override
    public void inject() {
        // Keeps an already assigned presenter and only creates one when none exists.
        if (null == mPresenter) {
            mPresenter = new PermissionSetPresenter();
        }
    }

    /***
     * 获取权限列表
     */
    public final List<PermissionItem> buildPermissionItems() {
        // Stored in the field as well as returned, because refreshPermissions reuses this list;
        // before this method runs the field is null.
        permissionItems = new ArrayList<>();
        for (int i = 0; i < permissionNames.length; i++) {
            PermissionItem bean = new PermissionItem();
            bean.setPermission(permissionNames[i]);
            bean.setName(permissionLabels[i]);
            bean.setDescription(permissionDescriptions[i]);
            // Starts off; the presenter overwrites the flag with the real grant state.
            bean.setEnabled(false);
            permissionItems.add(bean);
        }
        return permissionItems;
    }

    @Override
    public void showPermissionItems(List<PermissionItem> items) {
        adapter.setList(items);
    }


    @Override
    public int getLayoutId() {
        return R.layout.acty_permission_set;
    }

    @Override
    public void initToolbar() {
        StatusBarUtils.setStatusBarColor(this, getWindow(), R.color.bg_gray_F5F5F5,R.color.bg_gray_F5F5F5);
    }

    @Override
    public void initEventAndData() {
        // findViewById
        ivBack = findViewById(R.id.iv_navigation_bar_left);
        tvTitle = findViewById(R.id.tv_navigation_bar_center);
        recyclerView = findViewById(R.id.recycler_view);

        tvTitle.setText("权限设置");
        ivBack.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });

        // Must come after the findViewById calls, since it uses recyclerView.
        initRecyclerView();
    }

    public final void initRecyclerView() {
        // Created empty; rows appear once the presenter calls showPermissionItems.
        adapter = new PermissionSetAdapter(null);
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onPermissionItemClick);

        // 初始化权限
        mPresenter.checkPermissions(buildPermissionItems());
    }

    /**
     * 点击 item 事件跳转到权限设置
     */
    private void onPermissionItemClick(BaseQuickAdapter adapter, View view, int i) {
        // The row position is ignored, so every row leads to the same settings screen.
        new PermissionGuide(mActivity).openSettings();
    }

    @Override
    public void refreshPermissions() {
        // Rechecks the existing items in place rather than building new ones.
        mPresenter.checkPermissions(permissionItems);
    }
}
