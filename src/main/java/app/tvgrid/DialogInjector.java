/*
 * The injection entry point for DebugUtilityMenuFragment fields, called by HiltDialogFragment when
 * it attaches.
 */
package app.tvgrid;

public interface DialogInjector {
    void injectDialog(DebugUtilityMenuFragment fragment);
}
