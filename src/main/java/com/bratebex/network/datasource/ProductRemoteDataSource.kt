/*
 * Fetches product, product-page and category data from BratebexService, and sends my-list,
 * continue-watching and user-rating updates. Each public suspend method passes a private request
 * function and an error message to safeApiCall or safeResourceApiCall. The private function makes
 * one service call and returns a success only when both the HTTP status and the needed payload
 * check pass. Both category entry points meet in handleCategoryResponse and differ only in the
 * page size they pass. The class keeps no mutable state of its own, and reads DeviceInfo and
 * UserInfo each time a request is built.
 */
package com.bratebex.network.datasource

import strings.Formatter
import rating.RatingType
import device.DeviceInfo
import com.bratebex.network.Link
import com.bratebex.network.Resource
import com.bratebex.network.Result
import com.bratebex.network.core.exceptions.NotLoggedInException
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.VPProductPageResponse
import com.bratebex.network.features.category.CategoryProduct
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.features.evbevia.EvbeViaArguments
import com.bratebex.network.getExpandedLink
import com.bratebex.network.getUrl
import com.bratebex.network.safeApiCall
import com.bratebex.network.safeResourceApiCall
import com.bratebex.network.service.BratebexService
import app.logging2.Logger
import android.net.Uri
import java.io.IOException
import java.util.Locale

/**
 * Wraps BratebexService calls and turns HTTP responses into Result or Resource values, treating
 * missing payloads as errors.
 */
class ProductRemoteDataSource(private val service: BratebexService) {
    /**
     * The headers map defaults to an empty map and is passed unchanged to the service, so callers
     * can add per-request headers without any other change.
     */
    suspend fun getProduct(
        productUrl: String,
        headers: Map<String, String> = hashMapOf()
    ): Result<VPProduct> =
        safeApiCall(
            { requestProduct(productUrl, headers) },
            errorMessage = "Unable to get product"
        )

    /**
     * Unlike getProduct, this wraps the outcome in a Resource, and it only counts as a success
     * when the page has at least one block.
     */
    suspend fun getProductPage(
        productUrl: String,
        headers: Map<String, String> = hashMapOf()
    ): Resource<VPProductPageResponse> =
        safeResourceApiCall(
            { requestProductPage(productUrl, headers) },
            errorMessage = "Unable to get product"
        )

    suspend fun getCategoryProductsWithoutPagination(categoryUrl: String): Result<CategoryProduct> =
        safeApiCall(
            { requestCategoryProductsWithoutPagination(categoryUrl) },
            errorMessage = "Unable to get product categories: $categoryUrl"
        )

    /**
     * The return type is inferred from safeApiCall over requestCategoryProducts. This variant
     * differs from the one above only in the page size it requests.
     */
    suspend fun getCategoryProducts(categoryUrl: String) =
        safeApiCall(
            { requestCategoryProducts(categoryUrl) },
            errorMessage = "Unable to get product categories: $categoryUrl"
        )

    private suspend fun requestProduct(
        productUrl: String,
        headers: Map<String, String>
    ): Result<VPProduct> {
        val response = service.getProduct(productUrl, headers)
        // The product sits under the body's embedded object. A null at any step makes product
        // null, and that case is treated as an error even when the status is successful.
        val product = response.body()?.embedded?.product
        return if (response.isSuccessful && product != null) {
            Result.Success(product)
        } else {
            Result.Error(
                IOException(
                    "Error getting product " +
                        "${response.code()} ${response.message()}"
                )
            )
        }
    }

    private suspend fun handleCategoryResponse(
        categoryUrl: String,
        productsPerPage: Int?
    ): Result<CategoryProduct> {
        // A URL with no scheme, such as "/movies", goes to the device-keyed endpoint as "movies"
        // after its leading slashes are trimmed. An absolute URL is passed through as is.
        val response = if (!Uri.parse(categoryUrl).isAbsolute) {
            // deviceType may be null, so deviceTypeString can be null when it reaches
            // Formatter.join.
            val deviceTypeString = DeviceInfo.deviceType?.getDeviceKey()
            val deviceKey =
                Formatter.join(deviceTypeString, "-", "se")
            service.getSectionResponseWithDeviceKey(
                deviceKey,
                categoryUrl.trimStart('/'),
                2,
                productsPerPage
            )
        } else {
            service.getSectionResponse(categoryUrl, 2, productsPerPage)
        }

        if (response.isSuccessful) {
            val body = response.body()
            val embedded = body?.embedded
            // The login-link check runs before the payload check, so a body that carries a login
            // link yields NotLoggedInException even if it also holds blocks or products.
            if (body != null && body.hasLoginLink()) {
                return Result.Error(
                    NotLoggedInException(
                        body.loginLink,
                        body.pageLinks?.deviceAuthorizationLink,
                        body.pageLinks?.geolocationLink
                    )
                )
            }

            Logger.log(
                "pageType:[" + body?.pageType + "]," +
                    " blocks:[" + (embedded?.blocks?.size ?: "null") + "]," +
                    " products:[" + (embedded?.products?.size ?: "null") + "]",
                null
            )
            // Only nullness is tested, so empty lists count as present. For example, blocks as an
            // empty list with products null still gives a Success.
            if (body != null && embedded != null && (embedded.blocks != null || embedded.products != null)) {
                return Result.Success(
                    CategoryProduct(
                        embedded.blocks,
                        embedded.products,
                        body.nextLink(),
                        body.pageLinks?.sortings,
                        body.pageLinks?.let { EvbeViaArguments.from(it) },
                        body.pageType,
                        body.pageLinks?.selfLink?.getUrl(),
                        body.pageLinks?.multiPartialLink
                    )
                )
            }
        }
        // This is reached on a non-2xx status, or on a 2xx whose body, embedded object, or both
        // lists are null. In the 2xx case the message still carries that status code and message.
        return Result.Error(
            IOException(
                "Error getting product ${response.code()} ${response.message()}"
            )
        )
    }

