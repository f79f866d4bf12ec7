package app.voice.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import contract.AudioContract;

/**
 * 音频Presenter
 */
public class AudioPresenter extends BasePresenter<AudioContract.View> implements AudioContract.Presenter {}
