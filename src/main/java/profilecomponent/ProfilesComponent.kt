package profilecomponent

/**
 * The fragment component's view of ProfilesFragment. The fragment has no injected members, so
 * Hilt_ProfilesFragment only checks that its component is of this type.
 */
interface ProfilesComponent
