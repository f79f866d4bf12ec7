/*
 * Movement method for a TextView that makes ClickableSpans respond to taps and to D-pad or
 * keyboard navigation while keeping scrolling. A touch is tracked from down to up. A down on a
 * link is consumed, a move beyond the touch slop cancels the click, and an up on a link calls the
 * span's onClick. An up elsewhere without movement notifies the listener's onTouchOutside. Arrow
 * keys call moveFocus to select the previous or next link on the visible lines, and Enter or D-pad
 * center clicks the link under the selection. The down position, moved flag and listener are
 * instance fields, shared by every TextView that uses the getInstance object.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget;

import android.text.Layout;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * 计算坐标，处理文本中链接的点击
 *
 */
public class ClickableTextMovementMethod extends ScrollingMovementMethod {
    /**
     * Created lazily by getInstance and then returned to every caller.
     */
    public static ClickableTextMovementMethod sInstance;
    /**
     * Marker span: if it is present while there is no selection, moveFocus treats the caret as
     * sitting at the end of the text. As a NoCopySpan it is not carried along when the text is
     * copied.
     */
    public static Object FOCUS_SPAN = new NoCopySpan.Concrete();

    /**
     * Modes for moveFocus: click the selected link, or select the previous or next visible link.
     */
    public static final int MODE_CLICK = 1;
    public static final int MODE_PREVIOUS = 2;
    public static final int MODE_NEXT = 3;

    /**
     * 0 means the slop has not been read yet; onTouchEvent loads the scaled touch slop from
     * ViewConfiguration on first use.
     */
    public int touchSlop = 0;
    public float downX;
    public float downY;

    /**
     * Set once the pointer leaves the slop square around the down point; reset on each down.
     */
    public boolean moved;

    /**
     * Listener notified on taps that hit no link; null means nobody is notified.
     */
    public OnLinkListener linkListener;

