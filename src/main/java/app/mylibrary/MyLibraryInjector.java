package app.mylibrary;

/**
 * Sets the fields of a MyLibraryContainerFragment (the fragment component implements it).
 */
public interface MyLibraryInjector {
    void injectLibraryContainerFragment(MyLibraryContainerFragment fragment);
}
