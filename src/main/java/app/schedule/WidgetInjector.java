/*
 * Injection entry point for a ScheduleSectionFragment, called by HiltBaseFragmentG on attach.
 */
package app.schedule;

public interface WidgetInjector {
  void inject(ScheduleSectionFragment fragment);
}
