package com.zlw.main.recorderlib.recorder.listener;

/** Stand-in for ZlwAudioRecorder's RecordFftDataListener (library not served). */
public interface RecordFftDataListener {
    void onFftData(byte[] data);
}
