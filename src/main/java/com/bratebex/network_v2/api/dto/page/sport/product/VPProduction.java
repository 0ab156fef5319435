package com.bratebex.network_v2.api.dto.page.sport.product;

import k5.b_2;

public final class VPProduction {
    @b_2("year")
    public String mYear;

    public String getYear() {
        return mYear;
    }
}
