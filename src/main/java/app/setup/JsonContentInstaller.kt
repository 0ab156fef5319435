package app.setup

import app.categories.CategoriesState
import net.zalnotia.json.JsonSerializers

class JsonContentInstaller(
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Kind 0 registers a JSON content plugin on config. Other kinds return sectionsViewed instead
     * of Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val config = p1 as ui.a_2
                val json = JsonSerializers.converterSerializer
                val jsonDefaultsDEFAULTMODE = jj.d_2.a
                val defaultContentType1 = dj.c_2.a_2.a
                val serializer = ij.h_2(json)
                val matcher: dj.d_2 = if (defaultContentType1.b(defaultContentType1)) {
                    ui.h_2.a
                } else {
                    val contentMatcher = ui.b_2(defaultContentType1)
                    contentMatcher
                }
                val plugin = ui.a_2.a_3(serializer, defaultContentType1, matcher)
                // Added rather than replaced, so each invoke contributes another plugin entry.
                config.b.add(plugin)
            }
            else -> {
                val state = p1 as CategoriesState
                val a = state.sectionsViewed
                return a
            }
        }
        return Unit
    }
}
