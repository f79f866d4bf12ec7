package viewbuilder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Builds a popup from a layout: with(activity).layout(id), then per view view(id).wrap().end() to
 * size the popup to that view's content, a click listener on the popup's content, and anchor(id), the
 * activity's view the popup drops down from once it is laid out.
 */
public class ViewBuilder {
    private final Activity activity;
    private View content;
    /**
     * Unless wrap() is called, the popup spans the full width and takes its content's height.
     */
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int anchorId;
    private PopupWindow popup;

    private ViewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static ViewBuilder with(Activity activity) {
        return new ViewBuilder(activity);
    }

    public ViewBuilder layout(int layoutId) {
        // Inflated without a parent, so the root's layout size is dropped. The popup's size comes
        // only from width and height.
        content = LayoutInflater.from(activity).inflate(layoutId, null);
        return this;
    }

    /** Settings for the popup taken from one of its layout's views (viewId). */
    public ViewSpec view(int viewId) {
        return new ViewSpec();
    }

    public ViewBuilder setOnClickListener(View.OnClickListener listener) {
        // layout() must come first, since content is null until then.
        content.setOnClickListener(listener);
        return this;
    }

    public ViewBuilder anchor(int viewId) {
        anchorId = viewId;
        return this;
    }

    public ViewBuilder create() {
        // The size is fixed here, so wrap() after create() has no effect. true makes the popup
        // focusable.
        popup = new PopupWindow(content, width, height, true);
        return this;
    }

    public void show() {
        // create() must come first. The anchor must exist in the activity's layout, or
        // findViewById gives null.
        View anchor = activity.findViewById(anchorId);
        // Posting waits until the anchor has been laid out before the popup drops down from it.
        anchor.post(() -> popup.showAsDropDown(anchor));
    }

    /** One view of the popup's layout. */
    public class ViewSpec {
        /** The popup takes the size of this view's content. */
        public ViewSpec wrap() {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
            return this;
        }

        public ViewBuilder end() {
            return ViewBuilder.this;
        }
    }
}
