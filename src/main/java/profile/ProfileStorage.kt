package profile

import android.content.Context

/**
 * The tracking profile kept across launches: id, type and creation date of the selected profile,
 * and whether the user turned tracking off.
 */
data class StoredProfile(
    val profileId: String?,
    val profileType: String? = null,
    val profileCreationDate: String? = null,
    val trackingDisabled: Boolean = false,
)

/**
 * Stores the tracking profile in its own shared preferences file. load gives null until a profile
 * with an id has been saved.
 */
object ProfileStorage {
    private const val FILE = "bratebex.tracking.profile"
    private const val ID = "profile.id"
    private const val TYPE = "profile.type"
    private const val CREATION_DATE = "profile.creation.date"
    private const val TRACKING_DISABLED = "tracking.disabled"

    fun load(context: Context): StoredProfile? {
        val preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
        val id = preferences.getString(ID, null) ?: return null
        return StoredProfile(
            id,
            preferences.getString(TYPE, null),
            preferences.getString(CREATION_DATE, null),
            preferences.getBoolean(TRACKING_DISABLED, false),
        )
    }

    fun save(profile: StoredProfile, context: Context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
            .putString(ID, profile.profileId)
            .putString(TYPE, profile.profileType)
            .putString(CREATION_DATE, profile.profileCreationDate)
            .putBoolean(TRACKING_DISABLED, profile.trackingDisabled)
            .apply()
    }
}
