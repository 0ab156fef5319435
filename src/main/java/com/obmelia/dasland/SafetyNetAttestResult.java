/*
 * Wraps native calls for nonce generation and a device compatibility check, loading the native
 * library before either runs.
 */
package com.obmelia.dasland;

class SafetyNetAttestResult {


    /*
     * Constructor
     */
    public SafetyNetAttestResult() throws RuntimeException {
        // Loading the library
        NativeLoader.loadLibrary();
    }

    /**
     * Static, so it loads the library itself instead of relying on the constructor having run.
     */
    public static byte[] generateNonce() {
        // Loading the library
        NativeLoader.loadLibrary();
        return nativeGenerateNonce();

    }

    public final boolean isCompatible(String message) {
        // Encodes with the platform default charset; a null message throws NullPointerException
        // here.
        return nativeIsDeviceCompatible(message.getBytes());
    }

    /* Dasland native methods */
    private native boolean nativeIsDeviceCompatible(byte[] message);
    private static native byte[] nativeGenerateNonce();

}
