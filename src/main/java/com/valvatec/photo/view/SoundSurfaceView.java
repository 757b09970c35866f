/*
 * Animates colored wave lines across a transparent surface on a background thread. Their height
 * follows a volume clamped to 0..100, and they scroll with elapsed time. startDrawing starts the
 * thread only once the surface exists; otherwise surfaceCreated starts it. Each frame, drawFrame
 * joins the alternating points from buildWavePoints, shifted by getXOffset, with cubic curves in
 * every color, scaled by getWaveHeight. updateSize recomputes geometry on creation and resize, and
 * surfaceDestroyed clears the flags that keep run looping.
 */
package com.valvatec.photo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.valvatec.photo.R;
import com.valvatec.photo.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class SoundSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    public static final String TAG = SoundSurfaceView.class.getSimpleName();
    private int amplitudeBase;
    private int centerY;
    private Rect clipRect;
    private Canvas drawCanvas;
    private boolean drawing;
    private Thread drawThread;
    private int frameDelay;
    private int frameIndex;
    private SurfaceHolder holder;
    private int layoutWidth;
    private int maxVolume;
    private int minVolume;
    private Paint paint;
    /**
     * Horizontal distance between neighboring crest and trough points: view width divided by
     * waveCount.
     */
    private float pixelsPerWave;
    private boolean startRequested;
    private long startTime;
    private boolean surfaceReady;
    private float wavelength;
    private float waveCount;
    private float waveSpan;
    private double volume;
    private int volumeRange;
    private int viewHeight;
    private int viewWidth;
    private int[] waveColors;

    public SoundSurfaceView(Context context) {
        this(context, null);
    }

    private long drawFrame() {
        long currentTimeMillis = System.currentTimeMillis();
        SurfaceHolder surfaceHolder = this.holder;
        if (surfaceHolder != null) {
            // Only the clip band is locked; if no canvas is available, the frame is skipped and
            // only its elapsed time is returned.
            this.drawCanvas = surfaceHolder.lockCanvas(this.clipRect);
            if (this.drawCanvas == null) {
                return System.currentTimeMillis() - currentTimeMillis;
            }
        }
        // CLEAR wipes the previous frame to full transparency.
        this.drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        float xOffset = getXOffset();
        float waveHeight = getWaveHeight();
        List<PointF> buildWavePoints = buildWavePoints(xOffset);
        int size = buildWavePoints.size();
        int length = this.waveColors.length;
        for (int i2 = 0; i2 < length; i2++) {
            this.paint.setColor(this.waveColors[i2]);
            float f2 = waveHeight * (1.0f - (i2 / (length - 2.5f)));
            int i3 = 0;
            while (i3 < size - 1) {
                float f3 = buildWavePoints.get(i3).x;
                float f4 = this.centerY;
                int i4 = i3 + 1;
                float f5 = buildWavePoints.get(i4).x;
                float f6 = this.centerY;
                // The control offset scales with segment width, so edge segments cut short by the
                // view bounds bulge less: a full 540 px segment with pixelsPerWave 540, scale 30
                // and next y of -1 gives -30.
                float f7 = ((f5 - f3) / this.pixelsPerWave) * f2 * buildWavePoints.get(i4).y;
                float f8 = this.centerY;
                Path path = new Path();
                path.moveTo(f3, f4);
                // The start point doubles as the first control point, so the curve leaves and
                // returns to centerY and peaks at 4/9 of the control offset.
                path.cubicTo(f3, f4, (f3 + f5) / 2.0f, f8 + f7, f5, f6);
                this.drawCanvas.drawPath(path, this.paint);
                i3 = i4;
            }
        }
        Canvas canvas = this.drawCanvas;
        if (canvas != null) {
            SurfaceHolder surfaceHolder2 = this.holder;
            if (surfaceHolder2 != null) {
                surfaceHolder2.unlockCanvasAndPost(canvas);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        Log.i(TAG, "timeOffet=" + currentTimeMillis2);
        return currentTimeMillis2;
    }

    /**
     * Places a point every pixelsPerWave from the offset, keeps those strictly inside the view
     * with y of +1 at odd and -1 at even indexes, then adds ends at 0 and viewWidth with flipped
     * signs. Width 1080 and offset 100 yield (0,1), (100,-1), (640,1), (1080,-1); with no interior
     * point the list is empty and nothing is drawn.
     */
    private List<PointF> buildWavePoints(float f2) {
        ArrayList arrayList = new ArrayList();
        int ceil = (int) (Math.ceil(-this.waveSpan) - 1.0d);
        int ceil2 = (int) Math.ceil(this.waveSpan);
        while (ceil <= ceil2) {
            float f3 = (this.pixelsPerWave * ceil) + f2;
            if (f3 > 0.0f && f3 < this.viewWidth) {
                arrayList.add(new PointF(f3, (float) Math.pow(-1.0d, ceil + 1)));
            }
            ceil++;
        }
        int size = arrayList.size();
        if (arrayList.size() > 0) {
            arrayList.add(new PointF(this.viewWidth, ((PointF) arrayList.get(size - 1)).y * (-1.0f)));
            arrayList.add(0, new PointF(0.0f, ((PointF) arrayList.get(0)).y * (-1.0f)));
        }
        return arrayList;
    }

    private void initView() {
        this.holder = getHolder();
        this.holder.addCallback(this);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setStyle(Paint.Style.STROKE);
        setZOrderOnTop(true);
        this.holder.setFormat(PixelFormat.TRANSPARENT);
        this.frameDelay = 40;
        this.waveColors = new int[]{ColorUtils.getColor(R.color.sound_line_color_1), ColorUtils.getColor(R.color.sound_line_color_2), ColorUtils.getColor(R.color.sound_line_color_3), ColorUtils.getColor(R.color.sound_line_color_4), ColorUtils.getColor(R.color.sound_line_color_5), ColorUtils.getColor(R.color.sound_line_color_6), ColorUtils.getColor(R.color.sound_line_color_7)};
        this.paint.setStrokeWidth(4.0f);
        this.wavelength = 800.0f;
        this.waveCount = 2.0f;
        this.waveSpan = this.waveCount;
        this.maxVolume = 100;
        this.minVolume = 0;
        this.volumeRange = this.maxVolume - this.minVolume;
    }

    private void updateSize(int i2, int i3) {
        this.frameIndex = 0;
        this.layoutWidth = i2;
        int i4 = 0;
        // With i4 fixed at 0, this is height / 3; a height of 700 gives centerY 233 and
        // amplitudeBase 100.
        this.centerY = i4 + ((i3 - i4) / 3);
        this.amplitudeBase = (i3 - i4) / 7;
        this.pixelsPerWave = i2 / this.waveCount;
        // Half-height of the locked band: curves peak at 4/9 of amplitudeBase at most, so half of
        // it plus 10 px leaves room for the 4 px stroke; 100 gives 60, which is rows 173 to 293.
        float f2 = (this.amplitudeBase * 0.5f) + 10.0f;
        this.clipRect = new Rect(0, (int) (this.centerY - f2), i2, (int) (this.centerY + f2));
    }

    public View getView() {
        return this;
    }

    private float getXOffset() {
        float f2 = this.waveCount;
        if (f2 % 2.0f != 0.0f) {
            // Odd counts round up to the next even number, 3 to 4, so a shift of one full span
            // keeps the alternating point signs aligned.
            this.waveSpan = (float) ((((int) (f2 / 2.0f)) + 1) * 2);
        } else {
            this.waveSpan = f2;
        }
        float f3 = this.waveSpan / this.waveCount;
        float f4 = this.wavelength * f3;
        float f5 = f3 * this.viewWidth;
        float currentTimeMillis = (System.currentTimeMillis() - this.startTime) % f4;
        // The offset grows linearly from 0 to the span ratio times viewWidth over each period of
        // wavelength times that ratio in ms; with waveCount 2 and width 1080, 200 ms into an 800
        // ms period gives 270.
        return (float) (f5 * (currentTimeMillis / f4));
    }

    private float getWaveHeight() {
        // Writes the clamped volume back, then maps it linearly: volume 50 with amplitudeBase 100
        // gives 50.
        if (this.volume > ((double) this.maxVolume)) {
            this.volume = (double) this.maxVolume;
        }
        if (this.volume < ((double) this.minVolume)) {
            this.volume = (double) this.minVolume;
        }
        return (float) (((this.volume - ((double) this.minVolume)) / ((double) this.volumeRange)) * ((double) this.amplitudeBase));
    }

    @Override // java.lang.Runnable
    public void run() {
        synchronized (this.holder) {
            while (this.surfaceReady && this.startRequested) {
                this.drawing = true;
                long drawFrame = drawFrame();
                // Sleeps for the rest of frameDelay, at least 1 ms, so a 15 ms frame sleeps 25 ms;
                // an interruption is only logged.
                long j2 = ((long) this.frameDelay) - drawFrame;
                if (j2 <= 0) {
                    j2 = 1;
                }
                try {
                    Thread.sleep(j2);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public synchronized SoundSurfaceView startDrawing() {
        this.startRequested = true;
        // If the surface is not ready yet, surfaceCreated calls back here later; startTime resets
        // the scroll phase to zero.
        if (this.surfaceReady && !this.drawing) {
            this.drawThread = new Thread(this);
            this.startTime = System.currentTimeMillis();
            this.drawThread.start();
        }
        return this;
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i2, int i3, int i4) {
        this.viewWidth = i3;
        this.viewHeight = i4;
        updateSize(this.viewWidth, this.viewHeight);
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.surfaceReady = true;
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        updateSize(this.viewWidth, this.viewHeight);
        if (this.startRequested) {
            startDrawing();
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.surfaceReady = false;
        // Clearing both flags ends the run loop after its current frame and lets a later
        // startDrawing start a new thread.
        this.drawing = false;
    }

    public SoundSurfaceView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SoundSurfaceView(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        initView();
    }
}
