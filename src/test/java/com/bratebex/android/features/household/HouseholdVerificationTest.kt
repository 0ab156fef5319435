/*
 * Checks the TV household verification flow against canned HTTP answers. A HouseholdViewModel is
 * built over a real repository, remote data source and Retrofit service, with a fixed access
 * token. Each request is awaited by its load job, and then the main looper is drained so that the
 * state, navigation and error events can be read.
 */
package com.bratebex.android.features.household

import android.os.Looper
import auth.AccessTokenProvider
import com.bratebex.android.R
import com.bratebex.network.features.household.GetHouseholdEmailUseCase
import com.bratebex.network.features.household.GetHouseholdInfoUseCase
import com.bratebex.network.features.household.HouseholdRemoteDataSource
import com.bratebex.network.features.household.HouseholdRepository
import com.bratebex.network.features.household.HouseholdService
import dispatchers.AppDispatchers
import network.CannedResponses
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testenv.idleUntil

/**
 * TV household verification: the verify screen's button sends the verification email and
 * opens the email-sent screen; the email-sent screen's check of a verified household goes home.
 */
@RunWith(RobolectricTestRunner::class)
class HouseholdVerificationTest {

    /**
     * The repository reads its token from this provider, which always returns "token-1".
     */
    private fun viewModel(responses: CannedResponses): HouseholdViewModel {
        val repository = HouseholdRepository(
            HouseholdRemoteDataSource(responses.retrofit().create(HouseholdService::class.java)),
            AppDispatchers(),
            object : AccessTokenProvider {
                override fun getAccessToken() = "token-1"
            },
        )
        return HouseholdViewModel(GetHouseholdInfoUseCase(repository), GetHouseholdEmailUseCase(repository))
    }

    /**
     * The load job finishing is not enough on its own: values posted to LiveData reach observers
     * only once the main looper runs, so it is idled afterwards.
     */
    private fun HouseholdViewModel.await() {
        idleUntil(2_000) { loadJob?.isCompleted == true }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theEmailIsSentAndAVerifiedHouseholdGoesHome() {
        // The "register" answer gives the email address and a retry time of 60. The "status"
        // answer reports a verified household.
        val responses = CannedResponses(404, "{}", linkedMapOf(
            "register" to """{"embedded":{"email":"a@b.test","nextEmailSendRetryTime":60}}""",
            "status" to """{"error":null,"embedded":{"isVerified":true,"householdStatus":"verified","nextRetryTime":null}}""",
        ))
        val viewModel = viewModel(responses)

        viewModel.sendVerificationEmail("https://household.test/register")
        viewModel.await()
        assertEquals(HouseholdViewModel.State.EmailSent("a@b.test", 60), viewModel.state.value)
        assertEquals(R.id.householdEmailSentFragment, viewModel.navigationEvent.value!!.content)
        // Sending the verification email is the only request so far, and it must be a PUT.
        assertEquals("PUT", responses.requests.single().method)

        // The "HouseholdEmail" page, checked with the flag true, turns a verified answer into
        // Loaded(true, null) and navigation to home.
        viewModel.loadPage("https://household.test/status", "HouseholdEmail", true)
        viewModel.await()
        assertEquals(HouseholdViewModel.State.Loaded(true, null), viewModel.state.value)
        assertEquals(R.id.homeFragment, viewModel.navigationEvent.value!!.content)
    }

    @Test
    fun aFailedRequestIsToldToTheUser() {
        // With no URL map, every request gets the 403 answer and its error body.
        val viewModel = viewModel(CannedResponses(403, """{"error":"not allowed"}"""))

        viewModel.loadPage("https://household.test/status", "HouseholdVerify", false)
        viewModel.await()

        assertTrue(viewModel.state.value is HouseholdViewModel.State.Failed)
        // A failure must also clear the loading flag and raise a non-empty error message.
        assertEquals(false, viewModel.loadingState.value)
        assertTrue(viewModel.errorEvent.value!!.content.isNotEmpty())
    }
}
