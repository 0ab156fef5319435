/*
 * Turns a click into a callback call whose argument depends on kind. Kind 0 sends the section id
 * of a SectionUiModel, and any other kind sends the item itself as a VPSection.
 */
package app.categories;

import com.bratebex.networkV2.api.dto.page.base.VPSection;

import app.categories2.SectionUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SectionClickAction implements Function0 {

    public SectionClickAction(Function1 callback, Object item, int kind) {
        this.callback = callback;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // kind selects which of the two click actions this instance performs
        switch(kind) {
            case 0: {
                // The cast must match kind; a mismatched item throws ClassCastException before the
                // callback runs.
                SectionUiModel section = (SectionUiModel) item;
                String sectionId = section.getSectionId();
                callback.invoke(sectionId);
                return Unit.INSTANCE;
            }
            default: {
                VPSection vpSection = (VPSection) item;
                callback.invoke(vpSection);
                return Unit.INSTANCE;
            }
        }
    }

    public final int kind;
    public final Function1 callback;
    public final Object item;
}
