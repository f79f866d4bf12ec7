/*
 * Shows local audio files as rows with name, duration, size and format, and sends taps on the play
 * button and the import button to the child click listener.
 */
package cn.misatix.imagetotext.core.ui.audiofile.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import cn.daltaro.voice.recorder.luyinji.R;

import app.util.StringUtils;
import app.util.TimeFormatUtils;

import app.adapter.AudioViewHolder;

public class LocalAudioListAdapter extends BaseQuickAdapter<LocalAudioFileBean, AudioViewHolder> {

    public LocalAudioListAdapter(int layoutResId, @Nullable List<LocalAudioFileBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.iv_play_pause);
        addChildClickViewIds(R.id.tv_btn_import);
    }

    @Override
    public void convert(@NonNull AudioViewHolder helper, LocalAudioFileBean item) {
        // An empty or null name is written as empty text, so a recycled row never keeps the
        // previous file's name.
        if (TextUtils.isEmpty(item.getName())) {
            helper.getNameView().setText("");
        } else {
            helper.getNameView().setText(item.getName());
        }
        // A zero duration hides the view; the else branch must make it visible again because a
        // recycled row may have been hidden.
        if (item.getDuration() == 0) {
            helper.getDurationView().setVisibility(View.GONE);
        } else {
            helper.getDurationView().setVisibility(View.VISIBLE);
            helper.getDurationView().setText(TimeFormatUtils.formatDuration(item.getDuration()));
        }
        helper.getMemoryView().setText(" " + ConvertUtils.byte2FitMemorySize(item.getSize()));
        // The format is the extension of the file name taken from the path, prefixed with a space
        // like the size above.
        helper.getFormatView().setText(" " + StringUtils.getAudioExtension(StringUtils.getFileName(item.getPath())));
    }

}
