/*
 * Unchecked runtime exception with no message or cause; no throws clause is needed.
 */
package com.bratebex.android.vc2.exceptions;

public class VPProgressStateNotValidException extends RuntimeException {

    public VPProgressStateNotValidException() {
        super();
    }

}
