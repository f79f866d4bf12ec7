/*
 * Lets the user filter their cloud audio recordings by file name and act on a match. The presenter
 * loads the full list asynchronously into allVoiceList through showCloudFileList, and each edit of
 * the search box filters that list into resultVoiceList, which the adapter shows. On an item, the
 * play icon plays it in an audition dialog and the more icon opens a reused popup. That popup's
 * download, delete, rename, to-text and share actions pass login and quota checks before opening
 * dialogs or calling the presenter. Presenter callbacks then update resultVoiceList by the
 * position captured when the popup opened, or open the share popup.
 */
package cn.misatix.imagetotext.core.ui.audiofile.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.DownloadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBDownLoadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.job.DownLoadFileJob;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.CloudFileMorePopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.SharePopup;
import cn.misatix.imagetotext.core.ui.audiofile.adapter.SearchAdapter;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xw.repo.XEditText;

import contract.CloudFileContract;

import app.dialog.AudioAuditionDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.InputDialog;
import app.dialog.VipHintDialog;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import app.util.AppStoragePaths;
import app.util.FileUtils;
import app.util.InputUtils;
import app.util.ListUtils;
import app.util.ShareHelper;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.voice.presenter.CloudFilePresenter;

import helper.SwitchTextHelper;

import cn.daltaro.voice.recorder.luyinji.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Serves as the CloudFileContract.View for CloudFilePresenter, which inject creates if absent;
 * presenter results arrive through the overridden callbacks further down.
 */
public class SearchActivity extends BaseActivity<CloudFilePresenter> implements CloudFileContract.View, View.OnClickListener {

    public XEditText ed_search;
    public TextView tv_search_result;
    public RecyclerView recyclerView;
    public LinearLayout ll_container_search_result;
    public ImageView iv_empty_icon;
    public TextView tv_hit;
    public LinearLayout ll_container_empty;

    public SearchAdapter searchAdapter;

    /**
     * Full cloud list as last delivered by the presenter; it starts empty, so text typed before
     * showCloudFileList runs matches nothing. It is replaced by reference, not copied into.
     */
    public List<VoiceCloudBean> allVoiceList = new ArrayList<>();
    /**
     * Current matches; onCloudFileEdited and onCloudFileDeleted index into it with the adapter
     * position captured at popup time, so it must hold the same items in the same order as the
     * adapter.
     */
    public List<VoiceCloudBean> resultVoiceList = new ArrayList<>();

    public SharePopup sharePopup;
    public ConfirmDialog2 confirmDownConfirmDialog;
    public ConfirmDialog2 confirmDeleteConfirmDialog;
    public CloudFileMorePopup moreImagePopupView;

    public AudioAuditionDialog audioAuditionDialog;
    public VipHintDialog audioDialog;

