/*
 * Binds a list of CloudFileBean items to rows of two kinds. Type 1 shows an audio file with its
 * name, format, size, duration, date and a mark. Type 2 shows a folder with its name and time.
 * Each item's type picks the layout mapped in the constructor, and convert fills whichever row the
 * library hands it. Taps on the play button, the more button and the row container go to the
 * adapter's child click listener.
 */
package cn.misatix.imagetotext.core.ui.audiofile.adapter;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.CloudFileBean;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;

import java.util.List;

import cn.daltaro.voice.recorder.luyinji.R;

import app.util.AppUtils2;
import app.util.DateFormatUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

public class CloudRvAdapter extends BaseMultiItemQuickAdapter<CloudFileBean, BaseViewHolder> {
    public CloudRvAdapter(List<CloudFileBean> data) {
        super(data);
        addItemType(1, R.layout.item_file_list);
        addItemType(2, R.layout.item_folder_1);
        addChildClickViewIds(R.id.iv_play_pause);
        addChildClickViewIds(R.id.iv_more);
        addChildClickViewIds(R.id.ll_container);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CloudFileBean adviceBean) {
        // Any view type other than 1 or 2 falls to the default case, and its row is left unfilled.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_name, adviceBean.getVoice_file_name());
                if (!android.text.TextUtils.isEmpty(adviceBean.getVoice_format())) {
                    helper.setText(R.id.tv_format, adviceBean.getVoice_format());
                } else {
                    // no stored format: take it from the file url
                    String musicName = StringUtils.getAudioExtension(adviceBean.getVoice_url_true());
                    helper.setText(R.id.tv_format, musicName);
                }
                helper.getView(R.id.iv_clound).setVisibility(View.GONE);
                helper.setText(R.id.tv_memory, ConvertUtils.byte2FitMemorySize(adviceBean.getVoice_size()));
                helper.setText(R.id.tv_durtion, TimeFormatUtils.formatVoiceTime(adviceBean.getVoice_time()));
                // create_time is read as seconds; multiplying by 1000L gives milliseconds in long
                // arithmetic, so 1,700,000,000 becomes 1,700,000,000,000 without int overflow.
                helper.setText(R.id.tv_date, DateFormatUtils.formatDate(adviceBean.getCreate_time() * 1000L));
                helper.setVisible(R.id.tv_switch_mark,adviceBean.getIs_voicetext() == 2);
                break;
            case 2:
                helper.setText(R.id.tv_folder_name, adviceBean.getFolder_name());
                helper.setText(R.id.tv_time, TimeFormatUtils.formatTime(adviceBean.getCreate_time(), "MM/dd hh:mm"));
                // The more button is registered as clickable in the constructor but is hidden on
                // folder rows.
                helper.setVisible(R.id.iv_more, false);
                break;
            default:
                break;
        }
    }
}
