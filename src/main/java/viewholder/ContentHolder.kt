package viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bratebex.android.R

/**
 * The details area of a TV content screen ([container]): the selected item's title,
 * description, metadata line and image.
 */
open class ContentHolder(val container: View?) {
    val title: TextView? get() = container?.findViewById(R.id.content_title)
    val description: TextView? get() = container?.findViewById(R.id.content_description)
    val metadata: TextView? get() = container?.findViewById(R.id.content_metadata)
    val image: ImageView? get() = container?.findViewById(R.id.content_image)
}
