package com.bratebex.android.vc2.model.link;

import android.os.Parcel;
import android.os.Parcelable;

import com.damnhandy.uri.template.UriTemplate;
import com.bratebex.android.vc2.locale.alphabet.AlphabetSource;
import com.bratebex.android.vc2.utility.AlphabetUtils;
import com.bratebex.android.vc2.utility.VPBratebexApplication;
import com.bratebex.network_v2.api.dto.common.VPLink;

import java.util.ArrayList;

/**
 * Represents a link that should be expanded to several alphabetical links for different letters.
 */
public final class VPAlphabeticalLink extends VPLink {

    /**
     * Keeps only href and title. The two-argument VPLink constructor sets the id to null, so the
     * source link's id is not carried over.
     */
    public VPAlphabeticalLink(VPLink link) {
        super(link.getHref(), link.getTitle());
    }

    private VPAlphabeticalLink(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public VPAlphabeticalLink createFromParcel(Parcel in) {
            return new VPAlphabeticalLink(in);
        }
    
        public VPAlphabeticalLink[] newArray(int size) {
            return new VPAlphabeticalLink[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
    }

    /**
     * Expand one specific link by taking the value from the list of
     * alphabetical characters at a certain index.
     *
     * @param index The index of the alphabetical character to be used for the link.
     * @return The expanded link.
     */
    public final VPLink expandAlphabeticalLink(int index) {
        // Copies the alphabet for the current app language into a list so it can be indexed. Index
        // must be in 0..size-1, otherwise get throws IndexOutOfBoundsException.
        final String current = (String) new ArrayList<>(
                                              AlphabetUtils
                                                      .getInstance()
                                                      .getAlphabet(AlphabetSource
                                                                 .getInstance(VPBratebexApplication.getInstance().getApplicationContext())
                                                                 .getLanguage()))
                                              .get(index);

        // Expands a fresh copy so this link keeps its template and can be expanded again for other
        // letters. getHref has already stripped "{?filter}".
        final VPLink prev = new VPLink(getHref(), getTitle());
        // Expand the letter Template entry

        final UriTemplate template = UriTemplate.fromTemplate(prev.getHref());
        // Only "letter" is set. Any other template variable is undefined and expands to nothing.
        template.set("letter", current.toLowerCase());
        // Appended after expansion, so "{&dtg}" survives as a template variable for a later
        // expansion step.
        prev.setHref(template.expand() + "{&dtg}");
        return prev;
    }
}
