/*
 * Holds what a purchase-authorization screen needs for one product: a message, an error name, the
 * title, images, rent and purchase offers, an optional PIN step and the product itself. create
 * builds it from a PlayResponse and a VPProduct, and applyPlayResponse later refreshes it from a
 * newer response. The model travels through a Parcel, so writeToParcel and CREATOR must handle the
 * same fields in the same order, with each nullable nested value preceded by an int flag.
 */
package com.bratebex.android.features.player

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.network.dto.VPImage
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.features.play.data.PlayResponse
import com.bratebex.network.getUrl
import purchase.BuyType

public data class ConfirmPurchaseAuthorizationUiModel public constructor(
    public var message: String?,
    public var errorName: String?,
    public val movieName: String?,
    public val movieThumb: VPImage?,
    public val movieCover: VPImage?,
    public val buyType: BuyType?,
    public val purchaseBuyInfo: BuyInfo?,
    public val rentBuyInfo: BuyInfo?,
    public var pinInfo: PinInfo?,
    public val product: VPProduct
) : Parcelable {
    /**
     * One offer, rent or purchase: a price, the URL that confirms it and its buy type; confirmUrl
     * is a var so applyPlayResponse can replace it in place.
     */
    public data class BuyInfo public constructor(
        public val price: String?,
        public var confirmUrl: String?,
        public val buyType: BuyType
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(price)
            dest.writeString(confirmUrl)
            // The enum is stored by its name and read back with valueOf, so a name that is not a
            // BuyType constant makes reading throw.
            dest.writeString(buyType.name)
        }

        public companion object CREATOR : Parcelable.Creator<BuyInfo> {
            /**
             * Reads price, confirmUrl and buyType in the order writeToParcel wrote them; a null
             * buyType string fails at the !!.
             */
            override fun createFromParcel(parcel: Parcel): BuyInfo = BuyInfo(
                price = parcel.readString(),
                confirmUrl = parcel.readString(),
                buyType = BuyType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<BuyInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order here must match createFromParcel field by field; any mismatch shifts every later
     * read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeString(errorName)
        dest.writeString(movieName)
        // writeParcelable records null by itself, so the images need no flag, unlike the values
        // below.
        dest.writeParcelable(movieThumb, flags)
        dest.writeParcelable(movieCover, flags)
        // Each optional value is preceded by 0 when absent or 1 when present.
        if (buyType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(buyType.name)
        }
        if (purchaseBuyInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested BuyInfo is written without a class name, so the reader has to call
            // BuyInfo.createFromParcel directly after a flag of 1.
            purchaseBuyInfo.writeToParcel(dest, flags)
        }
        if (rentBuyInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rentBuyInfo.writeToParcel(dest, flags)
        }
        if (pinInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // pinInfo is a var, so Kotlin cannot smart-cast it after the null check, hence the !!.
            pinInfo!!.writeToParcel(dest, flags)
        }
        dest.writeParcelable(product, flags)
    }

    /**
     * Keeps the offers but points both at the response's confirm link, which may become null;
     * pinInfo is cleared, so a later parcel writes flag 0 for it.
     */
    public fun applyPlayResponse(playResponse: PlayResponse) {
        message = playResponse.message
        errorName = playResponse.errorName
        rentBuyInfo?.confirmUrl = playResponse.pageLinks?.confirmPurchaseLink?.getUrl()
        purchaseBuyInfo?.confirmUrl = playResponse.pageLinks?.confirmPurchaseLink?.getUrl()
        pinInfo = null
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ConfirmPurchaseAuthorizationUiModel> =
            object : Parcelable.Creator<ConfirmPurchaseAuthorizationUiModel> {
                // For each flagged field, a read int of 0 gives null, and any other value reads
                // the following payload.
                override fun createFromParcel(parcel: Parcel): ConfirmPurchaseAuthorizationUiModel = ConfirmPurchaseAuthorizationUiModel(
                    message = parcel.readString(),
                    errorName = parcel.readString(),
                    movieName = parcel.readString(),
                    movieThumb = parcel.readParcelable(ConfirmPurchaseAuthorizationUiModel::class.java.classLoader),
                    movieCover = parcel.readParcelable(ConfirmPurchaseAuthorizationUiModel::class.java.classLoader),
                    buyType = if (parcel.readInt() == 0) null else BuyType.valueOf(parcel.readString()!!),
                    purchaseBuyInfo = if (parcel.readInt() == 0) null else BuyInfo.createFromParcel(parcel),
                    rentBuyInfo = if (parcel.readInt() == 0) null else BuyInfo.createFromParcel(parcel),
                    pinInfo = if (parcel.readInt() == 0) null else PinInfo.createFromParcel(parcel),
                    product = parcel.readParcelable(ConfirmPurchaseAuthorizationUiModel::class.java.classLoader)!!
                )

                override fun newArray(size: Int): Array<ConfirmPurchaseAuthorizationUiModel?> = arrayOfNulls(size)
            }

        /**
         * An offer exists only when its price is set: with tvodPrice "4.99" and estPrice null,
         * rentBuyInfo is a RENT offer at "4.99" and purchaseBuyInfo is null. Both offers get the
         * same confirm link.
         */
        public fun create(
            playResponse: PlayResponse,
            product: VPProduct,
            buyType: BuyType?,
            pinInfo: PinInfo?
        ): ConfirmPurchaseAuthorizationUiModel {
            val message = playResponse.message
            val errorName = playResponse.errorName
            val movieName = product.title
            // The thumbnail is the portrait cover art and the cover is the landscape hero image;
            // each is null when the content or its images are missing.
            val portraitCoverartImage = product.content?.images?.portraitCoverartImage
            val movieCover = product.content?.images?.landscapeHeroImage
            val rentBuyInfo = product.tvodPrice?.let {
                BuyInfo(
                    price = it,
                    confirmUrl = playResponse.pageLinks?.confirmPurchaseLink?.getUrl(),
                    buyType = BuyType.RENT
                )
            }
            val purchaseBuyInfo = product.estPrice?.let {
                BuyInfo(
                    price = it,
                    confirmUrl = playResponse.pageLinks?.confirmPurchaseLink?.getUrl(),
                    buyType = BuyType.PURCHASE
                )
            }
            return ConfirmPurchaseAuthorizationUiModel(
                message = message,
                errorName = errorName,
                movieName = movieName,
                movieThumb = portraitCoverartImage,
                movieCover = movieCover,
                buyType = buyType,
                purchaseBuyInfo = purchaseBuyInfo,
                rentBuyInfo = rentBuyInfo,
                pinInfo = pinInfo,
                product = product
            )
        }
    }
}
