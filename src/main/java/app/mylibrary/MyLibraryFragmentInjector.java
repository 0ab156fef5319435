package app.mylibrary;

/**
 * Sets the fields of a MyListFragment (the fragment component implements it).
 */
public interface MyLibraryFragmentInjector {
    void injectMyLibraryListFragment(MyListFragment fragment);
}
