package common

import javax.inject.Inject

/**
 * Injected into the TV player for its feature switches; the player reads none yet, so it has no
 * members.
 */
class PlayerFeatureConfig @Inject constructor()
