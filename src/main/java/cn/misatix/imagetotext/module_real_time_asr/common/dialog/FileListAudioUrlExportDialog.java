/*
 * Builds a share/export picker dialog for an audio link. init inflates the layout once, binds six
 * export rows and a close label, and creates the AlertDialog. After that, callers set the title
 * and message, can collapse the layout with setVisi, and then call show. Each export row passes
 * its tapped View to the registered OnItemClickListener and leaves the dialog open, so closing
 * after a choice is the caller's job through dismiss. Only the close label dismisses on its own.
 * The listener is read at tap time, so it may be set before or after show.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.misatix.imagetotext.module_real_time_asr.R;

public class FileListAudioUrlExportDialog {
    /**
     * Created at the end of init. The click handlers read it only when tapped, and by then it is
     * set.
     */
    private android.app.AlertDialog dialog;
    private Context mContext;


    private LinearLayout ll_export_type_wx, ll_export_type_qq, ll_export_type_pyq, ll_export_type_ewm, ll_export_type_copy_url,
            ll_export_type_more;
    private TextView tv_close, tv_title, tv_msg;
    /**
     * Row containers from the layout. setVisi moves the more option from ll_02 into ll_01.
     */
    private LinearLayout ll_01, ll_02;
    /**
     * May stay null, in which case tapping an export row does nothing.
     */
    private OnItemClickListener onItemClickListener;

    public FileListAudioUrlExportDialog(Context context) {
        this.mContext = context;
        init();
    }

    private void init() {
        AlertDialog.Builder bulider = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.export_file_list_audio_url_pop, null);
        bulider.setView(view);

        tv_close = view.findViewById(R.id.tv_close);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        ll_export_type_wx = view.findViewById(R.id.ll_export_type_wx);
        ll_export_type_qq = view.findViewById(R.id.ll_export_type_qq);
        ll_export_type_pyq = view.findViewById(R.id.ll_export_type_pyq);
        ll_export_type_ewm = view.findViewById(R.id.ll_export_type_ewm);
        ll_export_type_copy_url = view.findViewById(R.id.ll_export_type_copy_url);
        ll_export_type_more = view.findViewById(R.id.ll_export_type_more);
        ll_01 = view.findViewById(R.id.ll_01);
        ll_02 = view.findViewById(R.id.ll_02);

        // Close dismisses without any listener callback.
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Export rows do not dismiss. Each hands its own row View to its matching callback, and
        // the ewm row goes to onDownloadRwm.
        ll_export_type_pyq.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onDownloadPyq(v);
                }
            }
        });
        ll_export_type_wx.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onDownloadWx(v);
                }
            }
        });
        ll_export_type_qq.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onDownloadQQ(v);
                }
            }
        });
        ll_export_type_ewm.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onDownloadRwm(v);
                }
            }
        });
        ll_export_type_copy_url.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onDownloadCopyUrl(v);
                }
            }
        });
        ll_export_type_more.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onDownloadMore(v);
                }
            }
        });

        dialog = bulider.create();
        // Outside taps are ignored until show switches this to true.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setUi(String title, String msg) {
        tv_title.setText(title);
        tv_msg.setText(msg);
    }

    /**
     * Only exportType 1 changes anything; other values leave the inflated layout as it is. For 1,
     * the ewm row and the whole second row are hidden, the more row moves into the first row, and
     * the title becomes a fixed string. A later setUi call overwrites that title again.
     */
    public void setVisi(int exportType) {
        if (exportType == 1) {
            ll_export_type_ewm.setVisibility(View.GONE);
            ll_02.setVisibility(View.GONE);

            // A View can have only one parent, so it must leave ll_02 before addView. A second
            // setVisi(1) would add a view that ll_01 already holds, which addView rejects with
            // IllegalStateException, so call it at most once per instance.
            ll_02.removeView(ll_export_type_more);
            ll_01.addView(ll_export_type_more);
            tv_title.setText("私密链接分享至");
        }
    }

    public void show() {
        dialog.show();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // Width is set after dialog.show(), so the window exists and its attributes are already in
        // place. For example, a 1080 px wide screen gives 972 px.
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (width * 0.9);
        // From here on, a tap outside the window closes the dialog without any export callback.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable()); // 一定要设置背景，会有默认的
    }

    /**
     * Callbacks for the six export rows. Each receives the row View that was tapped.
     */
    public interface OnItemClickListener {
        void onDownloadWx(View view);

        void onDownloadQQ(View view);

        void onDownloadPyq(View view);

        void onDownloadRwm(View view);

        void onDownloadCopyUrl(View view);

        void onDownloadMore(View view);

    }
}
