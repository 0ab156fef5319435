package schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.logging2.Logger
import com.bratebex.network.Resource
import com.bratebex.network.dto.SportScheduleData
import com.bratebex.network.usecases.GetSportScheduleUseCase
import com.bratebex.network.usecases.GroupbySportScheduleUseCase
import javax.inject.Inject
import org.joda.time.DateTime

/**
 * The TV sports schedule: each [scheduleRequest] (a schedule link and a day) loads that link's
 * events from that day on, grouped by day and hour, into [scheduleLiveData], which keeps the last
 * result of every link asked for.
 */
class SportScheduleViewModel @Inject constructor(
    private val getSportScheduleUseCase: GetSportScheduleUseCase,
    private val groupbySportScheduleUseCase: GroupbySportScheduleUseCase,
) : ViewModel() {

    data class ScheduleRequest(val url: String, val date: DateTime)

    /** The schedules loaded so far, by schedule link. */
    data class ScheduleState(val schedule: Map<String, Resource<List<SportScheduleData>>>)

    private val schedules = mutableMapOf<String, Resource<List<SportScheduleData>>>()

    val scheduleRequest = MutableLiveData<ScheduleRequest>()

    val scheduleLiveData: LiveData<ScheduleState> = scheduleRequest.switchMap { request ->
        liveData {
            val result = try {
                val blocks = getSportScheduleUseCase(request.url, request.date.toString(DATE_FORMAT))
                Resource.success<List<SportScheduleData>>(groupbySportScheduleUseCase(blocks))
            } catch (e: Exception) {
                Logger.error("Could not load the sports schedule", e)
                Resource.error<List<SportScheduleData>>(e.message ?: "", exception = e)
            }
            schedules[request.url] = result
            emit(ScheduleState(schedules.toMap()))
        }
    }

    private companion object {
        const val DATE_FORMAT = "yyyy-MM-dd"
    }
}
