/*
 * View binding for keytime_layout: it holds the LinearLayout root and eight child views found by
 * id. inflate builds the view tree and hands it to bind, which looks up each child in a fixed
 * order and either builds the binding or throws. The class keeps no other state, and getRoot
 * returns the root stored at construction.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratebex.android.R;

/**
 * Implements ViewBinding, whose only required member is getRoot.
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

    @NonNull
    public final TextView keytimeTitle;

    /**
     * Stores the references as given and checks nothing; bind is the path that makes sure each
     * view exists before this runs.
     */
    public KeytimeItemBinding(@NonNull LinearLayout rootView, @NonNull View keytimeBulletPadder, @NonNull TextView keytimeEndtime, @NonNull TextView keytimeGenre, @NonNull View keytimeIndicatorBottomBullet, @NonNull View keytimeIndicatorTopBullet, @NonNull TextView keytimeStarttime, @NonNull TextView keytimeTimeLayout, @NonNull TextView keytimeTitle) {
        this.rootView = rootView;
        this.keytimeBulletPadder = keytimeBulletPadder;
        this.keytimeEndtime = keytimeEndtime;
        this.keytimeGenre = keytimeGenre;
        this.keytimeIndicatorBottomBullet = keytimeIndicatorBottomBullet;
        this.keytimeIndicatorTopBullet = keytimeIndicatorTopBullet;
        this.keytimeStarttime = keytimeStarttime;
        this.keytimeTimeLayout = keytimeTimeLayout;
        this.keytimeTitle = keytimeTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static KeytimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that bind runs on the layout's own root; the root is added
        // to parent afterwards only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.keytime_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** A missing view throws, naming its id. */
    @NonNull
    public static KeytimeItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it still holds the id of the first
        // view that was not found.
        int id = R.id.keytime_bullet_padder;
        // findChildViewById searches the children of rootView; a null result at any step skips the
        // rest of the chain and falls through to the throw.
        View bulletPadder = ViewBindings.findChildViewById(rootView, id);
        if (bulletPadder != null) {
            id = R.id.keytime_endtime;
            TextView endtime = ViewBindings.findChildViewById(rootView, id);
            if (endtime != null) {
                id = R.id.keytime_genre;
                TextView genre = ViewBindings.findChildViewById(rootView, id);
                if (genre != null) {
                    id = R.id.keytime_indicator_bottom_bullet;
                    View bottomBullet = ViewBindings.findChildViewById(rootView, id);
                    if (bottomBullet != null) {
                        id = R.id.keytime_indicator_top_bullet;
                        View topBullet = ViewBindings.findChildViewById(rootView, id);
                        if (topBullet != null) {
                            id = R.id.keytime_starttime;
                            TextView starttime = ViewBindings.findChildViewById(rootView, id);
                            if (starttime != null) {
                                id = R.id.keytime_time_layout;
                                TextView timeLayout = ViewBindings.findChildViewById(rootView, id);
                                if (timeLayout != null) {
                                    id = R.id.keytime_title;
                                    TextView title = ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        // The root is cast to LinearLayout, so bind expects a view
                                        // tree whose root is a LinearLayout.
                                        return new KeytimeItemBinding((LinearLayout) rootView, bulletPadder, endtime,
                                                genre, bottomBullet, topBullet, starttime, timeLayout, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name; for example, a tree lacking
        // keytime_genre fails after the endtime lookup succeeded, and the message names the genre
        // id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
