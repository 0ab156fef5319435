package app.compose.sections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Tap callback that ignores the tap offset and runs the given action.
 */
public final class OffsetClickHandler implements Function1 {

    /**
     * Runs on every tap, wherever the tap landed.
     */
    public final Function0 onClick;

    // Constructor to initialize the onClick function
    public OffsetClickHandler(Function0 onClick) {
        this.onClick = onClick;
    }

    /**
     * Runs the click action.
     *
     * @param offset the tap offset, not used.
     * @return Unit
     */
    @Override
    public final Object invoke(Object offset) {
        // Run the action for this tap
        onClick.invoke();
        // Unit is returned only because Function1 must produce a value.
        return Unit.INSTANCE;
    }
}
