/*
 * Binds stored audio file records into list rows through a holder that exposes each row's views.
 * Each row shows cloud status, file extension, size, date, duration and a mark for status 4. The
 * action button's label depends on showType, fixed at construction, so one adapter serves several
 * tool screens. Taps on the play button, the action button and the row container are reported as
 * child clicks.
 */
package cn.misatix.imagetotext.core.ui.menu.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import holder.ViewHolder;

import java.util.List;

import cn.daltaro.voice.recorder.luyinji.R;

import app.util.DateFormatUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

public class LocalListAdapter extends BaseQuickAdapter<AudioFileBean, ViewHolder> {

    /**
     * Screen type: 9, 2, 15, 13 and 14 each pick a specific label, and any other value, including
     * the default 5, gives the edit label.
     */
    public int showType = 5;

    public LocalListAdapter(int layoutResId, @Nullable List<AudioFileBean> data, int showType) {
        super(layoutResId, data);
        this.showType = showType;
        addChildClickViewIds(R.id.iv_play_pause, R.id.tv_btn_go, R.id.ll_container);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, AudioFileBean fileBean) {
        // Upload status 1 shows the green cloud; every other value shows the plain icon.
        if (fileBean.getUploadCloudStatus() == 1) {
            helper.getCloudIcon().setImageResource(R.drawable.item_clound_green);
        } else {
            helper.getCloudIcon().setImageResource(R.drawable.item_clound_n);
        }
        // With no local path, the extension label is not set.
        if (!TextUtils.isEmpty(fileBean.getFileLocalPath())) {
            String format = StringUtils.getAudioExtension(fileBean.getFileLocalPath());
            helper.getNameView().setText(format);
        }
        helper.getMemoryView().setText(ConvertUtils.byte2FitMemorySize(fileBean.getFileSize()));
        helper.getDateView().setText(DateFormatUtils.formatDate(fileBean.getCreateTime()));
        helper.getDurationView().setText(TimeFormatUtils.formatDuration(fileBean.getDuration()));

        if (showType == 9) {
            helper.getBtnGo().setText("转格式");
        } else if (showType == 2) {
            helper.getBtnGo().setText("转文字");
        } else if (showType == 15) {
            helper.getBtnGo().setText("提取伴奏");
        } else if (showType == 13) {
            helper.getBtnGo().setText("倒放");
        } else if (showType == 14) {
            helper.getBtnGo().setText("去变速");
        } else {
            helper.getBtnGo().setText("去剪辑");
        }

        // Only status 4 shows the mark. Both branches set visibility so recycled rows don't keep
        // an earlier item's state.
        if (fileBean.getSwitchTextStatus() == 4) {
            helper.getSwitchMark().setVisibility(View.VISIBLE);
        } else {
            helper.getSwitchMark().setVisibility(View.GONE);
        }
    }
}
