/*
 * Draws a horizontal progress bar for a time window: a translucent rounded track across the whole
 * view and an opaque rounded fill. The fill's width is the fraction of the window elapsed at a
 * given time. startMillis and endMillis must be set before setProgress, and the size captured in
 * onSizeChanged sets the drawing bounds.
 */
package com.bratebex.android.vc2.view.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.resources3.ColorIds;

import org.joda.time.DateTime;

public class VPGridProgramProgressBarView extends View {
    public final Paint progressPaint;
    public final Paint backgroundPaint;
    public long startMillis;
    public long endMillis;
    public float progress = 0f;

    public int viewWidth;
    public int viewHeight;

    public VPGridProgramProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Init the background paint
        backgroundPaint = new Paint();
        backgroundPaint.setColor(getContext().getResources()
                .getColor(ColorIds.bratebex_light_50_percent_opacity));
        backgroundPaint.setStyle(Paint.Style.FILL);

        // Init the progress paint
        progressPaint = new Paint();
        progressPaint.setColor(getContext().getResources()
                .getColor(ColorIds.bratebex_light));
        progressPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draw background
        canvas.drawRoundRect(0, 0, viewWidth, viewHeight, 10, 10, backgroundPaint);
        // Draw progress
        canvas.drawRoundRect(0, 0, progress * viewWidth, viewHeight, 10, 10, progressPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
    }

    public void setProgress(DateTime refTime) {
        long refTimeMillis = refTime.getMillis();
        // Start 1000, end 3000 and reference 2000 give 0.5, so the fill covers half the width; the
        // fraction is not clamped to the range 0 to 1.
        progress = (float) (refTimeMillis - startMillis) / (float) (endMillis - startMillis);
        invalidate();
    }
}
