/*
 * Continuation for VPUserProfileRepository.deleteProfileAsync. It keeps the repository, profile
 * type, label and last result across a suspension so the call can resume. DebugMetadata links it
 * to that method in stack traces.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profiles

import com.bratebex.network.features.profile.VPProfileType
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "com.bratebex.android.userprofile.data.VPUserProfileRepository", f = "VPUserProfileRepository.kt", l = [133], m = "deleteProfileAsync")
class DeleteProfileContinuation(val outerRepository: VPUserProfileRepository, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var repository: VPUserProfileRepository? = null
    var profileType: VPProfileType? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit of label, then re-enters deleteProfileAsync with null arguments and
        // itself as continuation.
        label = label or Integer.MIN_VALUE
        return outerRepository.deleteProfileAsync(null, null, this)
    }
}
