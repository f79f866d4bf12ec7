/*
 * Binds audio files found on device storage into rows through SdcardViewHolder, showing name,
 * duration, cloud status, a mark for status 4, size and file extension. As in the stored-file
 * list, showType is fixed at construction and sets the action button label, here with an extra
 * case for 12. Taps on the play button, the action button and the row are reported as child
 * clicks.
 */
package cn.misatix.imagetotext.core.ui.menu.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import holder.SdcardViewHolder;

import java.util.List;

import cn.daltaro.voice.recorder.luyinji.R;

import app.util.StringUtils;
import app.util.TimeFormatUtils;

public class SDcardListAdapter extends BaseQuickAdapter<LocalAudioFileBean, SdcardViewHolder> {

    /**
     * Screen type: 9, 2, 12, 15, 13 and 14 each select a label, and anything else, including the
     * default 5, gives the edit label.
     */
    public int showType = 5;

    public SDcardListAdapter(int layoutResId, @Nullable List<LocalAudioFileBean> data, int showType) {
        super(layoutResId, data);
        this.showType = showType;
        addChildClickViewIds(R.id.iv_play_pause, R.id.tv_btn_go, R.id.ll_container);
    }

    @Override
    public void convert(@NonNull SdcardViewHolder helper, LocalAudioFileBean fileBean) {
        helper.getNameView().setText(fileBean.getName());
        // A duration of 0 means none was read, so the duration view is hidden instead of showing
        // zero.
        if (fileBean.getDuration() == 0) {//没有获取到时长
            helper.getDurationView().setVisibility(View.GONE);
        } else {//获取到时长
            helper.getDurationView().setVisibility(View.VISIBLE);
            helper.getDurationView().setText(TimeFormatUtils.formatDurationShort(fileBean.getDuration()));
        }
        ImageView ivCloud = (ImageView) helper.getView(R.id.iv_clound);
        // Unlike the stored-file list, the cloud icon here is hidden unless the upload status is
        // 1.
        if (fileBean.getUploadCloudStatus() == 1) {
            ivCloud.setImageResource(R.drawable.item_clound_green);
            ivCloud.setVisibility(View.VISIBLE);
        } else {
            ivCloud.setImageResource(R.drawable.item_clound_n);
            ivCloud.setVisibility(View.GONE);
        }
        // Visibility is set in both branches so recycled rows don't keep the previous item's mark.
        if (fileBean.getSwitchTextStatus() == 4) {
            helper.getView(R.id.tv_switch_mark).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_switch_mark).setVisibility(View.GONE);
        }

        helper.getDurationView().setText(TimeFormatUtils.formatDurationShort(fileBean.getDuration()));
        helper.getSizeView().setText(ConvertUtils.byte2FitMemorySize(fileBean.getSize()));
        // The extension is taken from the file-name part of the path.
        helper.getPathView().setText(StringUtils.getAudioExtension(StringUtils.getFileName(fileBean.getPath())));

        // 12 has its own label only in this adapter; the other lists give it the edit label.
        if (showType == 9) {
            helper.getBtnGo().setText("转格式");
        } else if (showType == 2) {
            helper.getBtnGo().setText("转文字");
        } else if (showType == 12) {
            helper.getBtnGo().setText("去降噪");
        } else if (showType == 15) {
            helper.getBtnGo().setText("提取伴奏");
        } else if (showType == 13) {
            helper.getBtnGo().setText("倒放");
        } else if (showType == 14) {
            helper.getBtnGo().setText("去变速");
        } else {
            helper.getBtnGo().setText("去剪辑");
        }
    }
}
