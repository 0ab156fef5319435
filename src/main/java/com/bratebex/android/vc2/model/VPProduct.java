/*
 * Represents one playable catalogue product, built either from a page-block JSON object or from a
 * Parcel. The JSON constructor chooses a parse path by block style. Feature boxes read only a
 * title, a cover image and a first button link. All other styles pass the links, content, system,
 * epg and user sections to the parser helpers, and the source JSON is kept for later re-parsing.
 * Accessors derive values from the parsed state: duration and live status from the epg window, a
 * season/episode display name, and a DTG product id from the main link. Writing to a Parcel and
 * reading back must follow one fixed field order.
 */
package com.bratebex.android.vc2.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.damnhandy.uri.template.UriTemplate;
import com.bratebex.android.vc2.dialog.authentication.model.VPProductMetaData;
import com.bratebex.android.vc2.model.rating.VPImdb;
import com.bratebex.network.dto.Imdb;
import com.bratebex.network.dto.VPPromoVideos;
import com.bratebex.network.dto.VPSeries;
import com.bratebex.network.dto.VPSystem;
import com.bratebex.network.features.login.VPLink;
import com.bratebex.networkV2.api.VPGsonCreator;
import com.bratebex.networkV2.api.dto.page.sport.product.Epg;
import com.bratebex.networkV2.api.dto.page.sport.product.VPProductLinks;
import com.bratebex.networkV2.api.dto.page.sport.product.VPSportProduct;
import com.bratebex.networkV2.api.dto.product.VPProductImageModel;
import com.bratebex.networkV2.api.dto.product.user.VPProductUserData;

import app.logging2.AppLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VPPlayable so the player can use it, and Parcelable so it can travel in Intents and
 * Bundles; equality and hashing cover most of the parsed state.
 */
public class VPProduct implements VPPlayable, Parcelable {

    /**
     * Copied into the sport product when that is first built, and parcelled; equals weighs it only
     * when both products have one.
     */
    public String pageGuid;
    private Content content;
    private boolean mIsPlaceHolder;

    private String mProductId;

    private String title;
    /**
     * Starts as an empty string so createProductFullName can call equals on it directly; the JSON
     * constructor replaces it only when the object has a "type" key.
     */
    @NonNull
    public String type = "";
    private String mTemplatedStreamUrl = "";

    private List<String> mGenre = new ArrayList<>();

    /**
     * Starts as an empty link, so getLink returns non-null unless a parser or setter replaces it;
     * getDtgProductId expands its href.
     */
    private VPLink mLink = new VPLink();
    private VPLink mStreamLink;
    private VPLink mDtgLink;
    private VPLink mDeleteProgressLink;
    private VPLink mMyListLink;
    private VPLink mUserRatingLink;
    private VPLink mUniversalLink;
    private VPLink mTableauLink;
    private VPLink mTrailerStreamLink;

    @Nullable
    public VPLink epgChannelLink;

    private String mBlockStyle;

    private VPImdb mImdb = new VPImdb();
    @Nullable
    private VPPromoVideos mPromoVideos;
    private VPProductUserData mProductUserData = new VPProductUserData();
    public  VPSystem mSystem         = new VPSystem();
    @Nullable
    private Epg              epg;
    private VPProductImageModel mImageModel;
    /**
     * Holds the whole source JSON so createSportProduct can re-parse it with Gson; stays an empty
     * string for products made with the no-argument constructor.
     */
    private String mRaw = "";
    /**
     * Null until getDtgProductId derives it or setDtgProductId sets it.
     */
    private String mDtgProductId;

    /**
     * Read with optInt, so a missing "position" key gives 0.
     */
    public int position;

