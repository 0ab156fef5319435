// Stand-in for AndroidX TV Provider's PreviewChannelHelper (androidx.tvprovider, served only by
// Google's Maven repository, not by this build's registry): the calls the project makes, through
// the content resolver: updating a Watch Next row in place, reading the app's channels, publishing
// a channel (with its logo, asking the system to show it) and publishing a channel's program.
package androidx.tvprovider.media.tv;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.tv.TvContract;
import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PreviewChannelHelper {
    private final Context context;

    public PreviewChannelHelper(Context context) {
        this.context = context;
    }

    public void updateWatchNextProgram(WatchNextProgram program, long programId) {
        context.getContentResolver().update(
                ContentUris.withAppendedId(TvContractCompat.WatchNextPrograms.CONTENT_URI, programId),
                program.toContentValues(), null, null);
    }

    /** The app's channels; none when the TV provider cannot be read. */
    public List<PreviewChannel> getAllChannels() {
        List<PreviewChannel> channels = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(
                TvContractCompat.Channels.CONTENT_URI, PreviewChannel.PROJECTION, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    channels.add(PreviewChannel.fromCursor(cursor));
                }
            }
        }
        return channels;
    }

    /**
     * Publishes the channel, stores its logo and asks the system to show it as the app's default
     * channel; returns its id.
     */
    public long publishDefaultChannel(PreviewChannel channel) throws IOException {
        Uri uri = context.getContentResolver().insert(TvContractCompat.Channels.CONTENT_URI, channel.toContentValues());
        if (uri == null) {
            throw new IOException("The channel was not published");
        }
        long id = ContentUris.parseId(uri);
        Bitmap logo = channel.getLogo();
        if (logo != null) {
            try (OutputStream out = context.getContentResolver().openOutputStream(TvContract.buildChannelLogoUri(id))) {
                if (out != null) {
                    logo.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
        TvContract.requestChannelBrowsable(context, id);
        return id;
    }

    /** Publishes a program of one of the app's channels; returns its id, or -1 if refused. */
    public long publishPreviewProgram(PreviewProgram program) {
        Uri uri = context.getContentResolver().insert(TvContractCompat.PreviewPrograms.CONTENT_URI, program.toContentValues());
        return uri == null ? -1 : ContentUris.parseId(uri);
    }
}
