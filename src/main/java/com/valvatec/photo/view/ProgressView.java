/*
 * Draws a filled bar from the left edge whose width is the given percentage of the view width; its
 * color and progress can be changed later, and a new progress redraws the view.
 */
package com.valvatec.photo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {
    private Paint paint;
    private int width;
    private int height;
    private int progress;

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(10.0f);
        this.paint.setColor(Color.RED);
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        // Integer arithmetic truncates: width 250 at progress 33 gives 8250 / 100 = 82 pixels.
        canvas.drawRect(0.0f, 0.0f, (this.width * this.progress) / 100, this.height, this.paint);
        super.onDraw(canvas);
    }

    @Override // android.view.View
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stored so that onDraw can scale the bar.
        this.width = w;
        this.height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ProgressView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Every constructor chains here, so the paint exists before any setter or onDraw runs.
        initPaint();
    }
}
