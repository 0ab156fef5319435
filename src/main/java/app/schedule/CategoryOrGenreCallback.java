/*
 * Kotlin callback for a category choice. A non-null category is opened on the section fragment,
 * while null leaves categories alone and resets the genre button's label to the genre-and-themes
 * string resource.
 */
package app.schedule;

import android.widget.Button;

import com.bratebex.android.vc2.model.VPCategory;

import app.resources2.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryOrGenreCallback implements Function1<VPCategory, Unit> {

    public final SectionFragment fragment;
    public final Button genreButton;

    public CategoryOrGenreCallback(
            final SectionFragment fragment,
            final Button genreButton
    ) {
        this.fragment = fragment;
        this.genreButton = genreButton;
    }

    @Override
    public Unit invoke(final VPCategory category) {
        if (category != null) {
            fragment.openCategory(category);
        } else {
            genreButton.setText(fragment.getString(StringResources.genre_and_themes));
        }
        return Unit.INSTANCE;
    }
}
