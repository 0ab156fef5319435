package app.blocks;

import android.view.View;

import com.bratebex.network.dto.VPSection;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Handles click events on section list items in {@link SectionNavigationAdapter}.
 *
 */
public final class SectionClickListener implements View.OnClickListener {
    public final SectionNavigationAdapter owner;
    public final int index;

    /**
     * Constructs a new {@code SectionClickListener}.
     *
     * @param navigationAdapter The {@link SectionNavigationAdapter} instance that owns the view's section.
     * @param index The index of the clicked section.
     */
    public SectionClickListener(
            SectionNavigationAdapter navigationAdapter,
            int index
    ) {
        this.owner   = navigationAdapter;
        this.index   = index;
    }

    @Override
    public void onClick(View view) {
        // Retrieve the corresponding section based on the clicked index
        com.bratebex.network.dto.VPSection oldSectionDto = (com.bratebex.network.dto.VPSection) owner.block.getSections().get(index);

        // Map old section DTO to VPSection
        String id = oldSectionDto.getId();
        String title = oldSectionDto.getTitle();
        String sectionHref = oldSectionDto.getSectionHref();
        VPSection.SectionType type = oldSectionDto.getType();
        String typeName;
        // A missing type becomes an empty string, while a missing name below stays null.
        if (type == null || (typeName = type.name()) == null) {
            typeName = "";
        }
        VPSection.SectionName name = oldSectionDto.getName();
        String nameValue = name != null ? name.name() : null;
        com.bratebex.networkV2.api.dto.page.base.VPSection sectionPageDto =
                new com.bratebex.networkV2.api.dto.page.base.VPSection(
                        id,
                        title,
                        sectionHref,
                        typeName,
                        nameValue
                );

        // Notify via callback if available
        Function1<com.bratebex.networkV2.api.dto.page.base.VPSection, Unit> onSectionClick = owner.onSectionClick;
        // With no callback set, the click is dropped without any effect.
        if (onSectionClick != null) {
            onSectionClick.invoke(sectionPageDto);
        }
    }
}
