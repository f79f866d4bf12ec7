/*
 * RecyclerView item decoration that reserves a gap after each child and paints a divider into it.
 * getItemOffsets adds dividerSize below each item in a vertical list (orientation 1) or to the
 * right of it in a horizontal list (0). onDraw paints a matching band across the list's padded
 * extent. The divider comes from the theme's listDivider, from a given drawable resource, or from
 * a solid color Paint. When both a drawable and a paint are set, both are drawn, with the paint on
 * top.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 *创建一条列表分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int[] DIVIDER_ATTRS = {android.R.attr.listDivider};

    /**
     * Drawable from the theme or from a resource. It is null if the theme defines no listDivider,
     * and then only the paint, if any, draws.
     */
    public Drawable divider;

    // 1 为纵向列表，0 为横向列表
    public int orientation;
    //短边尺寸
    public int dividerSize = 2;

    public Paint paint;

    /**
     * Any orientation other than 0 or 1 is rejected before resources are read.
     */
    public DividerItemDecoration(Context context, int orientation) {
        if (orientation != 1 && orientation != 0) {
            throw new IllegalArgumentException("参数错误");
        }
        this.orientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    // init : 指定 drawable 资源
    public DividerItemDecoration(Context context, int orientation, int drawable) {
        this(context, orientation);
        // Replaces the theme drawable that the delegated constructor loaded.
        divider = androidx.core.content.ContextCompat.getDrawable(context, drawable);
        // The intrinsic height is also used as the width in horizontal lists. A drawable with no
        // intrinsic size reports -1, and then the default size is kept.
        if (divider.getIntrinsicHeight() >= 0) {
            dividerSize = divider.getIntrinsicHeight();
        }
    }

    // init : 颜色 + 尺寸
    public DividerItemDecoration(Context context, int orientation, int dash, int color) {
        // The theme drawable from the delegated constructor is kept as well; dash sets the divider
        // thickness in pixels.
        this(context, orientation);
        dividerSize = dash;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, including the last, gets the gap. For example, with dividerSize 2, a
        // vertical list adds 2 px under each row.
        if (orientation == 1) {
            outRect.set(0,
                    0,
                    0,
                    dividerSize);
        } else {//横向
            outRect.set(0,
                    0,
                    dividerSize,
                    0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // The helpers are named by the line's shape: a vertical list draws horizontal lines, and a
        // horizontal list draws vertical ones.
        if (orientation == 1) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }

    }

    /**
     * For each attached child, draws a band dividerSize wide that starts at the child's right edge
     * plus its right margin and spans the list's height inside its padding.
     */
    public final void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * For each attached child, the band starts at the child's bottom plus its bottom margin. For
     * example, bottom 300, margin 4 and size 2 give top 304 and bottom 306, spanning the width
     * inside the padding.
     */
    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

}
