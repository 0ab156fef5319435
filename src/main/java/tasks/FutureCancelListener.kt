package tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.ScheduledFuture
import vn.a0_2
import vn.c0_2

// The held object is a lazy provider when used as a factory and a scheduled future when used as a listener.
class FutureCancelListener(@JvmField val future: Any) :
        vn.e_2.a_2, OnCompleteListener<Any?> {
    /**
     * This throws ClassCastException unless future is an ai.a_2 whose get() returns an a0_2.
     */
    override fun a(request: c0_2): zn.e_2 {
        val executor = (future as ai.a_2<*>).get() as a0_2
        return executor.a(request)
    }

    /**
     * This cancels without interrupting, whatever the task result. It requires a ScheduledFuture.
     */
    override fun onComplete(task: Task<Any?>) {
        (future as ScheduledFuture<*>).cancel(false)
    }
}