    /**
     * Time in ms of the last accepted click, compared against in onClick.
     */
    public long lastClickTime = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.acty_search;
    }

    @Override
    public void initEventAndData() {
        tv_hit.setText("无搜索结果");

        // Hides the soft keyboard 200 ms later on the current thread's looper rather than at once.
        new Handler().postDelayed(() -> {
            hideKeyboard();
        }, 200);

        // Asynchronous: the presenter answers through showCloudFileList, which supplies the list
        // searchVoices filters.
        mPresenter.loadCloudFileList();

        // Must run before the text listener below is attached, because onTextChanged calls
        // replaceData on searchAdapter.
        setupRecyclerView();

        InputUtils.bindEditText(ed_search);
        ed_search.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the box hides the result block; any other text reruns the full filter
                // over allVoiceList on every keystroke.
                if (TextUtils.isEmpty(s.toString())) {
                    ll_container_search_result.setVisibility(View.GONE);
                } else {
                    ll_container_search_result.setVisibility(View.VISIBLE);
                    // Reassigns resultVoiceList to a fresh list; the adapter only sees it through
                    // replaceData, which is why later callbacks also call replaceData after
                    // changing this list.
                    resultVoiceList = searchVoices(s.toString());
                    // No match swaps the result block for the empty-state block, whose label was
                    // set at the start of initEventAndData.
                    if (ListUtils.isListEmpty(resultVoiceList)) {
                        ll_container_search_result.setVisibility(View.GONE);
                        ll_container_empty.setVisibility(View.VISIBLE);
                    } else {
                        ll_container_search_result.setVisibility(View.VISIBLE);
                        ll_container_empty.setVisibility(View.GONE);
                        searchAdapter.replaceData(resultVoiceList);
                        tv_search_result.setText("搜索结果 " + resultVoiceList.size() + "条");
                    }
                }
            }
        });

        audioAuditionDialog = new AudioAuditionDialog(mActivity);
    }

    private void hideKeyboard() {
        KeyboardUtils.hideSoftInput(ed_search);
    }

    public final void setupRecyclerView() {
        // The adapter starts on the initial empty resultVoiceList; every later list reaches it
        // through replaceData.
        searchAdapter = new SearchAdapter(R.layout.item_file_list_child, resultVoiceList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            handleItemChildClick(adapter, view, position);
        });
    }

    /**
     * Dispatches on the clicked child's id: play starts audition from the item's file name and
     * true URL, more opens the action popup after 200 ms with the keyboard hidden, and any other
     * id does nothing.
     */
    private void handleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        VoiceCloudBean voiceCloudBean = searchAdapter.getItem(position);
        int id = view.getId();
        if (id == R.id.iv_play_pause) {
            audioAuditionDialog.playFromPath(voiceCloudBean.getVoice_file_name(), voiceCloudBean.getVoice_url_true(),"");
        } else if (id == R.id.iv_more) {
            new Handler().postDelayed(() -> {
                hideKeyboardAndShowMore(voiceCloudBean, position);
            }, 200);
        }
    }

    /**
     * Hides the keyboard through the decor view's window token, so it does not depend on which
     * view has focus, then opens the popup for this item and position.
     */
    private void hideKeyboardAndShowMore(VoiceCloudBean voiceCloudBean, int position) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
        showMorePopup(voiceCloudBean, position);
    }

    /**
     * Same keyboard hiding as above, then closes the screen.
     */
    private void hideKeyboardAndFinish() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        finish();
    }

    /**
     * Returns, in allVoiceList order, every item whose file name contains keyword at any offset,
     * ignoring case. Quoting makes regex characters literal: "rec." matches "Rec.01" but not
     * "Rec01". Each call builds a new list and leaves allVoiceList unchanged.
     */
    public List<VoiceCloudBean> searchVoices(String keyword) {
        List<VoiceCloudBean> searchResults = new ArrayList<>();
        // 按文件名做不区分大小写的字面匹配
        Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
        for (int i = 0; i < allVoiceList.size(); i++) {
            if (pattern.matcher(allVoiceList.get(i).getVoice_file_name()).find()) {
                searchResults.add(allVoiceList.get(i));
            }
        }
        return searchResults;
    }

    @Override
    public void initToolbar() {
        // Records an analytics event for opening this screen.
        MobclickAgent.onEvent(this, "acty_search");

        StatusBarUtils.setDefaultStatusBarOverlay(this);

        // Binds every view field; initEventAndData uses ed_search, tv_hit and the containers, so
        // these lookups must come before it.
        initView();

    }

    public final void initView() {
        ed_search = (XEditText) findViewById(R.id.ed_search);
        tv_search_result = (TextView) findViewById(R.id.tv_search_result);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_result);
        ll_container_search_result = (LinearLayout) findViewById(R.id.ll_container_search_result);
        iv_empty_icon = (ImageView) findViewById(R.id.iv_empty_icon);
        tv_hit = (TextView) findViewById(R.id.tv_hit);
        ll_container_empty = (LinearLayout) findViewById(R.id.ll_container_empty);

        // Only the cancel icon goes through onClick; list item clicks use the adapter listener.
        findViewById(R.id.iv_nav_cansel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 防止快速重复点击
        if (System.currentTimeMillis() - lastClickTime < 300) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        int id = v.getId();
        if (id == R.id.iv_nav_cansel) {
            // Closes the screen after a 200 ms delay, hiding the keyboard first.
            new Handler().postDelayed(() -> {
                hideKeyboardAndFinish();
            }, 200);

        }
    }

    @Override
    public void showCloudFileList(List<VoiceCloudBean> voiceList) {
        // Results already on screen are not refreshed here; the new list is used from the next
        // text change.
        allVoiceList = voiceList;
    }

    @Override
    public void onDestroy() {
        // Stops audition playback and cancels any pending request of the VIP hint dialog before
        // the base teardown; each is null-checked because it may not have been created.
        if (audioAuditionDialog != null) {
            audioAuditionDialog.stopPlayer();
        }
        releaseLoadingDialog();
        super.onDestroy();
    }

    public final void releaseLoadingDialog() {
        if (audioDialog != null) {
            audioDialog.cancelRequest();
        }
    }

    @Override
    public void inject() {
        if (null == mPresenter) {
            mPresenter = new CloudFilePresenter();
        }
    }

    /**
     * 更多操作界面回调
     */
    public final void showMorePopup(VoiceCloudBean voiceCloudBean, int position) {
        // Built once, with the first item, and reused; later calls only swap its item through
        // resetData.
        if (null == moreImagePopupView) {
            moreImagePopupView = new CloudFileMorePopup(mActivity, voiceCloudBean, false);
            moreImagePopupView.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        } else {
            moreImagePopupView.resetData(voiceCloudBean);
        }
        // Set again on every call so the callbacks capture this call's position, which delete and
        // rename hand to the presenter.
        moreImagePopupView.setOnItemChildClickListener(new CloudFileMorePopup.MoreClickListener() {
            @Override
            public void clickDown(VoiceCloudBean voiceCloudBean) {
                // Checks run in order (login, item already queued, VIP or download quota), and the
                // first one that fails ends the action.
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(SearchActivity.this);
                    return;
                }
                if (DBDownLoadQueneUtil.checkRepetitionSubmit(voiceCloudBean.getId())) {
                    showToast(mActivity.getResources().getString(R.string.toast_no_repetition_submit_down));
                    return;
                }
                if (!AppPrefs.isAnyVip() && !AppPrefs.hasDownloadQuota()) {
                    showAudioDialog(null);
                    return;
                }

                // If a file named after the URL's last segment already exists in the app data
                // directory, it is passed to downFile with that path and quota is consumed with no
                // confirmation; otherwise the confirm dialog queues a download.
                String fileName = StringUtils.getFileName(voiceCloudBean.getVoice_url_true());
                final String path = AppStoragePaths.getAppDataDir() + fileName;
                if (FileUtils.exists(path)) {
                    DBAudioFileUtils.downFile(voiceCloudBean, path);
                    showToast(mActivity.getResources().getString(R.string.toast_down_success));
                    AppPrefs.consumeDownloadQuota();
                } else {
                    MobclickAgent.onEvent(mActivity, "item_more_down");
                    showDownloadConfirmDialog(voiceCloudBean);
                }
            }

            @Override
            public void clickDel(VoiceCloudBean voiceCloudBean) {
                MobclickAgent.onEvent(mActivity, "item_more_del");
                // Deletion waits for confirmation; the captured position travels on to
                // onCloudFileDeleted.
                showDeleteConfirmDialog(voiceCloudBean, position);
            }

            @Override
            public void clickRename(VoiceCloudBean voiceCloudBean) {
                showRenameDialog(voiceCloudBean, position);
                MobclickAgent.onEvent(mActivity, "item_more_rename");
            }

            @Override
            public void clickSwitchText(VoiceCloudBean voiceCloudBean) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(SearchActivity.this);
                    return;
                }
                // An is_voicetext of 2 opens the detail screen with the voice id and order id; any
                // other value starts a conversion through SwitchTextHelper.
                if (voiceCloudBean.getIs_voicetext() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_voice_id", voiceCloudBean.getId());
                    bundle.putString("key_order_id", voiceCloudBean.getVoice_text_order_id());
                    startActivity(SwitchTextDetailActivity.class, bundle);
                } else {
                    SwitchTextHelper.startSwitchText((BaseActivity) mActivity, voiceCloudBean);
                }

                MobclickAgent.onEvent(mActivity, "item_more_switch");
            }

            @Override
            public void clickShare(VoiceCloudBean voiceCloudBean) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(SearchActivity.this);
                    return;
                }
                // Quota is only checked here; one unit is consumed later, when a share target is
                // picked in showSharePopup.
                if (!AppPrefs.isAnyVip() && !AppPrefs.hasShareQuota()) {
                    showAudioDialog(null);
                    return;
                }

                // Asynchronous; the link comes back through onShareUrlLoaded, which opens the
                // share popup.
                mPresenter.getVoiceShareUrl(voiceCloudBean.getId(), voiceCloudBean.getVoice_file_name());
            }

            @Override
            public void clickMove(VoiceCloudBean voiceCloudBean) {
            }
        });
        moreImagePopupView.showPopupWindow();
    }

    /**
     * 显示下载确认弹窗
     */
    public final void showDownloadConfirmDialog(final VoiceCloudBean voiceCloudBean) {
        // Built once; its content text and listener are reset on each call so both refer to the
        // current item.
        if (confirmDownConfirmDialog == null) {
            confirmDownConfirmDialog = new ConfirmDialog2(mActivity, "确认下载？", null, "确认");
        }
        // Shows the item's byte size converted to a readable unit by ConvertUtils.
        confirmDownConfirmDialog.setContent("当前音频需占用" + ConvertUtils.byte2FitMemorySize(voiceCloudBean.getVoice_size()) + "内存,确认下载到本地吗？");
        confirmDownConfirmDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                confirmDownConfirmDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                confirmDownConfirmDialog.dismiss();

                // The queue row is inserted first so the job receives the row id returned by
                // insert; progress starts at 0 of 1 and the size is the cloud item's.
                DownloadQueneBean downloadQuene = new DownloadQueneBean();
                downloadQuene.setVoiceId(voiceCloudBean.getId());
                downloadQuene.setCreateTime(System.currentTimeMillis());
                downloadQuene.setTitle(voiceCloudBean.getVoice_file_name());
                downloadQuene.setFileSize(voiceCloudBean.getVoice_size());
                downloadQuene.setCurProgress(0l);
                downloadQuene.setTotalProgress(1L);
                downloadQuene.setStatus(-1);
                downloadQuene.setUserId(AppPrefs.getUserId());
                long id = DBDownLoadQueneUtil.insert(downloadQuene);
                // Runs the download in the background through the app job manager; the toast only
                // confirms queuing, not completion.
                AppContext.getJobManager().addJobInBackground(new DownLoadFileJob(1, id, voiceCloudBean));

                showToast(mActivity.getResources().getString(R.string.toast_add_translist_down));
            }

            @Override
            public void ondis() {
            }
        });

        confirmDownConfirmDialog.show();
    }

    /**
     * 显示云端删除确认弹窗
     */
    public final void showDeleteConfirmDialog(final VoiceCloudBean voiceCloudBean, final int position) {
        // Built once with a differently colored confirm button; the listener is reset each call to
        // capture the current item and position.
        if (confirmDeleteConfirmDialog == null) {
            confirmDeleteConfirmDialog = new ConfirmDialog2(mActivity, "云端删除后不能找回，确认删除？", null, "删除");
            confirmDeleteConfirmDialog.setRightButtonColorScheme(1);
        }
        confirmDeleteConfirmDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                confirmDeleteConfirmDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                confirmDeleteConfirmDialog.dismiss();
                // The presenter reports back through onCloudFileDeleted with this same position.
                mPresenter.deleteCloudFile(voiceCloudBean.getId(), position);
            }

            @Override
            public void ondis() {
            }
        });
        confirmDeleteConfirmDialog.show();
    }

    public InputDialog inputRenameDialog;

    public final void showRenameDialog(final VoiceCloudBean voiceCloudBean, final int position) {
        if (inputRenameDialog == null) {
            inputRenameDialog = new InputDialog(mActivity, "重命名", null, null);
        }
        // Prefills the current file name on every call, since the dialog itself is reused.
        inputRenameDialog.getInputEdit().setText(voiceCloudBean.getVoice_file_name());
        inputRenameDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                inputRenameDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                // Text that is empty after trimming shows a toast and keeps the dialog open;
                // otherwise the dialog closes and the presenter renames the item, keeping its
                // folder name.
                String content = inputRenameDialog.getInputEdit().getTrimmedString();
                if (TextUtils.isEmpty(content)) {
                    showToast("输入不能为空");
                    return;
                }
                inputRenameDialog.dismiss();
                mPresenter.editCloudFile(1,
                        voiceCloudBean.getId(),
                        voiceCloudBean.getVoice_folder_name(),
                        content,
                        position);
            }
        });
        inputRenameDialog.show();
    }

    @Override
    public void onCloudFileEdited(String voiceFileName, int position) {
        // Does nothing when no results are held; otherwise renames the entry at position in place
        // and resubmits the list so the adapter redraws it.
        if (ListUtils.isListEmpty(resultVoiceList)) {
            return;
        }
        resultVoiceList.get(position).setVoice_file_name(voiceFileName);
        searchAdapter.replaceData(resultVoiceList);
    }

    @Override
    public void onCloudFileDeleted(int position) {
        if (ListUtils.isListEmpty(resultVoiceList)) {
            return;
        }
        // Removes the entry at position from the results, then removes that same object from
        // allVoiceList so later searches no longer find it, and refreshes list and count. Example:
        // three results, delete position 1, the label shows 2.
        allVoiceList.remove(resultVoiceList.remove(position));
        searchAdapter.replaceData(resultVoiceList);
        tv_search_result.setText("搜索结果 " + resultVoiceList.size() + "条");
    }

    public final void showSharePopup(String title, String desc, String shareUrl) {
        // Built once at the bottom; the listener below is replaced on each call so the handlers
        // use this call's title, description and link.
        if (null == sharePopup) {
            sharePopup = new SharePopup(mActivity);
            sharePopup.setPopupGravity(Gravity.BOTTOM);
        }
        sharePopup.setOnShareClickListener(new SharePopup.ShareActionListener() {

            @Override
            public void clickShareWx() {
                // Every share handler keeps the same order: dismiss, share the link with the fixed
                // icon to its target, log a target-specific event, then consume one share quota.
                sharePopup.dismiss();
                ShareHelper.shareWebLink(mActivity,
                    R.mipmap.icon_share_128,
                    title,
                    desc,
                    shareUrl, SHARE_MEDIA.WEIXIN);
                MobclickAgent.onEvent(mActivity, "share_file_wx");
                AppPrefs.consumeShareQuota();
            }

            @Override
            public void clickShareWxCircle() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(mActivity,
                    R.mipmap.icon_share_128,
                    title,
                    desc,
                    shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                MobclickAgent.onEvent(mActivity, "share_file_wxcircle");
                AppPrefs.consumeShareQuota();
            }

            @Override
            public void clickShareQQ() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(mActivity,
                    R.mipmap.icon_share_128,
                    title,
                    desc,
                    shareUrl, SHARE_MEDIA.QQ);
                MobclickAgent.onEvent(mActivity, "share_file_qq");
                AppPrefs.consumeShareQuota();
            }

            @Override
            public void clickShareQQzoom() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(mActivity,
                    R.mipmap.icon_share_128,
                    title,
                    desc,
                    shareUrl, SHARE_MEDIA.QZONE);
                MobclickAgent.onEvent(mActivity, "share_file_qzone");
                AppPrefs.consumeShareQuota();

            }

            @Override
            public void clickShareSina() {
                sharePopup.dismiss();
                // Only this target replaces the server description with a sentence built around
                // the title.
                String shareContent = "我分享了一条录音《" + title + "》，快来听听吧！播放请戳链接->>";
                ShareHelper.shareWebLink(mActivity,
                    R.mipmap.icon_share_128,
                    title,
                    shareContent,
                    shareUrl, SHARE_MEDIA.SINA);
                MobclickAgent.onEvent(mActivity, "share_file_sina");
                AppPrefs.consumeShareQuota();
            }

            @Override
            public void clickShareDing() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(mActivity,
                    R.mipmap.icon_share_128,
                    title,
                    desc,
                    shareUrl, SHARE_MEDIA.DINGTALK);
                MobclickAgent.onEvent(mActivity, "share_file_ding");
                AppPrefs.consumeShareQuota();
            }
        });
        sharePopup.showPopupWindow();
    }

    public final void showAudioDialog(String audioHint) {
        // Created with the first hint and then reused; setHint applies the current one, and every
        // caller in this class passes null.
        if (audioDialog == null) {
            audioDialog = new VipHintDialog(mActivity, audioHint);
        }
        audioDialog.setHint(audioHint);
        audioDialog.showDialog();
    }

    @Override
    public void onShareUrlLoaded(String voiceName, GetVoiceShareUrlBean getVoiceShareUrlBean) {
        // The title is the voice name the presenter passes back; description and link come from
        // the server response.
        showSharePopup(voiceName, getVoiceShareUrlBean.getShare_content(), getVoiceShareUrlBean.getShare_url());
    }
}
