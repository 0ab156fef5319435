package app.sections;

import app.compose.sections.ProfilesFragment;

/**
 * Sets the fields of the profiles section fragment (the fragment component implements it).
 */
public interface SectionsInjector {
    void injectProfilesFragment(ProfilesFragment fragment);
}
