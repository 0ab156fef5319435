package tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import dagger.Lazy
import java.util.concurrent.ScheduledFuture
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

// The held object is a lazy provider when used as a factory and a scheduled future when used as a listener.
class FutureCancelListener(@JvmField val future: Any) :
        Call.Factory, OnCompleteListener<Any?> {
    /**
     * This throws ClassCastException unless future is a dagger Lazy whose get() returns an OkHttpClient.
     */
    override fun newCall(request: Request): Call {
        val executor = (future as Lazy<*>).get() as OkHttpClient
        return executor.newCall(request)
    }

    /**
     * This cancels without interrupting, whatever the task result. It requires a ScheduledFuture.
     */
    override fun onComplete(task: Task<Any?>) {
        (future as ScheduledFuture<*>).cancel(false)
    }
}
