// Stand-in for Mp3Recorder's (com.github.SheTieJun.Mp3Recorder:recorder-core) RecordState.
package me.shetj.recorder.core;

public enum RecordState { STOPPED, RECORDING, PAUSED }
