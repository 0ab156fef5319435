package app.categories;

/**
 * HiltBaseFragment casts its generated component to this and calls it once per fragment.
 */
public interface FragmentInjector {
    void injectFragment(CategoriesFragment fragment);
}
