/*
 * Grouping callback that returns true for a category with no group, or for a grouped category
 * whose id is "0"; every other category gives false.
 */
package app.dialog3;

import com.bratebex.android.vc2.model.VPCategory;

public final class CategoryWithoutGroupFilter implements VPCategory.CategoryGroupingClosure.GroupingClosureCallback {

    private static final String MENU_ITEM_CATEGORY_WITH_NO_PULLDOWN_ID = "0";

    public CategoryWithoutGroupFilter() {
    }

    @Override
    public final boolean handleCategoryWithoutGroup(final VPCategory c) {
        if (c.getGroup() == null) {
            return true;
        }
        return c.getId().equals(MENU_ITEM_CATEGORY_WITH_NO_PULLDOWN_ID);
    }
}
