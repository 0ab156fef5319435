/*
 * Unchecked exception with an empty default message; callers need not declare it.
 */
package com.bratebex.android.vc2.exceptions;

public class VPStateNotValidException extends RuntimeException {

    public VPStateNotValidException() {
        super();
    }

}
