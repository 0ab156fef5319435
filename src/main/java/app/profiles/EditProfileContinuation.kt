/*
 * Continuation for VPUserProfileRepository.editProfileAsync. It keeps the repository, old and new
 * profile types, label and last result across a suspension so the call can resume. DebugMetadata
 * links it to that method in stack traces.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profiles

import com.bratebex.network.features.profile.VPProfileType
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "com.bratebex.android.userprofile.data.VPUserProfileRepository", f = "VPUserProfileRepository.kt", l = [149], m = "editProfileAsync")
class EditProfileContinuation(val outerRepository: VPUserProfileRepository, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var repository: VPUserProfileRepository? = null
    var profileType: VPProfileType? = null
    var newProfileType: VPProfileType? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        // Sets the sign bit of label and re-enters editProfileAsync with null and false
        // placeholders, passing itself as the continuation.
        return outerRepository.editProfileAsync(null, null, null, null, null, false, null, this)
    }
}
