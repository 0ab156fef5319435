/*
 * A mutable holder for one DiscreteScrollLayoutManager reference, which is null until it is
 * assigned.
 */
package app.scroll;

import com.yarolegovich.discretescrollview.DiscreteScrollLayoutManager;

public final class ScrollLayoutHolder {
    public DiscreteScrollLayoutManager layoutManager;
}
