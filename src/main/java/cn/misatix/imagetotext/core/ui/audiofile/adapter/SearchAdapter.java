/*
 * Shows audio search results as rows with name, size, duration, date, format and a mark, and sends
 * play and more button taps to the child click listener. It fills rows the way CloudRvAdapter
 * fills its file rows, but from a VoiceCloudBean through a CloudViewHolder.
 */
package cn.misatix.imagetotext.core.ui.audiofile.adapter;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import cn.daltaro.voice.recorder.luyinji.R;

import app.util.AppUtils2;
import app.util.DateFormatUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

import app.adapter.CloudViewHolder;

public class SearchAdapter extends BaseQuickAdapter<VoiceCloudBean, CloudViewHolder> {
    public SearchAdapter(int layoutResId, @Nullable List<VoiceCloudBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.iv_play_pause);
        addChildClickViewIds(R.id.iv_more);
    }

    @Override
    public void convert(@NonNull CloudViewHolder helper, VoiceCloudBean item) {
        helper.getNameView().setText(item.getVoice_file_name());
        helper.getMemoryView().setText(ConvertUtils.byte2FitMemorySize(item.getVoice_size()));
        helper.getDurationView().setText(TimeFormatUtils.formatVoiceTime(item.getVoice_time()));
        // create_time is read as seconds; multiplying by 1000L gives milliseconds in long
        // arithmetic before formatting.
        helper.getDateView().setText(DateFormatUtils.formatDate(item.getCreate_time() * 1000L));
        if (!android.text.TextUtils.isEmpty(item.getVoice_format())) {
            helper.getFormatView().setText(item.getVoice_format());
        } else {
            // no stored format: take it from the file url
            String musicName = StringUtils.getAudioExtension(item.getVoice_url_true());
            helper.getFormatView().setText(musicName);
        }
        // The mark shows only when is_voicetext is 2, and is hidden otherwise so recycled rows
        // don't keep it.
        if (item.getIs_voicetext() == 2) {
            helper.getSwitchMarkView().setVisibility(View.VISIBLE);
        } else {
            helper.getSwitchMarkView().setVisibility(View.GONE);
        }
    }
}
