package app.setup

import app.categories.CategoriesState

class DefaultRequestConfigurer(
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Kind 0 fills the request builder's Content-Type. Other kinds return genresViewed instead of
     * Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val requestBuilder = p1 as si.g.a_2
                val key = dj.r_2.a
                val value = dj.c_2.a_2.a.toString()
                val map = requestBuilder.a
                if (!map.g("Content-Type")) {
                    map.d("Content-Type", value)
                }
            }
            else -> {
                val state = p1 as CategoriesState
                val a = state.genresViewed
                return a
            }
        }
        return Unit
    }
}