    private suspend fun requestCategoryProductsWithoutPagination(
        categoryUrl: String
    ): Result<CategoryProduct> {
        return handleCategoryResponse(categoryUrl, null)
    }

    private suspend fun requestCategoryProducts(
        categoryUrl: String
    ): Result<CategoryProduct> {
        // The page size is chosen from the URL text. "films?productsPerPage=20" contains the key
        // and gets null, while "films" gets 5.
        return handleCategoryResponse(
            categoryUrl,
            if (categoryUrl.contains("productsPerPage")) {
                null
            } else {
                5
            }
        )
    }

    suspend fun updateMyListStatus(
        myListUrl: Link,
        isAddToMyList: Boolean,
        programGuid: String
    ): Result<Unit> =
        safeApiCall(
            { addRemoveFromMyList(myListUrl, isAddToMyList, programGuid) },
            errorMessage = "Unable to update mylist mark"
        )

    suspend fun removeCwProgress(removeCwProgressUrl: Link): Result<Unit> =
        safeApiCall(
            { removeCwProgressStatus(removeCwProgressUrl) },
            errorMessage = "Unable to remove cw progress"
        )

    suspend fun updateUserRating(userRatingUrl: Link, ratingType: RatingType): Result<Unit> =
        safeApiCall(
            { updateUserRatingStatus(userRatingUrl, ratingType) },
            errorMessage = "Unable to update user rating"
        )

    private suspend fun removeCwProgressStatus(removeProgressUrl: Link): Result<Unit> {
        // The current userId fills the link's "userId" placeholder when the request is built, so
        // it reflects whoever is logged in at that moment.
        val userId = UserInfo.userId
        val expandedRemoveProgressLink = removeProgressUrl.getExpandedLink(
            mapOf("userId" to userId)
        )

        val response = service.postRemoveCwProgress(expandedRemoveProgressLink)
        return if (response.isSuccessful) {
            Result.Success(Unit)
        } else {
            Result.Error(IOException("Error removing continue watching progress"))
        }
    }

    private suspend fun updateUserRatingStatus(
        userRatingUrl: Link,
        ratingType: RatingType
    ): Result<Unit> {
        val url = userRatingUrl.getUrl()
        // NOT_SPECIFIED sends a DELETE with no body. Any other value sends a PUT whose userRating
        // field is the enum name lowercased with the default locale.
        val response = if (ratingType.name == RatingType.NOT_SPECIFIED.name) {
            service.deleteUserRating(url)
        } else {
            service.putUserRating(
                userRatingLink = url,
                body = mapOf(BODY_FIELD_USER_RATING to ratingType.name.lowercase(Locale.getDefault()))
            )
        }
        return if (response.isSuccessful) {
            Result.Success(Unit)
        } else {
            Result.Error(IOException("Error updating user rating status"))
        }
    }

    private suspend fun addRemoveFromMyList(
        myListUrl: Link,
        isAddToMyList: Boolean,
        programGuid: String
    ): Result<Unit> {
        Logger.log(
            "toggleMyList() called with: myListUrl = [$myListUrl], " +
                "isAddToMyList = [$isAddToMyList], programGuid = [$programGuid]",
            null
        )
        // A null preferredProfileId is replaced with an empty string, so the expansion map never
        // holds a null value.
        val expandedMyListLink = myListUrl.getExpandedLink(
            mapOf(
                "profileId" to (UserInfo.preferredProfileId ?: "")
            )
        )

        // Both branches PUT to the same expanded link with the programGuid. Only the action value,
        // "add" or "remove", differs.
        val response = if (isAddToMyList) {
            service.putMyListProduct(
                expandedMyListLink,
                hashMapOf(
                    BODY_FIELD_MY_LIST_ACTION to "add",
                    BODY_FIELD_MY_LIST_PGM_GUID to programGuid
                )
            )
        } else {
            service.putMyListProduct(
                expandedMyListLink,
                hashMapOf(
                    BODY_FIELD_MY_LIST_ACTION to "remove",
                    BODY_FIELD_MY_LIST_PGM_GUID to programGuid
                )
            )
        }
        return if (response.isSuccessful) {
            Result.Success(Unit)
        } else {
            Result.Error(IOException("Error updating myList status"))
        }
    }

    private suspend fun requestProductPage(
        productUrl: String,
        headers: Map<String, String>
    ): Resource<VPProductPageResponse> {
        val response = service.getProductBlocks(productUrl, headers)
        val body = response.body()
        // The check needs a successful status and a non-empty blocks list. A null body, null
        // embedded, null blocks or an empty list all lead to the error branch.
        return if (response.isSuccessful && body?.embedded?.blocks?.isNotEmpty() == true) {
            Resource.success(body)
        } else {
            Resource.error(
                "Error getting product ${response.code()} ${response.message()}"
            )
        }
    }

    /**
     * These are the field names used in the request bodies of the my-list and rating calls.
     */
    companion object {
        private const val BODY_FIELD_MY_LIST_ACTION = "action"
        private const val BODY_FIELD_MY_LIST_PGM_GUID = "programGuid"
        private const val BODY_FIELD_USER_RATING = "userRating"
    }
}
