/*
 * Contract between the effects screen and its presenter. The presenter loads local audio files
 * into showLocalAudioFiles and runs the reverse, accompaniment-extraction and format-conversion
 * jobs. Each job reports back through its own success callback on the view.
 */
package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Contract of the audio effects: reverse, accompaniment extraction, denoise and format conversion.
 */
public interface AudioEffectContract {
    interface View extends BaseView {
        void showLocalAudioFiles(List<LocalAudioFileBean> files);

        void onEditTextStr(String str);

        void onEditTextClose();

        void onReverseSuccess();

        void onExtractAccompanimentSuccess();

        void onDenoiseSuccess();

        void onConvertFormatSuccess();
    }

    interface Presenter extends IBasePresenter<View> {
        void loadLocalAudioFiles();

        /**
         * Every job takes an input path and an output path. The first argument is a title for
         * reverse and extraction, but the target format for convertFormat.
         */
        void reverseAudio(String title, String inputPath, String outputPath);

        void extractAccompaniment(String title, String inputPath, String outputPath);

        void convertFormat(String format, String inputPath, String outputPath);
    }
}
