/*
 * Function1 callback that forwards each non-null NetworkResult into a MediatorLiveData, wrapped in
 * an Event around the state from ResultConverter.toState.
 */
package app.livedata;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import network.NetworkResult;
import app.util2.Event;

public final class ValueForwarderB implements Function1 {
    public final MediatorLiveData liveData;
    public final ResultConverter converter;

    public ValueForwarderB(MediatorLiveData liveData, ResultConverter converter) {
        this.liveData = liveData;
        this.converter = converter;
    }

    @Override
    public final Object invoke(Object obj) {
        NetworkResult result = (NetworkResult) obj;
        // A null result is skipped, so the LiveData keeps its last value.
        if (result != null) {
            // setValue must run on the main thread, as LiveData requires.
            liveData.setValue(new Event<>(ResultConverter.toState(result)));
        }
        return Unit.INSTANCE;
    }
}
