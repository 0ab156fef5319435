/*
 * Shows the downloaded content as a three-column grid on tablets or a vertical list otherwise,
 * with an edit toggle and a storage-usage dialog. While the view is at least STARTED, it collects
 * the view model's downloaded content into the adapter and enables the edit label only when there
 * is content. The adapter's selectionEnabled observable drives the edit label and icon through a
 * callback. That callback is registered in onViewCreated and removed in onDestroyView. The adapter
 * is created once per fragment instance and is reattached to each new view.
 */
package app.download

import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.Observable
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.DownloadsFragmentBinding
import app.download2.DownloadViewModel
import app.offline.cache.StorageUtils.availableStorageBytes
import app.offline.cache.StorageUtils.formatStorageSize
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.resources2.StringResources
import app.tracking2.TrackingEvents
import app.ui2.HomeButtonType
import app.ui2.ToolbarUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import logintv.isTablet

@AndroidEntryPoint
class GroupDownloadFragment : InjectedLibraryFragment() {
	val viewModel: DownloadViewModel by viewModels()
	lateinit var binding: DownloadsFragmentBinding

	/**
	 * Computed once on first access; needs an attached context, or requireContext throws.
	 */
	val isTablet by lazy { requireContext().isTablet() }

	/**
	 * Built on first access, so the parent fragment must already be attached and implement
	 * DownloadActions at that point.
	 */
	val adapter by lazy(AdapterFactory(this))

	/**
	 * Held so onDestroyView can detach it; the adapter outlives the view, and would otherwise keep
	 * writing into a destroyed binding.
	 */
	private var selectionCallback: Observable.OnPropertyChangedCallback? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		binding = DownloadsFragmentBinding.bind(
			inflater.inflate(
				LayoutIds.fragment_download_group,
				container,
				false,
			)
		)

		// On tablets the toolbar and app bar are hidden entirely rather than configured.
		if (isTablet) {
			binding.toolbar.isVisible = false
			binding.appbar.isVisible = false
		}
		else {
			ToolbarUtils.setupToolbar(
				this,
				binding.toolbar,
				getString(StringResources.dtg_product_downloaded),
				HomeButtonType.BACK
			)
			binding.appbar.elevation = 8F
			binding.appbar.outlineProvider = ViewOutlineProvider.BACKGROUND
		}

		binding.childSwitch.isChecked = false
		return binding.root
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(
			view,
			savedInstanceState,
		)

