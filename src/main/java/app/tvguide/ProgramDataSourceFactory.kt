/*
 * Creates a ProgramDataSource for one channel each time paging asks for one. It posts each new
 * source to sourceLiveData so that derived LiveData can switch to it after invalidation.
 */
package app.tvguide

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.epg.paging.BasePageKeyedSource
import app.epg.paging.ProgramDataSource
import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram

internal class ProgramDataSourceFactory(
    private val channel: VPChannel
) : DataSource.Factory<String, VPProgram>() {
    val sourceLiveData = MutableLiveData<BasePageKeyedSource<String, VPProgram>>()

    override fun create(): DataSource<String, VPProgram> {
        val source = ProgramDataSource(channel)
        sourceLiveData.postValue(source)
        return source
    }
}
