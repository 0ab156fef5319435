package app.serialization.json

import sn.f

/** Configuration applied to the default Json instance. */
class JsonConfigBlock : Function1<f, Unit> {
    /**
     * Applied once through JsonDefaults; four flags are switched on and one off.
     */
    override fun invoke(builder: f) {
        builder.a = true
        builder.d = true
        builder.k = true
        builder.l = true
        builder.e = false
    }
}
