/*
 * Fades each newly added RecyclerView item in from fully transparent to opaque over 300 ms, then
 * hands the add to DefaultItemAnimator's own handling.
 */
package cn.misatix.imagetotext.module_real_time_asr.util;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class MyItemAnimator extends DefaultItemAnimator {
    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // 进入动画: 从透明到不透明
        holder.itemView.setAlpha(0.0f);
        holder.itemView.animate().alpha(1.0f).setDuration(300).start();
        return super.animateAdd(holder);
    }
}
