package app.cast.provider

import com.bratebex.android.onboarding.view.profile.ProfilesFragment

/**
 * Supplies a value from [source]: the avatars of a [VPUserProfileViewModel] for kind 0,
 * otherwise the view model factory of a [ProfilesFragment].
 */
class ProfileProvider<out T>(val source: Any, private val kind: Int): () -> T? {
    /**
     * Both casts are unchecked, so a source that does not match its kind throws ClassCastException
     * when invoked.
     */
    override fun invoke(): T? {
        return when (kind) {
            0 -> (source as VPUserProfileViewModel).userRepository.getAvatars() as T
            else -> (source as ProfilesFragment).let { it.viewModelFactories.createFactory(it) } as T
        }
    }
}
