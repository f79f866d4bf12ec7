// Stand-in for com.cleveroad.fanlayoutmanager.FanLayoutManager (fan-layout-manager, not served): a
// RecyclerView layout manager that lays its items out side by side in one horizontal row, each
// turned a little about its bottom centre so that the row fans out from the middle item.
package com.cleveroad.fanlayoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FanLayoutManager extends RecyclerView.LayoutManager {
    private static final float DEGREES_PER_ITEM = 6f;
    private int scrollX;

    public FanLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        int x = getPaddingLeft() - scrollX;
        float center = getWidth() / 2f;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
            layoutDecorated(child, x, top, x + w, top + h);
            child.setPivotX(w / 2f);
            child.setPivotY(h);
            float offset = w == 0 ? 0 : (x + w / 2f - center) / w;
            child.setRotation(offset * DEGREES_PER_ITEM);
            x += w;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int content = 0;
        for (int i = 0; i < getChildCount(); i++) {
            content += getDecoratedMeasuredWidth(getChildAt(i));
        }
        int maxScroll = Math.max(0, content - (getWidth() - getPaddingLeft() - getPaddingRight()));
        int target = Math.max(0, Math.min(maxScroll, scrollX + dx));
        int used = target - scrollX;
        scrollX = target;
        onLayoutChildren(recycler, state);
        return used;
    }
}
