/*
 * Forwards a click to the navigation links adapter's link callback, passing the link captured for
 * this item.
 */
package app.blocks;

import android.view.View;

import com.bratebex.network.features.login.VPLink;

// Click listener
public final class LinkClickListener implements View.OnClickListener {

    public final VPLink link;

    public final NavigationLinksAdapter holder;

    public LinkClickListener(NavigationLinksAdapter navigationLinksAdapter, VPLink link) {
        this.holder = navigationLinksAdapter;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        // The callback is fetched from the adapter on each click, so a later replacement takes
        // effect.
        this.holder.getOnLinkClick().invoke(this.link);
    }
}
