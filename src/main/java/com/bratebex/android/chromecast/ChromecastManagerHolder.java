/*
 * Holds one VPChromecastManager, fixed at construction and exposed as a public final field.
 */
package com.bratebex.android.chromecast;

public final class ChromecastManagerHolder {
    public final VPChromecastManager manager;

    public ChromecastManagerHolder(VPChromecastManager manager) {
        this.manager = manager;
    }
}
