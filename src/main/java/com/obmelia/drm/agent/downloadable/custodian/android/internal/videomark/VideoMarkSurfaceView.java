/*
 * Overlays a nearly transparent bitmap, built from packed RGB bytes, on top of a host ViewGroup.
 * nativeSetVideoMarkFrameBitmap queues the conversion on a background HandlerThread. That thread
 * publishes the result through an AtomicReference and requests a redraw, and draw then centers the
 * latest bitmap. The worker thread starts in the constructor, quits on detach and restarts on
 * reattach.
 */
package com.obmelia.drm.agent.downloadable.custodian.android.internal.videomark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.obmelia.drm.agent.downloadable.custodian.android.CustodianError;
import com.obmelia.drm.agent.downloadable.custodian.android.exceptions.CustodianException;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class VideoMarkSurfaceView extends SurfaceView {
    
    private static final String logTag = VideoMarkSurfaceView.class.getSimpleName();

    private HandlerThread handlerThread;
    /**
     * Volatile because onAttachedToWindow may replace it while another thread posts frames through
     * it.
     */
    private volatile Handler handler;
    /**
     * Latest bitmap from the worker, read by draw; null means nothing is drawn.
     */
    private final AtomicReference<Bitmap> frameBitmap;
    
    public VideoMarkSurfaceView(Context context, ViewGroup viewGroup) {
        super(context);

        // Secure surfaces are kept out of screenshots and non-secure displays.
        this.setSecure(true);
        this.setBackgroundColor(Color.TRANSPARENT);
        
        // prepare worker thread
        handlerThread = new HandlerThread("VideoMarkHandler");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        
        // prepare bitmap atomic reference
        frameBitmap = new AtomicReference<Bitmap>();

        // setup the surface view in the target view
        this.setup(viewGroup);
    }
    
    private boolean isTestMode(byte[] framePixels) {
        
        for (int i = 0; i < framePixels.length; i++) {
            
            // The mask keeps only eight bits, so red and green are always zero. This returns true
            // once any byte, read as 0–255, is 10 or more; for example, a byte of 12 returns true.
            int rgb = framePixels[i] & 0x0000FF;
            int r = Color.red(rgb);
            int g = Color.green(rgb);
            int b = Color.blue(rgb);

            if (r >= 10 || g >= 10 || b >= 10) {
                return true;
            }
        }

        return false;
    }
    
    @Override
    public void draw(Canvas canvas) {
        
        super.draw(canvas);
        
        // get the frame bitmap
        Bitmap bitmap = frameBitmap.get();

        // draw the bitmap
        if (bitmap != null) {
            
            final int centerX = (getWidth() / 2);
            final int centerY = (getHeight() / 2);
            
            // Centers the bitmap: in a 1080x1920 view a 200x100 bitmap lands at left 440, top 910;
            // a bitmap larger than the view gets negative offsets and is clipped.
            final int left = centerX - (bitmap.getWidth() / 2);
            final int top = centerY - (bitmap.getHeight() / 2);
            canvas.drawBitmap(bitmap, left, top, null);
        }
    }

    /**
     * Returns at once after queueing the work; while the view is detached the worker has quit and
     * posted frames are dropped.
     */
    @SuppressWarnings("unused")
    public void nativeSetVideoMarkFrameBitmap(final byte[] framePixels, final int bitNumber, final int inactiveTransparency,
            final int bitmapWidth, final int bitmapHeight) {

        // detach from the caller thread for immediate return
        this.handler.post(new Runnable() {

            @Override
            public void run() {
                
                try {
                
                    final boolean isTestMode = isTestMode(framePixels);
                    
                    // Test mode draws the pixels fully opaque (255); otherwise alpha 3 leaves them
                    // barely visible.
                    final int opaqueAlpha = isTestMode ? 0x000000FF : 3;
                    final int transparentAlpha = 0x00000000;
                    
                    List<Integer> transparentColors = Arrays.asList(
                        VideoMarkColors.toPixelCode(0, 0, 0)
                    );

                    // transform the pixels into an integer array
                    int[] colors = new int[framePixels.length / 3];
                    // A byte count not divisible by three overruns on the last pixel and lands in
                    // the catch below.
                    for (int i = 0; i < framePixels.length; i += 3) {

                        int r = framePixels[i] & 0x0000FF;
                        int g = framePixels[i + 1] & 0x0000FF;
                        int b = framePixels[i + 2] & 0x0000FF;

                        int pixelCode = VideoMarkColors.toPixelCode(r, g, b);
                        // Pixels whose code matches that of black become fully transparent, so
                        // only non-black pixels show.
                        int alpha = transparentColors != null && transparentColors.contains(pixelCode)? transparentAlpha : opaqueAlpha;

                        // Packs ARGB: alpha 3 with r 200, g 10, b 0 gives 0x03C80A00.
                        int color = alpha << 24 | r << 16 | g << 8 | b;
                        colors[i / 3] = color;
                    }

                    // now process the bitmap
                    Bitmap bitmap = Bitmap.createBitmap(colors, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

                    // update the frame bitmap reference
                    frameBitmap.set(bitmap);

                    // force a framework surface view redraw
                    VideoMarkSurfaceView.this.postInvalidate();

                } catch (Throwable t) {
                    // Any failure, such as colors holding fewer than width times height entries,
                    // ends here and leaves the previous bitmap in place.
                    t.getMessage();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view detached before has quit its worker thread, so a new one is started.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("VideoMarkHandler");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // quitSafely lets messages already due run before the looper stops; nulling the field
        // tells onAttachedToWindow to start a fresh thread.
        handlerThread.quitSafely();
        handlerThread = null;
    }

    public void setup(ViewGroup viewGroup) {
        try {
            // Takes the host group's own layout params; any failure, including a group without
            // params, becomes a CustodianException with GENERAL_DRM_ERROR.
            this.setLayoutParams(viewGroup.getLayoutParams());
            viewGroup.addView(this);

        } catch (Exception x) {
            throw new CustodianException("Error setting VideoMark", CustodianError.GENERAL_DRM_ERROR, x);
        }
    }

}
