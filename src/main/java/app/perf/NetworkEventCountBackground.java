/*
 * Long-typed config flag whose counter name is the background network event count key.
 */
package app.perf;

public final class NetworkEventCountBackground extends ConfigFlag<Long> {
    public static NetworkEventCountBackground INSTANCE;

    @Override
    public final String getCounterName() {
        return "com.google.firebase.perf.NetworkEventCountBackground";
    }
}
