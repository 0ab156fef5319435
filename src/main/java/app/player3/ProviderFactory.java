/*
 * Lazy supplier whose type picks both source and result: type 0 wraps an AuthorizeFragment in a
 * LoaderHelper, type 1 returns an EditProfileFragment view model's state, and any other type the
 * Cache2 of a MediaCacheOwner's store.
 */
package app.player3;

import app.media.MediaCacheOwner;
import app.pageloader.LoaderHelper;
import com.bratebex.android.onboarding.view.profile.EditProfileFragment;
import com.bratebex.android.vc2.player.AuthorizeFragment;
import diskcache.Cache2;
import kotlin.jvm.functions.Function0;

public final class ProviderFactory implements Function0 {
    public final int type;
    public final Object source;

    public ProviderFactory(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Object source = this.source;
        switch (this.type) {
            case 0:
                // A new LoaderHelper is built on every call.
                return new LoaderHelper<>((AuthorizeFragment) source);
            case 1:
                return ((EditProfileFragment) source).getViewModel().state;
            default:
                // The cache value is read at call time rather than kept.
                Cache2 value = (Cache2) ((MediaCacheOwner) source).store.cache.getValue();
                return value;
        }
    }
}
