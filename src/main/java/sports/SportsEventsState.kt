/*
 * Two forms of sports events state. HasSportsEvents holds events grouped by hour and an optional
 * error. NoBroadcasts has no event list and always carries an error message.
 */
package sports

sealed interface SportsEventsState {

    data class HasSportsEvents(
        val isLoading: Boolean = false,
        val errorMessage: ErrorMessage? = null,
        val selectedDate: ScheduleDate,
        val genres: GenreState,
        val sportsEventsGroupedByHour: List<Any>,
        val sportsCalendar: CalendarState,
    ) : SportsEventsState

    data class NoBroadcasts(
        val isLoading: Boolean,
        val errorMessage: ErrorMessage,
        val selectedDate: ScheduleDate,
        val genres: GenreState,
        val sportsCalendar: CalendarState,
    ) : SportsEventsState
}
