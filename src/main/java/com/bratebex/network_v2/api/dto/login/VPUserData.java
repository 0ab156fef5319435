/*
 * Carries a user's identity, credentials, consent flags and account attributes, bound to keys by
 * c_2 and passed between Android components as a Parcelable. The parcel constructor must read
 * fields in the exact order writeToParcel writes them, because a Parcel holds values by position,
 * not by name. isValid checks the fields the sign-in type requires. equals and hashCode decide
 * sameness on identity, credentials, token and consent alone, so two objects that differ only in
 * account attributes compare equal.
 */
package com.bratebex.network_v2.api.dto.login;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.b.a.c_2;

/**
 * The parcel and the copy constructor cover every field; equals and hashCode cover the first ten.
 * Keep them in step when one is added.
 */
public class VPUserData implements Parcelable {

    /**
     * The four strings from here start empty rather than null. isValid treats "" and null alike,
     * but equals does not match "" against null.
     */
    @c_2(a = "userId")
    private String userId = "";

    @c_2(a = "password")
    private String password = "";

    @c_2(a = "username")
    private String userName = "";

    @c_2(a = "accountCountry")
    private String accountCountry = "";

    /**
     * Stays null until set, and isValid returns false while it is null.
     */
    @c_2(a = "authenticationType")
    private VPAuthenticationType authenticationType;

    @c_2(a = "accessToken")
    private String accessToken;

    /**
     * The three policy flags default to true and newsletters to false; the ten-argument
     * constructor overwrites all four.
     */
    @c_2(a = "hasAcceptedTermsAndConditions")
    private boolean acceptedTermsAndConditions = true;

    @c_2(a = "hasAcceptedPrivacyPolicies")
    private boolean acceptedPrivacyPolicies = true;

    @c_2(a = "hasAcceptedCookiePolicies")
    private boolean acceptedCookiePolicies = true;

    @c_2(a = "hasAcceptedNewsletters")
    private boolean acceptedNewsletters = false;

    /**
     * No value-taking constructor sets this flag or the five fields after it. They come only from
     * the key binding, the parcel or a copy.
     */
    @c_2(a = "needsPackage")
    private boolean needsPackage;

    @c_2(a = "specialAccess")
    private String specialAccess;

    @c_2(a = "hasContracts")
    private boolean hasContracts;

    @c_2(a = "isVmsCustomer")
    private boolean vmsCustomer;

    @c_2(a = "isRCCustomer")
    private boolean rcCustomer;

    @c_2(a = "isTveBCustomer")
    private boolean tveBCustomer;