    /**
     * Parcelled by enum ordinal; a null value is replaced with DEFAULT at write time.
     */
    private VPProductMetaData.UserAction mUserAction = VPProductMetaData.UserAction.DEFAULT;
    /**
     * Stays -1 until setCustomStartTime is called.
     */
    private int mCustomStartTime = -1;
    private String mContinueWatchingSeriesType;
    private String mContinueWatchingEpisodeType;
    private String mContinueWatchingSubtype;
    /**
     * A nested product parsed from user.continueWatchingSeries.product, if present.
     */
    private VPProduct mContinueWatchingSeriesProduct;

    /**
     * Gives a non-null image model; every other field keeps its initializer.
     */
    public VPProduct() {
        mImageModel = new VPProductImageModel();
    }

    /**
     * blockStyle must be non-null, because a switch on a null String throws NullPointerException;
     * the raw JSON is stored before any parsing, so it is kept even if a later step throws.
     */
    public VPProduct(JSONObject aJsonObject, String blockStyle) throws JSONException {
        mRaw = aJsonObject.toString();

        switch (blockStyle) {
            case "children-featurebox":
                // getString throws JSONException when "title" or "backgroundImage" is missing;
                // this branch leaves type as "" and fills no other links.
                setTitle(aJsonObject.getString("title"));
                mImageModel = new VPProductImageModel();
                mImageModel.setCoverart23(aJsonObject.getString("backgroundImage"));
                parseFirstButtonUrl(aJsonObject);
                break;
            default:
                // type is assigned before parseContent, which passes this product to the series
                // and episode checks.
                if (aJsonObject.has("type")) {
                    type = aJsonObject.getString("type");
                }
                parseLinks(aJsonObject);
                parseContent(aJsonObject);
                parseSystem(aJsonObject);
                parseEpg(aJsonObject);
                parseUser(aJsonObject);
                position = aJsonObject.optInt("position");
        }

        // Stored after either branch, so both featurebox products and parsed products keep their
        // style.
        mBlockStyle = blockStyle;
    }

    private void parseContent(JSONObject aJsonObject) {
        // When the parser finds no content, the method returns early: the title stays null and, in
        // the JSON constructor, mImageModel stays null too.
        content = ProductParser.content(aJsonObject);
        if (content == null) {
            return;
        }

        VPSeries contentSeries = content.getSeries();

        // Only a series-type product that has a series object takes the series title; episodes and
        // all other cases take the content title, since both remaining branches return
        // content.getTitle().
        setTitle(ProductExtensionsKt.isTypeSeries(this) && contentSeries != null
                ? contentSeries.getTitle()
                : ProductExtensionsKt.isTypeEpisode(this) && contentSeries != null
                ? content.getTitle()
                : content.getTitle());

        // A null image set is replaced by an empty model, so a product whose content was found
        // never holds a null image model.
        parseContentImages(content.getImages());
        setContentImdb(content.getImdb());
        mPromoVideos = content.getPromoVideos();
    }

    private void setContentImdb(Imdb contentImdb) {
        // A missing imdb block keeps the default empty VPImdb, so getImdb stays non-null.
        if (contentImdb == null) return;
        mImdb = new VPImdb(
                contentImdb.getRating(),
                contentImdb.getVotes(),
                contentImdb.getUrl()
        );
    }

    private void parseEpg(JSONObject aJsonObject) {
        Epg parsedEpg = ProductParser.epg(aJsonObject);
        // epg is overwritten only when the parser returns one; otherwise it stays null and both
        // epg getters return null.
        if (parsedEpg != null) {
            epg = parsedEpg;
        }
    }

    private void parseFirstButtonUrl(JSONObject aJsonObject) {
        VPLink firstButtonLink = ProductParser.firstButtonLink(aJsonObject, ProductParserKt.getContentUrl());
        // Without a first button, mLink keeps its default empty link.
        if (firstButtonLink != null) {
            setLink(firstButtonLink);
        }
    }

