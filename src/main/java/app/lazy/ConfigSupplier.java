package app.lazy;

public final class ConfigSupplier implements mm.a_2 {
    @Override
    public final Object invoke() {
        // Each call creates a fresh result; nothing is cached here.
        return ColorSchemeFactory.create();
    }
}
