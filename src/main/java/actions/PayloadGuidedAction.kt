package actions

import android.content.Context
import androidx.leanback.widget.GuidedAction

/**
 * A guided-step action that carries the thing it stands for ([payload]), such as an audio or
 * subtitle track.
 */
class PayloadGuidedAction : GuidedAction() {

    var payload: Any? = null

    class Builder<T>(context: Context) : GuidedAction.BuilderBase<Builder<T>>(context) {

        var payload: T? = null

        fun build(): PayloadGuidedAction = PayloadGuidedAction().also { action ->
            applyValues(action)
            action.payload = payload
        }
    }
}
