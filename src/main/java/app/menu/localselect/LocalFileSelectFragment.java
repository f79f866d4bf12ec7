/*
 * Lets the user pick a locally stored audio file and hands it to the tool chosen by the host
 * activity's file type: format conversion, accompaniment extraction, reversal, speed change,
 * speech-to-text or cutting. loadAllFiles reads the user's audio rows and folders from the
 * database and groups the files per folder for the expandable list. It then calls
 * refreshCurrentFiles, which fills the recycler list with the current folder's files. Taps on
 * rows, folder children or search results check that the file exists, stop playback and branch on
 * pageType. Title search filters the in-memory allAudioFiles, and currentFolderId and
 * defaultFolderId carry folder navigation between refreshes.
 */
package app.menu.localselect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.FolderExpandableAdapter;
import app.dialog.AudioAuditionDialog;
import app.dialog.FormatSelectDialog;
import app.dialog.InputDialog;
import app.session.AppPrefs;
import app.ui.base.BaseMvpFragment;
import ralletia.presenter.LocalFileSelectPresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LocalFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.HomePageInteractionADEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.misatix.imagetotext.core.ui.audiofile.activity.SwitchTextDetailActivity;
import cn.misatix.imagetotext.core.ui.menu.activity.AudioSpeedActivity;
import cn.misatix.imagetotext.core.ui.menu.activity.SelecFileActivity;
import cn.misatix.imagetotext.core.ui.menu.adapter.LocalListAdapter;
import cn.misatix.imagetotext.core.ui.menu.adapter.LocalListRvAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import contract.ConvertContract;
import navigator.AudioNavigator;
import player.AudioPlayerManager;
import cn.daltaro.voice.recorder.luyinji.R;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.FileUtils;
import app.util.ListUtils;
import app.util.StringUtils;

public class LocalFileSelectFragment extends BaseMvpFragment<LocalFileSelectPresenter> implements ConvertContract.ConvertContractView {
    public ExpandableListView expandableListView;
    public RecyclerView recyclerView;
    public ImageView emptyIconView;
    public TextView hitText;
    public LinearLayout emptyContainer;
    public FolderExpandableAdapter folderAdapter;
    public LocalListAdapter localListAdapter;
    /**
     * Every audio row of the user, as loaded by loadAllFiles; both folder grouping and title
     * search read from this list.
     */
    public List<AudioFileBean> allAudioFiles;

    public AudioAuditionDialog audioPlayer;
    public InputDialog reverseDialog;
    public InputDialog extractDialog;
    /**
     * Starts at 5 but initView overwrites it with the host activity's file type before any adapter
     * is built, so every adapter and click branch sees the activity's value.
     */
    public int pageType = 5;
    public LocalListRvAdapter listRvAdapter;
    public List<FolderBean> folders = new ArrayList<>();
    /**
     * One entry per folder with that folder's files; the expandable list's child clicks index into
     * it by group and child position, so it must match the data given to folderAdapter.
     */
    public List<LocalFileBean> folderFiles = new ArrayList<>();
    public List<AudioFileBean> searchResults = new ArrayList<>();
    /**
     * Rows shown when the search box is empty: the current folder's files, preceded by folder
     * entries when the default folder is open.
     */
    public List<AudioFileBean> currentFiles = new ArrayList<>();
    /**
     * -1 means no folder chosen yet; refreshCurrentFiles replaces it with the default folder's id
     * on first use.
     */
    public long currentFolderId = -1;
    /**
     * Boxed and null until refreshCurrentFiles has read it from the database; unboxing it earlier
     * throws NullPointerException.
     */
    public Long defaultFolderId;

