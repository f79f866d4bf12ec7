package cn.daltaro.zldkj.voice2textbaselibrary.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out left to right and wraps to a new row when one no longer fits, as the keyword
 * chips of an AI summary are shown.
 */
public class AutoWrapLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (x + w > width && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin, x + w - lp.rightMargin, y + h - lp.bottomMargin);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
