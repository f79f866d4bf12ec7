/*
 * Runs an upsell flow built on ConfirmDialog2. The hint dialog's right button opens the VIP
 * purchase screen; its left button dismisses the hint and may chain into a praise prompt. Which
 * prompt appears depends on the app channel: one channel gets PraiseGuideDialog, whose action
 * fetches a random comment, copies it to the clipboard and opens the app store, while other
 * channels get VipGuideDialog3, which records the click on the activity and opens the store. Both
 * prompt actions require login. The prompt is skipped for users whom AppPrefs flags as VIP, SVIP
 * or VIP type two, or in check mode, or with praise closed.
 */
package app.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpHelperImpl;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpManager;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import app.session.AppPrefs;
import app.util.ActivityRouter;
import app.util.AppUtils2;
import app.util.ChannelUtil;
import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

public class VipHintDialog {

    public Context context;
    public BaseActivity activity;

    public ConfirmDialog2 dialog;
    public String hint;
    public Disposable commentRequest ;
    public VipGuideDialog3 experienceDialog;
    public PraiseGuideDialog commentDialog;


    public VipHintDialog(Context context,String hint) {
        this.context = context;
        // The context must be a BaseActivity; any other context makes this cast throw.
        activity = (BaseActivity) context;
        this.hint =  hint ;
        // An empty or null hint falls back to the default string resource; setHint applies the
        // same rule.
        if (TextUtils.isEmpty(hint)){
            this.hint =    context.getResources().getString(R.string.dialog_content_vip_hit1) ;
        }
        initDialog();
    }


    public void setHint(String hint) {
        this.hint = hint;
        if (TextUtils.isEmpty(hint)){
            this.hint =    context.getResources().getString(R.string.dialog_content_vip_hit1) ;
        }
        // Updates the dialog that already exists, so the new text shows without rebuilding it.
        dialog.setContent(this.hint);
    }

    public void  cancelRequest(){
        // Disposing cancels a comment request still in flight, so its callback no longer runs.
        if (commentRequest!=null&&!commentRequest.isDisposed()){
            commentRequest.dispose();
        }
    }


    public final void initDialog() {
        // The dialog is built only once; later calls keep the existing dialog and its listener.
        if (dialog == null) {
            dialog = new ConfirmDialog2(context, hint,
                    "没兴趣", "去了解");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void leftBtn() {
                 // Declining dismisses the hint (inside showUpgradeDialog) and may then show a
                 // praise prompt; either button also logs an analytics event.
                 showUpgradeDialog();
                    MobclickAgent.onEvent(getContext(), "num_period_cansel");
                }

                @Override
                public void rightBtn() {
                    getDialog().dismiss();
                    ActivityRouter.openVipCombo(getActivity());
                    MobclickAgent.onEvent(getContext(), "num_period_go_vip");
                }

                @Override
                public void ondis() {

                }
            });
        }
    }

    public void showUpgradeDialog() {
        dialog.dismiss();
      // Any one of these flags ends the flow after the hint is dismissed, and no prompt is shown.
      if (AppPrefs.isPraiseClosed()||AppPrefs.isCheckModeEnabled()||AppPrefs.isVipTypeTwo()||AppPrefs.isVip()||AppPrefs.isSvip()){
        return;
      }
        // The channel is read from the application context, and only an exact match with this
        // string routes to the comment-copy prompt.
        if (ChannelUtil.getChannel(AppContext.getContext()).equals("huawei")){
            showCommentDialog();
        }else {
            showExperienceDialog();
        }


    }

    public final void requestComment() {

        // The common parameters are encrypted before the request is sent. The response passes
        // through the shared scheduler and result-handling transformers, and the Disposable is
        // kept so that cancelRequest can stop it.
        commentRequest = HttpManager.getInstance().provideApi().getCommentRandomBean(
     HttpHelperImpl.getEncryptAESStr(HttpHelperImpl.getCommonParams())).compose(RxResponseUtils. applySchedulers())
                .compose(RxResponseUtils. handleResult() )
                .subscribeWith(new BaseObserver<GetCommentRandomBean>(null){
                    @Override
                    public void  onNext (GetCommentRandomBean getCommentRandomBean){
                        // The toast is shown before the content check, so it appears in both
                        // branches. The app store opens in both cases, and the comment is placed
                        // on the clipboard only when it is non-empty.
                        getActivity().showToast(AppContext.getContext().getString(R.string.toast_copy_comment_suc));
                        if (TextUtils.isEmpty(getCommentRandomBean.getContent())){
                            AppUtils2.openAppStore(getActivity());
                            return;
                        }
                        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData content = ClipData.newPlainText("", getCommentRandomBean.getContent());
                        clipboardManager.setPrimaryClip(content);
                        AppUtils2.openAppStore(getActivity());
                    }

                });
    }




    private Context getContext() {
        return context;
    }

    private ConfirmDialog2 getDialog() {
        return dialog;
    }

    private BaseActivity getActivity() {
        return activity;
    }

    public void showDialog() {
        dialog.show();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }


    //显示 体验好评的弹窗
    public final void showExperienceDialog() {
        // The prompt is created once and reused, but its listener is replaced on every call.
        if (experienceDialog == null) {
            experienceDialog = new VipGuideDialog3(context);
        }
        experienceDialog.setOnDialogClickListener(new VipGuideDialog3.VipGuideListener() {

            @Override
            public void onPraise() {
                getExperienceDialog().dismissDialog();
                // A user who is not logged in is sent to the login screen, and nothing is recorded
                // or opened.
                if (!AppPrefs.isLoggedIn()) {
                    getActivity().showToast(getContext().getString(R.string.toast_login_send_vip));
                    ActivityRouter.openLogin(getContext());
                    return;
                }
                // The click flag and the current time are stored on the activity before the store
                // is opened.
                getActivity().setClickExperienceVip(true);
                getActivity().setClickExperienceVipTime( System.currentTimeMillis());
                AppUtils2.openAppStore(getContext());

            }

            @Override
            public void onClose() {
                getExperienceDialog().dismissDialog();
            }
        });
     experienceDialog.show();
    }

    //显示 好评的弹窗
    public final void showCommentDialog() {
        if (commentDialog == null) {
            commentDialog = new PraiseGuideDialog(context);
        }
        commentDialog.setOnDialogClickListener(new PraiseGuideDialog.Listener() {
            @Override
            public void onPraise() {
                getCommentDialog().dismiss();
                // Same login gate as the experience prompt; only logged-in users reach
                // requestComment.
                if (!AppPrefs.isLoggedIn()) {
                    getActivity().showToast(getContext().getString(R.string.toast_login_send_vip));
                    ActivityRouter.openLogin(getContext());
                    return;
                }
                requestComment();
            }

            @Override
            public void onCancel() {
                getCommentDialog().dismiss();
            }
        });
        commentDialog.show();
    }

    public PraiseGuideDialog getCommentDialog() {
        return commentDialog;
    }

    public VipGuideDialog3 getExperienceDialog() {
        return experienceDialog;
    }

}
