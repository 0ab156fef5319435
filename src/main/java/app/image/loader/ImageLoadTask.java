/*
 * Runnable that loads a URL into an ImageView through the shared ImageLoader. The image is sized
 * to the view's current width and height, with image_placeholder as the placeholder drawable.
 */
package app.image.loader;

import android.widget.ImageView;

import app.image.ImageLoader;
import app.resources.DrawableIds;

public final class ImageLoadTask implements Runnable
{
    public final ImageView imageView;
    public final String url;
    
    public ImageLoadTask(final ImageView imageView, final String url) {
        this.imageView = imageView;
        this.url = url;
    }
    
    @Override
    public final void run() {
        final ImageLoader imageLoader = ImageLoader.instanceHolder.getInstance();
        final ImageView imageView = this.imageView;
        // Read when the task runs, not when it is built. Before the view has been laid out, both
        // values are 0.
        final int width = imageView.getWidth();
        final int height = imageView.getHeight();
        imageLoader.loadSized(imageView, this.url, width, height, DrawableIds.image_placeholder);
    }
}
