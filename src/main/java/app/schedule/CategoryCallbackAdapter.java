/*
 * Kotlin callback that forwards a chosen category to the store section fragment's openCategory. A
 * null category is ignored, and the call still returns Unit.
 */
package app.schedule;

import com.bratebex.android.vc2.model.VPCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryCallbackAdapter implements Function1<VPCategory, Unit> {
    public CategoryCallbackAdapter(final StoreSectionFragment callback) {
        this.callback = callback;
    }

    @Override
    public Unit invoke(final VPCategory category) {
        if (category != null) {
            callback.openCategory(category);
        }
        return Unit.INSTANCE;
    }

    public final StoreSectionFragment callback;
}