		// repeatOnLifecycle stops collecting when the view drops below STARTED and restarts on
		// return, so no updates reach a stopped view.
		viewLifecycleOwner.lifecycleScope.launch {
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel
					.downloadedContent
					.collect {
						adapter.setItems(it.downloadedContents)
						binding.txtEditDownloads.isEnabled = it.downloadedContents.isNotEmpty()
					}
			}
		}

		val context = requireContext()

		if (context.isTablet()) {
			val columns = 3
			binding
				.downloadRecyclerView
				.layoutManager = GridLayoutManager(
				/* context = */ context,
				/* spanCount = */ columns
			)
		}
		else {
			val orientation = RecyclerView.VERTICAL
			val reverse = false
			binding
				.downloadRecyclerView
				.layoutManager = LinearLayoutManager(
				/* context = */ context,
				/* orientation = */ orientation,
				/* reverseLayout = */ reverse
			)
		}

		binding.downloadRecyclerView.adapter = adapter
		binding.layoutEditDownloads.setOnClickListener(
			ToggleClickListener(
				this
			)
		)

		binding
			.layoutStorageInfo
			.setOnClickListener {
				// Uses the fragment's scope, not the view's, because showStorageInfo suspends on a
				// repository query before building the dialog.
				lifecycleScope.launch {
					showStorageInfo()
				}
			}

		adapter.selectionEnabled.addOnPropertyChangedCallback(
			object : Observable.OnPropertyChangedCallback() {
				override fun onPropertyChanged(
					sender: Observable?,
					propertyId: Int,
				) {
					val text: String
					val icon: Int
					// Editing labels appear only when selection is on and the adapter has items;
					// with an empty list the edit label shows even if selection is on.
					if (adapter.selectionEnabled.get() && adapter.items.size > 0) {
						TrackingEvents.trackToggleDownloadsEdit()
						text = getString(StringResources.stop_editing)
						icon = DrawableIds.icon_close
					}
					else {
						text = getString(StringResources.edit_downloads)
						icon = DrawableIds.ic_edit
					}
					binding.txtEditDownloads.text = text
					binding.imgEditDownloads.setImageResource(icon)
				}
			}.also { selectionCallback = it })
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Detaches before the binding is dropped so later selection changes cannot touch the old
		// views.
		selectionCallback?.let { adapter.selectionEnabled.removeOnPropertyChangedCallback(it) }
		selectionCallback = null
	}

	/**
	 * Reads the download total from the repository and the data partition size from StatFs, then
	 * derives the space used by everything else. It fills the dialog's texts and uses the progress
	 * bar's primary and secondary values as percentages of the partition.
	 */
	private suspend fun showStorageInfo() {
		val totalDownloadedSize =
			viewModel
				.dtgRepository
				.totalDownloadSpaceUsage()
		// Get device storage info
		val internalStats = StatFs(Environment.getDataDirectory().path)
		val blockSize = internalStats.blockSizeLong
		// Partition bytes are block count times block size, e.g. 15,625,000 × 4096 =
		// 64,000,000,000.
		val totalStorage = internalStats.blockCountLong * blockSize
		val availableStorage = availableStorageBytes()

		// Space used by everything else: total minus free minus our downloads
		val otherStats = StatFs(Environment.getDataDirectory().path)
		val otherBlockSize = otherStats.blockSizeLong
		// Other usage is total minus free minus downloads, e.g. 64 GB − 20 GB − 8 GB = 36 GB.
		val otherAppsSize =
			otherStats.blockCountLong * otherBlockSize - availableStorageBytes() - totalDownloadedSize

		// Inflated without a parent because the dialog becomes its container.
		val inflater = layoutInflater
		val view = inflater.inflate(
			LayoutIds.download_section_storage_info,
			null
		)

		val availableSpaceText =
			view.findViewById<TextView>(
				ViewIds.txt_available_space
			)
		val storageProgress =
			view.findViewById<ProgressBar>(
				ViewIds.progress_storage
			)
		val appUsageText =
			view.findViewById<TextView>(
				ViewIds.txt_bratebex_usage
			)
		val otherUsageText =
			view.findViewById<TextView>(
				ViewIds.txt_other_usage
			)
		val availableUsageText =
			view.findViewById<TextView>(
				ViewIds.txt_available_usage
			)
		val closeButton =
			view.findViewById<View>(
				ViewIds.btn_close
			)

		val context = requireContext()

		// Update storage info
		val stringResId = StringResources.dtg_available_space


		// This field and availableUsageText get the same string and value.
		availableSpaceText.text =
			getString(
				stringResId,
				formatStorageSize(context, availableStorage) ?: "-"
			)

		appUsageText.text =
			getString(
				StringResources.bratebex_usage,
				formatStorageSize(context, totalDownloadedSize) ?: "-"
			)

		otherUsageText.text =
			getString(
				StringResources.other_usage,
				formatStorageSize(context, otherAppsSize) ?: "-"
			)

		availableUsageText.text =
			getString(
				StringResources.dtg_available_space,
				formatStorageSize(context, availableStorage) ?: "-"
			)

		val maxProgress = 100
		storageProgress.max = maxProgress

		// A negative download total is shown as zero progress.
		if (totalDownloadedSize >= 0) {
			// Multiplies before dividing in Long and truncates, e.g. 8 GB of 64 GB gives 800/64 =
			// 12.
			storageProgress.progress = (totalDownloadedSize * 100 / totalStorage).toInt()
		} else {
			storageProgress.progress = 0
		}

		// Secondary progress covers other usage, e.g. 36 GB of 64 GB gives 3600/64 = 56.
		storageProgress.secondaryProgress = (otherAppsSize * 100 / totalStorage).toInt()

		val dialog = MaterialAlertDialogBuilder(requireContext())
			.setTitle(null)
			.setView(view)
			.show()

		closeButton.setOnClickListener(DialogDismissListener(dialog))
	}
}
