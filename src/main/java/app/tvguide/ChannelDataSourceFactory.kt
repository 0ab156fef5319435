/*
 * Creates a new ChannelLinkDataSource starting at the given link each time paging asks for one. It
 * posts each new source to sourceLiveData so observers can follow the newest source; postValue
 * delivers it later on the main thread.
 */
package app.tvguide

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.epg.paging.BasePageKeyedSource
import app.epg.paging.ChannelLinkDataSource
import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel
import com.bratebex.network.features.login.VPLink

class ChannelDataSourceFactory(
    private val link: VPLink
) : DataSource.Factory<VPLink, VPChannel>() {
    val sourceLiveData = MutableLiveData<BasePageKeyedSource<VPLink, VPChannel>>()

    override fun create(): ChannelLinkDataSource {
        val source = ChannelLinkDataSource()
        source.initialLink = link
        sourceLiveData.postValue(source)
        return source
    }
}