    private void parseLinks(JSONObject aJsonObject) {
        // Passes the parsed links and this product to ProductMapper.mapTo; when the parser finds
        // no links, every link field keeps its default.
        VPProductLinks vpProductLinks = ProductParser.links(aJsonObject);
        if (vpProductLinks != null) {
            ProductMapper.mapTo(vpProductLinks, this);
        }
    }

    private void parseSystem(JSONObject aJsonObject) {
        var system = ProductParser.system(aJsonObject);
        // A missing system section keeps the default VPSystem, so getGuid and setFlags can call
        // into mSystem without a null check.
        if (system != null) {
            mSystem = system;
        }
    }

    private void parseUser(JSONObject aJsonObject) {
        // The whole section is inside one try: any exception is logged and the constructor goes
        // on, so fields assigned before the failure keep their new values. The episode type and
        // subtype come from the Gson-parsed user data, while the series type and product are read
        // from the nested raw object.
        try {
            JSONObject jsonObject = aJsonObject.optJSONObject("user");
            if (jsonObject != null) {
                mProductUserData = (VPProductUserData) VPGsonCreator.fromJsonString(VPProductUserData.class, jsonObject.toString());
                JSONObject jsonObjectSeries = jsonObject.optJSONObject("continueWatchingSeries");
                mContinueWatchingEpisodeType = mProductUserData.getProductContinueWatchingData().getContinueWatchingType();
                mContinueWatchingSubtype = mProductUserData.getProductContinueWatchingData().getContinueWatchingSubtype();
                if (jsonObjectSeries != null) {
                    mContinueWatchingSeriesType = jsonObjectSeries.optString("continueWatchingType", "");
                    JSONObject productObject = jsonObjectSeries.optJSONObject("product");
                    if (productObject != null) {
                        // Parsed with an empty block style, so it takes the default branch; its
                        // own user section can nest a further product in the same way.
                        mContinueWatchingSeriesProduct = new VPProduct(productObject, "");
                    }
                }
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    private void parseContentImages(VPProductImageModel images) {
        mImageModel = images != null
                ? images
                : new VPProductImageModel();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one method needs
     * the same change to the other, or later fields are read from the wrong bytes.
     */
    public VPProduct(Parcel in) {
        mIsPlaceHolder = in.readByte() != 0;

        mProductId = in.readString();
        title = in.readString();
        type = in.readString();
        mTemplatedStreamUrl = in.readString();
        mGenre = in.createStringArrayList();

        mLink = in.readParcelable(VPLink.class.getClassLoader());
        mStreamLink = in.readParcelable(VPLink.class.getClassLoader());
        mDtgLink = in.readParcelable(VPLink.class.getClassLoader());
        mDeleteProgressLink = in.readParcelable(VPLink.class.getClassLoader());
        mMyListLink = in.readParcelable(VPLink.class.getClassLoader());
        mUserRatingLink = in.readParcelable(VPLink.class.getClassLoader());
        mUniversalLink = in.readParcelable(VPLink.class.getClassLoader());
        mTableauLink = in.readParcelable(VPLink.class.getClassLoader());
        mTrailerStreamLink = in.readParcelable(VPLink.class.getClassLoader());
        epgChannelLink = in.readParcelable(VPLink.class.getClassLoader());

        mBlockStyle = in.readString();

        mImdb = in.readParcelable(VPImdb.class.getClassLoader());
        mProductUserData = in.readParcelable(VPProductUserData.class.getClassLoader());
        mSystem = in.readParcelable(VPSystem.class.getClassLoader());
        epg = in.readParcelable(Epg.class.getClassLoader());
        mImageModel = in.readParcelable(VPProductImageModel.class.getClassLoader());

        mRaw = in.readString();
        mDtgProductId = in.readString();

        position = in.readInt();

        // The ordinal is mapped back through values(), so the enum's constant order must be the
        // same when the parcel is written and when it is read.
        mUserAction = VPProductMetaData.UserAction.values()[in.readInt()];
        mCustomStartTime = in.readInt();
        pageGuid = in.readString();
        // Read last to match the final write in writeToParcel.
        content = in.readParcelable(Content.class.getClassLoader());
    }

    /**
     * Only sport products have a duration, taken from the epg window. For example, a start of
     * 20:00 and an end of 21:45 give 6,300,000 ms. Every other type, and a sport product
     * without both epg times, returns -1.
     */
    @Override
    public long getExpectedDuration() {
        if (ProductExtensionsKt.isTypeSport(this)) {
            DateTime start = getEpgStart();
            DateTime end = getEpgEnd();
            if (start != null && end != null) {
                return end.getMillis() - start.getMillis();
            }
        }
        return -1;
    }

    @Override
    public String getGuid() {
        // Reads through mSystem, which is non-null by default and is replaced only by a non-null
        // parsed system.
        return mSystem.getGuid();
    }

    @Override
    public int getPlayableType() {
        // Every product reports playable type 0.
        return 0;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    @NonNull
    public String getTemplatedStream() {
        return mTemplatedStreamUrl;
    }

    @Override
    public VPLink getLink() {
        return mLink;
    }

    @Override
    public void setLink(VPLink link) {
        mLink = link;
    }

    public String getRawJson() {
        return mRaw;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public void setFlags(List<String> flags) {
        mSystem.setFlags(flags);
    }

    /**
     * Returns the stream url
     *
     * @return VPLink or null
     */
    public VPLink getStream() {
        return mStreamLink;
    }

    /**
     * Sets the stream url of the product
     *
     * @param link that contains the url to the stream
     */
    public void setStream(VPLink link) {
        this.mStreamLink = link;
    }

    public VPLink getDtgLink() {
        return mDtgLink;
    }

    public void setDtgLink(VPLink dtgLink) {
        this.mDtgLink = dtgLink;
    }

    public VPLink getDeleteProgressLink() {
        return mDeleteProgressLink;
    }

    public void setDeleteProgressLink(VPLink deleteProgressLink) {
        this.mDeleteProgressLink = deleteProgressLink;
    }

    public VPLink getMyListLink() {
        return mMyListLink;
    }

    public void setUserRatingLink(VPLink userRatingLink) {
        mUserRatingLink = userRatingLink;
    }

    public void setMyListLink(VPLink myListLink) {
        mMyListLink = myListLink;
    }

    public boolean isAvailableForUserRating() {
        return mUserRatingLink != null;
    }

    public boolean isAvailableForMyList() {
        return mMyListLink != null;
    }

    public List<String> getGenre() {
        return mGenre;
    }

    public void setGenre(List<String> genre) {
        mGenre = genre;
    }

    public String getBlockStyle() {
        return mBlockStyle;
    }

    @Override
    public boolean isLiveNow() {
        DateTime startTime = getEpgStart();
        DateTime endTime = getEpgEnd();
        // Needs both epg times, and both comparisons are strict. For example, with start 20:00 and
        // end 21:45, a current time of 21:00 gives true, while a current time of exactly 21:45
        // gives false.
        return startTime != null && endTime != null && startTime.isBeforeNow() && endTime.isAfterNow();
    }

    @Nullable
    public DateTime getEpgStart() {
        if (epg != null) {
            return epg.getStart();
        }
        return null;
    }

    @Nullable
    public DateTime getEpgEnd() {
        if (epg != null) {
            return epg.getEnd();
        }
        return null;
    }

    public boolean isContextualNavigationSportClip() {
        // Calling equals on the literal makes a null block style return false instead of throwing.
        return "clip-contextual".equals(mBlockStyle);
    }

    public VPImdb getImdb() {
        return mImdb;
    }

    @Nullable
    public VPPromoVideos getPromoVideos() {
        return mPromoVideos;
    }

    public VPProductUserData getProductUserData() {
        return mProductUserData;
    }

    public void setImageModel(VPProductImageModel imageModel) {
        mImageModel = imageModel;
    }

    @Override
    public VPProductImageModel getImageModel() {
        return mImageModel;
    }

    /**
     * Stream availability means only that a stream link has been set, by the mapper or by
     * setStream.
     */
    public boolean isHavingStreamLink() {
        return mStreamLink != null;
    }

    public void setIsPlaceHolder(boolean isPlaceHolder) {
        mIsPlaceHolder = isPlaceHolder;
    }

    public boolean isPlaceholder() {
        return mIsPlaceHolder;
    }

    /**
     * @return the product's title; for series and episodes followed by the
     * season and episode numbers, eg: 'Title S10E05'
     */
    @Override
    public String createProductFullName() {
        String fullName = getTitle();
        // DecimalFormat("00") pads to at least two digits. Season 3, episode 7 gives "Title
        // S03E07"; season 12 stays "S12", and a three-digit number keeps all its digits.
        if (type.equals("series") || type.equals("episode")) {
            int seasonNumber = ProductExtensionsKt.getSeasonNumber(this);
            int episodeNumber = ProductExtensionsKt.getEpisodeNumber(this);
            fullName += " ";
            fullName += "S" + new DecimalFormat("00").format(seasonNumber);
            fullName += "E" + new DecimalFormat("00").format(episodeNumber);
        }
        return fullName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no boolean write here, so the flag is stored as byte 1 or 0 and read back by
        // comparing with 0.
        dest.writeByte((byte) (mIsPlaceHolder ? 1 : 0));

        dest.writeString(mProductId);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(mTemplatedStreamUrl);
        dest.writeStringList(mGenre);

        dest.writeParcelable(mLink, flags);
        dest.writeParcelable(mStreamLink, flags);
        dest.writeParcelable(mDtgLink, flags);
        dest.writeParcelable(mDeleteProgressLink, flags);
        dest.writeParcelable(mMyListLink, flags);
        dest.writeParcelable(mUserRatingLink, flags);
        dest.writeParcelable(mUniversalLink, flags);
        dest.writeParcelable(mTableauLink, flags);
        dest.writeParcelable(mTrailerStreamLink, flags);
        dest.writeParcelable(epgChannelLink, flags);

        dest.writeString(mBlockStyle);

        dest.writeParcelable(mImdb, flags);

        dest.writeParcelable(mProductUserData, flags);
        dest.writeParcelable(mSystem, flags);
        dest.writeParcelable(epg, flags);
        dest.writeParcelable(mImageModel, flags);

        dest.writeString(mRaw);
        // Written through the getter, so writing computes and caches the DTG id from the link when
        // it is still null; the reader receives the derived value.
        dest.writeString(getDtgProductId());

        dest.writeInt(position);

        // A null action is replaced with DEFAULT before ordinal() is called, which also changes
        // this object's own field.
        if (mUserAction == null) {
            mUserAction = VPProductMetaData.UserAction.DEFAULT;
        }
        dest.writeInt(mUserAction.ordinal());
        dest.writeInt(mCustomStartTime);
        dest.writeString(pageGuid);
        dest.writeParcelable(content, flags);
    }

    /**
     * Parcelable requires this static CREATOR; it delegates to the Parcel constructor.
     */
    public static final Creator<VPProduct> CREATOR = new Creator<VPProduct>() {
        @Override
        public VPProduct createFromParcel(Parcel in) {
            return new VPProduct(in);
        }

        @Override
        public VPProduct[] newArray(int size) {
            return new VPProduct[size];
        }
    };

    public VPLink getTableauLink() {
        return mTableauLink;
    }

    public void setTableauLink(VPLink tableauLink) {
        mTableauLink = tableauLink;
    }

    public VPLink getUniversalLink() {
        return mUniversalLink;
    }

    public void setUniversalLink(VPLink universalLink) {
        mUniversalLink = universalLink;
    }

    /**
     * @return true if the product's availability marks it as a purchase, otherwise false
     */
    public boolean isPurchase() {
        if (mSystem.getAvailability() != null) {
            return mSystem.getAvailability().getPlanInfo().isPurchase();
        }
        return false;
    }

    /**
     * @return true if the product's availability marks it as ppv, otherwise false
     */
    public boolean isPPV() {
        if (mSystem.getAvailability() != null) {
            return mSystem.getAvailability().getPlanInfo().isTvodSport();
        }
        return false;
    }

    public VPSportProduct createSportProduct() {
        // The type check only logs; the sport product is still built from the raw JSON.
        if (!ProductExtensionsKt.getCanCreateSportProduct(this)) {
            AppLog.logThrowable(new Throwable("Can not create a VPSportProduct from a product that's not of type clip or sport"));
        }

        // Built once from mRaw with Gson and then cached. Position, block style and pageGuid are
        // copied only at that moment, so later changes to this product do not reach the cached
        // sport product.
        if (mSportProduct == null) {
            mSportProduct = (VPSportProduct) VPGsonCreator.fromJsonString(VPSportProduct.class, mRaw);
            mSportProduct.setPosition(position);
            mSportProduct.setBlockStyle(mBlockStyle);
            mSportProduct.setPageGuid(pageGuid);
        }
        return mSportProduct;
    }

    /**
     * Gson skips transient fields by default. The field is also not parcelled, so a restored
     * product rebuilds the sport product on first request.
     */
    private transient VPSportProduct mSportProduct;

    public void setTemplatedStream(@NonNull String streamUrl) {
        mTemplatedStreamUrl = streamUrl;
    }

    public VPProductMetaData.UserAction getUserAction() {
        return mUserAction;
    }

    @Nullable
    public VPLink getUserRatingLink() {
        return mUserRatingLink;
    }

    public void setUserAction(VPProductMetaData.UserAction userAction) {
        mUserAction = userAction;
    }

    public int getCustomStartTime() {
        return mCustomStartTime;
    }

    public void setCustomStartTime(int customStartTime) {
        mCustomStartTime = customStartTime;
    }

    public String getContinueWatchingSeriesType() {
        return mContinueWatchingSeriesType;
    }

    public String getContinueWatchingEpisodeType() {
        return mContinueWatchingEpisodeType;
    }

    public String getContinueWatchingSubtype() {
        return mContinueWatchingSubtype;
    }

    public VPProduct getContinueWatchingSeriesProduct() {
        return mContinueWatchingSeriesProduct;
    }

    public String getDtgProductId() {
        // A value given to setDtgProductId takes priority. Otherwise the link href is expanded as
        // a URI template with no variables bound; under RFC 6570, unbound variables expand to
        // nothing. The result is cached, and a null link leaves the id null.
        if (mDtgProductId == null && getLink() != null) {
            mDtgProductId = UriTemplate.buildFromTemplate(getLink().getHref()).build().expand();
        }
        return mDtgProductId;
    }

    public void setDtgProductId(String dtgProductId) {
        mDtgProductId = dtgProductId;
    }

    public VPLink getTrailerStreamLink() {
        return mTrailerStreamLink;
    }

    public void setTrailerStreamLink(VPLink trailerStreamLink) {
        mTrailerStreamLink = trailerStreamLink;
    }

    public Content getContent() {
        return content;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a subclass instance never equals a VPProduct.
        if (o == null || getClass() != o.getClass()) return false;

        VPProduct product = (VPProduct) o;

        // Compares the placeholder flag, system, id, title, type, templated stream, genres, most
        // link fields, block style, imdb, user data, images, epg and content, treating two nulls
        // as a match.
        if (mIsPlaceHolder != product.mIsPlaceHolder) return false;
        if (mSystem != null ? !mSystem.equals(product.mSystem) : product.mSystem != null)
            return false;
        if (mProductId != null ? !mProductId.equals(product.mProductId) : product.mProductId != null)
            return false;
        if (title != null ? !title.equals(product.title) : product.title != null) return false;
        if (type != null ? !type.equals(product.type) : product.type != null) return false;
        if (mTemplatedStreamUrl != null ? !mTemplatedStreamUrl.equals(product.mTemplatedStreamUrl) : product.mTemplatedStreamUrl != null)
            return false;
        if (mGenre != null ? !mGenre.equals(product.mGenre) : product.mGenre != null) return false;
        if (mLink != null ? !mLink.equals(product.mLink) : product.mLink != null) return false;
        if (mStreamLink != null ? !mStreamLink.equals(product.mStreamLink) : product.mStreamLink != null)
            return false;
        if (mDtgLink != null ? !mDtgLink.equals(product.mDtgLink) : product.mDtgLink != null)
            return false;
        if (mMyListLink != null ? !mMyListLink.equals(product.mMyListLink) : product.mMyListLink != null)
            return false;
        if (mUserRatingLink != null ? !mUserRatingLink.equals(product.mUserRatingLink) : product.mUserRatingLink != null)
            return false;
        if (mTrailerStreamLink != null ? !mTrailerStreamLink.equals(product.mTrailerStreamLink) : product.mTrailerStreamLink != null)
            return false;
        if (epgChannelLink != null ? !epgChannelLink.equals(product.epgChannelLink) : product.epgChannelLink != null)
            return false;
        if (mBlockStyle != null ? !mBlockStyle.equals(product.mBlockStyle) : product.mBlockStyle != null)
            return false;
        if (mImdb != null ? !mImdb.equals(product.mImdb) : product.mImdb != null) return false;
        if (mProductUserData != null ? !mProductUserData.equals(product.mProductUserData) : product.mProductUserData != null)
            return false;
        if (mImageModel != null ? !mImageModel.equals(product.mImageModel) : product.mImageModel != null)
            return false;
        if (epg != null ? !epg.equals(product.epg) : product.epg != null)
            return false;
        if (content != null ? !content.equals(product.content) : product.content != null)
            return false;
        // pageGuid is compared only when both sides have one; a null on either side counts as a
        // match.
        return pageGuid != null && product.pageGuid != null ? pageGuid.equals(product.pageGuid) : true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier scheme over fields that equals also compares. pageGuid is
        // left out, so products that equals matches through the lenient pageGuid rule still get
        // equal hashes.
        int result = (mIsPlaceHolder ? 1 : 0);
        result = 31 * result + (mProductId != null ? mProductId.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (mSystem != null ? mSystem.hashCode() : 0);
        result = 31 * result + (epg != null ? epg.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (mTemplatedStreamUrl != null ? mTemplatedStreamUrl.hashCode() : 0);
        result = 31 * result + (mGenre != null ? mGenre.hashCode() : 0);
        result = 31 * result + (mLink != null ? mLink.hashCode() : 0);
        result = 31 * result + (mStreamLink != null ? mStreamLink.hashCode() : 0);
        result = 31 * result + (mDtgLink != null ? mDtgLink.hashCode() : 0);
        result = 31 * result + (mMyListLink != null ? mMyListLink.hashCode() : 0);
        result = 31 * result + (mUserRatingLink != null ? mUserRatingLink.hashCode() : 0);
        result = 31 * result + (mTrailerStreamLink != null ? mTrailerStreamLink.hashCode() : 0);
        result = 31 * result + (epgChannelLink != null ? epgChannelLink.hashCode() : 0);
        result = 31 * result + (mBlockStyle != null ? mBlockStyle.hashCode() : 0);
        result = 31 * result + (mImdb != null ? mImdb.hashCode() : 0);
        result = 31 * result + (mProductUserData != null ? mProductUserData.hashCode() : 0);
        result = 31 * result + (mImageModel != null ? mImageModel.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        return result;
    }
}
