/*
 * Tests that HouseholdRepository sends the household status request with the user's access token
 * in the Authorization header, and that it maps every failure into NetworkResult.Error. The
 * repository is built over a Retrofit service that CannedResponses feeds. Each call to the
 * repository helper builds a new repository, so each CannedResponses records only its own
 * requests. The error test covers three failing bodies: a JSON error string that is nested twice,
 * an empty body and a body that is not JSON.
 */
package com.bratebex.network.features.household

import auth.AccessTokenProvider
import dispatchers.AppDispatchers
import kotlinx.coroutines.runBlocking
import network.CannedResponses
import network.NetworkResult
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Verify this device: the household status is asked with the user's token. */
@RunWith(RobolectricTestRunner::class)
class HouseholdRepositoryTest {

    /**
     * token defaults to "token-1", and passing null makes the anonymous AccessTokenProvider report
     * no token, which is how the tests act out a signed-out user.
     */
    private fun repository(responses: CannedResponses, token: String? = "token-1") = HouseholdRepository(
        HouseholdRemoteDataSource(responses.retrofit().create(HouseholdService::class.java)),
        AppDispatchers(),
        object : AccessTokenProvider {
            override fun getAccessToken() = token
        }
    )

    @Test
    fun statusIsReadWithTheUsersToken() = runBlocking {
        val responses = CannedResponses(200, """{"error":null,"embedded":{"isVerified":false,"householdStatus":"unverified","nextRetryTime":null}}""")
        val result = repository(responses).getHousehold("https://household.test/status")

        // single() throws when the list does not hold exactly one request, so this line also
        // proves that exactly one call went out.
        assertEquals("MTG-AT  token-1", responses.requests.single().header("Authorization"))
        assertEquals("unverified", (result as NetworkResult.Success).data.embedded.householdStatus)
    }

    @Test
    fun withoutATokenNoRequestIsSentAndTheCallFails() = runBlocking {
        val responses = CannedResponses(200, """{"error":null,"embedded":{"isVerified":true,"householdStatus":"verified","nextRetryTime":null}}""")
        val result = repository(responses, token = null).getHousehold("https://household.test/status")

        // The canned 200 body would have parsed fine, so an Error here, together with the empty
        // request list below, shows that the missing token stops the call before anything is sent.
        assertTrue(result is NetworkResult.Error)
        assertTrue(responses.requests.isEmpty())
    }

    @Test
    fun errorsCarryTheirCodesAndTheNestedDetail() = runBlocking {
        // The error field holds a JSON document as a string, whose detail is one again.
        val detail = JSONObject().put("verificationByCodeAllowed", true).put("verificationByCodeNumberOfDays", 3)
        // detail is stored as a string, not as an object, so the parser has to decode twice: the
        // body's error string gives inner, and inner's detail string gives detail.
        val inner = JSONObject().put("errorCode", 4031).put("error", "not in household").put("detail", detail.toString())
        val body = JSONObject().put("error", inner.toString()).toString()
        val parsed = repository(CannedResponses(403, body)).getHousehold("https://household.test/status")
            as NetworkResult.Error
        // statusCode is the HTTP code of the response (403), while errorCode 4031 comes from
        // inside the decoded error string.
        assertEquals(403, parsed.statusCode)
        assertEquals(4031, parsed.errorCode)
        assertEquals("not in household", parsed.error)
        assertEquals(true, parsed.detail?.verificationByCodeAllowed)
        assertEquals(3, parsed.detail?.verificationByCodeNumberOfDays)

        // An empty body has nothing to decode, so only the HTTP status 502 is carried, and
        // errorCode and detail stay null.
        val bare = repository(CannedResponses(502, "")).getHousehold("https://household.test/status") as NetworkResult.Error
        assertEquals(502, bare.statusCode)
        assertTrue(bare.detail == null && bare.errorCode == null)

        // A body that is no JSON throws while parsing; safeApiCall turns that into an Error too.
        val garbled = repository(CannedResponses(500, "<html>")).getHousehold("https://household.test/status") as NetworkResult.Error
        // The message names the requested URL, and statusCode is null although the canned response
        // was a 500, so this Error comes from the thrown parse failure and not from the HTTP
        // status.
        assertEquals("Error getting household, url:https://household.test/status", garbled.exception.message)
        assertEquals(null, garbled.statusCode)
    }
}
