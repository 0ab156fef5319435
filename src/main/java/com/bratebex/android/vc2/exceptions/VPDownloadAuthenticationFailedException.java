/*
 * Checked exception with no message or cause; callers must catch or declare it.
 */
package com.bratebex.android.vc2.exceptions;

public class VPDownloadAuthenticationFailedException extends Exception {

    public VPDownloadAuthenticationFailedException() {
        super();
    }

}
