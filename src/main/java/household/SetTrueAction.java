package household;

import androidx.compose.runtime.MutableState;

import mm.a_2;
import xl.d0_2;

public final class SetTrueAction implements a_2 {
    public final MutableState state;

    public SetTrueAction(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Only ever sets true. Nothing in this class resets the state.
        state.setValue(Boolean.TRUE);
        return d0_2.a;
    }
}
