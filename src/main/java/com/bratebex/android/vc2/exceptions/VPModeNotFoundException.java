/*
 * Unchecked exception with no message; throwing it needs no throws clause.
 */
package com.bratebex.android.vc2.exceptions;

public class VPModeNotFoundException extends RuntimeException {

  public VPModeNotFoundException() {
    super();
  }

}
