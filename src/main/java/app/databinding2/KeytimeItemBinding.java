package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a keytime row. It holds the row's views and root with no data or observers, so
 * callers set text and visibility on the fields directly.
 */
public final class KeytimeItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View keytimeBulletPadder;

    @NonNull
    public final TextView keytimeEndtime;

    @NonNull
    public final TextView keytimeGenre;

    @NonNull
    public final View keytimeIndicatorBottomBullet;

    @NonNull
    public final View keytimeIndicatorTopBullet;

    @NonNull
    public final TextView keytimeStarttime;

    @NonNull
    public final TextView keytimeTimeLayout;

    public KeytimeItemBinding(@NonNull LinearLayout rootView, @NonNull View keytimeBulletPadder, @NonNull TextView keytimeEndtime, @NonNull TextView keytimeGenre, @NonNull View keytimeIndicatorBottomBullet, @NonNull View keytimeIndicatorTopBullet, @NonNull TextView keytimeStarttime, @NonNull TextView keytimeTimeLayout) {
        this.rootView = rootView;
        this.keytimeBulletPadder = keytimeBulletPadder;
        this.keytimeEndtime = keytimeEndtime;
        this.keytimeGenre = keytimeGenre;
        this.keytimeIndicatorBottomBullet = keytimeIndicatorBottomBullet;
        this.keytimeIndicatorTopBullet = keytimeIndicatorTopBullet;
        this.keytimeStarttime = keytimeStarttime;
        this.keytimeTimeLayout = keytimeTimeLayout;
    }

    /**
     * Returns the LinearLayout passed to the constructor, the view to attach to a parent.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
