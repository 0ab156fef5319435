/*
 * Checked exception with no message or cause, so callers must catch or declare it.
 */
package com.bratebex.android.vc2.exceptions;

public class VPNotFoundException extends Exception {

    public VPNotFoundException() {
        super();
    }

}
