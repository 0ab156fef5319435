package app.common;

import mm.a_2;

import xl.d0_2;

public final class EmptyValueFactory implements a_2 {
    @Override
    public final Object invoke() {
        // Returns the same static value on every call.
        return d0_2.a;
    }
}
