package com.zlw.main.recorderlib.recorder;

/** Stand-in for ZlwAudioRecorder's RecordHelper (library not served): only the state enum. */
public class RecordHelper {
    public enum RecordState { IDLE, RECORDING, PAUSE, STOP, FINISH }
}
