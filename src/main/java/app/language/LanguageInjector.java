package app.language;

/**
 * Sets the fields of the language picker sheet (the fragment component implements it).
 */
public interface LanguageInjector {
    void inject(LanguageSelectionFragment fragment);
}
