/*
 * The injection entry point for CategorySortingFragment fields, called by HiltBaseFragment when it
 * attaches.
 */
package app.tvgrid;

public interface SettingsFragmentInjector {
    void injectSettingsFragment(CategorySortingFragment fragment);
}
