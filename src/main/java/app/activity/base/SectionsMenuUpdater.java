/*
 * Takes a new section list and, when it differs from the activity's current list, replaces that
 * list in place and rebuilds the bottom navigation menu. A Boolean from the view model picks which
 * id whitelist applies, and the signed-in profile's isChild() picks its home id. Matching sections
 * are sorted by that whitelist and added as menu items, each with an icon chosen by its id. After
 * a rebuild the current section is reselected. Navigation visibility is updated on every call.
 */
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
            // The activity's own list is changed in place, so getSections() here and in the filter
            // below returns the new sections.
            this.activity.getSections().clear();
            this.activity.getSections().addAll(list);
            final NavigationBarView bottomNavigation = this.activity.getBottomNavigation();
            if (bottomNavigation != null) {
                final Menu menu = bottomNavigation.getMenu();
                if (menu != null) {
                    // Clearing first keeps items built from the previous list from staying beside
                    // the new ones.
                    menu.clear();
                }
            }
            List allowedIds;
            // true selects a five-id whitelist that adds one id, and false selects a four-id
            // whitelist with library placed before search.
            if (((Boolean)this.activity.getViewModel().stateLazy.getValue()).booleanValue()) {
                final UserSession session = UserSession.instance;
                // The child-specific home id is used only when a session exists and its profile
                // reports isChild(). A missing session or profile falls back to root.
                String homeId;
                if (session != null) {
                    final VPProfileData profile = session.getProfile();
                    if (profile != null && profile.isChild()) {
                        homeId = "1a6a2ec0-d4e2-11e2-8b8b-0800200c9a66";
                    }
                    else {
                        homeId = "root";
                    }
                }
                else {
                    homeId = "root";
                }
                allowedIds = CollectionsKt.listOf(new String[] { homeId, "8e5febf0-d4e0-11e2-8b8b-0800200c9a66", "371f43e6-6f43-11ee-b962-0242ac120002", "com.bratebex.section.search", "library" });
            }
            else {
                final UserSession session = UserSession.instance;
                String homeId;
                if (session != null) {
                    final VPProfileData profile = session.getProfile();
                    if (profile != null && profile.isChild()) {
                        homeId = "1a6a2ec0-d4e2-11e2-8b8b-0800200c9a66";
                    }
                    else {
                        homeId = "root";
                    }
                }
                else {
                    homeId = "root";
                }
                allowedIds = CollectionsKt.listOf(new String[] { homeId, "8e5febf0-d4e0-11e2-8b8b-0800200c9a66", "library", "com.bratebex.section.search" });
            }
            // keep only the sections listed above, ordered as in that list
            final ArrayList collection = new ArrayList();
            for (final Object next : this.activity.getSections()) {
                // None of the listed ids is null, so a section with a null id is dropped here.
                // That keeps the getId().hashCode() call below from seeing null.
                if (allowedIds.contains(((VPSection)next).getId())) {
                    collection.add(next);
                }
            }
            final Iterator iterator = CollectionsKt.sortedWith(collection, new SectionOrderComparator(allowedIds)).iterator();
            int order = 0;
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                // Overflow guard: order goes negative only after more than Integer.MAX_VALUE
                // items.
                if (order < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                final VPSection vpSection = (VPSection)next;
                final String sectionId = vpSection.getId();
                int iconRes;
                if (sectionId != null) {
                    // Every id that can pass the filter has its own case, so the default icon
                    // applies only to ids outside both whitelists.
                    switch (sectionId) {
                        case "8e5febf0-d4e0-11e2-8b8b-0800200c9a66":
                            iconRes = DrawableIds.icon_sport;
                            break;
                        case "1a6a2ec0-d4e2-11e2-8b8b-0800200c9a66":
                            iconRes = DrawableIds.icon_home;
                            break;
                        case "371f43e6-6f43-11ee-b962-0242ac120002":
                            iconRes = DrawableIds.icon_category;
                            break;
                        case "com.bratebex.section.purchased":
                            iconRes = DrawableIds.icon_menu_purchases;
                            break;
                        case "root":
                            iconRes = DrawableIds.icon_home;
                            break;
                        case "library":
                            iconRes = DrawableIds.icon_library;
                            break;
                        case "com.bratebex.section.search":
                            iconRes = DrawableIds.icon_menu_search;
                            break;
                        default:
                            iconRes = DrawableIds.icon_menu_mylist_nav;
                            break;
                    }
                }
                else {
                    iconRes = DrawableIds.icon_menu_mylist_nav;
                }
                final NavigationBarView navigationView = this.activity.getBottomNavigation();
                if (navigationView != null) {
                    final Menu menu = navigationView.getMenu();
                    if (menu != null) {
                        // The item id is the section id's hashCode, so code that maps menu items
                        // back to sections must hash the same string. Order is the sorted
                        // position, counting from 0, e.g. the third kept section gets order 2.
                        final MenuItem item = menu.add(0, vpSection.getId().hashCode(), order, vpSection.getTitle());
                        if (item != null) {
                            item.setIcon(iconRes);
                        }
                    }
                }
                ++order;
            }
            // Runs after all new items are in the menu, so the selection can find them.
            this.activity.selectCurrentSection();
        }
        this.activity.updateNavigationVisibility();
        return Unit.INSTANCE;
    }
}
