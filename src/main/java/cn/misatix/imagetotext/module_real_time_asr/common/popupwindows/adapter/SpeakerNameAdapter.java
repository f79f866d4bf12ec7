/*
 * Binds each speaker role of a transcript to one row of a selectable list, showing the full
 * speaker name and a badge cut from it. The row container and its check icon are registered as
 * child click targets, so the host screen gets their taps through the adapter's child click
 * listener.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.misatix.imagetotext.module_real_time_asr.R;

/**
 * Speakers of a transcript, each with the first character of the name as its badge.
 */
public class SpeakerNameAdapter extends BaseQuickAdapter<OrderRealTimeTextNewBean.Role, BaseViewHolder> {

    public SpeakerNameAdapter(@Nullable List<OrderRealTimeTextNewBean.Role> data) {
        super(R.layout.item_speakername_select, data);
        addChildClickViewIds(R.id.li_base, R.id.iv_check);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderRealTimeTextNewBean.Role item) {
        String name = item.getSpeakerName();
        helper.setText(R.id.tv_name, name);
        // A null or empty name gives an empty badge instead of a substring exception; for the name
        // "Alice" the badge is "A".
        helper.setText(R.id.tv_name_j, TextUtils.isEmpty(name) ? "" : name.substring(0, 1));
    }
}
