/*
 * Single-method contract that receives a SettingsFragment to inject.
 */
package settings;

public interface FragmentInjectCallback {
    void injectFragment(SettingsFragment settingsFragment);
}
