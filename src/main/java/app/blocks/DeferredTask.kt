/*
 * Runnable whose behaviour is picked by sourceTag. Because target and view are typed as Any and
 * cast when run, the caller must pair each tag with matching types, or run throws
 * ClassCastException.
 */
package app.blocks

import app.ui2.ThemeUtils
import app.image.ImageLoader
import app.resources.ResourceIds
import app.ui2.FramePageStarter
import com.google.android.material.imageview.ShapeableImageView
import com.bratebex.android.vc2.model.block.VPFramePage

/**
 * Deferred work: for sourceTag 0 loads the frame page's image into the view at its laid-out size,
 * otherwise starts the frame page.
 */
class DeferredTask(val sourceTag: Int, val target: Any, val view: Any) : Runnable {

    override fun run() {
        when (sourceTag) {
            0 -> {
                val model = (target as VPFramePage)
                    .frame.images
                    .getBoxartUrl()
                    ImageLoader.instance
                        .loadSized(
                          view as ShapeableImageView,
                      model,
                         view.width,
                                view.height,
                        ThemeUtils.getThemeAttributeResourceId(ResourceIds.AttrResources.imagePlaceholder, view.context)
                    )
                return
            }

            else -> {
                FramePageStarter.startFramePage(target as FramePageStarter, view)
            }
        }

    }
}