    public static LocalFileSelectFragment newInstance() {
        LocalFileSelectFragment fragment = new LocalFileSelectFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fgt_menu_select_local;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        expandableListView = view.findViewById(R.id.expandedListview);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyIconView = view.findViewById(R.id.iv_empty_icon);
        hitText = view.findViewById(R.id.tv_hit);
        emptyContainer = view.findViewById(R.id.ll_container_empty);
        // Casts the host to SelecFileActivity, so this fragment can only live inside that
        // activity.
        pageType = ((SelecFileActivity) getActivity()).getFileType();
        hitText.setText("没有音频文件~~");
        audioPlayer = new AudioAuditionDialog(getActivity());
        initFolderAdapter();
        initLocalAdapter();
        loadAllFiles();
    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public void inject() {
        if (null == mPresenter) {
            mPresenter = new LocalFileSelectPresenter();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the audition dialog's playback so audio does not keep playing after the views are
        // gone.
        if (null != audioPlayer) {
            audioPlayer.stopPlayer();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so Umeng analytics records the time this page is
        // visible, keyed by the class name.
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onRefresh(boolean data) {
        loadAllFiles();
    }

    @Override
    public void showFileList() {
        emptyContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        expandableListView.setVisibility(View.GONE);
    }

    @Override
    public void returnToHomeTab() {
        RxBus.getInstance().post(new FinishActyEvent("MenuActivity"));
        RxBus.getInstance().post(new TabEvent(1));
        getActivity().finish();
        RxBus.getInstance().post(new HomePageInteractionADEvent());
    }

    @Override
    public void returnToHomePage() {
        RxBus.getInstance().post(new FinishActyEvent("MenuActivity"));
        RxBus.getInstance().post(new TabEvent(1));
        getActivity().finish();
        RxBus.getInstance().post(new HomePageInteractionADEvent());
    }

    @Override
    public void onSearchTextChanged(String s) {
        if (TextUtils.isEmpty(s)) {
            emptyContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            listRvAdapter.setNewData(currentFiles);
            expandableListView.setVisibility(View.GONE);
        } else {
            searchResults = searchFiles(s);
            if (ListUtils.isListEmpty(searchResults)) {
                expandableListView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                emptyContainer.setVisibility(View.VISIBLE);
            } else {
                expandableListView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                emptyContainer.setVisibility(View.GONE);
                // localListAdapter is created in initView, so this branch only rebuilds it if it
                // was cleared; rebuilding also re-attaches it to the recycler view.
                if (null == localListAdapter) {
                    initLocalAdapter();
                }
                localListAdapter.replaceData(searchResults);
                // listRvAdapter is the adapter attached after loading, so this call puts the
                // matches on screen and row taps go to onRvItemChildClick.
                listRvAdapter.setNewData(searchResults);
            }
        }
    }

    public final void initFolderAdapter() {
        // The adapter starts with the current folderFiles list; loadAllFiles later builds a new
        // list and passes it in through setData.
        folderAdapter = new FolderExpandableAdapter(getActivity(), folderFiles, pageType);
        expandableListView.setAdapter(folderAdapter);
        folderAdapter.setOnItemChildClickListener(new FolderExpandableAdapter.ItemChildClickListener() {
            @Override
            public void onChildItemClick(int groupPosition, int childPosition, String fileName, String filePath) {
                // Looks the bean up in folderFiles instead of using the name and path arguments,
                // so the bean carries its title, duration and switch-text fields.
                AudioFileBean bean = folderFiles.get(groupPosition).getList().get(childPosition);
                handleFileAction(bean);
            }

            @Override
            public void onChildActionClick(int groupPosition, int childPosition, String fileName, String filePath) {
                AudioFileBean bean = folderFiles.get(groupPosition).getList().get(childPosition);
                handleFileAction(bean);
            }

            @Override
            public void onChildPlayClick(int groupPosition, int childPosition, String fileName, String filePath, String duration) {
                AudioFileBean bean = folderFiles.get(groupPosition).getList().get(childPosition);
                // Plays the file in the audition dialog without running the page's tool.
                audioPlayer.playFromPath(bean.getTitle(), bean.getFileLocalPath(), "");
            }
        });
    }

    public final void initLocalAdapter() {
        // Backed by the searchResults list object that exists at this moment; later results reach
        // it through replaceData.
        localListAdapter = new LocalListAdapter(R.layout.item_local_list, searchResults, pageType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(localListAdapter);
        localListAdapter.setOnItemChildClickListener((adapter, view, position) -> onLocalItemChildClick(adapter, view, position));
    }

    public final void initListAdapter(List<AudioFileBean> list) {
        // Both init methods set an adapter and layout manager on the same recycler view, and
        // whichever runs last decides what is shown.
        listRvAdapter = new LocalListRvAdapter(list);
        listRvAdapter.setType(pageType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(listRvAdapter);
        listRvAdapter.setOnItemChildClickListener((adapter, view, position) -> onRvItemChildClick(adapter, view, position));
    }

    /**
     * Returns true when the default folder is already open, so the caller may leave the page.
     * Otherwise it switches back to the default folder, reloads the list and returns false so the
     * back action is consumed. Needs defaultFolderId set by a previous refreshCurrentFiles.
     */
    public boolean backToDefaultFolder() {
        if (currentFolderId == defaultFolderId.longValue()) {
            return true;
        } else {
            currentFolderId = defaultFolderId;
            refreshCurrentFiles();
            return false;
        }
    }

    private void onRvItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AudioFileBean item = listRvAdapter.getItem(position);
        // File type 1 marks an audio row; any other type is a folder entry made by
        // refreshCurrentFiles with type 2.
        if (item.getFileType() == 1) {
            int id = view.getId();
            if (id == R.id.ll_container || id == R.id.tv_btn_go) {
                // The database row can outlive the file on disk, so a missing file only shows a
                // toast and does nothing else.
                if (!FileUtils.isFileExists(item.getFileLocalPath())) {
                    showToast(getResources().getString(R.string.toast_file_exist));
                    return;
                }
                // Stops any playing audio before a tool opens so the tool's screen or dialog does
                // not play over it.
                AudioPlayerManager.stopPlayback();
                // Dispatch on the page type: 9 asks for an output format, 15 extracts
                // accompaniment, 13 reverses, 14 opens the speed screen with title and path, 2
                // opens speech-to-text, and any other value opens the cutter with the duration.
                if (pageType == 9) {
                    FormatSelectDialog dialog = new FormatSelectDialog(getActivity(), item.getFileLocalPath(), item.getTitle(), 0);
                    dialog.setOnFormatSelectedListener((title, filePath, outPath) -> {
                        submitTaskFromList(title, filePath, outPath);
                    }).show();
                } else if (pageType == 15) {
                    extractAccompaniment(item.getTitle(), item.getFileLocalPath());
                } else if (pageType == 13) {
                    reverseAudio(item.getTitle(), item.getFileLocalPath());
                } else if (pageType == 14) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_title", item.getTitle());
                    bundle.putString("key_path", item.getFileLocalPath());
                    startActivity(AudioSpeedActivity.class, bundle);
                } else if (pageType == 2) {
                    AudioNavigator.toSwitchText((BaseActivity) getActivity(), item);
                } else {
                    AudioNavigator.toAudioCut((BaseActivity) getActivity(), item.getTitle(), item.getFileLocalPath(), item.getDuration());
                }
            } else if (id == R.id.iv_play_pause) {
                audioPlayer.playFromPath(item.getTitle(), item.getFileLocalPath(), "");
            }
        } else {
            // 文件夹
            currentFolderId = item.getFolderId();
            refreshCurrentFiles();
        }
    }

    private void onLocalItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Same dispatch as onRvItemChildClick, but there is no folder-row branch because this
        // adapter only holds search results.
        AudioFileBean item = localListAdapter.getItem(position);
        int id = view.getId();
        if (id == R.id.ll_container || id == R.id.tv_btn_go) {
            if (!FileUtils.isFileExists(item.getFileLocalPath())) {
                showToast(getResources().getString(R.string.toast_file_exist));
                return;
            }
            AudioPlayerManager.stopPlayback();
            if (pageType == 9) {
                FormatSelectDialog dialog = new FormatSelectDialog(getActivity(), item.getFileLocalPath(), item.getTitle(), 0);
                dialog.setOnFormatSelectedListener((title, filePath, outPath) -> {
                    submitTask(title, filePath, outPath);
                }).show();
            } else if (pageType == 15) {
                extractAccompaniment(item.getTitle(), item.getFileLocalPath());
            } else if (pageType == 13) {
                reverseAudio(item.getTitle(), item.getFileLocalPath());
            } else if (pageType == 14) {
                Bundle bundle = new Bundle();
                bundle.putString("key_title", item.getTitle());
                bundle.putString("key_path", item.getFileLocalPath());
                startActivity(AudioSpeedActivity.class, bundle);
            } else if (pageType == 2) {
                AudioNavigator.toSwitchText((BaseActivity) getActivity(), item);
            } else {
                AudioNavigator.toAudioCut((BaseActivity) getActivity(), item.getTitle(), item.getFileLocalPath(), item.getDuration());
            }
        } else if (id == R.id.iv_play_pause) {
            audioPlayer.playFromPath(item.getTitle(), item.getFileLocalPath(), "");
        }
    }

    /**
     * Handles a file chosen in the expandable folder list. Unlike the recycler handlers, page type
     * 2 checks the switch-text status here. Status 4 opens the text detail screen with the server
     * file id and order id, and any other status starts speech-to-text.
     */
    public final void handleFileAction(AudioFileBean bean) {
        if (!FileUtils.isFileExists(bean.getFileLocalPath())) {
            showToast(getActivity().getResources().getString(R.string.toast_file_exist));
            return;
        }
        AudioPlayerManager.stopPlayback();
        if (pageType == 9) {
            FormatSelectDialog dialog = new FormatSelectDialog(getActivity(), bean.getFileLocalPath(), bean.getTitle(), 0);
            dialog.setOnFormatSelectedListener((title, filePath, outPath) -> {
                submitTaskFromDetail(title, filePath, outPath);
            }).show();
        } else if (pageType == 2) {
            if (bean.getSwitchTextStatus() == 4) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("key_voice_id", bean.getServerFileId());
                bundle1.putString("key_order_id", bean.getSwitchTextOrderId());
                startActivity(SwitchTextDetailActivity.class, bundle1);
            } else {
                AudioNavigator.toSwitchText((BaseActivity) getActivity(), bean);
            }
        } else if (pageType == 15) {
            extractAccompaniment(bean.getTitle(), bean.getFileLocalPath());
        } else if (pageType == 13) {
            reverseAudio(bean.getTitle(), bean.getFileLocalPath());
        } else if (pageType == 14) {
            Bundle bundle = new Bundle();
            bundle.putString("key_title", bean.getTitle());
            bundle.putString("key_path", bean.getFileLocalPath());
            startActivity(AudioSpeedActivity.class, bundle);
        } else {
            AudioNavigator.toAudioCut((BaseActivity) getActivity(), bean.getTitle(), bean.getFileLocalPath(), bean.getDuration());
        }
    }

    public final void loadAllFiles() {
        // Reloads from the database each time, so any earlier search results go stale until the
        // query is typed again.
        allAudioFiles = DBAudioFileUtils.queryByUserId();
        folders = DBFolderUtils.queryFolderByUserId();
        // With no folders, folderFiles and the expandable adapter keep their previous data; only
        // refreshCurrentFiles runs.
        if (null != folders && folders.size() > 0) {
            folderFiles = new ArrayList<>();
            // Nested scan: each folder walks all files and keeps those with a matching folder id,
            // so the cost is folders times files. A file whose folder id matches no folder appears
            // in no group.
            for (int i = 0; i < folders.size(); i++) {
                LocalFileBean localFileBean = new LocalFileBean();
                List<AudioFileBean> childFileBeans = new ArrayList<>();
                for (int j = 0; j < allAudioFiles.size(); j++) {
                    if (allAudioFiles.get(j).getFolderId() == folders.get(i).getFolderId()) {
                        childFileBeans.add(allAudioFiles.get(j));
                    }
                }
                // Newest first within each folder, using compareByCreateTime.
                Collections.sort(childFileBeans, (m1, m2) -> compareByCreateTime(m1, m2));
                localFileBean.setList(childFileBeans);
                localFileBean.setFolderFileNum(childFileBeans.size());
                localFileBean.setFolderId(folders.get(i).getFolderId());
                localFileBean.setFolderName(folders.get(i).getFolderName());
                folderFiles.add(localFileBean);
            }
            if (null != folderFiles) {
                if (null == folderAdapter) {
                    initFolderAdapter();
                }
                folderAdapter.setData(folderFiles);
                emptyContainer.setVisibility(View.GONE);
            } else {
                emptyContainer.setVisibility(View.VISIBLE);
            }
        }
        // Runs whether or not folders exist, so the recycler list and defaultFolderId are always
        // refreshed after a load.
        refreshCurrentFiles();
    }

    /**
     * Orders by create time, newest first. For example, times 200 and 100 return -1, so 200 sorts
     * ahead, and equal times return 0, keeping their order under the stable sort.
     */
    public static int compareByCreateTime(AudioFileBean m1, AudioFileBean m2) {
        if (m1.getCreateTime() > m2.getCreateTime()) { // 降序排列
            return -1;
        } else if (m1.getCreateTime() == m2.getCreateTime()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Matches the key as literal text anywhere in the title, ignoring case. A key of "a.b" matches
     * only titles containing "a.b", not "axb", and "rec" matches "My Recording".
     */
    public List<AudioFileBean> searchFiles(String key) {
        List<AudioFileBean> list = new ArrayList<>();
        // 按字面文本匹配，忽略大小写
        Pattern pattern = Pattern.compile(Pattern.quote(key), Pattern.CASE_INSENSITIVE);
        // With no files loaded it returns the empty list, and the caller then shows the empty
        // placeholder.
        if (ListUtils.isListEmpty(allAudioFiles)) {
            return list;
        }
        for (int i = 0; i < allAudioFiles.size(); i++) {
            Matcher matcher = pattern.matcher(allAudioFiles.get(i).getTitle());
            boolean result = matcher.find();
            if (result) {
                list.add(allAudioFiles.get(i));
            }
        }
        return list;
    }

    public final void refreshCurrentFiles() {
        List<AudioFileBean> temps = new ArrayList<>();
        // Reads the default folder id again on each refresh, so defaultFolderId is valid after the
        // first call.
        Map<String, Object> defFolderMap = DBFolderUtils.queryDefFolderId(AppPrefs.getUserId());
        defaultFolderId = (Long) defFolderMap.get("defFolderId");
        // The first refresh resolves the -1 sentinel to the default folder.
        if (currentFolderId == -1) {
            currentFolderId = defaultFolderId;
        }
        // currentFiles is replaced with a fresh query result, and folder entries are inserted into
        // it afterwards.
        currentFiles = DBAudioFileUtils.queryByFolderId(currentFolderId);
        // 默认文件夹下，把其他文件夹作为条目放在列表前面
        if (currentFolderId == defaultFolderId.longValue()) {
            for (FolderBean folderBean : folders) {
                AudioFileBean bean = new AudioFileBean();
                bean.setFileType(2);
                bean.setFolderId(folderBean.getFolderId());
                bean.setFileName(folderBean.getFolderName());
                bean.setCreateTime(folderBean.getCreateTime());
                bean.setModifiedTime(folderBean.getModifiedTime());
                // Skips the default folder itself, so it never appears as an entry inside its own
                // listing.
                if (folderBean.getFolderId() != defaultFolderId) {
                    temps.add(bean);
                }
            }
        }
        // Inserts at index 0 so folder entries come before the files, keeping the order of the
        // folders list.
        currentFiles.addAll(0, temps);
        // The first call builds and attaches listRvAdapter; later calls only swap its data.
        if (null == listRvAdapter) {
            initListAdapter(currentFiles);
        } else {
            listRvAdapter.replaceData(currentFiles);
        }
    }

    @Override
    public void returnToHome() {
        RxBus.getInstance().post(new FinishActyEvent("MenuActivity"));
        RxBus.getInstance().post(new TabEvent(1));
        getActivity().finish();
        RxBus.getInstance().post(new HomePageInteractionADEvent());
    }

    public final void reverseAudio(String title, String filePath) {
        // The dialog is created once and reused. The prefilled name and the click listener are
        // reset on every call, so the confirm button uses the current file's path.
        if (null == reverseDialog) {
            reverseDialog = new InputDialog(getActivity(), "确认倒放音频吗？", null, null);
        }
        String fileName = "倒放-" + title;
        reverseDialog.getInputEdit().setText(fileName);
        reverseDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                reverseDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                // Uses the trimmed input as the new title; a blank input keeps the dialog open and
                // shows a toast.
                String text = reverseDialog.getInputEdit().getTrimmedString();
                if (TextUtils.isEmpty(text)) {
                    showToast("输入不能为空");
                } else {
                    reverseDialog.dismiss();
                    String suffix = StringUtils.getAudioExtension(filePath);
                    // Output goes to the app data directory under an encoded unique id with the
                    // source file's audio extension, so the chosen title does not affect the file
                    // name.
                    String localPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + "." + suffix;
                    // The presenter does the actual reversal; this fragment only collects the
                    // title, source path and output path.
                    mPresenter.startReverseAudio(text, filePath, localPath);
                }
            }
        });
        reverseDialog.show();
    }

    public final void extractAccompaniment(String title, String filePath) {
        // Same reusable-dialog pattern as reverseAudio, plus a hint line shown under the input.
        if (null == extractDialog) {
            extractDialog = new InputDialog(getActivity(), "确认提取伴奏吗？", null, null);
        }
        String fileName = "提取伴奏-" + title;
        extractDialog.getInputEdit().setText(fileName);
        extractDialog.showHint("需MP3格式的歌曲文件才可提取伴奏哦。");
        extractDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                extractDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String text = extractDialog.getInputEdit().getTrimmedString();
                if (TextUtils.isEmpty(text)) {
                    showToast("输入不能为空");
                } else {
                    extractDialog.dismiss();
                    String suffix = StringUtils.getAudioExtension(filePath);
                    // Built the same way as the reversal output path: data directory, encoded
                    // unique id and the source extension.
                    String localPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + "." + suffix;
                    // The presenter extracts the accompaniment into localPath under the confirmed
                    // title.
                    mPresenter.startExtractAccompaniment(text, filePath, localPath);
                }
            }
        });
        extractDialog.show();
    }

    /**
     * The three submit methods differ only by which click path calls them, and each forwards the
     * format dialog's result to the presenter unchanged.
     */
    private void submitTaskFromDetail(String title, String filePath, String format) {
        mPresenter.submitFormatRecord(title, filePath, format);
    }

    private void submitTaskFromList(String title, String filePath, String format) {
        mPresenter.submitFormatRecord(title, filePath, format);
    }

    private void submitTask(String title, String filePath, String format) {
        mPresenter.submitFormatRecord(title, filePath, format);
    }
}
