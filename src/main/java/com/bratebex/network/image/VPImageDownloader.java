/*
 * Saves remote images to local files: downloadImage registers a target keyed by the file's
 * absolute path and hands it to VPImageLoader, and the target writes the loaded bitmap as a JPEG
 * on a new thread. The map keeps each target referenced until it finishes, and each outcome,
 * whether written, failed or file already present, ends by removing its entry. One shared instance
 * comes from getInstance.
 */
package com.bratebex.network.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.logging2.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VPImageDownloader {
    private static VPImageDownloader sInstance;
    /**
     * Keyed by absolute path, so a second download to the same file replaces the entry, and
     * whichever target finishes first removes the entry for that path.
     */
    private Map<String, VPImageDownloadTarget> mTargets = new HashMap<>();

    public class VPImageDownloadTarget implements Target {
        private File mDestination;

        public VPImageDownloadTarget(File file) {
            this.mDestination = file;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Writes the bitmap to the destination file off the calling thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // createNewFile returns false when the file already exists, so an existing
                        // file is kept unchanged and only the map entry is dropped.
                        if (mDestination.createNewFile()) {
                            FileOutputStream fileOutputStream = new FileOutputStream(mDestination);
                            try {
                                // JPEG at quality 80; the finally closes the stream even if
                                // compress or flush throws.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                                fileOutputStream.flush();
                            } finally {
                                fileOutputStream.close();
                            }
                            VPImageDownloader.this.removeTarget(VPImageDownloadTarget.this);
                        } else {
                            VPImageDownloader.this.removeTarget(VPImageDownloadTarget.this);
                        }
                    } catch (IOException e) {
                        Logger.logError(e);
                        VPImageDownloader.this.removeTarget(VPImageDownloadTarget.this);
                    }
                }
            }).start();
        }

        @Override
        public void onBitmapFailed(Drawable drawable) {
            VPImageDownloader.this.removeTarget(this);
        }

        @Override
        public void onPrepareLoad(Drawable drawable) {
        }
    }

    private VPImageDownloader() {
    }

    public static VPImageDownloader getInstance() {
        VPImageDownloader vPImageDownloader;
        // Lazy creation under the class lock, so concurrent first calls still share one instance.
        synchronized (VPImageDownloader.class) {
            if (sInstance == null) {
                sInstance = new VPImageDownloader();
            }
            vPImageDownloader = sInstance;
        }
        return vPImageDownloader;
    }

    private void removeTarget(VPImageDownloadTarget vPImageDownloadTarget) {
        synchronized (this.mTargets) {
            if (this.mTargets.containsKey(vPImageDownloadTarget.mDestination.getAbsolutePath())) {
                this.mTargets.remove(vPImageDownloadTarget.mDestination.getAbsolutePath());
            }
        }
    }

    public void downloadImage(String url, File file, int width, int height) {
        VPImageDownloadTarget vPImageDownloadTarget = new VPImageDownloadTarget(file);
        synchronized (this.mTargets) {
            this.mTargets.put(file.getAbsolutePath(), vPImageDownloadTarget);
        }
        // The -1 equals VPImageLoader.NO_PLACEHOLDER; VPImageLoader.get() throws
        // IllegalStateException unless VPImageLoader.init ran first.
        VPImageLoader.get().loadImageToTarget(vPImageDownloadTarget, url, width, height, -1);
    }
}
