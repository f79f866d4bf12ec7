/*
 * Keeps one checked flag per card and draws it through the android checked state. When a card is
 * checked in any parent group, the flag of the other cards in that group is cleared.
 */
package cn.misatix.imagetotext.module_real_time_asr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A card that can be checked like a radio button. In a RadioGroup a click checks this card,
 * unchecks its checkable siblings and reports the card's id to the group's listener.
 */
public class CheckableConstraintLayout extends ConstraintLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private boolean mChecked;

    public CheckableConstraintLayout(Context context) {
        this(context, null);
    }

    public CheckableConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so that a tap reaches performClick even when no click listener is set.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // Outside a RadioGroup a click toggles, so a second click unchecks the card.
        if (getParent() instanceof RadioGroup) {
            setChecked(true);
            ((RadioGroup) getParent()).check(getId());
        } else {
            toggle();
        }
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Returning when nothing changes ends the sibling pass, because a sibling that is already
        // unchecked returns here at once.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        // Siblings are cleared in any ViewGroup parent, not only a RadioGroup, and only those that
        // are CheckableConstraintLayout.
        if (checked && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View sibling = parent.getChildAt(i);
                if (sibling != this && sibling instanceof CheckableConstraintLayout) {
                    ((Checkable) sibling).setChecked(false);
                }
            }
        }
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is asked for so that state_checked can be merged into the returned array.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
