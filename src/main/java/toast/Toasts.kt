package toast

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Shows [message] briefly; nothing when the fragment has no context. */
fun Fragment.showToast(message: String) {
    val context = context ?: return
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
