package guidedstep

import javax.inject.Inject

/**
 * Injected into the TV guided steps and player screens (as their image loader); none of them
 * calls it yet, so it has no members.
 */
class GuidedStepBuilder @Inject constructor()
