/*
 * Hosts the kids section with a theme and background picked from the signed-in profile, and
 * carries the SessionState strings across recreation through the saved-instance bundle.
 * onCreateView restores those strings first, because the theme choice reads
 * SessionState.isSessionValid. It then inflates the base view through a themed inflater and colors
 * it. onSaveInstanceState writes the same five strings under the same keys, and the top offset
 * adds the carousel height to the action bar height.
 */
package app.schedule

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import app.profile5.UserSession
import app.resources.ColorResources
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.StyleRes
import app.session2.SessionState
import app.ui2.applySystemWindowMargins

class KidsSectionFragment : HiltBaseFragmentC() {

    // ── State ─────────────────────────────────────────────────────────────

    override fun isContentLoaded(): Boolean = true

    // ── Lifecycle ─────────────────────────────────────────────────────────

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On recreation each field is restored from the key onSaveInstanceState wrote; a missing
        // key gives an empty string, never null.
        if (savedInstanceState != null) {
            SessionState.sessionToken = savedInstanceState.getString("bundle.profiles.profile") ?: ""
            SessionState.refreshToken = savedInstanceState.getString("bundle.profiles.profiles") ?: ""
            SessionState.deviceId = savedInstanceState.getString("bundle.profiles.avatars") ?: ""
            SessionState.cookieValue = savedInstanceState.getString("bundle.usersettings") ?: ""
            SessionState.pendingToken = savedInstanceState.getString("bundle.localizationLanguages") ?: ""
        }

        // The kids theme is used only when the session is valid and the current profile reports
        // isChild; a null session instance or profile counts as not a child.
        val styleRes = if (SessionState.isSessionValid()) {
            val isChild = UserSession.instance?.profile?.isChild() ?: false
            if (isChild) StyleRes.Theme_Bratebex_KidsProfile else StyleRes.Theme_Bratebex
        } else {
            StyleRes.Theme_Bratebex
        }

        // Cloning the inflater with a ContextThemeWrapper makes the base class inflate its layout
        // under the chosen theme without changing the activity's theme.
        val themedInflater = inflater.cloneInContext(ContextThemeWrapper(activity, styleRes))
        val view = super.onCreateView(themedInflater, container, savedInstanceState)

        // The background follows the same rule as the theme, so a child profile gets the kids
        // color and everyone else the main one.
        val bgColor = if (SessionState.isSessionValid()) {
            val isChild = UserSession.instance?.profile?.isChild() ?: false
            if (isChild) ColorResources.kids_background_color else ColorResources.main_background_color
        } else {
            ColorResources.main_background_color
        }
        view?.setBackgroundColor(ContextCompat.getColor(view.context, bgColor))

        // Margins for the system windows are added after the background is set, on the same view
        // that is returned.
        view?.applySystemWindowMargins()
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("bundle.profiles.profile", SessionState.sessionToken)
        outState.putString("bundle.profiles.profiles", SessionState.refreshToken)
        outState.putString("bundle.profiles.avatars", SessionState.deviceId)
        outState.putString("bundle.usersettings", SessionState.cookieValue)
        outState.putString("bundle.localizationLanguages", SessionState.pendingToken)
    }

    // ── Dimensions ────────────────────────────────────────────────────────

    override fun getExtraTopOffset(): Int {
        val tv = TypedValue()
        val carouselHeight = requireContext().resources
            .getDimensionPixelSize(DimenIds.kids_featurebox_carousel_height)
        // Unlike the hero sections, the action bar height is added, not subtracted. A 300 px
        // carousel and a 168 px bar give 468, and an unresolved attribute counts as 0.
        val actionBarHeight = if (requireContext().theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        } else {
            0
        }
        return carouselHeight + actionBarHeight
    }

    // ── Layout resource ───────────────────────────────────────────────────

    override fun getLayoutResId(): Int = LayoutIds.fragment_section_kids
}
