/*
 * Raw Supplier that returns a new VPProductImageModel on every get call, typed only as Object.
 */
package com.bratebex.android.vc2.model;

import com.bratebex.networkV2.api.dto.product.VPProductImageModel;

import java.util.function.Supplier;

public final class VPProductImageModelSupplier implements Supplier {
    @Override
    public final Object get() {
        return new VPProductImageModel();
    }
}
