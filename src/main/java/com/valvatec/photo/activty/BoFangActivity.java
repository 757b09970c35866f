/*
 * Audio player screen, launched through start() with a title and an audio URL. initPlayer prepares
 * a MediaPlayer asynchronously from the URL; once it is prepared, playback starts, the seek bar's
 * maximum becomes the duration in milliseconds, and a ProgressUpdater thread copies the playback
 * position into the seek bar while isPlaying is true. Seek bar changes refresh the elapsed and
 * total time labels, and the play/pause button switches between pause and start. onPause pauses
 * and stops the updater; onDestroy stops a prepared player and releases it.
 */
package com.valvatec.photo.activty;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.valvatec.photo.R;
import com.valvatec.photo.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class BoFangActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.img)
    ImageView imgSong;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.playorpause)
    ImageButton playOrPause;
    @BindView(R.id.progress)
    TextView proTime;
    @BindView(R.id.total)
    TextView totalTime;
    @BindView(R.id.xiazai)
    TextView xiazai;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Set only by the play/pause button, to tell a user pause apart from a player that is not
     * playing for other reasons.
     */
    private boolean isPaused = false;
    private MediaPlayer mediaPlayer;
    /**
     * Loop condition for ProgressUpdater; clearing it on completion, pause or onPause ends the
     * running updater thread.
     */
    private boolean isPlaying = false;
    /**
     * Becomes true once preparation completes; stop() is only called after this, because stopping
     * a player that was never prepared is an illegal state for MediaPlayer.
     */
    private boolean isPrepared = false;

    private void initPlayer() {
        Intent intent = getIntent();
        Bundle bundles = intent.getExtras();// 获取传递过来的参数
        // The keys "title1" and "url" match the extras written by start().
        String t_title = bundles.getString("title1");
        String t_url = bundles.getString("url");
        topBar.setTitle(t_title);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d("tag","播放完毕");
                isPlaying = false;
                //播放完毕自动变回刚打开的界面
                playOrPause.setImageResource(R.mipmap.bofang);
                seekBar.setProgress(0);
            }
        });
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            //第一步重制mediaPlayer， 第二步使用setDataSource这个方法获取外部数据资源地址
            mediaPlayer.reset();
            // The URL string is parsed into a Uri and passed to the player together with this
            // activity as the context.
            Uri uri = Uri.parse(t_url);
            mediaPlayer.setDataSource(BoFangActivity.this, uri);
            //第三步使用异步准备方法进行准备，回调准备完毕监听器
            mediaPlayer.prepareAsync();
            // The loading dialog stays up until onPrepared dismisses it.
            showLoadingDialog("");
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    dismissLoadingDialog();
                    isPrepared = true;
                    mediaPlayer.start();
                    playOrPause.setImageResource(R.mipmap.zhanting);
                    // getDuration returns milliseconds, so the seek bar runs in milliseconds and
                    // progress can be set straight from getCurrentPosition.
                    int total = mediaPlayer.getDuration();
                    seekBar.setMax(total);
                    seekBar.setProgress(0);
                    isPlaying = true;
                    // Each successful preparation starts a new updater thread, which runs until
                    // playback stops or the bar reaches its end.
                    new ProgressUpdater().start();
                }
            });
            mediaPlayer.setLooping(false);// 不循环播放
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.bofang;
    }

    @Override
    protected void initData() {
        topBar.setTitle("铃声");
        topBar.addRightTextButton("返回", R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // If preparation never finished, the player is not stopped here and onDestroy
                // later releases it.
                if (isPrepared) {
                    mediaPlayer.stop();
                }
            }
        });
        initPlayPauseButton();
        initPlayer();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The labels are built from the player's own position, not from the progress
                // argument; for example, position 75000 ms gives 75 seconds, shown as "01:15".
                int totalSeconds = mediaPlayer.getDuration() / 1000;
                int position = mediaPlayer.getCurrentPosition();
                proTime.setText((formatTime(position / 1000)));
                totalTime.setText(formatTime(totalSeconds));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        showAds(bannerView);
    }

    /**
     * Formats a second count as zero-padded mm:ss. For example, 605 becomes minute 10 and second
     * 5, giving "10:05", and 7 gives "00:07". Minutes are not wrapped into hours, so 3725 seconds
     * gives "62:05".
     */
    public String formatTime(int second) {
        String time = null;
        if (second >= 60) {
            int minute = second / 60;
            second = second % 60;
            if (minute >= 0 && minute < 10) {
                if (second >= 0 && second < 10) {
                    time = "0" + minute + ":0" + second;
                } else {
                    time = "0" + minute + ":" + second;
                }
            } else {
                if (second >= 0 && second < 10) {
                    time = minute + ":0" + second;
                } else {
                    time = minute + ":" + second;
                }
            }
        } else if (second < 60) {
            if (second >= 0 && second < 10) {
                time = "00:0" + second;
            } else {
                time = "00:" + second;
            }
        }
        return time;
    }

    private class PlayPauseListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.playorpause) {
                // Pauses only when the player is really playing and not already marked paused; any
                // other state, including after onPause, falls through to start().
                if (mediaPlayer.isPlaying() && !isPaused) {
                    mediaPlayer.pause();
                    isPaused = true;
                    isPlaying = false;
                    playOrPause.setImageResource(R.mipmap.bofang);
                } else {
                    mediaPlayer.start(); // 继续播放
                    isPaused = false;
                    // 已准备好时重新启动进度更新
                    if (isPrepared) {
                        isPlaying = true;
                        new ProgressUpdater().start();
                    }
                    playOrPause.setImageResource(R.mipmap.zhanting);
                }


            }

        }
    }

    /**
     * Background polling thread: it copies the player's current position in milliseconds into the
     * seek bar. It stops when isPlaying becomes false or when the progress reaches the maximum set
     * in onPrepared.
     */
    class ProgressUpdater extends Thread {
        @Override
        public void run() {
            super.run();
            while (isPlaying && seekBar.getProgress() < seekBar.getMax()) {
                int now = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(now);
            }
        }
    }

    private void initPlayPauseButton() {
        PlayPauseListener listener = new PlayPauseListener();
        playOrPause.setOnClickListener(listener);
    }

    /**
     * Launches the player screen with the title and URL under the extras keys that initPlayer
     * reads.
     */
    static public void start(Context context, String title, String url) {
        Intent starter = new Intent(context, BoFangActivity.class);
        starter.putExtra("title1", title);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release runs whether or not the player was prepared, freeing the native player when the
        // screen closes.
        if (isPrepared) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("TAG", "onPause: ");
        // The null check covers onPause arriving before initPlayer has created the player.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                playOrPause.setImageResource(R.mipmap.bofang);
                mediaPlayer.pause();  // ****** 该方法是暂停播放 *******
        }
        // Clearing isPlaying stops the updater. isPaused stays false, so the next button tap goes
        // to the start() branch and resumes playback.
        isPlaying = false;
    }
}
