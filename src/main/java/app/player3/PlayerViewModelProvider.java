package app.player3;

import androidx.lifecycle.ViewModelProvider;

import app.allabex.AllaBexViewModel;
import com.bratebex.android.vc2.player.PlayerFragment;
import kotlin.jvm.functions.Function0;

/**
 * Lazily resolves the post-play view model from the fragment's provider.
 */
public final class PlayerViewModelProvider implements Function0 {
    public final PlayerFragment fragment;

    public PlayerViewModelProvider(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The provider returns the same instance for repeated calls on the activity's store.
        return new ViewModelProvider(this.fragment.requireActivity(), this.fragment.getViewModelFactory()).get(AllaBexViewModel.class);
    }
}
