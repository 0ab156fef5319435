package events

import javax.inject.Inject

/**
 * Injected into the TV category page, which sends no events through it itself, so it has no
 * members.
 */
class EventDispatcher @Inject constructor()
