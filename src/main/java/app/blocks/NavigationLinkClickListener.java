package app.blocks;

import android.view.View;

import com.bratebex.android.vc2.model.link.VPNavigationLink;

/**
 * Click listener for navigation links in a RecyclerView item.
 * Handles user interaction with navigation links.
 */
public final class NavigationLinkClickListener implements View.OnClickListener {
    /**
     * The callbacks field is read on each click, so a replaced callback is picked up.
     */
    public final SectionNavigationLinksAdapter holder;
    public final VPNavigationLink link;

    // Constructor to initialize the NavigationLinkClickListener with the associated holder and link.
    public NavigationLinkClickListener(SectionNavigationLinksAdapter navigationLinksAdapter, VPNavigationLink link) {
        this.holder = navigationLinksAdapter;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        // When the user clicks on a navigation link,
        // trigger the callback function with the associated link.
        this.holder.callbacks.invoke(this.link);
    }
}
