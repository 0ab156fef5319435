package com.bratebex.android.vc2.exceptions;

/**
 * Runtime exception thrown if a database version is not
 * included in the switch case.
 */
public class VPDatabaseVersionNotInSwitchCaseException extends RuntimeException {

    /**
     * Constructor for {@link VPDatabaseVersionNotInSwitchCaseException}.
     *
     * @param version the database version that is not handled
     */
    public VPDatabaseVersionNotInSwitchCaseException(int version) {
        // The unhandled version is kept in the message for diagnosis.
        super("The database version is not in the switch case: " + version);
    }
}
