/*
 * Injection entry point for a PlaceholderSectionFragment, called by HiltBaseFragmentE on attach.
 */
package app.schedule;

public interface ItemInjector {
  void inject(PlaceholderSectionFragment fragment);
}
