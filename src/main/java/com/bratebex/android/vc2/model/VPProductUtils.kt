/*
 * Derives display and purchase facts for a VPProduct: its product type, price strings, badge text
 * and badge style, whether a watch button shows, and a ProductUIModel. Most checks rest on
 * getProductType, whose branch order decides the type when several flags are set.
 * getProductBadgeText and getProductBadgeType test the same conditions in the same order, so each
 * text corresponds to a style and the two must change together. Prices are formatted for the
 * current country through LocalizationCountryManager.
 */
package com.bratebex.android.vc2.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.compose2.BadgeType
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.dto.VPPlanInfo
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import app.country.CountryProvider
import app.checkbox.ProductFlags
import app.injection.ProductDateFormatter
import app.resources2.StringResources
import product.ui.ImageUrls
import product.ui.ProductDescription
import product.ui.ProductUIModel

object VPProductUtils {

    /**
     * Parcelled by constant name and read back with valueOf, so renaming a constant breaks reading
     * parcels written under the old name.
     */
    enum class ProductType : Parcelable {
        TVOD_EST,
        TVOD_RENTAL,
        SVOD,
        PPV;

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProductType> = object :
                Parcelable.Creator<ProductType> {
                override fun createFromParcel(parcel: Parcel): ProductType {
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<ProductType?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JvmStatic
    fun getPrice(product: VPProduct): String {
        return LocalizationCountryManager.getPriceTag(
            product.price,
            CountryProvider.instance.currentCountryCode
        )
    }

    @JvmStatic
    fun getProductType(product: VPProduct): ProductType {
        // Branch order sets precedence: purchase, then PPV, then rental. For example, a product
        // flagged both purchase and rental is TVOD_EST, and a product with no flag is SVOD.
        return when {
            product.isPurchase -> ProductType.TVOD_EST
            product.isPPV -> {
                ProductType.PPV
            }
            product.isRental -> ProductType.TVOD_RENTAL
            else -> ProductType.SVOD
        }
    }

    @JvmStatic
    fun isTvodEst(product: VPProduct): Boolean {
        return getProductType(product) == ProductType.TVOD_EST
    }

    fun isSvod(product: VPProduct): Boolean {
        return getProductType(product) == ProductType.SVOD
    }

    @JvmStatic
    fun isTvod(product: VPProduct): Boolean {
        return getProductType(product) == ProductType.TVOD_RENTAL
    }

    @JvmStatic
    fun isUpcomingSvodFromTvodEst(product: VPProduct): Boolean {
        // True only for upcoming products typed TVOD_EST or TVOD_RENTAL; PPV and SVOD products
        // give false.
        return product.hasUpcomingInfo && !isSvod(product) && (isTvodEst(product) || isTvod(
            product
        ))
    }

    @JvmStatic
    fun hasPriceBadge(product: VPProduct): Boolean {
        // PPV and rental products show a price badge until rented, EST products always show one,
        // and SVOD products never do.
        return when (getProductType(product)) {
            ProductType.PPV, ProductType.TVOD_RENTAL -> {
                !product.productUserData.isRented
            }
            ProductType.TVOD_EST -> true
            else -> false
        }
    }

    @JvmStatic
    fun getPriceBadgeText(context: Context, product: VPProduct): String? {
        // SVOD and rented PPV give an empty string; entitled EST products show the bought text
        // instead of a price; rentals always show the price.
        return when (getProductType(product)) {
            ProductType.SVOD -> {
                ""
            }
            ProductType.TVOD_EST -> {
                if (product.productUserData.isEntitled) {
                    context.getString(StringResources.tvod_bought)
                } else getPrice(product)
            }
            ProductType.PPV -> {
                if (product.productUserData.isRented) {
                    ""
                } else getPrice(product)
            }
            ProductType.TVOD_RENTAL -> {
                getPrice(product)
            }
        }
    }

    fun convertToProductUIModel(product: VPProduct?): ProductUIModel? {
        // A null product maps to null; fields missing from the content come through as null rather
        // than failing.
        if (product == null) {
            return null
        }

        val description = product.content.description

        return ProductUIModel(
            startTime = product.epgStart,
            endTime = product.epgEnd,
            availabilityEnd = product.availabilityEnd,
            title = product.title,
            formatTitle = product.formatTitle,
            originalTitle = product.originalTitle,
            synopsis = product.synopsis,
            readableDuration = product.content.duration?.readableDuration,
            images = ImageUrls(
                heroImage = product.imageModel?.getHero169Url(),
                heroPortraitImage = product.imageModel?.getHero23Url(),
                logo = product.imageModel?.getSportsLogoOrCenteredUrl(),
            ),
            description = ProductDescription(
                editorial = description?.editorial,
                location = description?.location?.value,
                commentators = description?.commentators?.value,
            ),
        )
    }

    fun getProductBadgeText(product: VPProduct): String? {
        // The first matching case wins: price badge, then expiring soon, then new label, then
        // availability info. BratebexApplication.instance must be set for the first and third
        // branches.
        return when {
            hasPriceBadge(product) -> {
                getPriceBadgeText(BratebexApplication.instance!!, product)
            }
            ProductFlags.isExpiringSoon(product) -> {
                ProductDateFormatter.getInstance().getAvailabilityText(product)
            }
            ProductFlags.isNewLabel(product) -> {
                BratebexApplication.instance!!
                    .getString(StringResources.new_label_badge)
            }
            product.availabilityInfo != null -> {
                product.availabilityInfo
            }
            else -> {
                null
            }
        }
    }

    fun getProductBadgeType(product: VPProduct): BadgeType? {
        // Price badges get SECONDARY and every other badge gets PRIMARY; null means no badge,
        // matching getProductBadgeText.
        return when {
            hasPriceBadge(product) -> {
                BadgeType.SECONDARY
            }
            ProductFlags.isExpiringSoon(product) -> {
                BadgeType.PRIMARY
            }
            ProductFlags.isNewLabel(product) -> {
                BadgeType.PRIMARY
            }
            product.availabilityInfo != null -> {
                BadgeType.PRIMARY
            }
            else -> {
                null
            }
        }
    }

    fun shouldShowWatchButton(product: VPProduct): Boolean {
        // Rental and EST products need entitlement or a rental. SVOD and PPV products show the
        // button only for series, episode or movie types.
        return if (VPProductUtils.isTvod(product) || VPProductUtils.isTvodEst(product)) {
            product.productUserData.isEntitled || product.productUserData.isRented
        } else {
            product.isTypeSeriesOrEpisode || product.isTypeMovie
        }
    }

    fun getPrice(planInfo: VPPlanInfo?): String {
        // A null plan or a plan without a price gives an empty string.
        val price = planInfo?.price
        return if (price != null) {
            LocalizationCountryManager.getPriceTag(
                price,
                CountryProvider.instance.currentCountryCode
            )
        } else {
            ""
        }
    }
}
