/*
 * Checks that each ContentState maps to its widget state: SUCCESS to HasSportsEvents carrying the
 * model's selected date; LOADING, EMPTY and ERROR to NoBroadcasts, with its loading flag and
 * message set per state.
 */
package brinofen

import app.resources2.StringResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import sports.ContentState
import sports.SportsEventsState

class BrinoFenViewModelTest {

    /**
     * Builds the state with only the status set and the other fields left at their defaults, and
     * pairs it with the UI state it builds, so its fields can be compared.
     */
    private fun stateFor(status: ContentState) =
        BrinoFenViewModel.BrinoFenViewModelState(status = status).let { it to it.buildUiState() }

    @Test
    fun eachContentStateGivesItsWidgetState() {
        val (model, success) = stateFor(ContentState.SUCCESS)
        assertTrue(success is SportsEventsState.HasSportsEvents)
        assertEquals(model.userSelectedDate, (success as SportsEventsState.HasSportsEvents).selectedDate)

        val loading = stateFor(ContentState.LOADING).second as SportsEventsState.NoBroadcasts
        assertTrue(loading.isLoading)
        // The loading state carries the empty-sport message, and its isLoading flag is true.
        assertEquals(StringResources.sport_empty_message_description, loading.errorMessage.messageId)

        val empty = stateFor(ContentState.EMPTY).second as SportsEventsState.NoBroadcasts
        assertEquals(false, empty.isLoading)

        val error = stateFor(ContentState.ERROR).second as SportsEventsState.NoBroadcasts
        assertEquals(StringResources.general_tryagain_message, error.errorMessage.messageId)
    }
}
