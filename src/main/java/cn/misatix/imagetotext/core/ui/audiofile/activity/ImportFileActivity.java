/*
 * Shows the audio files found by a local scan, lets the user filter them by name, play one, tick
 * files, review the ticked ones in a bottom popup and import them into a chosen folder.
 * initToolbar binds the views, then initEventAndData wires the search box and asks the presenter
 * to scan. The presenter answers through showAudioFiles, which stores the list and builds the
 * adapter. Ticks arrive through onFileSelectChanged and un-ticks from the popup through
 * onSelectedFileRemoved, both editing the shared selectedFiles list. The submit button opens the
 * folder picker, whose choice goes to the presenter's import, and onImportFinished closes the
 * screen.
 */
package cn.misatix.imagetotext.core.ui.audiofile.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AudioAuditionDialog;
import app.dialog.FolderSelectDialog;
import app.voice.presenter.LocalAudioImportPresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.ImpotFileSelecPopup;
import cn.misatix.imagetotext.core.ui.audiofile.adapter.ScanLocalFileListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.xw.repo.XEditText;

import contract.AudioImportContract;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import cn.daltaro.voice.recorder.luyinji.R;

import app.util.InputUtils;
import app.util.StatusBarUtils;

/**
 * 类功能说明：导入音频
 */