    /**
     * Parcels itself as its ordinal alone, so the order of the constants is part of the parcel
     * format.
     */
    public enum VPAuthenticationType implements Parcelable {
        TRADITIONAL, FACEBOOK;

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ordinal());
        }

        public static final Creator<VPAuthenticationType> CREATOR = new Creator<VPAuthenticationType>() {
            @Override
            public final VPAuthenticationType[] newArray(int size) {
                return new VPAuthenticationType[size];
            }

            @Override
            public final VPAuthenticationType createFromParcel(Parcel in) {
                // Indexes values() by the stored ordinal. Reordering or inserting constants
                // changes which constant an int decodes to, and an int out of range throws
                // ArrayIndexOutOfBoundsException.
                return VPAuthenticationType.values()[in.readInt()];
            }
        };
    }
    /**
     * Leaves every field at its declared default, including an unset authentication type, so
     * isValid returns false until a type is set.
     */
    public VPUserData(){
    }

    /**
     * Reads in exactly the order writeToParcel writes; moving one read shifts every later value
     * into the wrong field. Booleans travel as ints, and any int other than 1 reads as false.
     */
    VPUserData(Parcel in) {
        userId = in.readString();
        password = in.readString();
        userName = in.readString();
        // Reads the class name and then the ordinal through the enum's CREATOR; a type written as
        // null comes back null.
        authenticationType = in.readParcelable(VPAuthenticationType.class.getClassLoader());
        accountCountry = in.readString();
        accessToken = in.readString();
        acceptedTermsAndConditions = in.readInt() == 1;
        acceptedPrivacyPolicies = in.readInt() == 1;
        acceptedCookiePolicies = in.readInt() == 1;
        acceptedNewsletters = in.readInt() == 1;
        needsPackage = in.readInt() == 1;
        specialAccess = in.readString();
        hasContracts = in.readInt() == 1;
        vmsCustomer = in.readInt() == 1;
        rcCustomer = in.readInt() == 1;
        tveBCustomer = in.readInt() == 1;
    }

    /**
     * Copies field by field. Strings and the enum are immutable, so the copy shares no state that
     * either side can change under the other.
     */
    public VPUserData(VPUserData source) {
        userId = source.userId;
        password = source.password;
        userName = source.userName;
        authenticationType = source.authenticationType;
        accountCountry = source.accountCountry;
        accessToken = source.accessToken;
        acceptedTermsAndConditions = source.acceptedTermsAndConditions;
        acceptedPrivacyPolicies = source.acceptedPrivacyPolicies;
        acceptedCookiePolicies = source.acceptedCookiePolicies;
        acceptedNewsletters = source.acceptedNewsletters;
        needsPackage = source.needsPackage;
        specialAccess = source.specialAccess;
        hasContracts = source.hasContracts;
        vmsCustomer = source.vmsCustomer;
        rcCustomer = source.rcCustomer;
        tveBCustomer = source.tveBCustomer;
    }

    /**
     * Sets identity, token and the four consent flags; needsPackage, specialAccess, hasContracts
     * and the three customer flags stay false or null. The arguments run userId, userName,
     * password, and all three are Strings, so swapped arguments still compile.
     */
    public VPUserData(String userId, String userName, String password,
                      VPAuthenticationType authenticationType, String accountCountry,
                      String accessToken, boolean acceptedTermsAndConditions, boolean acceptedPrivacyPolicies,
                      boolean acceptedCookiePolicies, boolean acceptedNewsletters) {
        this.userId = userId;
        this.userName = userName;
        this.password = password;
        this.authenticationType = authenticationType;
        this.accountCountry = accountCountry;
        this.accessToken = accessToken;
        this.acceptedTermsAndConditions = acceptedTermsAndConditions;
        this.acceptedPrivacyPolicies = acceptedPrivacyPolicies;
        this.acceptedCookiePolicies = acceptedCookiePolicies;
        this.acceptedNewsletters = acceptedNewsletters;
    }

    /**
     * Applies allAccepted to all four flags, newsletters included, so true also means newsletter
     * consent.
     */
    public VPUserData(String userId, String userName, String password,
                      VPAuthenticationType authenticationType, String accountCountry,
                      String accessToken, boolean allAccepted) {
        this(userId, userName, password, authenticationType, accountCountry, accessToken,
                allAccepted, allAccepted, allAccepted, allAccepted);
    }


    /**
     * Returns false when no type is set. FACEBOOK needs a non-empty userName and userId, and
     * TRADITIONAL also needs a password. A TRADITIONAL user with password "" fails, while a
     * FACEBOOK user with the same data passes. accountCountry and accessToken are never checked.
     */
    public boolean isValid() {
        if (authenticationType == null) {
            return false;
        }

        if (authenticationType == VPAuthenticationType.FACEBOOK) {
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userId)) {
                return false;
            }
        } else if (authenticationType == VPAuthenticationType.TRADITIONAL) {
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userId) ||
                        TextUtils.isEmpty(password)) {
                return false;
            }
        }

        // Reached only after every check for the type has passed, since the enum has just the two
        // constants.
        return true;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The password takes part in equals and hashCode, so changing it on an object held as a set
     * element or map key breaks lookups.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public void setAuthenticationType(VPAuthenticationType authenticationType) {
        this.authenticationType = authenticationType;
    }

    public VPAuthenticationType getAuthenticationType() {
        return authenticationType;
    }

    public String getAccountCountry() {
        return accountCountry;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean hasAcceptedTermsAndConditions() {
        return acceptedTermsAndConditions;
    }

    public boolean hasAcceptedPrivacyPolicies() {
        return acceptedPrivacyPolicies;
    }

    public boolean hasAcceptedCookiePolicies() {
        return acceptedCookiePolicies;
    }

    public boolean hasAcceptedNewsletters() {
        return acceptedNewsletters;
    }

    public boolean isVmsCustomer() {
        return vmsCustomer;
    }

    public boolean isRcCustomer() {
        return rcCustomer;
    }

    public boolean isTveBCustomer() {
        return tveBCustomer;
    }

    public boolean hasContracts() {
        return hasContracts;
    }

    public boolean needsPackage() {
        return needsPackage;
    }

    public String getSpecialAccess() {
        return specialAccess;
    }

    /**
     * Leaves out password, accessToken, specialAccess and the account flags.
     */
    @Override
    public String toString() {
        return "VPUserData{" +
                "authenticationType=" + authenticationType +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", accountCountry='" + accountCountry + '\'' +
                ", acceptedTermsAndConditions=" + acceptedTermsAndConditions +
                ", acceptedPrivacyPolicies=" + acceptedPrivacyPolicies +
                ", acceptedCookiePolicies=" + acceptedCookiePolicies +
                ", acceptedNewsletters=" + acceptedNewsletters +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the parcel format. It must match the parcel constructor read for read,
     * and a new field goes at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(password);
        dest.writeString(userName);
        // Writes the enum's class name followed by its ordinal, or a null marker when no type is
        // set.
        dest.writeParcelable(authenticationType, flags);
        dest.writeString(accountCountry);
        dest.writeString(accessToken);
        // Each boolean is written as 1 or 0, because each read compares against 1.
        dest.writeInt(acceptedTermsAndConditions ? 1 : 0);
        dest.writeInt(acceptedPrivacyPolicies ? 1 : 0);
        dest.writeInt(acceptedCookiePolicies ? 1 : 0);
        dest.writeInt(acceptedNewsletters ? 1 : 0);
        dest.writeInt(needsPackage ? 1 : 0);
        dest.writeString(specialAccess);
        dest.writeInt(hasContracts ? 1 : 0);
        dest.writeInt(vmsCustomer ? 1 : 0);
        dest.writeInt(rcCustomer ? 1 : 0);
        dest.writeInt(tveBCustomer ? 1 : 0);
    }

    /**
     * Declared with the raw Creator type, but both methods build VPUserData, and the parcel
     * constructor fills each instance.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public VPUserData createFromParcel(Parcel in) {
            return new VPUserData(in);
        }

        @Override
        public VPUserData[] newArray(int size) {
            return new VPUserData[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // Uses getClass, so an instance of a subclass never equals a plain VPUserData.
        if (o == null || getClass() != o.getClass()) { return false; }

        VPUserData userData = (VPUserData) o;

        // Compares the flags and the type first because those checks are cheap; the enum compares
        // by identity.
        if (acceptedTermsAndConditions != userData.acceptedTermsAndConditions) { return false; }
        if (acceptedPrivacyPolicies != userData.acceptedPrivacyPolicies) { return false; }
        if (acceptedCookiePolicies != userData.acceptedCookiePolicies) { return false; }
        if (acceptedNewsletters != userData.acceptedNewsletters) { return false; }
        if (authenticationType != userData.authenticationType) { return false; }
        // Each string check is null-safe: two nulls match, but null against "" does not.
        if (userName != null ? !userName.equals(userData.userName) : userData.userName != null) {
            return false;
        }
        if (userId != null ? !userId.equals(userData.userId) : userData.userId != null) {
            return false;
        }
        if (password != null ? !password.equals(userData.password) : userData.password != null) {
            return false;
        }
        if (accountCountry != null ? !accountCountry.equals(
                userData.accountCountry) : userData.accountCountry != null) {
            return false;
        }
        return accessToken != null ? accessToken.equals(
                userData.accessToken) : userData.accessToken == null;

    }

    /**
     * Hashes the fields equals compares, so objects that are equal hash equal. Each step
     * multiplies the running result by 31 and adds the next field's hash; null adds 0 and a
     * boolean adds 1 or 0. For example, a null type and null strings with all four flags true give
     * 1, then 32, then 993, then 30784.
     */
    @Override
    public int hashCode() {
        int result = authenticationType != null ? authenticationType.hashCode() : 0;
        result = 31 * result + (userName != null ? userName.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (accountCountry != null ? accountCountry.hashCode() : 0);
        result = 31 * result + (accessToken != null ? accessToken.hashCode() : 0);
        result = 31 * result + (acceptedTermsAndConditions ? 1 : 0);
        result = 31 * result + (acceptedPrivacyPolicies ? 1 : 0);
        result = 31 * result + (acceptedCookiePolicies ? 1 : 0);
        result = 31 * result + (acceptedNewsletters ? 1 : 0);
        return result;
    }
}