    public static ClickableTextMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new ClickableTextMovementMethod();
        }
        return sInstance;
    }

    /**
     * Returning true lets moveFocus place the selection over a link's range.
     */
    @Override
    public boolean canSelectArbitrarily() {
        return true;
    }

    /**
     * Clears any selection and the focus marker when the method is attached to text, so navigation
     * starts with no link selected.
     */
    @Override
    public void initialize(TextView widget, Spannable text) {
        Selection.removeSelection(text);
        text.removeSpan(FOCUS_SPAN);
    }

    @Override
    public boolean handleMovementKey(TextView widget, Spannable buffer, int keyCode, int movementMetaState, KeyEvent event) {
        // Enter or D-pad center with no modifiers, on the first key-down rather than a repeat,
        // clicks the selected link inside moveFocus. The key is then passed on to super as well.
        if (KeyEvent.KEYCODE_DPAD_CENTER == keyCode || KeyEvent.KEYCODE_ENTER == keyCode) {
            if (KeyEvent.metaStateHasNoModifiers(movementMetaState)) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0 && moveFocus(ClickableTextMovementMethod.MODE_CLICK, widget, buffer)) {
                    return true;

                }
            }
        }

        return super.handleMovementKey(widget, buffer, keyCode, movementMetaState, event);

    }

    @Override
    public boolean up(TextView widget, Spannable buffer) {
        // Up and left select the previous visible link, and down and right select the next one.
        // Only when no such link exists does the key scroll through super.
        if (moveFocus(ClickableTextMovementMethod.MODE_PREVIOUS, widget, buffer)) {
            return true;

        }
        return super.up(widget, buffer);
    }

    @Override
    public boolean down(TextView widget, Spannable buffer) {
        if (moveFocus(ClickableTextMovementMethod.MODE_NEXT, widget, buffer)) {
            return true;

        }
        return super.down(widget, buffer);
    }

    @Override
    public boolean left(TextView widget, Spannable buffer) {
        if (moveFocus(ClickableTextMovementMethod.MODE_PREVIOUS, widget, buffer)) {
            return true;

        }
        return super.left(widget, buffer);
    }

    @Override
    public boolean right(TextView widget, Spannable buffer) {
        if (moveFocus(ClickableTextMovementMethod.MODE_NEXT, widget, buffer)) {
            return true;

        }
        return super.right(widget, buffer);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (touchSlop == 0) {
            touchSlop = ViewConfiguration.get(widget.getContext()).getScaledTouchSlop();
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                // super sees the down first so its scrolling state stays in step with the gesture.
                super.onTouchEvent(widget, buffer, event);

                downY = event.getY();
                downX = event.getX();

                // Consuming a down that lands on a link keeps the gesture with this method, so the
                // matching up arrives here.
                if (getClickableSpansAt(widget, buffer, event).length != 0) {
                    return true;

                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Either axis past the slop counts. For example, with a slop of 8 px, a 10 px
                // horizontal drift sets moved and cancels the click.
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                super.onTouchEvent(widget, buffer, event);

                ClickableSpan[] spans = getClickableSpansAt(widget, buffer, event);
                // Only the first span at the offset is clicked, and only if the finger stayed
                // within the slop.
                if (!moved && spans.length != 0) {
                    spans[0].onClick(widget);
                    return false;
                } else {
                    // A still tap that hit no link is reported as a touch outside.
                    if (!moved && linkListener != null) {
                        linkListener.onTouchOutside();
                    }
                }
                break;
            default:
                break;

        }
        return super.onTouchEvent(widget, buffer, event);

    }

    /**
     * Maps the event point into layout coordinates by subtracting padding and adding scroll, then
     * finds the line and the nearest character offset. It returns the ClickableSpans covering that
     * offset. A tap right of the line's text width returns an empty array instead of snapping to
     * the line end. For example, x=120 with left padding 16 and scrollX 0 gives 104; if that
     * line's max width is 90, no spans are returned.
     */
    public final ClickableSpan[] getClickableSpansAt(TextView widget, Spannable buffer, MotionEvent event) {
        int downX = (int) event.getX();
        int downY = (int) event.getY();
        downX -= widget.getTotalPaddingLeft();
        downY -= widget.getTotalPaddingTop();
        downX += widget.getScrollX();
        downY += widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(downY);
        int off = layout.getOffsetForHorizontal(line, downX);
        if (downX > (int) layout.getLineMax(line)) {
            return new ClickableSpan[0];

        } else {
            return buffer.getSpans(off, off, ClickableSpan.class);

        }
    }

    /**
     * Only links on visible lines count. Returns true when a link exists in the requested
     * direction, and moves the selection onto that link.
     */
    public final boolean moveFocus(int move_mode, TextView widget, Spannable buffer) {
        // The visible range runs from scrollY to scrollY plus the height minus vertical padding.
        // The first offset of the top line and the last offset of the bottom line bound the link
        // search.
        Layout layout = widget.getLayout();
        int padding = widget.getTotalPaddingTop() + widget.getTotalPaddingBottom();
        int viewportTop = widget.getScrollY();
        int viewportBottom = viewportTop + widget.getHeight() - padding;
        int startLine = layout.getLineForVertical(viewportTop);
        int endLine = layout.getLineForVertical(viewportBottom);
        int top = layout.getLineStart(startLine);
        int bottom = layout.getLineEnd(endLine);

        ClickableSpan[] links = buffer.getSpans(top, bottom, ClickableSpan.class);
        boolean scrolled = false;

        // Start and end can come in either order, so min and max normalize them; -1 means there is
        // no selection.
        int start = Selection.getSelectionStart(buffer);
        int end = Selection.getSelectionEnd(buffer);
        int min = Math.min(start, end);
        int max = Math.max(start, end);

        // With no selection but the focus marker present, the caret is placed after the last
        // character, so previous picks the last visible link.
        if (min < 0) {
            if (buffer.getSpanStart(FOCUS_SPAN) >= 0) {
                min = buffer.length();
                max = min;
            }
        }

        // A selection below the visible range becomes MAX_VALUE and one above it becomes -1, both
        // collapsed. As the loops below show, a collapsed selection lets every visible link
        // qualify.
        if (min > bottom) {
            min = Integer.MAX_VALUE;
            max = Integer.MAX_VALUE;
        }

        if (max < top) {
            min = -1;
            max = -1;

        }
        switch (move_mode) {
            case MODE_CLICK:
                // Click mode needs a non-empty selection covering exactly one span. It clicks that
                // span, yet still returns false.
                if (min != max) {
                    ClickableSpan[] centerSpans = buffer.getSpans(min, max, ClickableSpan.class);
                    if (centerSpans.length != 1) {
                        return false;

                    }
                    centerSpans[0].onClick(widget);

                }
                return false;

            case MODE_PREVIOUS:
                int selectionPreviousStartTo = -1;
                int selectionPreviousEndTo = -1;
                int endPrevious;
                // Picks the visible link with the greatest end among those ending before the
                // selection end; with a collapsed selection every link qualifies and the last one
                // wins. For example, with links [5,10] and [20,30] and selection [20,30], only the
                // first ends before 30, so it is chosen.
                for (int i = 0; i < links.length; i++) {
                    endPrevious = buffer.getSpanEnd(links[i]);
                    if ((endPrevious < max || min == max) && endPrevious > selectionPreviousEndTo) {
                        selectionPreviousStartTo = buffer.getSpanStart(links[i]);
                        selectionPreviousEndTo = endPrevious;
                    }
                }

                if (selectionPreviousStartTo >= 0) {
                    // The selection is set end first, so the anchor sits at the link's end and the
                    // cursor at its start.
                    Selection.setSelection(buffer, selectionPreviousEndTo, selectionPreviousStartTo);
                    scrolled = true;
                }
                break;


            case MODE_NEXT:
                int selectionNextEndTo = Integer.MAX_VALUE;
                int selectionNextStartTo = Integer.MAX_VALUE;
                int startNext = Integer.MAX_VALUE;
                // Mirror of the previous case: the smallest link start greater than the selection
                // start wins. For example, with selection [5,10] and links starting at 5 and 20,
                // the link at 20 is selected.
                for (int i = 0; i < links.length; i++) {
                    startNext = buffer.getSpanStart(links[i]);
                    if ((startNext > min || min == max) && startNext < selectionNextStartTo) {
                        selectionNextEndTo = buffer.getSpanEnd(links[i]);
                        selectionNextStartTo = startNext;
                    }
                }

                if (selectionNextEndTo < Integer.MAX_VALUE) {
                    Selection.setSelection(buffer, selectionNextStartTo, selectionNextEndTo);
                    scrolled = true;
                }
                break;
        }
        return scrolled;
    }


    /**
     * This class calls only onTouchOutside, and only for a tap that moved less than the slop and
     * hit no link.
     */
    public interface OnLinkListener {
        void onLinkClicked(String url);

        void onTouchOutside();

    }

    public void setOnLinkListener(OnLinkListener linkListener) {
        this.linkListener = linkListener;

    }
}
