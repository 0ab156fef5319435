package holders

import android.view.View

/** The title area of a TV section screen (the section's name or logo). */
class TitleHolder(val container: View?)
