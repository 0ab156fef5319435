package com.obmelia.dasland;

import android.content.Context;
import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/*
* Dasland's public Java API class to invoke native code exposed in the library.
*/
public class Dasland {

    private AttestationClient detector;
    private Context context;

    /**
     * Compared exactly with Build.MODEL, including case and spacing.
     */
    private static final List<String> trustedModels = Arrays.asList("SHIELD Android TV");

    /*
     * Constructor
     *
     * _context_: a Context object used to create the attestation client, unless the
     *            device model is in the list of trustedModels.
     * RuntimeException is thrown in case of error.
     */
    public Dasland(Context context) throws RuntimeException {
        // Fails before any native loading.
        Objects.requireNonNull(context, "Dasland: Context is null!");

        NativeLoader.initialize();

        // Loading the Dasland library
        NativeLoader.loadLibrary();

        // Used only to create the attestation client on first attest.
        this.context = context;
    }

    /**
     * Return Dasland's security status information
     */
    public final SecurityStatus getSecurityStatus() {
        // Only the low seven bits are read, 0x1 to flagBit0 through 0x40 to flagBit6; e.g. 0x05
        // sets flagBit0 and flagBit2.
        int members = nativeIsSecureDevice();
        SecurityStatus s = new SecurityStatus();

        if (((members & 0x1) != 0x0)) {
            s.flagBit0 = true;
        }
        if (((members & 0x2) != 0x0)) {
            s.flagBit1 = true;
        }
        if (((members & 0x4) != 0x0)) {
            s.flagBit2 = true;
        }
        if (((members & 0x8) != 0x0)) {
            s.flagBit3 = true;
        }
        if (((members & 0x10) != 0x0)) {
            s.flagBit4 = true;
        }
        if (((members & 0x20) != 0x0)) {
            s.flagBit5 = true;
        }
        if (((members & 0x40) != 0x0)) {
            s.flagBit6 = true;
        }
        return s;
    }

    /*
     * Performs an attestation and return its verdict.
     *
     */
    public final SecurityStatus.AttestationVerdict attest(String url)
            throws Exception {

        SecurityStatus.AttestationVerdict verdict = SecurityStatus.AttestationVerdict.UNKNOWN;

        if (this.detector == null) {
            // Listed models never get a client, so attest returns UNKNOWN there; after a failed
            // creation detector stays null and the next call retries.
            if (!trustedModels.contains(Build.MODEL)) {
                try {
                    this.detector = new AttestationClient(context);
                } catch (AttestationClient.InitException e) {
                    // attestation stays unavailable, verdict remains UNKNOWN
                }
            }
        }

        if (this.detector != null) {
            verdict = this.detector.attest(url);
        }
        return verdict;
    }

    /* Dasland native methods */
    private native String nativeVersion();

    private native int nativeIsSecureDevice();

    private native byte[] nativeReport();

}
