/*
 * Holds a signed-in user's profile, access and refresh tokens, consent flags and parental-control
 * label. Gson maps it from JSON, and it is passed between Android components as a Parcelable.
 * Secondary constructors start from the all-default primary constructor and overwrite only the
 * fields they take. The copy constructor passes every primary field through by position.
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order and
 * encoding: booleans as 0/1 ints, and the label as a presence int followed by its enum name.
 */
package com.bratebex.network.features.login

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * JSON keys differ from some property names: "username" fills userName and "refreshToken" fills
 * refreshAccessToken. When a key is absent, the three policy consents default to true, newsletters
 * to false, and parentalControlLabel to UNDEFINED.
 */
@Keep
data class VPUserData constructor(
    @field:SerializedName("firstName") var firstName: String? = null,
    @field:SerializedName("lastName") var lastName: String? = null,
    @field:SerializedName("username") var userName: String? = null,
    @field:SerializedName("userId") var userId: String? = null,
    @field:SerializedName("userIdMelleVex") var userIdMelleVex: String? = null,
    @field:SerializedName("accountCountry") var accountCountry: String? = null,
    @field:SerializedName("accessToken") var accessToken: String? = null,
    @field:SerializedName("refreshToken") val refreshAccessToken: String? = null,
    @field:SerializedName("hasContracts") private val hasContracts: Boolean = false,
    @field:SerializedName("needsPackage") var needsPackage: Boolean = false,
    @field:SerializedName("hasAcceptedTermsAndConditions") private var acceptedTermsAndConditions: Boolean = true,
    @field:SerializedName("hasAcceptedPrivacyPolicies") private var acceptedPrivacyPolicies: Boolean = true,
    @field:SerializedName("hasAcceptedCookiePolicies") private var acceptedCookiePolicies: Boolean = true,
    @field:SerializedName("hasAcceptedNewsletters") private var acceptedNewsletters: Boolean = false,
    @field:SerializedName("specialAccess") var specialAccess: String? = null,
    @field:SerializedName("parentalControlLabel") var parentalControlLabel: ParentalControlLabel? =
        ParentalControlLabel.UNDEFINED
) :
    Parcelable {

    /**
     * Calls the no-arg primary constructor, so userIdMelleVex, refreshAccessToken, hasContracts,
     * needsPackage and specialAccess keep their defaults and parentalControlLabel stays UNDEFINED.
     */
    constructor(
        userId: String?,
        userName: String?,
        firstName: String?,
        lastName: String?,
        accountCountry: String?,
        accessToken: String?,
        acceptedTermsAndConditions: Boolean,
        acceptedPrivacyPolicies: Boolean,
        acceptedCookiePolicies: Boolean,
        acceptedNewsletters: Boolean) : this() {
        this.userId = userId
        this.userName = userName
        this.firstName = firstName
        this.lastName = lastName
        this.accountCountry = accountCountry
        this.accessToken = accessToken
        this.acceptedTermsAndConditions = acceptedTermsAndConditions
        this.acceptedPrivacyPolicies = acceptedPrivacyPolicies
        this.acceptedCookiePolicies = acceptedCookiePolicies
        this.acceptedNewsletters = acceptedNewsletters
    }

    /**
     * Spreads one flag over all four consents; for example, false leaves terms, privacy, cookies
     * and newsletters all false.
     */
    constructor(
        userId: String?,
        userName: String?,
        firstName: String?,
        lastName: String?,
        accountCountry: String?,
        accessToken: String?,
        acceptedPrivateInfo: Boolean) : this(
        userId,
        userName,
        firstName,
        lastName,
        accountCountry,
        accessToken,
        acceptedPrivateInfo,
        acceptedPrivateInfo,
        acceptedPrivateInfo,
        acceptedPrivateInfo
    )

    /**
     * Same as the fuller constructor above, but firstName and lastName stay null.
     */
    constructor(
        userId: String?,
        userName: String?,
        accountCountry: String?,
        accessToken: String?,
        acceptedTermsAndConditions: Boolean,
        acceptedPrivacyPolicies: Boolean,
        acceptedCookiePolicies: Boolean,
        acceptedNewsletters: Boolean) : this() {
        this.userId = userId
        this.userName = userName
        this.accountCountry = accountCountry
        this.accessToken = accessToken
        this.acceptedTermsAndConditions = acceptedTermsAndConditions
        this.acceptedPrivacyPolicies = acceptedPrivacyPolicies
        this.acceptedCookiePolicies = acceptedCookiePolicies
        this.acceptedNewsletters = acceptedNewsletters
    }

    /**
     * Spreads one consent flag over all four, as the name-taking variant does.
     */
    constructor(
        userId: String?,
        userName: String?,
        accountCountry: String?,
        accessToken: String?,
        acceptedPrivateInfo: Boolean) : this(
        userId,
        userName,
        accountCountry,
        accessToken,
        acceptedPrivateInfo,
        acceptedPrivateInfo,
        acceptedPrivateInfo,
        acceptedPrivateInfo
    )

    /**
     * Arguments are positional against the primary constructor, so adding or reordering a primary
     * parameter needs the same change here.
     */
    constructor(source: VPUserData) : this(
        source.firstName,
        source.lastName,
        source.userName,
        source.userId,
        source.userIdMelleVex,
        source.accountCountry,
        source.accessToken,
        source.refreshAccessToken,
        source.hasContracts,
        source.needsPackage,
        source.acceptedTermsAndConditions,
        source.acceptedPrivacyPolicies,
        source.acceptedCookiePolicies,
        source.acceptedNewsletters,
        source.specialAccess,
        source.parentalControlLabel)

    /**
     * The consent fields are private, so these getters are their only read access from outside.
     */
    fun hasAcceptedTermsAndConditions(): Boolean = acceptedTermsAndConditions

    fun hasAcceptedPrivacyPolicies(): Boolean = acceptedPrivacyPolicies

    fun hasAcceptedCookiePolicies(): Boolean = acceptedCookiePolicies

    fun hasAcceptedNewsletters(): Boolean = acceptedNewsletters

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(userName)
        dest.writeString(userId)
        dest.writeString(userIdMelleVex)
        dest.writeString(accountCountry)
        dest.writeString(accessToken)
        dest.writeString(refreshAccessToken)
        // Each boolean goes out as 1 or 0, and createFromParcel turns any non-zero int back into
        // true.
        dest.writeInt(if (hasContracts) 1 else 0)
        dest.writeInt(if (needsPackage) 1 else 0)
        dest.writeInt(if (acceptedTermsAndConditions) 1 else 0)
        dest.writeInt(if (acceptedPrivacyPolicies) 1 else 0)
        dest.writeInt(if (acceptedCookiePolicies) 1 else 0)
        dest.writeInt(if (acceptedNewsletters) 1 else 0)
        dest.writeString(specialAccess)
        // A leading 0/1 marks whether the label is present
        if (parentalControlLabel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The label travels by enum name, and createFromParcel rebuilds it with valueOf, which
            // throws if no constant has that name.
            dest.writeString(parentalControlLabel!!.name)
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so both userName and userId must be
     * non-empty for this to return true.
     */
    fun isValid(): Boolean {
        return !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userId)
    }

    /**
     * Only ever stores one of two labels, so after this call the label is neither UNDEFINED nor
     * null.
     */
    fun setGalnoNexMode(isGalnoNexOn: Boolean) {
        parentalControlLabel =
            if (isGalnoNexOn) ParentalControlLabel.FOR_PURCHASE_AND_RENTAL_FILMS else ParentalControlLabel.NO_CHILD_LOCK
    }

    /**
     * Returns true only for FOR_PURCHASE_AND_RENTAL_FILMS; UNDEFINED, NO_CHILD_LOCK and null all
     * give false.
     */
    fun isGalnoNexIsOn(): Boolean {
        return parentalControlLabel != ParentalControlLabel.UNDEFINED &&
            parentalControlLabel == ParentalControlLabel.FOR_PURCHASE_AND_RENTAL_FILMS
    }

    class Creator : Parcelable.Creator<VPUserData> {
        /**
         * Reads eight strings, six ints and specialAccess in exactly the order writeToParcel wrote
         * them. Swapping any two reads shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): VPUserData {
            return VPUserData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else ParentalControlLabel.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Slots start as null, which is why the element type is nullable.
         */
        override fun newArray(size: Int): Array<VPUserData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VPUserData> = Creator()
    }
}
