/*
 * Lets the user pick a target audio format for converting one input file and, on confirm,
 * announces the conversion job. The constructor stores the paths and mode, then builds the view.
 * initFormatSelection hides the radio button that matches the input's extension and picks a
 * default, and the radio group's listener then keeps the format field in step with the checked
 * button. Confirming builds a new output file path in the app data directory, posts an
 * AudioSwitchFormatEvent on RxBus, then notifies the optional FormatSelectListener. For the user,
 * the dialog closes only through its cancel icon or the confirm button.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AudioSwitchFormatEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.StringUtils;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * 选择需要转换的音频格式
 */
public class FormatSelectDialog {
    public AlertDialog dialog;
    public Context context;
    public String outputPath;
    public String inputPath;
    public RadioGroup formatGroup;
    public RadioButton mp3Button, wavButton, aacButton, m4aButton, amrButton,
            flacButton, opusButton, wmaButton, oggButton;
    public TextView confirmButton;

    // 监听器接口
    public interface FormatSelectListener {
        void onFormatSelected(String outputPath, String inputPath, String outputFilePath);
    }

    public FormatSelectListener listener;
    // 默认选中mp3
    public String format = "mp3";
    /**
     * Passed through unchanged into the AudioSwitchFormatEvent.
     */
    public int mode = 0;

    public FormatSelectDialog(Context context, String inputPath, String outputPath, int mode) {
        this.context = context;
        this.mode = mode;
        this.inputPath = inputPath;
        // TextUtils.isEmpty treats null and "" alike, so either one gives an output name derived
        // from inputPath.
        if (TextUtils.isEmpty(outputPath)) {
            this.outputPath = StringUtils.removeExtension(StringUtils.getFileName(inputPath));
        } else {
            this.outputPath = outputPath;
        }
        initView();
    }

    public final void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_selec_format, null);
        // 初始化视图
        ImageView iv_cancel = dialogView.findViewById(R.id.iv_cancel);
        formatGroup = dialogView.findViewById(R.id.rg_format);
        mp3Button = dialogView.findViewById(R.id.rb_mp3);
        wavButton = dialogView.findViewById(R.id.rb_wav);
        aacButton = dialogView.findViewById(R.id.rb_aac);
        m4aButton = dialogView.findViewById(R.id.rb_m4a);
        amrButton = dialogView.findViewById(R.id.rb_amr);
        flacButton = dialogView.findViewById(R.id.rb_flac);
        opusButton = dialogView.findViewById(R.id.rb_opus);
        wmaButton = dialogView.findViewById(R.id.rb_wma);
        oggButton = dialogView.findViewById(R.id.rb_ogg);
        // This runs before the checked-change listener is attached near the end of initView, so
        // its setChecked calls do not reach onFormatChecked; that is why it sets format itself.
        initFormatSelection(inputPath);
        confirmButton = dialogView.findViewById(R.id.tv_dialog_left_btn);

        // 设置点击事件
        iv_cancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                // Each confirm creates a new unique file name, encoded by AuthCode, in the app
                // data directory, with the chosen format as its extension.
                String output = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + "." + format;
                // The event carries the input path, the generated file path, outputPath and mode
                // in that order; the listener below gets outputPath, inputPath and the generated
                // path, which is a different order.
                RxBus.getInstance().post(new AudioSwitchFormatEvent(inputPath, output, outputPath, mode));

                if (listener != null) {
                    listener.onFormatSelected(outputPath, inputPath, output);
                }
            }
        });
        // 设置单选监听器
        formatGroup.setOnCheckedChangeListener((group, checkedId) -> onFormatChecked(group, checkedId));
        builder.setCancelable(false);
        builder.setView(dialogView);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }




    /**
     * Each of the nine radio ids maps to the extension string used in the output file name; any
     * other id leaves format unchanged.
     */
    private void onFormatChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_mp3) {
            format = "mp3";
        } else if (checkedId == R.id.rb_wav) {
            format = "wav";
        } else if (checkedId == R.id.rb_aac) {
            format = "aac";
        } else if (checkedId == R.id.rb_m4a) {
            format = "m4a";
        } else if (checkedId == R.id.rb_amr) {
            format = "amr";
        } else if (checkedId == R.id.rb_flac) {
            format = "flac";
        } else if (checkedId == R.id.rb_opus) {
            format = "opus";
        } else if (checkedId == R.id.rb_wma) {
            format = "wma";
        } else if (checkedId == R.id.rb_ogg) {
            format = "ogg";
        }
    }

    // 设置监听器
    public FormatSelectDialog setOnFormatSelectedListener(FormatSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public final void initFormatSelection(String inputPath) {
        // 获取输入文件的格式
        String inputFormat = StringUtils.getAudioExtension(inputPath);
        // 输入是mp3的话选中wav，其他格式选中mp3

        mp3Button.setChecked(true);
        // 根据输入格式隐藏对应的单选按钮
        switch (inputFormat) {
            case "mp3":
                mp3Button.setVisibility(View.GONE);
                // The hidden mp3 button cannot stay checked, so wav is checked and format is set
                // here because the group listener is not attached yet.
                wavButton.setChecked(true);
                format = "wav";
                break;
            case "wav":
                wavButton.setVisibility(View.GONE);
                break;
            case "aac":
                aacButton.setVisibility(View.GONE);
                break;
            case "m4a":
                m4aButton.setVisibility(View.GONE);
                break;
            case "amr":
                amrButton.setVisibility(View.GONE);
                break;
            case "flac":
                flacButton.setVisibility(View.GONE);
                break;
            case "opus":
                opusButton.setVisibility(View.GONE);
                break;
            case "wma":
                wmaButton.setVisibility(View.GONE);
                break;
            case "ogg":
                oggButton.setVisibility(View.GONE);
                break;
        }
    }


    public void show() {
        dialog.show();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置为屏幕宽度0.8倍
        params.width = (int) (screenWidth * 0.8);
        // Together with the builder's setCancelable(false), neither outside touches nor back
        // presses close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(params);
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
