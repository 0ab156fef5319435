/*
 * Checked exception whose only content is the message string the caller supplies.
 */
package com.bratebex.android.vc2.exceptions;

public class VPGeneralException extends Exception {

    public VPGeneralException(String s) {
        super(s);
    }

}
