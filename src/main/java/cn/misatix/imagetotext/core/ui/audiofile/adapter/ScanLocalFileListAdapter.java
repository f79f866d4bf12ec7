/*
 * Lists scanned local audio files with a checkbox each. A user's tap on a checkbox updates the
 * bean's selected flag and then reports the change through RxBus as an ImpotFileSelecEvent
 * carrying that bean. Taps on the play button go to the child click listener.
 */
package cn.misatix.imagetotext.core.ui.audiofile.adapter;

import android.widget.CompoundButton;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.ImpotFileSelecEvent;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import cn.daltaro.voice.recorder.luyinji.R;

import app.util.StringUtils;
import app.util.TimeFormatUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.adapter.CheckableViewHolder;

public class ScanLocalFileListAdapter extends BaseQuickAdapter<LocalAudioFileBean, CheckableViewHolder> {

    public ScanLocalFileListAdapter(int layoutResId, @Nullable List<LocalAudioFileBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.iv_play_pause);
    }

    public static void onSelectChanged(LocalAudioFileBean bean, CompoundButton buttonView, boolean isChecked) {
        // only react to user taps, not to programmatic setChecked calls
        if (buttonView.isPressed()) {
            // The flag is updated before posting, so subscribers read the new state from the bean.
            bean.setSelec(isChecked);
            RxBus.getInstance().post(new ImpotFileSelecEvent(bean));
        }
    }

    @Override
    public void convert(@NonNull CheckableViewHolder helper, LocalAudioFileBean item) {
        helper.getNameView().setText(item.getName());
        helper.getDurationView().setText(TimeFormatUtils.formatDuration(item.getDuration()));
        helper.getMemoryView().setText(ConvertUtils.byte2FitMemorySize(item.getSize()));
        helper.getFormatView().setText(StringUtils.getAudioExtension(item.getPath()));
        // The listener is replaced on every bind, so a recycled checkbox reports changes for its
        // current item. It is set before setChecked, and the isPressed guard ignores the callback
        // that setChecked triggers.
        helper.getCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> ScanLocalFileListAdapter.onSelectChanged(item, buttonView, isChecked));
        helper.getCheckBox().setChecked(item.isSelec);
    }

}
