/*
 * Creates a new SingleChannelDataSource starting at the given link each time paging asks for one.
 * It posts each new source to sourceLiveData so observers follow the newest source; postValue
 * delivers it later on the main thread.
 */
package app.tvguide

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.epg.paging.BasePageKeyedSource
import app.epg.paging.SingleChannelDataSource
import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel
import com.bratebex.network.features.login.VPLink

class ChannelListDataSourceFactory(
    private val link: VPLink
) : DataSource.Factory<VPLink, VPChannel>() {
    val sourceLiveData = MutableLiveData<BasePageKeyedSource<VPLink, VPChannel>>()
    override fun create(): SingleChannelDataSource {
        val source = SingleChannelDataSource()
        source.initialLink = link
        sourceLiveData.postValue(source)
        return source
    }
}
