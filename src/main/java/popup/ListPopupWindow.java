/*
 * Builds its content in code: a vertical root with the triangle view on top and a vertical list of
 * TextViews below it. Each setter that changes the data, the colours or the divider stores the
 * value and calls rebuild, which clears the list and recreates every item and divider from the
 * current fields, so setters work in any order. The triangle paints in the list's background
 * colour, reading the outer fields each time it draws. Focusable and outside-touchable with a
 * background set, the popup is dismissed by a tap outside it.
 */
package popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A drop-down list of text items under a small triangle that points at the anchor. Sizes are in
 * pixels; an item tap reports its position to the listener.
 */
public class ListPopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final LinearLayout list;
    private final Triangle triangle;
    private String[] data = new String[0];
    private int backgroundColor = Color.BLACK;
    private int textColor = Color.WHITE;
    private int dividerHeight;
    private int dividerColor = Color.TRANSPARENT;
    private int dividerInset;
    private OnItemClickListener listener;

    public ListPopupWindow(Context context) {
        super(context);
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        triangle = new Triangle(context);
        // Default triangle size 30 by 15 pixels; the two triangle setters change these layout
        // params later.
        root.addView(triangle, new LinearLayout.LayoutParams(30, 15));
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets only the triangle and the coloured list show.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setData(String[] data) {
        // Null becomes an empty array so rebuild can loop without a check.
        this.data = data == null ? new String[0] : data;
        rebuild();
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        rebuild();
    }

    public void setTextColor(int color) {
        textColor = color;
        rebuild();
    }

    public void setTriangleWidth(int width) {
        // Only the triangle's layout params change and a layout pass is requested; the list is not
        // rebuilt.
        triangle.getLayoutParams().width = width;
        triangle.requestLayout();
    }

    public void setTrianleHeight(int height) {
        triangle.getLayoutParams().height = height;
        triangle.requestLayout();
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        // Padding goes on the list, so it sits inside the background colour and below the
        // triangle.
        list.setPadding(left, top, right, bottom);
    }

    /** A line of the given height and colour (a resource) between items, inset on both sides. */
    public void addItemDecoration(int height, int colorRes, int inset) {
        dividerHeight = height;
        // colorRes is resolved to a colour value straight away, so it must be a colour resource
        // id.
        dividerColor = ContextCompat.getColor(context, colorRes);
        dividerInset = inset;
        rebuild();
    }

    /** Items show text only, so there are no item images to turn off. */
    public void setImageDisable(boolean disable) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void rebuild() {
        list.removeAllViews();
        list.setBackgroundColor(backgroundColor);
        for (int i = 0; i < data.length; i++) {
            // Dividers go only between items, never before the first, and none are drawn while the
            // height is 0, the default.
            if (i > 0 && dividerHeight > 0) {
                View line = new View(context);
                line.setBackgroundColor(dividerColor);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
                // The inset is a left and right margin, so each line is narrower than the list by
                // twice the inset.
                lp.setMargins(dividerInset, 0, dividerInset, 0);
                list.addView(line, lp);
            }
            TextView item = new TextView(context);
            item.setText(data[i]);
            item.setTextColor(textColor);
            item.setGravity(Gravity.CENTER);
            item.setPadding(20, 24, 20, 24);
            // Copied to a final local for the click lambda, so each item reports its own index.
            final int position = i;
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            list.addView(item);
        }
        // Redraws the triangle so it picks up a changed background colour.
        triangle.invalidate();
    }

    private class Triangle extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        Triangle(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(backgroundColor);
            path.reset();
            // Apex at top centre and base along the bottom edge, so the point faces up.
            path.moveTo(getWidth() / 2f, 0);
            path.lineTo(getWidth(), getHeight());
            path.lineTo(0, getHeight());
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
