/*
 * Wraps a single Picasso instance for loading remote and local images into views and targets. init
 * must run before get(), which otherwise throws IllegalStateException; the constructor reads debug
 * settings, fits the builder with the executor from ExecutorServiceConfig and a NetworkDownloader
 * over the given HttpClient, then builds Picasso. Most URL loads first pass the URL through a
 * VPImageUrlExpander method chosen by view, dimensions, image type or id, then skip the
 * placeholder when it is -1. The two setters rebuild Picasso from the kept builder, and
 * mPendingTargets holds preview targets until their callbacks run.
 */
package com.bratebex.network.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import httpclient.HttpClient;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;
import com.bratebex.network.config.ExecutorServiceConfig;

import compat.ContextResources;

import coroutinecontext.EmptyContext;

import coroutines.BuildersKt;

import debugsettings.DebugSettings;
import debugsettings.DebugSettingsReader;

import download.NetworkDownloader;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public final class VPImageLoader {
    /**
     * Sentinel for placeholderId meaning no placeholder; each method compares against the literal
     * -1.
     */
    public static final int NO_PLACEHOLDER = -1;
    private static VPImageLoader sInstance;
    private boolean mIndicatorsEnabled = false;
    private boolean mLoggingEnabled = false;
    private Picasso mPicasso;
    /**
     * Kept after construction so the setters can rebuild Picasso with one flag changed.
     */
    private Picasso.Builder mPicassoBuilder;
    /**
     * Only the preview-then-full loadImage adds to this set, and each of its callbacks removes its
     * own target first.
     */
    private final Set<Target> mPendingTargets = new HashSet<Target>();

    private VPImageLoader(Context context, HttpClient httpClient) {
        // Debug settings are read once here; later indicator changes come only through
        // setIndicatorsEnabled.
        DebugSettings debugSettings = (DebugSettings) BuildersKt.runBlocking(EmptyContext.INSTANCE, new DebugSettingsReader(context, null));
        this.mIndicatorsEnabled = debugSettings.isIndicatorsEnabled();
        this.mPicassoBuilder = new Picasso.Builder(context);
        this.mPicassoBuilder.f = this.mIndicatorsEnabled;
        ExecutorService executorService = ExecutorServiceConfig.INSTANCE.getExecutorService();
        // A null executor fails with IllegalArgumentException; the checks that follow throw
        // IllegalStateException if the builder already holds a value, before anything is
        // overwritten.
        if (executorService == null) {
            throw new IllegalArgumentException("Executor service must not be null.");
        }
        if (this.mPicassoBuilder.c != null) {
            throw new IllegalStateException("Executor service already set.");
        }
        this.mPicassoBuilder.c = executorService;
        NetworkDownloader downloader = new NetworkDownloader(httpClient);
        if (this.mPicassoBuilder.b != null) {
            throw new IllegalStateException("Downloader already set.");
        }
        this.mPicassoBuilder.b = downloader;
        // Both flags are written again just before build(), with mLoggingEnabled still false at
        // this point.
        Picasso.Builder builder = this.mPicassoBuilder;
        builder.g = this.mLoggingEnabled;
        builder.f = this.mIndicatorsEnabled;
        this.mPicasso = builder.build();
    }

    public static void init(HttpClient httpClient, Context context) {
        // Each call builds a new instance and replaces the singleton; references obtained earlier
        // keep the old one.
        sInstance = new VPImageLoader(context, httpClient);
    }

    public void cancelRequest(Target target) {
        this.mPicasso.cancelRequest(target);
    }

    public void loadImage(ImageView imageView, int resId) {
        // Bypasses Picasso and resolves the drawable from the view's own Context.
        imageView.setImageDrawable(ContextResources.DrawableLookup.getDrawable(imageView.getContext(), resId));
    }

    public void loadImageToTarget(Target target, File file, int width, int height) {
        // A null or missing file does nothing at all, so the target receives no callback;
        // otherwise the file URI is loaded at width by height.
        if (file != null && file.exists()) {
            RequestCreator request = new RequestCreator(this.mPicasso, Uri.fromFile(file));
            Request.Builder data = request.b;
            data.resize(width, height);
            data.e = true;
            request.into(target);
        }
    }

    public void loadImageWithId(ImageView imageView, String url, int placeholderId, String imageId) {
        // The id is folded into the URL by VPImageUrlExpander before loading; the placeholder step
        // is skipped only for -1.
        RequestCreator request = this.mPicasso.load(VPImageUrlExpander.expandForId(url, imageId));
        if (placeholderId != -1) {
            request.h(placeholderId);
        }
        request.into(imageView, null);
    }

    public void loadTransformedImage(ImageView imageView, String url, int width, int height, Transformation transformation, int placeholderId) {
        RequestCreator request = this.mPicasso.load(VPImageUrlExpander.expandForDimension(url, width, height));
        // The single transformation goes onto the request builder; the URL is sized from width and
        // height, not from the view.
        request.b.transform(transformation);
        if (placeholderId != -1) {
            request.h(placeholderId);
        }
        request.into(imageView, null);
    }

    public void loadTransformedImageToTarget(Target target, File file, int width, int height, Transformation transformation) {
        // Same guard as the untransformed file overload: without an existing file the target is
        // never called.
        if (file != null && file.exists()) {
            RequestCreator request = new RequestCreator(this.mPicasso, Uri.fromFile(file));
            Request.Builder data = request.b;
            data.resize(width, height);
            data.e = true;
            data.transform(transformation);
            request.into(target);
        }
    }

    public void setDebugEnabled(boolean enabled) {
        // Takes effect only for requests made after this call, since mPicasso is replaced by a
        // fresh build; the same holds for setIndicatorsEnabled.
        this.mLoggingEnabled = enabled;
        Picasso.Builder builder = this.mPicassoBuilder;
        builder.g = enabled;
        this.mPicasso = builder.build();
    }

    public void setIndicatorsEnabled(boolean enabled) {
        this.mIndicatorsEnabled = enabled;
        Picasso.Builder builder = this.mPicassoBuilder;
        builder.f = enabled;
        this.mPicasso = builder.build();
    }

    public void loadImage(ImageView imageView, File file) {
        // A file that does not exist leaves the view's current image in place.
        if (file.exists()) {
            new RequestCreator(this.mPicasso, Uri.fromFile(file)).into(imageView, null);
        }
    }

    public void loadImageToTarget(Target target, String url, int placeholderId) {
        // Uses the URL as given, with no expansion, and passes placeholderId to both h and b.
        RequestCreator request = this.mPicasso.load(url);
        if (placeholderId != -1) {
            request.h(placeholderId);
            request.b(placeholderId);
        }
        request.c = true;
        request.into(target);
    }

    public static synchronized VPImageLoader get() {
        VPImageLoader vPImageLoader;
        synchronized (VPImageLoader.class) {
            // Throws rather than creating an instance, because construction needs a Context and
            // HttpClient that only init supplies.
            if (sInstance != null) {
                vPImageLoader = sInstance;
            } else {
                throw new IllegalStateException("VPImageLoader is not initialized");
            }
        }
        return vPImageLoader;
    }

    public void loadImage(ImageView imageView, String url) {
        // A null or empty URL leaves the view unchanged; otherwise the URL is loaded as given.
        if (!TextUtils.isEmpty(url)) {
            this.mPicasso.load(url).into(imageView, null);
        }
    }

    public void loadImage(ImageView imageView, String url, int placeholderId) {
        RequestCreator request = this.mPicasso.load(VPImageUrlExpander.expandForView(url, imageView));
        if (placeholderId != -1) {
            // Both branches set RGB_565, so only the placeholder calls depend on placeholderId.
            request.b.g = Bitmap.Config.RGB_565;
            request.h(placeholderId);
            request.b(placeholderId);
        } else {
            request.b.g = Bitmap.Config.RGB_565;
        }
        request.into(imageView, null);
    }

    public void loadImage(ImageView imageView, String url, int width, int height, int placeholderId) {
        // Here only h receives the placeholder, unlike the view-sized overload, which also calls
        // b.
        RequestCreator request = this.mPicasso.load(VPImageUrlExpander.expandForDimension(url, width, height));
        if (placeholderId != -1) {
            request.h(placeholderId);
        }
        request.into(imageView, null);
    }

    public void loadTransformedImage(ImageView imageView, String url, Transformation transformation, VPImageType type) {
        // Nothing is loaded for an empty URL; otherwise the type and the view's Context are handed
        // to expandForType.
        if (!TextUtils.isEmpty(url)) {
            RequestCreator request = this.mPicasso.load(VPImageUrlExpander.expandForType(imageView.getContext(), url, type));
            request.b.transform(transformation);
            request.into(imageView, null);
        }
    }

    public void loadTransformedImage(ImageView imageView, String url, List<Transformation> transformations, int placeholderId) {
        String expandedUrl = VPImageUrlExpander.expandForView(url, imageView);
        // A null from expandForView means no request is made and the view keeps its image.
        if (expandedUrl != null) {
            RequestCreator request = this.mPicasso.load(expandedUrl);
            request.transform(transformations);
            if (placeholderId != -1) {
                request.h(placeholderId);
                request.b(placeholderId);
            }
            request.into(imageView, null);
        }
    }

    public void loadTransformedImage(ImageView imageView, String url, Transformation transformation, int placeholderId, boolean animate, boolean useFixedSize) {
        String expandedUrl;
        // Fixed size expands the URL for 428 by 428; otherwise the URL is expanded from the view.
        if (useFixedSize) {
            expandedUrl = VPImageUrlExpander.expandForDimension(url, 428.0F, 428.0F);
        } else {
            expandedUrl = VPImageUrlExpander.expandForView(url, imageView);
        }
        RequestCreator request;
        // The branches differ only in request.c, which is set when animate is false.
        if (animate) {
            request = this.mPicasso.load(expandedUrl);
            request.b.transform(transformation);
        } else {
            request = this.mPicasso.load(expandedUrl);
            request.b.transform(transformation);
            request.c = true;
        }
        if (placeholderId != -1) {
            request.h(placeholderId);
            request.b(placeholderId);
        }
        request.into(imageView, null);
    }

    public void loadImage(ImageView imageView, String url, VPImageType type) {
        if (!TextUtils.isEmpty(url)) {
            this.mPicasso.load(VPImageUrlExpander.expandForType(imageView.getContext(), url, type)).into(imageView, null);
        }
    }

    public void loadImage(ImageView imageView, String url, VPImageType type, int placeholderId) {
        RequestCreator request = this.mPicasso.load(VPImageUrlExpander.expandForType(imageView.getContext(), url, type));
        if (placeholderId != -1) {
            request.h(placeholderId);
        }
        request.into(imageView, null);
    }

    public void loadImageForSportScreens(ImageView imageView, String url, int placeHolderId, String imageId, String fallbackImageId) {
        // Both URLs come from the same base url: imageId for the first try, fallbackImageId if
        // that fails.
        final String expandedUrl = VPImageUrlExpander.expandForId(url, imageId);
        final String fallbackUrl = VPImageUrlExpander.expandForId(url, fallbackImageId);
        // The first request has no placeholder; its Callback drives the second request.
        this.mPicasso.load(expandedUrl).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                Picasso picasso = VPImageLoader.this.mPicasso;
                RequestCreator request = picasso.load(expandedUrl);
                request.h(placeHolderId);
                request.into(imageView, null);
            }

            @Override
            public void onError() {
                Picasso picasso = VPImageLoader.this.mPicasso;
                RequestCreator request = picasso.load(fallbackUrl);
                request.into(imageView, null);
            }
        });
    }

    public void loadImage(final ImageView imageView, String url, String previewUrl, VPImageType type) {
        final Context context = imageView.getContext();
        final String expandedFullUrl = VPImageUrlExpander.expandForType(context, url, type);
        // The view is cleared first, so if either URL is empty it stays blank.
        imageView.setImageBitmap(null);
        if (!TextUtils.isEmpty(previewUrl) && !TextUtils.isEmpty(expandedFullUrl)) {
            // Shows the locally cached preview first, then loads the full image over it
            RequestCreator request = this.mPicasso.load(previewUrl);
            // OFFLINE lets the preview come only from Picasso's caches, never the network.
            request.networkPolicy(NetworkPolicy.OFFLINE);
            Target previewTarget = new Target() {
                @Override
                public void onBitmapFailed(Drawable drawable) {
                    // No cached preview: the full image loads without any placeholder.
                    VPImageLoader.this.mPendingTargets.remove(this);
                    VPImageLoader.this.mPicasso.load(expandedFullUrl).into(imageView, null);
                }

                @Override
                public void onPrepareLoad(Drawable drawable) {
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // In both callbacks the target leaves mPendingTargets before the full request
                    // starts.
                    VPImageLoader.this.mPendingTargets.remove(this);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                    Picasso picasso = VPImageLoader.this.mPicasso;
                    RequestCreator fullRequest = picasso.load(expandedFullUrl);
                    // Each check throws IllegalStateException when its field is non-zero; after
                    // them the preview drawable is assigned to both g and h of the full request.
                    if (fullRequest.d != 0) {
                        throw new IllegalStateException("Placeholder image already set.");
                    }
                    fullRequest.g = bitmapDrawable;
                    if (fullRequest.e != 0) {
                        throw new IllegalStateException("Error image already set.");
                    }
                    fullRequest.h = bitmapDrawable;
                    fullRequest.c = true;
                    fullRequest.into(imageView, null);
                }
            };
            // Picasso keeps targets weakly, so the preview target is held here until it completes.
            this.mPendingTargets.add(previewTarget);
            request.into(previewTarget);
        }
    }

    public void preLoadImage(String url, int width, int height) {
        // No view or target is attached; c() is called on the request for the URL expanded to
        // width by height.
        this.mPicasso.load(VPImageUrlExpander.expandForDimension(url, width, height)).c();
    }

    public void preloadFullScreenImage(Context context, String url) {
        // Fixed to LANDSCAPE_FULLSCREEN; preloadTypedImage is the same with a caller-chosen type.
        this.mPicasso.load(VPImageUrlExpander.expandForType(context, url, VPImageType.LANDSCAPE_FULLSCREEN)).c();
    }

    public void preloadTypedImage(Context context, String url, VPImageType type) {
        this.mPicasso.load(VPImageUrlExpander.expandForType(context, url, type)).c();
    }
}
