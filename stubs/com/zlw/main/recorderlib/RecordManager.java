/*
 * Only WAV at a fixed 16 kHz, mono, 16-bit comes out here, while the real ZlwAudioRecorder can
 * also write MP3 or PCM and takes these settings from a RecordConfig.
 */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for ZlwAudioRecorder's RecordManager (library not served): records 16 kHz mono 16-bit PCM
 * from the microphone with AudioRecord on a background thread and writes it as a WAV file on stop().
 * Listeners are called on the main thread. Call start/pause/resume/stop from the main thread.
 */
public class RecordManager {
    private static final int RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private static RecordManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String recordDir;
    private volatile RecordState state = RecordState.IDLE;
    private ByteArrayOutputStream pcm = new ByteArrayOutputStream();
    private Thread worker;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private RecordSoundSizeListener soundSizeListener;
    private RecordFftDataListener fftDataListener;

    public static synchronized RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    /**
     * showLog is ignored here; in the real library it turns the library's logging on or off.
     */
    public void init(Application app, boolean showLog) {
        recordDir = new File(app.getFilesDir(), "record").getPath();
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        // WAV is the only format there is
    }

    public void changeRecordDir(String dir) {
        recordDir = dir;
    }

    public void setRecordStateListener(RecordStateListener l) {
        stateListener = l;
    }

    public void setRecordResultListener(RecordResultListener l) {
        resultListener = l;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener l) {
        soundSizeListener = l;
    }

    public void setRecordFftDataListener(RecordFftDataListener l) {
        fftDataListener = l;
    }

    public void start() {
        halt(RecordState.IDLE);
        pcm = new ByteArrayOutputStream();
        record();
    }

    public void pause() {
        if (state == RecordState.RECORDING) {
            halt(RecordState.PAUSE);
        }
    }

    public void resume() {
        if (state == RecordState.PAUSE) {
            record();
        }
    }

    public void stop() {
        if (state != RecordState.RECORDING && state != RecordState.PAUSE) {
            return;
        }
        halt(RecordState.STOP);
        byte[] data = pcm.toByteArray();
        worker = new Thread(() -> save(data));
        worker.start();
    }

    private void record() {
        setState(RecordState.RECORDING);
        worker = new Thread(this::readLoop);
        worker.start();
    }

    /** Sets the state (which ends the read loop) and waits for the worker thread to finish. */
    private void halt(RecordState s) {
        if (s != RecordState.IDLE) {
            setState(s);
        } else {
            state = s;
        }
        if (worker != null) {
            try {
                worker.join();
            } catch (InterruptedException ignored) {
            }
            worker = null;
        }
    }

    private void setState(RecordState s) {
        state = s;
        if (stateListener != null) {
            main.post(() -> stateListener.onStateChange(s));
        }
    }

    private void readLoop() {
        AudioRecord rec = null;
        try {
            int size = AudioRecord.getMinBufferSize(RATE, CHANNEL, ENCODING);
            if (size <= 0) {
                size = 1280;
            }
            rec = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, CHANNEL, ENCODING, size * 2);
            rec.startRecording();
            byte[] buf = new byte[size];
            do { // a session keeps at least the first buffer, even when paused before this thread ran
                int n = rec.read(buf, 0, size);
                if (n < 0) {
                    throw new IllegalStateException("AudioRecord.read returned " + n);
                }
                pcm.write(buf, 0, n);
                deliver(buf, n);
                // read() blocks on a device; sleeping half a buffer's time (the AudioRecord holds two)
                // keeps a non-blocking read (Robolectric) near real time
                Thread.sleep(size / 64);
            } while (state == RecordState.RECORDING);
            rec.stop();
        } catch (Exception e) {
            error(e);
        } finally {
            if (rec != null) {
                rec.release();
            }
        }
    }

    /** Sound level in dB of the buffer's RMS, and the wave (the high byte of each sample) as FFT data. */
    private void deliver(byte[] buf, int n) {
        byte[] wave = new byte[n / 2];
        long sum = 0;
        for (int i = 0; i < wave.length; i++) {
            int s = (short) ((buf[2 * i] & 0xff) | (buf[2 * i + 1] << 8));
            sum += s * s;
            wave[i] = buf[2 * i + 1];
        }
        double rms = wave.length == 0 ? 0 : Math.sqrt(sum / (double) wave.length);
        int db = rms < 1 ? 0 : (int) (20 * Math.log10(rms));
        if (soundSizeListener != null) {
            main.post(() -> soundSizeListener.onSoundSize(db));
        }
        if (fftDataListener != null) {
            // onFftData gets the high byte of each sample, which is the raw waveform, whereas the
            // real library passes FFT output.
            main.post(() -> fftDataListener.onFftData(wave));
        }
    }

    private void save(byte[] data) {
        try {
            File dir = new File(recordDir);
            dir.mkdirs();
            File file = new File(dir, new SimpleDateFormat("'record_'yyyyMMdd_HHmmss'.wav'", Locale.US)
                    .format(new Date()));
            ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            h.put("RIFF".getBytes()).putInt(36 + data.length).put("WAVEfmt ".getBytes())
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                    .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data.length);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(h.array());
                out.write(data);
            }
            if (resultListener != null) {
                main.post(() -> resultListener.onResult(file));
            }
            setState(RecordState.FINISH);
        } catch (IOException e) {
            error(e);
        }
    }

    private void error(Exception e) {
        if (stateListener != null) {
            main.post(() -> stateListener.onError(e.toString()));
        }
    }
}
