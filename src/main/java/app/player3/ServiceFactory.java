/*
 * Lazy supplier chosen by type: type 0 builds a NetworkStateLiveData for the Application, and any
 * other type builds fresh saved scroll positions for all blocks of a SectionBlockAdapter.
 */
package app.player3;

import android.app.Application;
import android.util.SparseArray;

import app.blocks.SectionBlockAdapter;
import app.network.NetworkStateLiveData;
import kotlin.jvm.functions.Function0;

public final class ServiceFactory implements Function0 {
    public final int type;
    public final Object source;

    public ServiceFactory(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object invoke() {

        switch (this.type) {
            case 0:
                return new NetworkStateLiveData((Application) this.source);
            default:
                SectionBlockAdapter adapter = (SectionBlockAdapter) this.source;
                // One entry per block, keyed by index: three blocks give keys 0, 1 and 2, each
                // holding a new SavedScrollPosition; the capacity matches the block count.
                SparseArray positions = new SparseArray(adapter.blocks.size());
                for (int i = 0; i < adapter.blocks.size(); ++i) {
                    positions.put(i, new SectionBlockAdapter.SavedScrollPosition());
                }
                return positions;
        }
    }
}
