// Stand-in for AndroidX TV Provider's PreviewChannelHelper (androidx.tvprovider, served only by
// Google's Maven repository, not by this build's registry): the one call the project makes,
// updating a Watch Next row in place through the content resolver.
package androidx.tvprovider.media.tv;

import android.content.ContentUris;
import android.content.Context;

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
}
