/*
 * Hosts a GroupDownloadFragment child and carries out DownloadActions by sending each request to a
 * DownloadViewModel scoped to this fragment. Downloads, playback and permission-checked downloads
 * first go through runWithStoragePermission, which runs the action at once or defers it to the
 * host activity's permission callback. Removal, retry and ExoPlayer downloads run as view model
 * coroutines on Dispatchers.IO. Playback is replaced by a dialog while a Chromecast session is
 * connected. permissionHelper is lateinit and must be assigned before any permission-gated
 * request, and isEnabled pops the child back stack using fromLibrary to decide whether the last
 * entry may go.
 */
package app.download

import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.player3.BeaconProvider
import app.base.CastBaseActivity
import app.dialog4.createChromecastDialog
import app.download2.DownloadViewModel
import app.download2.UiDownloadModel
import app.emptystate.Toggleable
import app.injection.FileHandler
import app.country.CountryProvider
import app.managedevices.DeviceActionRunner
import com.bratebex.android.R
import app.ui2.applySystemWindowMargins
import app.url.ExoIdFormatter
import app.util2.AppContextHolder
import com.bratebex.android.chromecast.VPChromecastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DownloadFragment : InjectedBaseScreen(), Toggleable,
    DownloadActions {

    /**
     * Computed once on first access; the cast throws ClassCastException if the result is not a
     * Boolean.
     */
    private val fromLibrary: Boolean by lazy { BeaconProvider(this, 1).invoke() as Boolean }
    private val owner = this
    /**
     * Renames the generated JVM getter so it does not clash with the explicit
     * getDownloadViewModel() function declared below.
     */
    @get:JvmName("downloadViewModelLazy")
    private val downloadViewModel: DownloadViewModel by createViewModelLazy(
        viewModelClass = DownloadViewModel::class,
        storeProducer = { owner.viewModelStore },
        extrasProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        },
        factoryProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        },
    )

    /**
     * The ExoPlayer path renews the download on the IO dispatcher. The TelviNex path wipes the
     * guid's folder synchronously on the calling thread and then starts the legacy redownload in
     * viewModelScope's default dispatcher.
     */
    override fun requestDownload(downloadData: UiDownloadModel.UiDownloadContent){
        runWithStoragePermission {
            val downloadGuid: String = downloadData.guid

            when(downloadData.playerEngine){
                UiDownloadModel.PlayerEngine.ExoPlayer -> {
                    getDownloadViewModel().viewModelScope.launch(Dispatchers.IO) {
                        getDownloadViewModel().renewDownload(downloadGuid)
                    }
                }

                UiDownloadModel.PlayerEngine.TelviNex -> {
                    // clear the existing downloaded files, then download again
                    FileHandler(requireContext()).clearFolder(downloadGuid)

                    // The key is built from the country code current when the request is made, not
                    // when the coroutine runs.
                    val deviceKey = ExoIdFormatter.sInstance
                        .prefixExoId(CountryProvider.instance.currentCountryCode)
                    getDownloadViewModel().viewModelScope.launch {
                        getDownloadViewModel().redownloadLegacy(
                            downloadGuid,
                            deviceKey,
                        )
                    }
                }
            }
        }

    }

    /**
     * Removal is not gated on storage permission, unlike download and play.
     */
    override fun requestRemove(guid: String) {
        getDownloadViewModel().viewModelScope.launch(Dispatchers.IO) {
            getDownloadViewModel().removeDownload(guid)
        }
    }

    /**
     * When no fragment manager is available during a cast session, the request is silently
     * dropped.
     */
    override fun requestPlay(guid: String) {
        if (VPChromecastManager.instance.isConnected()) {
            val fragmentManager: FragmentManager? = this.fragmentManager
            if (fragmentManager != null) {
                val createChromecastDialog =
                    createChromecastDialog(context as ContextWrapper?)
                createChromecastDialog.show(fragmentManager, "bratebex.error.dialog")
                createChromecastDialog.clickListener = LoginStateMessageLambda()
            }
        } else {
            runWithStoragePermission(action = DeferredLaunchAction(this, guid))
        }
    }

    override fun requestDownloadWithPermission(downloadData: UiDownloadModel.UiDownloadContent) {
        runWithStoragePermission(DeviceActionRunner(1, downloadData, this))
    }

    /**
     * When allowed, the action runs synchronously on the caller's thread. Otherwise the cast
     * throws if the host is not a CastBaseActivity, and the action runs each time the activity
     * calls onRangeChanged, with both range values ignored.
     */
    fun runWithStoragePermission(action: () -> Unit) {
        // Throws UninitializedPropertyAccessException if permissionHelper has not been assigned
        // yet.
        val helper = permissionHelper
        // From API 29 on, the write permission is not checked. Otherwise the
        // action waits for the activity's grant, and the activity must be a CastBaseActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(helper.appContext, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            action()
        } else {
            (activity as CastBaseActivity).requestStoragePermission(object : RangeListener {
                override fun onRangeChanged(first: Int, last: Int) = action()
            })
        }
    }

    override fun requestRetry(guid: String) {
        getDownloadViewModel().viewModelScope.launch(Dispatchers.IO) {
            getDownloadViewModel().resumeDownload(guid)
        }
    }

    fun getDownloadViewModel(): DownloadViewModel = downloadViewModel

    /**
     * Supplies the application context used for the storage permission check.
     */
    lateinit var permissionHelper: AppContextHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the child fragment manager restores the child itself, so adding it
        // again would create a duplicate.
        if (savedInstanceState == null) {
            val fragment = GroupDownloadFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("arg_from_library", fromLibrary)
                }
            }
            childFragmentManager.beginTransaction().run {
                replace(R.id.download_container_frame, fragment, GroupDownloadFragment::class.java.name)
                // The initial child is a back stack entry too, which is why isEnabled compares the
                // count against 1 in two different ways.
                addToBackStack(GroupDownloadFragment::class.java.name)
                commit()
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_download, viewGroup,false).also{ it.applySystemWindowMargins() }
    }

    // Pops the child back stack and returns true when an entry was popped
    override val isEnabled: Boolean get() {
        // Example: with one entry, from the library it pops the group screen and returns true,
        // otherwise it returns false and leaves the group screen in place.
        if (fromLibrary) {
            if (childFragmentManager.backStackEntryCount >= 1) {
                childFragmentManager.popBackStack()
                return true
            }
        } else if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }
}
