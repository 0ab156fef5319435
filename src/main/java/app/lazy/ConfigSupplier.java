/*
 * Function0 whose invoke returns the result of the color scheme factory singleton's create on
 * every call.
 */
package app.lazy;

public final class ConfigSupplier implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return BratebexColorSchemeFactory.INSTANCE.create();
    }
}
