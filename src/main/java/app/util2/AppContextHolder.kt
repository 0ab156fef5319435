/*
 * Holds a Context, exposed as appContext, for passing to other code.
 */
package app.util2

import android.content.Context

class AppContextHolder(val appContext: Context)
