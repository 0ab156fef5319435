/*
 * Injection entry point used to inject a KidsSectionFragment once it is attached.
 */
package app.schedule;

public interface ComponentInjector {
  void inject(KidsSectionFragment fragment);
}
