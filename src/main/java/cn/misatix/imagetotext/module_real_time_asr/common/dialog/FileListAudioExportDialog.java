/*
 * Shows a dialog with four export targets. Before passing a tap on a target to the caller, it
 * checks the audio file's size against a limit read from the "import_audio_limit" preference.
 * Callers supply the size with setMemorySize and the callbacks with setOnItemClickListener before
 * any tap. Each target tap goes through setSize with a type code from 1 to 4, mapped to
 * onDownloadWx, onDownloadQQ, onDownloadPhoto and onDownloadMore. An oversized file first opens a
 * reusable CommonDialog showing the configured text. Its right button then runs the same callback,
 * and its left button only closes it.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prefs.ConfigManager;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.misatix.imagetotext.module_real_time_asr.R;

import app.dialog.CommonDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class FileListAudioExportDialog {

    private AlertDialog dialog;

    /**
     * setSize compares this against the limit converted to bytes. It stays 0 until setMemorySize
     * is called, so with any non-negative limit the check passes straight to the callback.
     */
    public long file_memory_size;
    private Context mContext;
    private TextView tv_close;
    private LinearLayout ll_export_type_wx;
    private LinearLayout ll_export_type_qq;
    private LinearLayout ll_export_type_poho;
    private LinearLayout ll_export_type_more;
    private OnItemClickListener onItemClickListener;
    /**
     * This warning dialog is created on first need and reused by later showDialogSize calls.
     */
    private CommonDialog dialogSize;

    public interface OnItemClickListener{
        void onDownloadWx(View view);
        void onDownloadQQ(View view);
        void onDownloadPhoto(View view);

        void onDownloadMore(View view);
    }

    public FileListAudioExportDialog(Context context) {
        this.mContext = context;
        init();
    }

    private void init() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.export_file_list_audio_pop, null, false);
        builder.setView(view);
        tv_close = view.findViewById(R.id.tv_close);
        ll_export_type_wx = view.findViewById(R.id.ll_export_type_wx);
        ll_export_type_qq = view.findViewById(R.id.ll_export_type_qq);
        ll_export_type_poho = view.findViewById(R.id.ll_export_type_poho);
        ll_export_type_more = view.findViewById(R.id.ll_export_type_more);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Each row passes its own type code to setSize: 3 for the photo row, 1 for wx, 2 for qq
        // and 4 for more.
        ll_export_type_poho.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                setSize(3,v);
            }
        });
        ll_export_type_wx.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                setSize(1,v);
            }
        });
        ll_export_type_qq.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                setSize(2,v);
            }
        });
        ll_export_type_more.setOnClickListener( new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                setSize(4,v);
            }
        });

        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
    }

    public void dismiss(){
        dialog.dismiss();
    }


    /**
     * Must be called before a target is tapped; otherwise the size check compares against 0.
     */
    public void setMemorySize(AudioFileBean audioFileBean) {
        this.file_memory_size = audioFileBean.getFileSize();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Routes a target tap. If the preference holds a limit and the file exceeds it, the warning
     * dialog is shown. Otherwise the callback for type runs at once.
     */
    public void setSize(int type, View view) {
        // Files above the configured size limit (in MB) get a warning before exporting
        String hhhmmssSSS = (String) ConfigManager.getPref("import_audio_limit", "");
        // An absent or empty preference skips the size check entirely.
        if (!TextUtils.isEmpty(hhhmmssSSS)) {
            try {
                JSONObject jsonObject = new JSONObject(hhhmmssSSS);
                // optInt yields 0 when the key is missing, which makes the limit 0 bytes, so every
                // file with a positive size gets the warning. optString yields an empty text in
                // the same case.
                int memory_size = jsonObject.optInt("memory_size");
                String exceed_text = jsonObject.optString("exceed_text");
                // The cast to long keeps the multiplication from overflowing int for limits of
                // 2048 MB or more. For example, memory_size 50 gives 52,428,800 bytes, so a
                // 60,000,000-byte file warns and a 40,000,000-byte file exports directly.
                if (file_memory_size > (long) memory_size * 1024 * 1024) {
                    showDialogSize(exceed_text,type,view);
                } else {
                    // A type outside 1 to 4 matches no branch and triggers nothing.
                    if (type==1) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onDownloadWx(view);
                        }
                    } else if (type == 2) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onDownloadQQ(view);
                        }
                    } else if (type ==3) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onDownloadPhoto(view);
                        }
                    } else if (type ==4) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onDownloadMore(view);
                        }
                    }
                }
            } catch (JSONException e) {
                // Unparsable preference JSON skips the size check and proceeds as if no limit were
                // configured.
                e.printStackTrace();
                if (type==1) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDownloadWx(view);
                    }
                } else if (type == 2) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDownloadQQ(view);
                    }
                } else if (type ==3) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDownloadPhoto(view);
                    }
                } else if (type ==4) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDownloadMore(view);
                    }
                }
            }
        } else {
            if (type==1) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDownloadWx(view);
                }
            } else if (type == 2) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDownloadQQ(view);
                }
            } else if (type ==3) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDownloadPhoto(view);
                }
            } else if (type ==4) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDownloadMore(view);
                }
            }
        }
    }

    public void show() {
        dialog.show();
        int w = mContext.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // For example, 1080 pixels of screen width gives a 918-pixel dialog.
        params.width = (int) (w * 0.85);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * The dialog is built only when dialogSize is null, with a fixed title and a single right-hand
     * button label.
     */
    public void showDialogSize(String msg, int type, View view) {
        if(dialogSize==null)
            dialogSize = new CommonDialog(mContext,"\u6e29\u99a8\u63d0\u793a",msg,null,"\u77e5\u9053\u4e86");
        // The listener is replaced on every call, so rightBtn acts on the type and view of the
        // latest tap.
        dialogSize.setOnDialogClickListener(new CommonDialog.ButtonListener() {
            @Override
            public void leftBtn() {
                dialogSize.dismiss();
            }
            @Override
            public void rightBtn() {
                // Confirming runs the same type-to-callback mapping as setSize and then closes the
                // warning. The export dialog itself stays open.
                if (type==1) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDownloadWx(view);
                    }
                } else if (type == 2) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDownloadQQ(view);
                    }
                } else if (type ==3) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDownloadPhoto(view);
                    }
                } else if (type ==4) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDownloadMore(view);
                    }
                }
                dialogSize.dismiss();
            }
        });
        dialogSize.show();
    }

}
