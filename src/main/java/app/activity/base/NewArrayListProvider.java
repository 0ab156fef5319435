package app.activity.base;

import java.util.ArrayList;

public final class NewArrayListProvider implements mm.a_2
{
    @Override
    public final Object invoke() {
        // A new, empty list on each call; callers never share one.
        return new ArrayList();
    }
}
