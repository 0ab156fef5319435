/*
 * Builds the profile selection binding as an inflate function taking (LayoutInflater, ViewGroup,
 * Boolean). It inflates the selection layout, optionally attaches it to the parent and looks up
 * each required child in turn. Once all of them are found, it shows the remember switch and wires
 * that switch and the settings button to the fragment.
 */
package app.profile.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding2.ProfileSelectionBinding
import app.resources.ResourceIds.LayoutIds
import app.resources.ResourceIds.ViewIds
import com.google.android.material.materialswitch.MaterialSwitch
import com.bratebex.android.userprofile.view.VPSelectProfileFragment

class SelectProfileBinding(private val fragment: VPSelectProfileFragment)
    : (LayoutInflater, ViewGroup, Boolean) -> ProfileSelectionBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ProfileSelectionBinding {
        // Inflated without attaching, so view is the layout root; attachToParent decides whether
        // it is added afterwards.
        val view = inflater.inflate(LayoutIds.fragment_select_user_profile, parent, false)

        if (attachToParent) {
            parent.addView(view)
        }

        // id always holds the ID being looked up, so a null lookup falls through to the throw
        // below, which names that exact view.
        var id = ViewIds.button_profile_setting
        val buttonProfileSetting = ViewBindings.findChildViewById<Button>(view, id)
        if (buttonProfileSetting != null) {
            id = ViewIds.recyclerview_profiles
            val recyclerviewProfiles = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (recyclerviewProfiles != null) {
                // The root must be a ConstraintLayout; any other type makes this cast throw.
                val rootView = view as ConstraintLayout
                id = ViewIds.switch_remember_profile
                val switchRememberProfile = ViewBindings.findChildViewById<MaterialSwitch>(view, id)
                if (switchRememberProfile != null) {
                    id = ViewIds.text_single_profile
                    val textSingleProfile = ViewBindings.findChildViewById<TextView>(view, id)
                    if (textSingleProfile != null) {
                        id = ViewIds.text_who_is_watching
                        val textWhoIsWatching = ViewBindings.findChildViewById<TextView>(view, id)
                        if (textWhoIsWatching != null) {
                            val binding = ProfileSelectionBinding(
                                rootView,
                                buttonProfileSetting,
                                recyclerviewProfiles,
                                switchRememberProfile,
                                textSingleProfile,
                                textWhoIsWatching
                            )
                            // The switch is made visible here, whatever its visibility in the
                            // layout.
                            switchRememberProfile.visibility = View.VISIBLE
                            switchRememberProfile.setOnCheckedChangeListener(ProfileCheckedListener(fragment))
                            buttonProfileSetting.setOnClickListener(NavigateClickListener(fragment))
                            return binding
                        }
                    }
                }
            }
        }

        // Reached only when a lookup fails. For example, a missing text_single_profile leaves id
        // at that ID, so the message names its resource.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
