package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

/** Stand-in for ZlwAudioRecorder's RecordResultListener (library not served). */
public interface RecordResultListener {
    void onResult(File result);
}
