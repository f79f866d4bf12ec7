/*
 * Shows a three-column grid of menu entries whose contents come from an ad request.
 * initEventAndData asks BannerPresenter for an ad, and showAdCard rebuilds the adapter's list with
 * the ad card first, when one is given, followed by titled groups of features. Two AppPrefs flags
 * decide which entries appear. The fragment also handles picker results: a picked file is copied
 * into app storage and passed to the adapter, and a granted tree URI is kept persistently before
 * audio import opens. The order inject, then initView, then initEventAndData ensures the presenter
 * and adapter exist before they are used.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.ui.base.BaseMvpFragment;
import app.audio2.BannerPresenter;
import app.session.AppPrefs;
import app.util.FilePicker;
import app.util.UriFileUtils;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.main.adapter.MenuAdapter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdCBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LocalMenuBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LocalTitleBean;

import com.umeng.analytics.MobclickAgent;

import ui.contract.AdContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends BaseMvpFragment<BannerPresenter> implements AdContract.View2 {

    public List<Object> items=new ArrayList<>();
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Set from getActivity in initView; the cast fails if the host activity is not a BaseActivity.
     */
    public BaseActivity activity;
    public MenuAdapter adapter;
    public static MenuFragment newInstance() {
        return new MenuFragment();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fgt_main_menu;
    }


    @Override
    public void initView(View rootView) {
        // Assigned before setupRecyclerView because both the adapter and the grid layout manager
        // are built with it.
        activity = (BaseActivity) getActivity();
        super.initView(rootView);
        setupRecyclerView();
    }

    public final void setupRecyclerView() {
        // The adapter starts empty and is filled only when showAdCard supplies the list.
        adapter = new MenuAdapter(activity,new ArrayList<>());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        // Row width is 3 spans: view types 0 and 2 take all three, so they sit alone on a row,
        // while type 1 takes one, so three such items share a row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                switch (type) {
                    case 0:
                        return 3; // 独占一行
                    case 1:
                        return 1; // 占一列
                    case 2:
                        return 3; // 横跨整行
                    default:
                        return -1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void inject() {
        // A presenter is created only when none exists, so an already set one is kept.
        if(mPresenter==null){
            mPresenter=new BannerPresenter();
        }
    }

    @Override
    public void initEventAndData() {
        // Relies on inject having run first; the result arrives through showAdCard.
        mPresenter.onAdRequested();
    }

    @Override
    public void hideAdView() {
        // Hiding the ad here just sends a new ad request instead of changing any view.
        mPresenter.onAdRequested();
    }

    @Override
    public void showAdView(View view, boolean showClosed) {

    }

    @Override
    public void showAdCard(GetAdCBean getAdCBean) {
    // Replaces the adapter's whole list; a null bean yields the menu without an ad entry.
    adapter.setItems(buildMenuItems(getAdCBean));

    }

    @Override
    public void showAdTitle(String title) {
    }

    /**
     * With an ad and both flags false the list has 13 items: ad, title, 17, 2, 10, 3, 1, 4, 11,
     * title, 8, 5, 9. With no ad, voice text closed and check mode on, it has 8: title, 17, 1, 4,
     * title, 8, 5, 9.
     */
    public final List<Object> buildMenuItems(GetAdCBean getAdCBean) {

        List<Object> list = new ArrayList<>();
        if (getAdCBean != null) {
            list.add(getAdCBean); // 第 0 位加入广告
        }
        list.add(new LocalTitleBean("基础功能"));
        list.add(new LocalMenuBean(17, "录音实时转写", R.mipmap.ic_r2t, null));
        // Closing voice text drops the three entries 2, 10 and 3 together.
        if(!AppPrefs.isVoiceTextClosed()) {
            list.add(new LocalMenuBean(2, "音频转文字", R.mipmap.ic_a2tn, null));
            list.add(new LocalMenuBean(10, "视频转文字", R.mipmap.ic_v2t, null));
            list.add(new LocalMenuBean(3, "转文字订单", R.mipmap.ic_order, null));
        }
        list.add(new LocalMenuBean(1, "音频导入", R.mipmap.ic_import, null));
        list.add(new LocalMenuBean(4, "回收站", R.mipmap.ic_del, null));
        if(!AppPrefs.isCheckModeEnabled()) {
            list.add(new LocalMenuBean(11, "图片转文字", R.mipmap.ic_p2t, null));
        }
        list.add(new LocalTitleBean("音频处理"));
        list.add(new LocalMenuBean(8, "视频转音频", R.mipmap.ic_v2a, null));
        list.add(new LocalMenuBean(5, "音频剪辑", R.mipmap.ic_edit, null));
        list.add(new LocalMenuBean(9, "格式转换", R.mipmap.ic_format, null));
        return list;
    }
    @Override
    @android.annotation.SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file import runs only on RESULT_OK, while the 1001 branch below checks only that
        // data is present.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == FilePicker.PICK_FILE_REQUEST) {
                importFromIntent(data);
            }
        }
        // A null result ends handling before the tree URI branch reads data.
        if (data == null) return;
        if (requestCode == 1001) {
            Uri treeUri = data.getData();
            if (treeUri != null) {
                // Only the read and write bits of the returned flags are passed on, so the
                // persisted grant covers exactly those, and the access stays valid after a
                // restart.
                getActivity()
                        .getContentResolver()
                        .takePersistableUriPermission(
                                treeUri,
                                data.getFlags() &
                                        (Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        );
                // Audio import opens only after the folder grant has been persisted.
                adapter.openAudioImport();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, under the same class name, so Umeng analytics can
        // time this page.
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }
    /**
     * 处理选中的文件
     */
    public final void importFromIntent(Intent data) {
        // Callers must pass a non-null intent; onActivityResult calls this only after RESULT_OK
        // for PICK_FILE_REQUEST.
        Uri uri = data.getData();

        if (uri != null) {
            // 保留 URI 访问权限
            FilePicker.takePersistablePermission(getActivity(), uri);
            // 获取文件名和大小
            String fileName = FilePicker.getDocumentName(getActivity(), uri);
            FilePicker.getDocumentSize(getActivity(), uri);
            // 从 URI 复制到应用目录
            File copiedFile = UriFileUtils.copyUriToFilesDir(getActivity(), uri, fileName);
            adapter.openSelectedVideo(copiedFile.getPath());
        }
    }
}
