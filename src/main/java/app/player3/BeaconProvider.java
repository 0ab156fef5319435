/*
 * Lazy value supplier whose type picks the result: type 0 gets the BeaconViewModel of a
 * PlayerFragment, and any other type reads the from_my_library flag of a DownloadFragment.
 */
package app.player3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.download.DownloadFragment;
import com.bratebex.android.vc2.player.PlayerFragment;
import com.bratebex.network.features.sport.beacon.BeaconViewModel;
import kotlin.jvm.functions.Function0;

public final class BeaconProvider implements Function0 {
    public final int type;
    public final Fragment source;

    public BeaconProvider(Fragment source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Scoped to the fragment itself, so the view model lives only as long as this
                // fragment's store.
                return new ViewModelProvider(source, ((PlayerFragment) source).getViewModelFactory()).get(BeaconViewModel.class);
            default:
                Bundle arguments = ((DownloadFragment) source).requireArguments();
                // A missing key reads as false; requireArguments throws if the fragment has no
                // arguments.
                return Boolean.valueOf(arguments.getBoolean("from_my_library"));
        }
    }
}
