/*
 * Pairs a product id with the VPDtgException raised for it, and exposes that exception's error
 * code, reporting NONE when no exception is held. Equality and hashing cover both fields, so two
 * instances naming the same product and an equal exception match, which lets them serve as map
 * keys or set members.
 */
package com.bratebex.android.vc2.model.offline;

import com.bratebex.android.vc2.exceptions.offline.VPDtgException;

/**
 * Class to hold an error that occurred for a product.
 */
public class VPDtgError {

    // Product Id the error belongs to.
    private String                    mProductId;

    // Error to handle.
    private VPDtgException mException;

    public VPDtgError(final String productId, final VPDtgException ex) {

        mProductId = productId;
        mException = ex;
    }

    public VPDtgException getException() {
        return mException;
    }

    /**
     * A null exception yields ErrorCode.NONE rather than failing, so callers and toString can read
     * a code from any instance, including one built with no exception.
     */
    public VPDtgException.ErrorCode getExceptionCode() {
        if(mException == null) {
            return VPDtgException.ErrorCode.NONE;
        } else{
            return mException.getErrorCode();
        }
    }

    public String getProductId(){
        return mProductId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        final VPDtgError that = (VPDtgError) o;

        if (mProductId != null ? !mProductId.equals(that.mProductId) : that.mProductId != null)
            return false;
        return mException != null ? mException.equals(that.mException) : that.mException == null;
    }

    @Override
    public int hashCode() {
        // Combines both field hashes with the usual 31 multiplier, using 0 for a null field, so
        // equal instances always hash alike.
        int result = mProductId != null ? mProductId.hashCode() : 0;
        result = 31 * result + (mException != null ? mException.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VPDtgError{" +
                "mProductId='" + mProductId + '\'' +
                ", mException=" + mException +
                ", exceptionCode =" + getExceptionCode() +
                '}';
    }
}
