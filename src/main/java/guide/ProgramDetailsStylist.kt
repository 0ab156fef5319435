package guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.GuidanceStylist
import com.bratebex.android.features.tv.models.PlayableProgram
import org.joda.time.format.DateTimeFormat

/**
 * Guidance of the program details panel: the program's title, its airing time as the breadcrumb
 * ("20:00 - 21:30") and its synopsis. The program must be set before the view is created.
 */
class ProgramDetailsStylist : GuidanceStylist() {

    var program: PlayableProgram? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, guidance: Guidance?): View {
        val view = super.onCreateView(inflater, container, guidance)
        program?.let { program ->
            titleView?.text = program.title
            breadcrumbView?.text = "${TIME.print(program.startTime)} - ${TIME.print(program.endTime)}"
            descriptionView?.text = program.synopsis
        }
        return view
    }

    private companion object {
        val TIME = DateTimeFormat.forPattern("HH:mm")
    }
}
