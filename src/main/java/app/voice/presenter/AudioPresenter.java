package app.voice.presenter;

import base.BasePresenter;

import contract.AudioContract;

/**
 * 音频Presenter
 */
public class AudioPresenter extends BasePresenter<AudioContract.View> implements AudioContract.Presenter {}
