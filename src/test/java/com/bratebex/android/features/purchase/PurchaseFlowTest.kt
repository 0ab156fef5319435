/*
 * Checks what PurchaseViewModel posts for each answer to the purchase and PIN requests. The
 * repository is a reflection Proxy that answers only confirmPurchase and validatePinCode: it
 * records each URL in calledUrls and returns whatever the test's lambda gives. Coroutines run on
 * Dispatchers.Unconfined, and the main looper is idled after each call so posted LiveData values
 * can be read.
 */
package com.bratebex.android.features.purchase

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.chibatching.kotpref.Kotpref
import com.bratebex.android.features.player.ConfirmPurchaseAuthorizationUiModel
import com.bratebex.android.features.player.PinInfo
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.features.play.data.AuthorizationError
import com.bratebex.network.features.play.data.PlayResponse
import com.bratebex.network.general.GsonCreator
import com.bratebex.network.repository.ContentRepository
import com.bratebex.network.usecases.ConfirmPurchaseUseCase
import coroutines.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import purchase.BuyType
import retrofit2.HttpException
import retrofit2.Response
import java.lang.reflect.Proxy

/** TV purchase with PIN: what the purchase and PIN requests post for each answer. */
@RunWith(RobolectricTestRunner::class)
class PurchaseFlowTest {

    private val gson = GsonCreator.create()
    /**
     * Each proxied call adds its first argument, the request URL, here in call order.
     */
    private val calledUrls = mutableListOf<String>()

    private fun playResponse(json: String): PlayResponse = gson.fromJson(json, PlayResponse::class.java)

    /** A content repository answering the purchase and PIN calls with [answer]. */
    private fun repository(answer: () -> PlayResponse) = Proxy.newProxyInstance(
        ContentRepository::class.java.classLoader, arrayOf(ContentRepository::class.java)
    ) { _, method, args ->
        when (method.name) {
            "confirmPurchase", "validatePinCode" -> {
                calledUrls += args[0] as String
                answer()
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as ContentRepository

    private fun viewModel(answer: () -> PlayResponse): PurchaseViewModel {
        val repository = repository(answer)
        // Unconfined starts each coroutine right away on the calling thread, so the request has
        // already finished when the call returns.
        val immediate = object : DispatcherProvider() {
            override val dispatcher = Dispatchers.Unconfined
        }
        return PurchaseViewModel(immediate, ConfirmPurchaseUseCase(repository), repository, gson).apply {
            // The purchase being authorised is a rental of "Film" at "49" with a confirm URL, plus
            // a PIN template and the PIN "1234".
            confirmPurchaseAuthorization = ConfirmPurchaseAuthorizationUiModel(
                null, null, "Film", null, null, BuyType.RENT, null,
                ConfirmPurchaseAuthorizationUiModel.BuyInfo("49", "https://buy.test/confirm", BuyType.RENT),
                PinInfo("https://pin.test/check{?pgPin}", "1234"), VPProduct(),
            )
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun initPreferences() = Kotpref.init(ApplicationProvider.getApplicationContext())

    @Test
    fun aRefusedPurchaseCarriesTheBackendCodeAndMessage() = runBlocking {
        // The expected error code comes from the "code" field "5001", and the message is copied
        // into the authorisation model.
        val vm = viewModel { playResponse("""{"duration":0,"success":false,"code":"5001","message":"Not allowed"}""") }
        vm.confirmPurchase(vm.confirmPurchaseAuthorization!!.rentBuyInfo!!)
        idle()
        assertEquals(AuthorizationError.PRODUCT_NOT_AUTHORIZED, vm.confirmPurchaseResult.value!!.content.errorCode)
        assertEquals("Not allowed", vm.confirmPurchaseAuthorization!!.message)
        assertNull(vm.playResponse.value)
    }

    @Test
    fun anHttpErrorReadsTheErrorBodyThenPostsTheException() = runBlocking {
        val body = """{"code":"5001","operator":"op","message":"Denied"}""".toResponseBody("application/json".toMediaType())
        // Throwing from the answer lambda makes the proxied call fail. The JSON error body of the
        // 403 still supplies the message.
        val vm = viewModel { throw HttpException(Response.error<Any>(403, body)) }
        vm.confirmPurchase(vm.confirmPurchaseAuthorization!!.rentBuyInfo!!)
        idle()
        assertEquals("Denied", vm.confirmPurchaseAuthorization!!.message)
        assertTrue(vm.confirmPurchaseResult.value!!.content.exception is HttpException)
    }

    @Test
    fun aPinOpensConfirmationOrStreamOrEndsAsEntered() = runBlocking {
        // The lambda reads answer each time it is called, so reassigning it changes the next
        // response.
        var answer = """{"duration":0,"_links":{"bratebex:confirmPurchase":{"href":"https://buy.test/again"}}}"""
        val vm = viewModel { playResponse(answer) }

        vm.enterPin()
        idle()
        // The PIN template is expanded with the PIN, and this is the only call so far.
        assertEquals("https://pin.test/check?pgPin=1234", calledUrls.single())
        assertNotNull(vm.purchaseConfirmation.value)
        // The new confirm link replaces the old one, and the PIN is dropped.
        assertEquals("https://buy.test/again", vm.confirmPurchaseAuthorization!!.rentBuyInfo!!.confirmUrl)
        assertNull(vm.confirmPurchaseAuthorization!!.pinInfo)

        // The last answer cleared the PIN, so it is put back before the next entry.
        vm.confirmPurchaseAuthorization!!.pinInfo = PinInfo("https://pin.test/check{?pgPin}", "1234")
        answer = """{"duration":0,"_links":{"bratebex:encryptedPlaylist":{"href":"https://cdn.test/play.mpd"}}}"""
        vm.enterPin()
        idle()
        assertNotNull(vm.streamLink.value)

        // An answer with neither a confirm link nor a playlist link ends the PIN step as entered.
        answer = """{"duration":0}"""
        vm.enterPin()
        idle()
        assertNotNull(vm.pinEntered.value)
    }
}
