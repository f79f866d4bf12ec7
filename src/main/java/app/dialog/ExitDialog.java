/*
 * Runs a dialog fragment that asks whether to leave the app and has an optional ad slot. The ad
 * view can be handed over with setCallbackWithAd before the view exists, or with showAd
 * afterwards. In both paths it appears only when AppPrefs reports check mode off, no VIP and ads
 * not closed. initView wires cancel and confirm to the ExitCallback and, when an ad view is held,
 * moves it into the container and limits its height on its first draw. clearAd hides and empties
 * the container and drops the ad reference.
 */
package app.dialog;

import cn.daltaro.voice.recorder.luyinji.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.session.AppPrefs;
import app.ui.base.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
 * 退出应用弹窗
 * */
public class ExitDialog extends BaseDialogFragment {
    public LinearLayout adLayout;
    public View adView;
    public ExitCallback callback;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exit_app;
    }

    @Override
    public void initView(View contentView) {
        //判断是审核模式与vip状态
        adLayout = (LinearLayout) contentView.findViewById(R.id.ll_channel_ad);
        // The container starts hidden and is made visible below only when an ad view is held and
        // all three preference checks pass.
        adLayout.setVisibility(View.GONE);
        contentView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != ExitDialog.this.callback) {
                    // Cancel does not dismiss the dialog; the callback decides whether to close
                    // it.
                    callback.cancel();
                }
            }
        });
        contentView.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback, so the callback runs after the dialog is closed.
                ExitDialog.this.dismiss();
                if (null != ExitDialog.this.callback) {
                    callback.onConfirm();
                }
            }
        });
        if (adView != null && adLayout != null) {
            if (!AppPrefs.isCheckModeEnabled() && !AppPrefs.isVip() && !AppPrefs.isAdClosed()) {
                // The listener waits until the ad view has been measured so its real height is
                // known; removing it first makes it run only once.
                adView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        adView.getViewTreeObserver().removeOnPreDrawListener(this);
                        // A height of 0 means the view has not been laid out yet, and then its
                        // size is left as it was.
                        if (adView.getHeight() > 0 && ExitDialog.this.getContext() != null) {
                            RelativeLayout.LayoutParams layoutParams;
                            // Example: at density 3 an ad 1500 px high is 500 dp, which is over
                            // 420, so it gets a fixed 310 by 420 dp box (930 by 1260 px); a
                            // shorter ad gets width 310 dp and -2, which is WRAP_CONTENT, as its
                            // height.
                            if (pxToDp(ExitDialog.this.getContext(), (float) adView.getHeight()) > 420) {
                                layoutParams = new RelativeLayout.LayoutParams(ExitDialog.this.dpToPx(ExitDialog.this.getContext(), 310.0F), ExitDialog.this.dpToPx(ExitDialog.this.getContext(), 420.0F));
                            } else {
                                layoutParams = new RelativeLayout.LayoutParams(ExitDialog.this.dpToPx(ExitDialog.this.getContext(), 310.0F), -2);
                            }

                            layoutParams.topMargin = ExitDialog.this.dpToPx(ExitDialog.this.getContext(), 10.0F);
                            adView.setLayoutParams(layoutParams);
                        }

                        // Returning true lets the current draw pass go ahead with the new layout
                        // params.
                        return true;
                    }
                });
                adLayout.setVisibility(View.VISIBLE);
                // The view is cleared, detached from its old parent and then added to adLayout.
                adLayout.removeAllViews();
                // addView throws IllegalStateException for a view that still has a parent, so the
                // ad must first be taken out of any earlier container.
                ViewGroup parent = (ViewGroup) adView.getParent();
                if (parent != null) {
                    parent.removeView(adView);
                }
                adLayout.addView(adView);
            }
        }

    }

    public int dpToPx(Context c, float dp) {
        float density = c.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 310 dp at density 2.75 is 852.5,
        // which becomes 853.
        return (int) (dp * density + 0.5F);
    }

    public final int pxToDp(Context c, float px) {
        float density = c.getResources().getDisplayMetrics().density;
        // Uses the same rounding as dpToPx in reverse: 1500 px at density 3 gives 500 dp.
        return (int) (px / density + 0.5F);
    }

    @Override
    public void show(@androidx.annotation.NonNull @NotNull androidx.fragment.app.FragmentManager manager, @androidx.annotation.Nullable @Nullable String tag) {
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public boolean hasNoAdView() {
        return this.adView == null;
    }

    public void clearAd() {
        // Before initView has run the container is null, and then the ad reference is kept, not
        // cleared.
        if (this.adLayout != null) {
            this.adLayout.setVisibility(View.GONE);
            this.adLayout.removeAllViews();
            this.adView = null;
        }

    }

    public void showAd(View adView) {
        // The view is stored even when it cannot be shown yet, so a later initView can pick it up;
        // this path does not apply the height cap that initView sets.
        this.adView = adView;
        if (adView != null && this.adLayout != null) {
            if (!AppPrefs.isCheckModeEnabled() && !AppPrefs.isVip() && !AppPrefs.isAdClosed()) {
                this.adLayout.setVisibility(View.VISIBLE);
                this.adLayout.removeAllViews();
                ViewGroup parent = (ViewGroup) adView.getParent();
                if (parent != null) {
                    parent.removeView(adView);
                }
                this.adLayout.addView(adView);
            }
        }
    }

    public void setCallback(ExitCallback callback) {
        this.callback = callback;
    }

    public void setCallbackWithAd(ExitCallback callback, View adView) {
        // Only stores the values; the ad is attached in initView, so this must be called before
        // the dialog's view is created.
        this.adView = adView;
        this.callback = callback;
    }

    public interface ExitCallback {
        void onConfirm();

        void cancel();
    }

    public interface ExitButtonListener {

        void leftBtn();

        void rightBtn();

    }
}
