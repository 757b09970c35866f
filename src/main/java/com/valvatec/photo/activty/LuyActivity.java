/*
 * Records audio from a screen with start, pause, delete and save buttons. A tap on imageView
 * starts, pauses or resumes a WAV recording through the RecordManager instance, while TimerHandler
 * ticks the elapsed time once a second and FFT data feeds the AudioView waveform. Stopping hands
 * the file to the result listener, which saves its details as a SoundInfo in RecordDatabase on a
 * worker thread and closes the screen. The delete button first swaps in a listener that deletes
 * the file instead. The recorder is set up in initData; onResume and onStop both stop and reset
 * it, and onResume also rebinds the callbacks.
 */
package com.valvatec.photo.activty;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvatec.photo.App;
import com.valvatec.photo.R;
import com.valvatec.photo.ad.AdActivity;
import com.valvatec.photo.adapter.SoundInfo;
import com.valvatec.photo.db.RecordDatabase;
import com.valvatec.photo.util.TimeUtils;
import com.valvatec.photo.view.AudioView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.FileUtils;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LuyActivity extends AdActivity {

    /**
     * Labels given to the adapter built in setupStyleSpinner.
     */
    private static final String[] styles = {"STYLE_ALL", "STYLE_NOTHING", "STYLE_WAVE", "STYLE_HOLLOW_LUMP"};

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.imagedel)
    ImageView imagedel;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.audioView)
    AudioView audioView;
    /**
     * Grows by 1000 on each timer tick, so it counts whole seconds in milliseconds; stopAndReset
     * sets it back to 0.
     */
    private int elapsedMillis;//已录音时间

    /**
     * Together with paused, tracks the recorder. Both false means idle; recording true means
     * running; paused true with recording false means the next toggle resumes the same take.
     */
    private boolean recording = false;
    private boolean paused = false;
    private TimerHandler timerHandler;
    final RecordManager recorder = RecordManager
            .getInstance();

    //开始录音或暂停录音
    private void toggleRecording() {

        // Pausing also drops pending ticks so the displayed time stops. Starting or resuming posts
        // the first tick one second ahead.
        if (recording)
        {

            recorder.pause();
            paused = true;
            timerHandler.removeCallbacksAndMessages(null);
            recording = false;
        } else
        {
            if (paused)
            {
                recorder.resume();
            } else
            {
                recorder.start();
            }
            timerHandler.sendEmptyMessageDelayed(1, 1000);
            recording = true;
        }
    }

    /**
     * Stopping ends the take, and the recorder hands the finished file to the current result
     * listener. The imagedel branch therefore swaps that listener before calling here. The timer,
     * both flags and the elapsed time are cleared, so the next tap starts a fresh take.
     */
    private void stopAndReset() {
        recorder.stop();
        timerHandler.removeCallbacksAndMessages(null);
        paused = false;
        recording = false;
        elapsedMillis = 0;
    }

    private void setupStyleSpinner() {

        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, styles);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    }

    private void startRecorder() {

        // Records WAV files into a Record/com.zlw.main folder under the external storage root.
        recorder.init(App.getContext(), false);
        recorder.changeFormat(RecordConfig.RecordFormat.WAV);//设置为WAV录音
        String sdDir = String.format(Locale.getDefault(), "%s/Record/com.zlw.main/", Environment
                .getExternalStorageDirectory().getAbsolutePath());
        recorder.changeRecordDir(sdDir);

        bindRecorderCallbacks();

    }

    private void bindRecorderCallbacks() {

        recorder.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState status) {
                //状态监听
                switch (status)
                {
                    case PAUSE:

                        break;
                    case RECORDING:

                        break;
                    case IDLE:

                        break;
                    case STOP:

                        break;
                }
            }

            @Override
            public void onError(String error) {
            }
        });
        recorder.setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int volume) {
                //录音分贝
            }
        });
        // Saving happens here, so a stop that yields a file stores it and closes the screen,
        // unless the listener has been swapped for the delete one.
        recorder.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File file) {
                //录音文件
                saveRecordFile(file);
            }
        });
        // Each FFT buffer is passed straight to the waveform view.
        recorder.setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftData(byte[] buffer) {
                audioView.setWaveData(buffer);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_luy;
    }

    @Override
    protected void initData() {

        setupStyleSpinner();
        startRecorder();
        topbar.setTitle("录音");
        topbar.addLeftBackImageButton().setOnClickListener(v -> onCancelClick(v));

        // Created after the layout is bound, because its constructor looks up tv_time.
        timerHandler = new TimerHandler(this);

        showAds(bannerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops any take left from before and resets the timer. Rebinding the callbacks restores
        // the saving result listener and the waveform feed.
        stopAndReset();
        bindRecorderCallbacks();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopAndReset();

    }

    @OnClick({R.id.imageView, R.id.imagedel, R.id.imgsave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView:
                toggleRecording();
                break;
            case R.id.imagedel:
                // The listener is swapped before stopping, so the file produced by this stop is
                // deleted rather than saved.
                recorder.setRecordResultListener(file -> file.delete());
                stopAndReset();
                finish();
                break;
            case R.id.imgsave:
                // Stopping with the saving listener in place leads to saveRecordFile, which stores
                // the entry and finishes the activity.
                stopAndReset();
                break;
            default:
                break;
        }
    }

    private void onCancelClick(View v) {

        finish();
    }

    /**
     * On a new thread, builds a SoundInfo for the file. Its id is the current time in
     * milliseconds, with the file's modification time formatted as yyyy-MM-dd HH:mm, its formatted
     * size, its path, and its name without the extension. The entry is stored in RecordDatabase,
     * then the activity finishes.
     */
    private void saveRecordFile(File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String timestamp = df.format(new Date(file.lastModified()));
                String filesize = FileUtils.formatFileSize(file.length());
                String path = file.getAbsolutePath();
                String filename = FileUtils.getFileNameNoExtension(file.getName());

                SoundInfo soundInfo = new SoundInfo();
                soundInfo.setId(String.valueOf(System.currentTimeMillis()));

                soundInfo.setFilePath(path);
                soundInfo.setName(filename);
                soundInfo.setFileSize(filesize);
                soundInfo.setTime(timestamp);
                Log.e("debug", "id--->" + System.currentTimeMillis());
                Log.e("debug", "文件创建时间-->" + timestamp);
                Log.e("debug", "文件大小-->" + filesize);
                Log.e("debug", "文件路径-->" + path);
                Log.e("debug", "文件名称-->" + filename);
                //存入数据库
                RecordDatabase.getInstance().saveSoundInfo(soundInfo);
                finish();
            }
        }).start();
    }

    /**
     * Holds the activity weakly, so queued messages do not keep it alive. Each message with what
     * == 1 adds one second and reposts itself; e.g. after three ticks elapsedMillis is 3000. The
     * loop stops when the activity is gone or its pending messages are removed.
     */
    private static class TimerHandler extends Handler {
        private WeakReference<LuyActivity> activityRef;
        private TextView timeText;

        public TimerHandler(LuyActivity activity) {
            this.activityRef = new WeakReference<>(activity);
            timeText = activity.findViewById(R.id.tv_time);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LuyActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (msg.what == 1)
            {
                //每秒更新一次录音时长
                activity.elapsedMillis = activity.elapsedMillis + 1000;
                timeText.setText(TimeUtils.formatDuration(activity.elapsedMillis));

                sendEmptyMessageDelayed(1, 1000);

            }
        }
    }
}
