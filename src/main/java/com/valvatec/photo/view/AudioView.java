/*
 * Keeps only the most recent sample array: each setWaveData call replaces it and requests a
 * redraw, and onDraw rebuilds one reused path from it with a fixed blue 3-pixel stroke.
 */
package com.valvatec.photo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Draws the latest wave data of the recorder as a line across the width, centred vertically. */
public class AudioView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private byte[] waveData;

    public AudioView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0f);
        paint.setColor(0xFF3F8EFC);
    }

    public void setWaveData(byte[] data) {
        this.waveData = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        byte[] data = this.waveData;
        if (data == null || data.length < 2) {
            return;
        }
        float mid = getHeight() / 2.0f;
        // Points span the full width, the first at x=0 and the last at the right edge: 5 samples
        // on 400 px give a step of 100.
        float step = getWidth() / (float) (data.length - 1);
        path.reset();
        // Signed bytes scale around the middle: at height 200, -128 maps to y=0 and 127 to about
        // 199.
        path.moveTo(0, mid + data[0] * mid / 128);
        for (int i = 1; i < data.length; i++) {
            path.lineTo(i * step, mid + data[i] * mid / 128);
        }
        canvas.drawPath(path, paint);
    }
}
