package watch

import androidx.lifecycle.ViewModel

/**
 * The watching state shared by the TV screens around the player (activity-scoped); the player
 * reads nothing from it yet, so it has no members.
 */
class WatchViewModel : ViewModel()
