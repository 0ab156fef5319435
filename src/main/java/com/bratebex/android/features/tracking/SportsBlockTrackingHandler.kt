package com.bratebex.android.features.tracking

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.network.dto.VPProduct
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.facades.TrackingHandler
import com.bratebex.tracking.network.model.ContentData
import producttracking.toContentDto
import trackerprovider.TrackerProvider
import trackingmapper.TrackingMapper
import trackingpayload.TrackingPayloadBuilder

/**
 * Implements Parcelable so the handler can be passed along with a block and fired later; it
 * carries only the product and the two UI enums.
 */
class SportsBlockTrackingHandler(
    val product: VPProduct,
    val location: VPTrackingUiDto.UiLocation,
    val element: VPTrackingUiDto.UiElement
) : TrackingHandler,
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SportsBlockTrackingHandler> =
            SportsBlockTrackingHandlerCreator()
    }

    override fun trackInteraction() {
        // Fixed layout for every sports block: a small landscape card with play icon, standard
        // metadata and a progress bar.
        val contentLayout = VPTrackingContentDto.ContentLayout(
            size = VPTrackingContentDto.ContentLayout.ContentSize.SMALL,
            orientation = VPTrackingContentDto.ContentLayout.ContentOrientation.LANDSCAPE,
            metadata = VPTrackingContentDto.ContentLayout.ContentFlag.NO,
            background = VPTrackingContentDto.ContentLayout.ContentBackground.NO_BACKGROUND,
            elements = arrayListOf(
                VPTrackingContentDto.ContentLayout.ContentElement.PLAY_ICON,
                VPTrackingContentDto.ContentLayout.ContentElement.STANDARD_METADATA,
                VPTrackingContentDto.ContentLayout.ContentElement.PROGRESS
            )
        )

        // UI Tracking
        val ui = with(
            VPTrackingUiDto(
                label = VPTrackingUiDto.UiTextKey.PLAY_TEXT.text(),
                location = location,
                action = VPTrackingUiDto.UiAction.PLAY,
                source = VPTrackingUiDto.UiSource.CONTENT,
                type = VPTrackingUiDto.UiEventType.CLICK,
                element = element
            )
        ) {
            TrackingMapper.mapUi(this)
        }

        // Content Tracking
        val content = with(product.toContentDto(contentLayout = contentLayout)) {
            // Both contentId and houseId are set to the product's houseId, replacing the contentId
            // the mapper produced.
            TrackingMapper.mapContent(this, ContentData.ContentDataType.INTERACTION)
                .copy(contentId = this.houseId, houseId = this.houseId)
        }

        // A single UI_INTERACTION_CONTENT event carries the UI payload first, then the content
        // payload.
        TrackerProvider.tracker().track(
            VPTrackingEvent.UI_INTERACTION_CONTENT,
            arrayListOf(
                ui,
                TrackingPayloadBuilder.build(content)
            )
        )
    }


    override fun describeContents() = 0

    /**
     * Enums are written by name. The write order (product, location, element) must match the read
     * order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(product, flags)
        dest.writeString(location.name)
        dest.writeString(element.name)
    }

    class SportsBlockTrackingHandlerCreator : Parcelable.Creator<SportsBlockTrackingHandler> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // valueOf throws IllegalArgumentException if the parcelled name is not a constant of
            // the enum in the reading code.
            SportsBlockTrackingHandler(
                product = readParcelable(SportsBlockTrackingHandler::class.java.classLoader),
                location = VPTrackingUiDto.UiLocation.valueOf(readString()),
                element = VPTrackingUiDto.UiElement.valueOf(readString())
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SportsBlockTrackingHandler>(size)

    }


}
