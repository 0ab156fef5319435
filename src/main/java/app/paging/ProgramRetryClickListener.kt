/*
 * Reruns the program adapter's pendingAction by posting it on the clicked view.
 */
package app.paging

import android.view.View

class ProgramRetryClickListener(val adapter: GridProgramAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        view.post(adapter.pendingAction)
    }
}
