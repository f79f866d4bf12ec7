package cn.daltaro.zldkj.voice2textbaselibrary.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A TextView that counts its number up from a start to an end value over the duration.
 */
public class RiseNumberTextView extends AppCompatTextView implements NumberRiseAnimator {

    public interface OnEndListener {
        void onEndFinish();
    }

    private float start;
    private float end;
    private boolean integer = true;
    private long duration = 1000;
    private OnEndListener onEndListener;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setFloatRange(float start, float end) {
        this.start = start;
        this.end = end;
        integer = false;
    }

    @Override
    public void setIntRange(int start, int end) {
        this.start = start;
        this.end = end;
        integer = true;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void setOnEndListener(OnEndListener onEndListener) {
        this.onEndListener = onEndListener;
    }

    @Override
    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end).setDuration(duration);
        animator.addUpdateListener(a -> show((float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator a) {
                show(end);
                if (onEndListener != null) {
                    onEndListener.onEndFinish();
                }
            }
        });
        animator.start();
    }

    private void show(float value) {
        setText(integer ? String.valueOf(Math.round(value)) : String.format(Locale.US, "%.2f", value));
    }
}
