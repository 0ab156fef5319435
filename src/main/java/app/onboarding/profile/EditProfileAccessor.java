package app.onboarding.profile;

import com.bratebex.android.onboarding.view.profile.EditProfileFragment;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 returns the profile from the fragment's arguments. Any other kind needs source to be an
 * nn.j_2 and builds a new descriptor on every call.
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
                return fragment.getProfileArgs().profile;
            }
            default: {  // descriptor for PlaylistMediaItem.SourceType
                nn.j_2 serializer = (nn.j_2) source;
                return pn.k_2.e("com.bratebex.android.streaming.data.models.PlaylistMediaItem.SourceType",
                        pn.d_2.b_2.a, new pn.f[0],
                        new nn.i_2(serializer));
            }
        }
    }
}
