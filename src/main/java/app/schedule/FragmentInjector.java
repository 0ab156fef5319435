/*
 * Injection entry point for a StoreSectionFragment, called by HiltBaseFragmentB on attach.
 */
package app.schedule;

public interface FragmentInjector {
  void inject(StoreSectionFragment fragment);
}
