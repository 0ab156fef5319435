package overlay

import androidx.fragment.app.Fragment

// The overlay's own layout and bindViews do all it needs; nothing else readies it, so this has no work.
fun prepareOverlay(fragment: Fragment) {
}