public class ImportFileActivity extends BaseActivity<LocalAudioImportPresenter> implements View.OnClickListener,
        AudioImportContract.AudioImportView {

    /**
     * Bound in initView; null until initToolbar has run, and initEventAndData relies on searchEdit
     * already being set.
     */
    public TextView titleText;
    public XEditText searchEdit;
    public RecyclerView recyclerView;
    public TextView totalNumText;
    /**
     * 所有的音频
     */
    public List<LocalAudioFileBean> allFiles = new ArrayList<>();
    /**
     * Stays null until the presenter delivers the scan result, and is rebuilt on each delivery.
     */
    public ScanLocalFileListAdapter adapter;
    /**
     * 搜素结果列表
     */
    public List<LocalAudioFileBean> searchResults = new ArrayList<>();
    /**
     * 已选中的
     */
    public List<LocalAudioFileBean> selectedFiles = new ArrayList<>();


    public Button submitButton;
    public LinearLayout containerLayout;
    /**
     * Created in initEventAndData and stopped in onDestroy.
     */
    public AudioAuditionDialog audioPlayer;
    /**
     * Created on the first showSelectedPopup call; onSelectedFileRemoved calls it without a null
     * check, so the popup must exist before that callback runs.
     */
    public ImpotFileSelecPopup selectPopup;
    public FolderSelectDialog folderPopup;
    /**
     * Loaded once together with folderPopup and indexed by the position the dialog reports, so it
     * must stay in the order the dialog was built with.
     */
    public List<FolderBean> folders;
    /**
     * Time of the last accepted click in onClick, in milliseconds; 0 lets the first click through.
     */
    public long lastClickTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.acty_import_file;
    }

    @Override
    public void initToolbar() {
        // Views are bound first because the next line writes to titleText.
        initView();
        titleText.setText("音频列表");
        MobclickAgent.onEvent(mActivity, "acty_import");
        StatusBarUtils.resetStatusBar(this);
    }


    public final void initView() {
        titleText = findViewById(R.id.tv_navigation_bar_center);
        searchEdit = findViewById(R.id.ed_search);
        recyclerView = findViewById(R.id.recycler_view);
        submitButton = findViewById(R.id.btn_submit);
        containerLayout = findViewById(R.id.ll_container_res);
        totalNumText = findViewById(R.id.tv_total_num);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.tv_total_num).setOnClickListener(this);
        findViewById(R.id.tv_look_detal).setOnClickListener(this);
    }

    @Override
    public void initEventAndData() {
        InputUtils.setupEditText(searchEdit);
        searchEdit.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (adapter == null) {
                    return;
                }
                if (TextUtils.isEmpty(charSequence.toString().trim())) {
                    adapter.replaceData(allFiles);
                } else {
                    // filterByName returns the same bean objects held in allFiles, so a tick
                    // changed through either list is seen in both.
                    searchResults = filterByName(charSequence.toString());
                    adapter.replaceData(searchResults);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        audioPlayer = new AudioAuditionDialog(mActivity);
        mPresenter.scanLocalAudio();
    }

    @Override
    public void onSelectedFileRemoved(int position, String path) {
        if (TextUtils.isEmpty(searchEdit.getTrimmedString())) {
            for (int i = 0; i < allFiles.size(); i++) {
                if (allFiles.get(i).getPath().equals(path)) {
                    allFiles.get(i).setSelec(false);
                    break;
                }
            }
            adapter.replaceData(allFiles);
        } else {
            for (int i = 0; i < searchResults.size(); i++) {
                if (searchResults.get(i).getPath().equals(path)) {
                    searchResults.get(i).setSelec(false);
                    break;
                }
            }
            adapter.replaceData(searchResults);
            for (int i = 0; i < allFiles.size(); i++) {
                if (allFiles.get(i).getPath().equals(path)) {
                    allFiles.get(i).setSelec(false);
                    break;
                }
            }
        }

        // position must be a valid index into selectedFiles, or remove throws
        // IndexOutOfBoundsException.
        selectedFiles.remove(position);
        selectPopup.updateFiles(selectedFiles);
        totalNumText.setText("已选择" + selectedFiles.size() + "个");
    }

    public final void initAdapter() {
        // The adapter shares the allFiles list object rather than a copy, and child clicks are
        // sent to onPlayClick.
        adapter = new ScanLocalFileListAdapter(R.layout.item_scan_list, allFiles);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onPlayClick(adapter, view, position);
        });

    }

    private void onPlayClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the adapter's current data, which may be the search results rather
        // than allFiles; only the play button is handled.
        LocalAudioFileBean localAudioFileBean = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_play_pause:
                audioPlayer.playFromPath(localAudioFileBean.getName(), localAudioFileBean.getPath(), "");
                break;
        }
    }

    /**
     * 按照文件名搜索
     */
    public List<LocalAudioFileBean> filterByName(String name) {
        List<LocalAudioFileBean> matchingFiles = new ArrayList<>();
        // 输入按普通文本匹配，不作为正则表达式
        Pattern pattern = Pattern.compile(Pattern.quote(name), Pattern.CASE_INSENSITIVE);
        int i;
        for (i = 0; i < allFiles.size(); i++) {
            String fileName = allFiles.get(i).getName();
            if (!TextUtils.isEmpty(fileName)) {
                java.util.regex.Matcher matcher = pattern.matcher(fileName);
                if (matcher.find()) {
                    matchingFiles.add(allFiles.get(i));
                }
            }

        }
        return matchingFiles;
    }

    @Override
    public void onClick(View v) {
        // Clicks within 300 ms of the last accepted one are dropped, e.g. a second tap at 250 ms
        // does nothing, while one at 300 ms goes through.
        if (System.currentTimeMillis() - lastClickTime < 300) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        int vId = v.getId();
        if (vId == R.id.iv_navigation_bar_left) {
            // 回退
            finish();
        } else if (vId == R.id.tv_total_num || vId == R.id.tv_look_detal) {
            // 显示选中的几个文件
            showSelectedPopup(selectedFiles);
        } else if (vId == R.id.btn_submit) {
            // 导入
            if (selectedFiles == null || selectedFiles.size() <= 0) {
                showToast("请先选择要导入的音频");
                return;
            }
            // The field is passed on, so the picker works on the live selection list.
            showFolderPicker(selectedFiles);
        }
    }

    /**
     * The dialog and folder list are built only on the first call; the listener is set again each
     * time so it uses the list passed in.
     */
    public final void showFolderPicker(List<LocalAudioFileBean> selectedFiles) {
        if (folderPopup == null) {
            folders = DBFolderUtils.queryFolderByUserId();
            folderPopup = new FolderSelectDialog(mActivity, "选择导入到的文件夹", folders);
        }

        folderPopup.setOnFolderSelectedListener((view, position) -> {
            onFolderSelected(selectedFiles, view, position);
        });
        folderPopup.show();
    }

    private void onFolderSelected(List<LocalAudioFileBean> selectedFiles, View view, int position) {
        // position is the index the dialog reports, used to read both the id and the name from
        // folders.
        mPresenter.importLocalFiles(selectedFiles, folders.get(position).getFolderId(), folders.get(position).getFolderName());

    }

    public final void showSelectedPopup(List<LocalAudioFileBean> selectedFiles) {
        // The argument is checked for null but the size is read from the field; callers in this
        // class pass the field, so both refer to the same list.
        if (selectedFiles != null && this.selectedFiles.size() > 0) {
            if (selectPopup == null) {
                selectPopup = new ImpotFileSelecPopup(mActivity, selectedFiles);
                selectPopup.setPopupGravity(Gravity.BOTTOM);
            } else {
                selectPopup.updateFiles(selectedFiles);
            }
            selectPopup.showPopupWindow();
        } else {
            // Shown when nothing is selected, instead of opening an empty popup.
            showToast("选种0个");
        }
    }


    @Override
    public void onImportFinished() {
        finish();
    }

    @Override
    public void inject() {
        // Keeps an existing presenter, so it is created only once.
        if (mPresenter == null)
            mPresenter = new LocalAudioImportPresenter();
    }

    @Override
    public void onFileSelectChanged(LocalAudioFileBean resultBean) {
        // isSelec already holds the new state: false removes the first selected entry whose path
        // matches, true appends the bean.
        if (!resultBean.isSelec)
            for (int i = 0; i < selectedFiles.size(); i++) {
                if (resultBean.getPath().equals(selectedFiles.get(i).getPath())) {
                    selectedFiles.remove(i);
                    break;
                }
            }
        else
            selectedFiles.add(resultBean);
        totalNumText.setText("已选" + selectedFiles.size() + "个");
    }

    @Override
    public void showAudioFiles(List<LocalAudioFileBean> list) {
        // The list area is shown only once scan results arrive.
        containerLayout.setVisibility(View.VISIBLE);
        // The list is replaced by the presenter's result, so the adapter is built here rather than
        // at start-up; before this call adapter is null and typing in the search box is ignored.
        allFiles = list;
        initAdapter();
    }


    @Override
    public void onDestroy() {

        // Playback is stopped before super.onDestroy so audio does not keep running after the
        // screen is gone; the check covers a destroy before initEventAndData ran.
        if (audioPlayer != null) {
            audioPlayer.stopPlayer();
        }

        super.onDestroy();
    }
}
