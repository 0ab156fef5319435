/*
 * Launches Split flag setup on a new IO coroutine scope and returns immediately.
 */
package app.init

import app.profile5.UserSession
import app.viewmodel.AppInitializer
import com.bratebex.android.vc2.utility.BratebexApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplitInitializer : AppInitializer {

    /**
     * Must be assigned before the launched coroutine reaches SplitInitCoroutine.run, which reads
     * it. Otherwise Kotlin throws UninitializedPropertyAccessException there.
     */
    lateinit var userSession: UserSession

    override fun initialize(application: BratebexApplication) {
        CoroutineScope(Dispatchers.IO).launch {
            // Here, this is the launched coroutine's own scope, so the shared flag flow runs as
            // its child.
            SplitInitCoroutine(this, application, this@SplitInitializer).run()
        }
    }
}
