/*
 * Declares what the audio file list presenter can ask of its screen: show files, refresh the list
 * and optionally its folders, update or switch the folder, show two kinds of share link, report
 * save and import results, open a real-time record and remove an ad.
 */
package contract.filelist;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

/** The audio file list as its presenter drives it: files, folders, share links and imports. */
public interface FileListViewApi extends BaseView {
    void showAudioFiles(List<AudioFileBean> files);

    void refreshFileList(boolean refreshFolder);

    void updateFolder(int type);

    void showShareUrl(String title, GetVoiceShareUrlBean shareUrl);

    void showWebpageUrl(AudioShareUrlBean shareUrl);

    void showSubmit(android.view.View view);

    void showSaveFile(Boolean saved);

    void onImportSuccess();

    void showRealTimeDetail(long id, boolean showMaxHit, boolean showSubmit);

    void removeAd();

    void switchFolder(long folderId, String folderName);
}
