package app.onboarding.profile;

import com.bratebex.android.onboarding.view.profile.EditProfileFragment;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.SealedClassSerializer;

/**
 * kind 0 returns the profile type from the fragment's arguments. Any other kind needs source to be
 * a SealedClassSerializer and returns its descriptor.
 */
public final class EditProfileAccessor implements Function0<Object> {
    public final int kind;
    public final Object source;

    public EditProfileAccessor(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                EditProfileFragment fragment = (EditProfileFragment) source;
                return fragment.getProfileArgs().getProfileType();
            }
            default: {  // descriptor for PlaylistMediaItem.SourceType
                SealedClassSerializer<?> serializer = (SealedClassSerializer<?>) source;
                return serializer.getDescriptor();
            }
        }
    }
}
