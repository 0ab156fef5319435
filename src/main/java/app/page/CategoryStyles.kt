/*
 * Holds a Gson-mapped list of style strings, null until set.
 */
package app.page

import com.google.gson.annotations.SerializedName

/**
 * Category styles.
 */
open class CategoryStyles {
    @SerializedName(value = "styles")
    private var styles: List<String>? = null
}
