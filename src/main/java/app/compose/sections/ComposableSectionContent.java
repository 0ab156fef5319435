/*
 * Captures every argument of one ProfilesContent call so Compose can replay that call when the
 * call's scope is invalidated. invoke receives the Composer and an int it ignores, then passes the
 * stored values back with refreshed changed-flag masks. The fields are final, so every replay uses
 * the values from the original call; new arguments need a new instance.
 */
package app.compose.sections;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.bratebex.networkV2.api.dto.page.base.VPSection;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback that calls {@code ProfilesContent} again with the captured arguments
 * and updated changed flags.
 */
public final class ComposableSectionContent implements Function2 {

    public final Pair sectionState;
    public final String title;
    public final VPSection section;
    public final VPSection selectedSection;
    public final boolean enabled;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final boolean expanded;
    public final Function0 onToggle;
    public final Function1 onItemClick;
    public final Function1 onFooterClick;
    public final Modifier modifier;
    /**
     * Changed-flag bitmasks from the original call. Compose packs a few bits per parameter into
     * each int, so this many parameters need two masks.
     */
    public final int changedFlagsPrimary;
    public final int changedFlagsSecondary;

    public ComposableSectionContent(Pair _sectionState, String _title, VPSection _section, VPSection _selectedSection, boolean _enabled, Function0 _onPrimaryAction, Function0 _onSecondaryAction, Function1 _onSelect, Function1 _onDismiss, boolean _expanded, Function0 _onToggle, Function1 _onItemClick, Function1 _onFooterClick, Modifier _modifier, int _changedFlagsPrimary, int _changedFlagsSecondary) {
        this.sectionState = _sectionState;
        this.title = _title;
        this.section = _section;
        this.selectedSection = _selectedSection;
        this.enabled = _enabled;
        this.onPrimaryAction = _onPrimaryAction;
        this.onSecondaryAction = _onSecondaryAction;
        this.onSelect = _onSelect;
        this.onDismiss = _onDismiss;
        this.expanded = _expanded;
        this.onToggle = _onToggle;
        this.onItemClick = _onItemClick;
        this.onFooterClick = _onFooterClick;
        this.modifier = _modifier;
        this.changedFlagsPrimary = _changedFlagsPrimary;
        this.changedFlagsSecondary = _changedFlagsSecondary;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The primary mask is ORed with 1, the Compose force bit, so the replay recomposes instead
        // of skipping. updateChangedFlags then adjusts both masks for reuse.
        ProfilesFragmentKt.ProfilesContent(this.sectionState, this.title, this.section, this.selectedSection, this.enabled, this.onPrimaryAction, this.onSecondaryAction, this.onSelect, this.onDismiss, this.expanded, this.onToggle, this.onItemClick, this.onFooterClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsPrimary | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsSecondary));
        // Returns Kotlin's Unit because the lambda stands in for a Unit-returning Kotlin function.
        return Unit.INSTANCE;
    }
}
