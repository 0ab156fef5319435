/*
 * On each invoke, returns a new object built by j_2. It takes the SourceType class, its OFFLINE
 * and ONLINE subclasses, and one v1_2 entry per subclass. Each entry pairs the subclass's fully
 * qualified name with its singleton instance and no annotations.
 */
package app.download10

import com.bratebex.android.streaming.data.models.PlaylistMediaItem
import reflect.types.j_2
import rn.v1_2

class SourceTypeSerializerFactory : Function0<Any> {
    override fun invoke(): Any {
        // The class array and the v1_2 array list OFFLINE and ONLINE in the same order.
        return j_2(
            PlaylistMediaItem.SourceType::class,
            arrayOf(
                PlaylistMediaItem.SourceType.OFFLINE::class,
                PlaylistMediaItem.SourceType.ONLINE::class
            ),
            arrayOf(
                v1_2(
                    "com.bratebex.android.streaming.data.models.PlaylistMediaItem.SourceType.OFFLINE",
                    PlaylistMediaItem.SourceType.OFFLINE,
                    emptyArray<Annotation>(),
                ),
                v1_2(
                    "com.bratebex.android.streaming.data.models.PlaylistMediaItem.SourceType.ONLINE",
                    PlaylistMediaItem.SourceType.ONLINE,
                    emptyArray<Annotation>(),
                )
            ),
            emptyArray<Annotation>()
        )
    }
}
