package app.activity.base;

import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.bratebex.android.vc2.activity.BaseNavigationActivity;
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData;
import com.bratebex.networkV2.api.dto.page.base.VPSection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.defaults.FlagViewModel;
import app.profile5.UserSession;
import app.resources.DrawableIds;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Called with the latest section list; rebuilds the bottom navigation menu from it and always
 * refreshes bottom navigation visibility.
 */
public final class SectionsMenuUpdater implements Function1<List<VPSection>, Unit>
{
    public final BaseNavigationActivity activity;
    
    public SectionsMenuUpdater(final BaseNavigationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final Unit invoke(final List<VPSection> list) {
        // Rebuilds only when the section list changes.
        if (!this.activity.getSections().equals(list)) {
            this.activity.getSections().clear();
            this.activity.getSections().addAll(list);
            // The navigation view may be absent, so every menu access is null-checked; the section
            // list is updated either way.
            final NavigationBarView bottomNavigation = this.activity.getBottomNavigation();
            if (bottomNavigation != null) {
                final Menu menu = bottomNavigation.getMenu();
                if (menu != null) {
                    menu.clear();
                }
            }
            List list2;
            // The flag picks the allowed ids and their order: when true, five ids with search
            // before library; when false, four with library before search.
            if (((Boolean)this.activity.getViewModel().stateLazy.getValue()).booleanValue()) {
                // A child profile replaces "root" with the other id that maps to icon_home; no
                // session or no profile counts as not a child.
                final UserSession instance = UserSession.instance;
                String s;
                if (instance != null) {
                    final VPProfileData profile = instance.getProfile();
                    if (profile != null && profile.isChild()) {
                        s = "1a6a2ec0-d4e2-11e2-8b8b-0800200c9a66";
                    }
                    else {
                        s = "root";
                    }
                }
                else {
                    s = "root";
                }
                list2 = CollectionsKt.listOf(new String[] { s, "8e5febf0-d4e0-11e2-8b8b-0800200c9a66", "371f43e6-6f43-11ee-b962-0242ac120002", "com.bratebex.section.search", "library" });
            }
            else {
                final UserSession instance2 = UserSession.instance;
                String s2;
                if (instance2 != null) {
                    final VPProfileData profile2 = instance2.getProfile();
                    if (profile2 != null && profile2.isChild()) {
                        s2 = "1a6a2ec0-d4e2-11e2-8b8b-0800200c9a66";
                    }
                    else {
                        s2 = "root";
                    }
                }
                else {
                    s2 = "root";
                }
                list2 = CollectionsKt.listOf(new String[] { s2, "8e5febf0-d4e0-11e2-8b8b-0800200c9a66", "library", "com.bratebex.section.search" });
            }
            // keep only the sections listed above, ordered as in that list
            final Iterable iterable = this.activity.getSections();
            final ArrayList collection = new ArrayList();
            for (final Object next : iterable) {
                if (list2.contains(((VPSection)next).getId())) {
                    ((VPSection)next).getType();
                    collection.add(next);
                }
            }
            final Iterator iterator2 = CollectionsKt.sortedWith(collection, new SectionOrderComparator(list2)).iterator();
            // Example: flag false, adult profile, sections [search, library, root, other] give
            // items root, library, search with orders 0, 1, 2; "other" is dropped.
            int n = 0;
            while (iterator2.hasNext()) {
                final Object next2 = iterator2.next();
                if (n < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                final VPSection vpSection = (VPSection)next2;
                final String sectionId = vpSection.getId();
                int n2;
                if (sectionId != null) {
                    switch (sectionId) {
                        case "8e5febf0-d4e0-11e2-8b8b-0800200c9a66":
                            n2 = DrawableIds.icon_sport;
                            break;
                        case "1a6a2ec0-d4e2-11e2-8b8b-0800200c9a66":
                            n2 = DrawableIds.icon_home;
                            break;
                        case "371f43e6-6f43-11ee-b962-0242ac120002":
                            n2 = DrawableIds.icon_category;
                            break;
                        case "com.bratebex.section.purchased":
                            n2 = DrawableIds.icon_menu_purchases;
                            break;
                        case "root":
                            n2 = DrawableIds.icon_home;
                            break;
                        case "library":
                            n2 = DrawableIds.icon_library;
                            break;
                        case "com.bratebex.section.search":
                            n2 = DrawableIds.icon_menu_search;
                            break;
                        default:
                            n2 = DrawableIds.icon_menu_mylist_nav;
                            break;
                    }
                }
                else {
                    n2 = DrawableIds.icon_menu_mylist_nav;
                }
                final NavigationBarView bottomNavigation2 = this.activity.getBottomNavigation();
                if (bottomNavigation2 != null) {
                    final Menu menu2 = bottomNavigation2.getMenu();
                    if (menu2 != null) {
                        // The item id is the hashCode of the section id, so code selecting items
                        // must hash the same string.
                        final MenuItem add = menu2.add(0, vpSection.getId().hashCode(), n, vpSection.getTitle());
                        if (add != null) {
                            add.setIcon(n2);
                        }
                    }
                }
                ++n;
            }
            // Runs after the rebuild because clearing the menu drops the previous selection.
            this.activity.selectCurrentSection();
        }
        this.activity.updateNavigationVisibility();
        return Unit.INSTANCE;
    }
}
