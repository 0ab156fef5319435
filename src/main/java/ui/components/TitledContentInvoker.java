package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Each call draws AlertDialog again with the nine captured arguments. The order must match its
 * parameters, because several neighbours are both String or both Function0 and a swap would still
 * compile.
 */
public final class TitledContentInvoker implements Function2 {
    public final String title;
    public final String subtitle;
    public final String label;
    public final Function0 action;
    public final Modifier.Companion modifier;
    public final String primaryText;
    public final String secondaryText;
    public final String tertiaryText;
    public final Function0 trailingAction;
    public final int flags;

    public TitledContentInvoker(String title, String subtitle, String label, Function0 action, Modifier.Companion modifier, String primaryText, String secondaryText, String tertiaryText, Function0 trailingAction, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.action = action;
        this.modifier = modifier;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.trailingAction = trailingAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = flags;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set first, so flags 0 becomes 1 and flags 3 stays 3.
        int invoke = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        String str = title;
        String str2 = subtitle;
        String str3 = label;
        Function0 function0 = action;
        Modifier.Companion companion = modifier;
        String str4 = primaryText;
        String str5 = secondaryText;
        String str6 = tertiaryText;
        Function0 function02 = trailingAction;
        AlertDialogKt.AlertDialog(str, str2, str3, function0, companion, str4, str5, str6, function02, composer, invoke, 0);
        return Unit.INSTANCE;
    }
}
