package app.ui

import android.view.View

/**
 * You can implement this interface if you want the given class to provide the view when the
 * getView method is called.
 */
interface ViewProvider<T : View> {
    /**
     * T lets callers get the concrete View subtype without a cast.
     */
    val view: T
}
