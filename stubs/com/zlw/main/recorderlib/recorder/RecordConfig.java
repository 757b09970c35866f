package com.zlw.main.recorderlib.recorder;

/** Stand-in for ZlwAudioRecorder's RecordConfig (library not served): only the format enum. */
public class RecordConfig {
    public enum RecordFormat { WAV }
}
