/*
 * Holds the schedule screen's state and turns it into the UI state the screen draws.
 * BrinoFenViewModelState carries the fetched data, the selected date and genre, the loading and
 * error flags and a required ContentState. buildUiState picks the SportsEventsState variant from
 * the ContentState alone. Every variant gets the same calendar built from calendarDates, the
 * selected date and an empty genre list.
 */
package brinofen

import androidx.lifecycle.ViewModel
import app.resources2.StringResources
import sports.CalendarState
import sports.ContentState
import sports.ErrorMessage
import sports.GenreState
import sports.ScheduleDate
import sports.SportsEventsState
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class BrinoFenViewModel : ViewModel() {

    /**
     * Immutable snapshot in which status has no default, so every construction must supply it; the
     * other fields fall back to null or empty data, isLoading true and today's date.
     */
    data class BrinoFenViewModelState(
        val eventsByDate: Map<ScheduleDate, List<Any>>? = null,
        val genres: List<String>? = null,
        val calendarDates: List<ScheduleDate> = emptyList(),
        val userSelectedDate: ScheduleDate = LocalDate.now().let { date ->
            ScheduleDate(
                DateTimeFormatter.ofPattern("EEE").format(date),
                DateTimeFormatter.ofPattern("dd").format(date),
                DateTimeFormatter.ofPattern("MM").format(date),
                DateTimeFormatter.ofPattern("yyyy").format(date),
            )
        },
        val userSelectedGenre: String? = null,
        val errorInApiCall: Boolean = false,
        val isLoading: Boolean = true,
        val errorMessage: ErrorMessage? = null,
        val status: ContentState,
    ) {
        /**
         * Converts business logic state to UI-ready state.
         */
        fun buildUiState(): SportsEventsState {
            var state: SportsEventsState
            val calenders = CalendarState(calendarDates)
            // Genres are passed empty here whatever the genres field holds.
            val types = GenreState(emptyList())

            // Each branch assigns state. LOADING is the only branch that passes true as the first
            // NoBroadcasts argument, and ERROR is the only one that uses the try-again message
            // instead of the empty-schedule message.
            when (status) {
                ContentState.LOADING -> {
                    val messageRes = StringResources.sport_empty_message_description
                    val message = ErrorMessage(messageRes)
                    state = SportsEventsState.NoBroadcasts(
                        true,
                        message,
                        userSelectedDate,
                        types,
                        calenders
                    )
                }
                ContentState.SUCCESS -> {
                    val today = LocalDate.now()
                    val isToday: Boolean =
                        today.year == this.userSelectedDate.year.toInt() &&
                                today.monthValue == this.userSelectedDate.month.toInt() &&
                                this.userSelectedDate.day.toInt() == today.dayOfMonth

                    state = SportsEventsState.HasSportsEvents(
                        selectedDate = userSelectedDate,
                        genres = types,
                        sportsEventsGroupedByHour = emptyList(),
                        sportsCalendar = calenders
                    )
                }
                ContentState.EMPTY -> {
                    val messageRes = StringResources.sport_empty_message_description
                    val message = ErrorMessage(messageRes)
                    state = SportsEventsState.NoBroadcasts(
                        false,
                        message,
                        userSelectedDate,
                        types,
                        calenders
                    )
                }
                ContentState.ERROR -> {
                    val errorMessage: ErrorMessage = ErrorMessage(
                        StringResources.general_tryagain_message
                    )
                    state = SportsEventsState.NoBroadcasts(
                        false,
                        errorMessage,
                        userSelectedDate,
                        types,
                        calenders
                    )
                }
            }

            return state
        }
    }
}
