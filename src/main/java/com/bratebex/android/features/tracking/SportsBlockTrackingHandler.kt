/*
 * Records a play click on a sports product as one tracking event, and can be passed between
 * Android components as a Parcelable. When handle() is called, it builds a fixed small landscape
 * creative layout and a UI record of a play click at the held location and element. It maps both
 * through TrackingDtoMapper and sends them to the tracking engine as a UI_INTERACTION_CONTENT
 * event. writeToParcel writes the product, then the location and element enum names, and the
 * creator reads them back in that same order.
 */
package com.bratebex.android.features.tracking

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.network.dto.VPProduct
import app.executor.TrackingFacade
import app.tracking.mapper.TrackingDtoMapper
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.facades.TrackingHandler
import com.bratebex.tracking.network.model.ContentData
import mappers.toTrackingContent

class SportsBlockTrackingHandler(
    val product: VPProduct,
    val location: VPTrackingUiDto.Location,
    val element: VPTrackingUiDto.Element
) : TrackingHandler,
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SportsBlockTrackingHandler> =
            SportsBlockTrackingHandlerCreator()
    }

    override fun handle() {
        // The layout is the same on every call; nothing in it depends on the product, location or
        // element.
        val contentLayout = VPTrackingContentDto.Creative(
            size = VPTrackingContentDto.Creative.CreativeSize.SMALL,
            presentation = VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE,
            backgroundType = VPTrackingContentDto.Creative.CreativeBackgroundType.NO,
            background = VPTrackingContentDto.Creative.CreativeBackground.NO_BACKGROUND,
            decorator = arrayListOf(
                VPTrackingContentDto.Creative.CreativeDecorator.PLAY_ICON,
                VPTrackingContentDto.Creative.CreativeDecorator.STANDARD_METADATA,
                VPTrackingContentDto.Creative.CreativeDecorator.PROGRESS
            )
        )

        // UI Tracking
        val ui = with(
            VPTrackingUiDto(
                copy = VPTrackingUiDto.Icon.PLAY_TEXT.value,
                location = location,
                action = VPTrackingUiDto.Action.PLAY,
                asset = VPTrackingUiDto.Asset.CONTENT,
                interaction = VPTrackingUiDto.Interaction.CLICK,
                element = element
            )
        ) {
            // Inside with, this is the VPTrackingUiDto just built, so the mapper receives the full
            // UI record.
            TrackingDtoMapper.toUiData(this)
        }

        // Content Tracking
        val content = with(product.toTrackingContent(creative = contentLayout)) {
            // houseId is set to the product's houseId, replacing the one the mapper produced.
            TrackingDtoMapper.toContentData(this, ContentData.TrackingEventType.INTERACTION)
                .copy(houseId = this.houseId)
        }

        // The payload has two entries: the mapped UI data first, then a list holding the single
        // content entry.
        TrackingFacade.trackingEngine.trackEvent(
            VPTrackingEvent.UI_INTERACTION_CONTENT,
            arrayListOf(
                ui,
                listOf(content)
            )
        )
    }


    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Enums are written by name, so renaming a Location or Element constant makes valueOf throw
     * IllegalArgumentException when an older parcel is read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(product, flags)
        dest.writeString(location.name)
        dest.writeString(element.name)
    }

    class SportsBlockTrackingHandlerCreator : Parcelable.Creator<SportsBlockTrackingHandler> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The reads follow the write order, and each !! throws NullPointerException if the
            // parcel held null at that slot.
            SportsBlockTrackingHandler(
                product = readParcelable(SportsBlockTrackingHandler::class.java.classLoader)!!,
                location = VPTrackingUiDto.Location.valueOf(readString()!!),
                element = VPTrackingUiDto.Element.valueOf(readString()!!)
            )
        }

        /**
         * The array comes back filled with nulls, as the Parcelable.Creator contract expects.
         */
        override fun newArray(size: Int) = arrayOfNulls<SportsBlockTrackingHandler>(size)

    }


}
