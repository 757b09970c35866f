package com.zlw.main.recorderlib.recorder.listener;

/** Stand-in for ZlwAudioRecorder's RecordSoundSizeListener (library not served). */
public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}
