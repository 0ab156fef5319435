package app.compose.sections;

import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Tap callback that ignores the tap offset and runs the given action.
 */
public final class OffsetClickHandler implements Function1<Offset, Unit> {

    /**
     * Runs on every tap, wherever the tap landed.
     */
    public final Function0<Unit> onClick;

    // Constructor to initialize the onClick function
    public OffsetClickHandler(Function0<Unit> onClick) {
        this.onClick = onClick;
    }

    /**
     * Runs the click action.
     *
     * @param offset the tap offset, not used.
     * @return Unit
     */
    @Override
    public final Unit invoke(Offset offset) {
        // Run the action for this tap
        onClick.invoke();
        // Unit is returned only because Function1 must produce a value.
        return Unit.INSTANCE;
    }
}
