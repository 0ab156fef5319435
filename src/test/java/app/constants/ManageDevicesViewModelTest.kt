/*
 * Checks the manage-devices view model against canned backend answers: listing the account's
 * devices, logging out one device, and logging out all devices. Each action updates its own
 * StateFlow, and the tests wait until that flow leaves its Loading state before reading the
 * result. Between actions the program's answer is swapped, so each CannedResponses records only
 * the requests made after it is installed. Failures are checked to keep the HTTP status, and a
 * logout failure also keeps the device id. A body that cannot be parsed gives a failure with no
 * status.
 */
package app.constants

import androidx.lifecycle.SavedStateHandle
import app.injection.FragmentComponentImpl
import app.injection.ViewModelComponentImpl
import app.profile5.UserSession
import com.bratebex.network.features.login.VPUserData
import kotlinx.coroutines.flow.StateFlow
import network.CannedResponses
import network.InProcessProgram
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testenv.idleUntil

/** Manage devices: the account's devices are listed, and one or all of them are logged out. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class ManageDevicesViewModelTest {

    /** The screen's view model as the program's view model component builds it, for a logged-in user. */
    private fun viewModel(responses: CannedResponses): ManageDevicesViewModel {
        // The program is started first and the user is logged in before the view model is built,
        // so its requests carry this access token.
        val component = InProcessProgram.start(responses)
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "token-1"))
        return ViewModelComponentImpl(component, FragmentComponentImpl(component), SavedStateHandle())
            .manageDevicesViewModel.get() as ManageDevicesViewModel
    }

    /**
     * Idles the program until the flow holds something other than the given loading value, then
     * returns that value for the caller to cast to Success or Failure.
     */
    private fun <T> StateFlow<T>.settled(loading: T): T {
        idleUntil { value != loading }
        return value
    }

    /**
     * Builds one device entry in the list's JSON shape, with the family, id, name and last
     * activity date the parser reads.
     */
    private fun device(id: String, name: String) =
        """{"deviceFamily":"android","deviceId":"$id","deviceName":"$name","lastActivityDate":"2025-05-01"}"""

    @Test
    fun theDevicesAreListedAndOneIsLoggedOut() {
        val list = CannedResponses(200, """{"links":{"self":{"href":"https://account.test/devices"}},
            "embedded":{"activeDevices":[${device("d1", "Phone")},${device("d2", "TV")}],"watchedTodayDevices":[${device("d2", "TV")}]}}""")
        val listing = viewModel(list)
        // Fetching runs asynchronously, and the result arrives on activeDevicesFlow.
        listing.fetchActiveDevicesData("https://account.test/devices")

        val shown = (listing.activeDevicesFlow.settled(ActiveDevicesState.Loading) as ActiveDevicesState.Success).manageDeviceResponse
        assertEquals(listOf("Phone", "TV"), shown.activeDevices.map { it.deviceName })
        assertEquals(listOf("d2"), shown.watchedTodayDevices.map { it.deviceId })
        // The list request goes to exactly the URL passed in, with an Authorization header and two
        // Cache-Control values, so the list is never served from an HTTP cache.
        val request = list.requests.single { it.url.toString() == "https://account.test/devices" }
        assertEquals("MTG-AT  token-1", request.header("Authorization"))
        assertEquals(listOf("no-cache", "no-store"), request.headers("Cache-Control"))

        val logout = CannedResponses(200, """{"data":{"loggedOutSessions":[{"deviceId":"d2","sid":"s9"}]},"success":true}""")
        // The same view model keeps using the program, so only the logout request is recorded in
        // this new set of answers.
        InProcessProgram.answer = logout
        val loggingOut = listing
        loggingOut.logoutDevice("https://account.test/logout", "d2", "TV")

        val done = loggingOut.logoutDeviceFlow.settled(DeviceLogoutState.Loading) as DeviceLogoutState.Success
        assertEquals("d2" to "TV", done.deviceId to done.deviceName)
        assertEquals("s9", done.logOutResponse.data.loggedOutSessions.single().sid)
        val sent = logout.requests.single { it.url.toString() == "https://account.test/logout" }
        assertEquals("POST", sent.method)
        // The logout POST body holds only the device id. The name passed to logoutDevice is kept
        // in the Success state and is not sent.
        assertEquals("""{"deviceId":"d2"}""", Buffer().also { sent.body!!.writeTo(it) }.readUtf8())
    }

    @Test
    fun failuresKeepTheirStatusAndTheDevice() {
        // A 401 on the list comes back as a Failure whose statusCode is 401.
        val refused = viewModel(CannedResponses(401, "{}"))
        refused.fetchActiveDevicesData("https://account.test/devices")
        assertEquals(401, (refused.activeDevicesFlow.settled(ActiveDevicesState.Loading) as ActiveDevicesState.Failure).statusCode)

        // A device that cannot be logged out stays named, so the list can mark it.
        val failing = refused
        // After this line, every request gets a 500, which covers the single-device logout and the
        // logout-all call.
        InProcessProgram.answer = CannedResponses(500, "{}")
        failing.logoutDevice("https://account.test/logout", "d2", "TV")
        val failed = failing.logoutDeviceFlow.settled(DeviceLogoutState.Loading) as DeviceLogoutState.Failure
        assertEquals("d2" to 500, failed.deviceId to failed.statusCode)

        failing.logoutAllDevices("https://account.test/logout-all")
        assertEquals(500, (failing.logoutAllFlow.settled(LogOutState.Loading) as LogOutState.Failure).statusCode)

        // A list the app cannot read (a device without its name) is a failure without a status.
        InProcessProgram.answer = CannedResponses(200, """{"links":null,"embedded":{"activeDevices":[{"deviceId":"d1"}],"watchedTodayDevices":[]}}""")
        // A new view model is built on the running program, so its list request receives the
        // answer that was just installed.
        val garbled = ViewModelComponentImpl(InProcessProgram.component, FragmentComponentImpl(InProcessProgram.component), SavedStateHandle())
            .manageDevicesViewModel.get() as ManageDevicesViewModel
        garbled.fetchActiveDevicesData("https://account.test/devices")
        val unreadable = garbled.activeDevicesFlow.settled(ActiveDevicesState.Loading) as ActiveDevicesState.Failure
        // The answer's status is 200, but the device has no name, so parsing fails and the Failure
        // carries a null status plus the exception.
        assertEquals(null, unreadable.statusCode)
        assertTrue(unreadable.exception.message!!.startsWith("Error getting active devices"))
    }

    @Test
    fun loggingOutAllDevicesSucceedsOnAnAnswerWithABody() {
        val responses = CannedResponses(200, "{}")
        val viewModel = viewModel(responses)
        viewModel.logoutAllDevices("https://account.test/logout-all")
        // An empty JSON body with status 200 is enough for logout-all to succeed.
        assertTrue(viewModel.logoutAllFlow.settled(LogOutState.Loading) is LogOutState.Success)
        // Only this request counts: one that an earlier test's program still sends may reach this answer too.
        assertEquals("MTG-AT  token-1", responses.requests.single { it.url.toString() == "https://account.test/logout-all" }.header("Authorization"))
    }
}
