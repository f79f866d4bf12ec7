/*
 * Shows a numbered list of plain text hints, with the first in red and the rest in gray.
 */
package cn.misatix.imagetotext.core.ui.audiofile.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import cn.daltaro.voice.recorder.luyinji.R;

import app.adapter.HitViewHolder;

public class SubmitHitAdapter extends BaseQuickAdapter<String, HitViewHolder> {

    public SubmitHitAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull HitViewHolder helper, String item) {
        helper.getHitView().setText(item);
        // Numbering starts at 1, so position 0 shows "1、" and position 2 shows "3、".
        helper.getNumView().setText((helper.getAdapterPosition() + 1) + "、");
        // Only position 0 is red; the else branch resets both views to gray because a recycled row
        // may have been the red one.
        if (helper.getAdapterPosition() == 0) {
            helper.getNumView().setTextColor(getContext().getResources().getColor(R.color.text_red_FA2222));
            helper.getHitView().setTextColor(getContext().getResources().getColor(R.color.text_red_FA2222));
        } else {
            helper.getNumView().setTextColor(getContext().getResources().getColor(R.color.bg_gray_999999));
            helper.getHitView().setTextColor(getContext().getResources().getColor(R.color.bg_gray_999999));
        }
    }

}
