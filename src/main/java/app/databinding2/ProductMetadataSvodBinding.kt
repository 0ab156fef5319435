/*
 * Binds a product metadata layout to a product detail model, a content listener, a download
 * listener and two state flows, one for download state and one for download content. Each setter
 * stores its value, sets a bit in a shared dirty mask and asks for a rebind. executeBindings later
 * takes that mask and updates only the views whose bits are set. Three included child bindings
 * receive the values and are flushed at the end of each pass. Observed-field changes arrive
 * through onFieldChange and set finer bits, so a single model property can refresh just the view
 * that shows it.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.annotation.Nullable
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.BindingMapperAccess
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textview.MaterialTextView
import com.bratebex.android.vc2.model.availabilityInfo
import com.bratebex.android.vc2.model.hasAvailabilityInfo
import com.bratebex.android.vc2.model.hasUpcomingInfo
import com.bratebex.android.vc2.model.upcomingInfo
import app.download8.DownloadUIListener
import app.download10.DownloadContent
import app.download2.UiDownloadModel
import kotlinx.coroutines.flow.StateFlow
import app.databinding.ProductDetailView
import app.databinding.ProductInfoBindings
import product.ui.ProductPageListener
import app.resources.LayoutIds
import app.resources.ViewIds
import app.resources2.StringResources

class ProductMetadataSvodBinding(
  bindingComponent: DataBindingComponent?,
  root: View,
  guideline: Guideline,
  guidelineHelper: ProductMetadataSvodActionsBinding,
  metadataActionInclude: NumberGridBinding,
  metadataFields: ImdbBadgeBinding,
  metadataInfo: TextView,
  productBadgeInfo: TextView,
  productGenre: MaterialTextView,
) : ProductMetadataSvodLayoutBinding(bindingComponent, root, guideline, guidelineHelper,
    metadataActionInclude, metadataFields, metadataInfo, productBadgeInfo, productGenre)
{

  @JvmField
  var mDirtyFlags: Long = 0L

  override fun setContent(@Nullable contentModel: ProductPageListener?) {
    this.contentModel = contentModel
    synchronized(this) {
      // The content listener is not registered for observation, so only calling this setter again
      // refreshes the views that depend on it.
      mDirtyFlags = mDirtyFlags or 0x80L
    }
    notifyPropertyChanged(8)
    super.requestRebind()
  }
  override fun setProgress(@Nullable progress: StateFlow<DownloadContent.DownloadState>?) {
    // Registers the flow under local id 2, so its later emissions reach onChangeProgress and set
    // the same 0x4 bit as this setter.
    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, progress)
    super.progressFlow = progress
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x4L
    }
    notifyPropertyChanged(21)
    super.requestRebind()
  }
  override fun setActions(@Nullable actions: StateFlow<UiDownloadModel.UiDownloadContent>?) {
    ViewDataBindingKtx.updateStateFlowRegistration(this, 3, actions)
    super.actionsFlow = actions
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x8L
    }
    notifyPropertyChanged(23)
    super.requestRebind()
  }
  override fun setImage(@Nullable image: DownloadUIListener?) {
    this.imageModel = image
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x40L
    }
    notifyPropertyChanged(20)
    super.requestRebind()
  }
  override fun setMetadata(@Nullable metadata: ProductDetailView?) {
    // Observing the model under local id 0 routes its property changes to onChangeMetadata.
    updateRegistration(0, metadata)
    this.metadataModel = metadata
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(60)
    super.requestRebind()
  }


  public override fun executeBindings() {
    var dirtyFlags: Long = 0L
    // Takes and clears the mask in one locked step, so a setter that runs during this pass sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
      // Reads each field once, so the whole pass uses one set of values even if a setter replaces
      // one meanwhile.
      val metadataModel = metadataModel
      val imageModel = imageModel
      val progressFlow = progressFlow
      val actionsFlow = actionsFlow
      val contentModel = contentModel
    var metadataModelSubtitle: String? = null
    // These defaults of 0 equal View.VISIBLE, so with a null model the hero and progress targets
    // are made visible and the subtitle is null.
    var metadataModelHeroVisibility = 0
    var metadataModelProgressVisibility = 0
    var metadataModelStreamMissingViewGONEViewVISIBLE = 0
        // 0xf01 combines every bit that needs a model property, so the model is read only when at
        // least one of them is set.
        if ((dirtyFlags and 0xf01L) != 0L)
        {
      if ((dirtyFlags and 0x801L) != 0L) {
        if (metadataModel != null) {
          metadataModelSubtitle = metadataModel.getUpcomingDescription()
        }
      }
      if ((dirtyFlags and 0xa01L) != 0L) {
        if (metadataModel != null) {
          metadataModelHeroVisibility = metadataModel.heroVisibility
        }
      }
      if ((dirtyFlags and 0xc01L) != 0L) {
        if (metadataModel != null) {
          metadataModelProgressVisibility = metadataModel.progressVisibility
        }
      }
      // A change to observed field 108 sets only 0x100; that passes this 0x901 test but not 0x801,
      // so only the actions view's visibility is refreshed and the text views keep their content.
      if ((dirtyFlags and 0x901L) != 0L) {
                  var metadataModelStreamMissing = false
                  if (metadataModel != null)
                  {
                    metadataModelStreamMissing = metadataModel.streamMissing
                  }
                  if ((dirtyFlags and 0x901L) != 0L) {
                    dirtyFlags = if (metadataModelStreamMissing) {
                      dirtyFlags or 0x2000L
                    } else {
                      dirtyFlags or 0x1000L
                    }
                  }
                  // A missing stream hides the actions child's root view; otherwise it is shown.
                  metadataModelStreamMissingViewGONEViewVISIBLE =
                      if (metadataModelStreamMissing) View.GONE else View.VISIBLE
      }
      }
    // The flow's current value is read only when its bit or the invalidate-all bit is set;
    // otherwise it is null.
    val productProgress: DownloadContent.DownloadState? = if ((dirtyFlags and 0x804L) != 0L) {
                if (progressFlow != null) {
                    progressFlow.value
                } else {
                    null
                }
            } else {
                null
            }
    val productActions: UiDownloadModel.UiDownloadContent? = if ((dirtyFlags and 0x808L) != 0L) {
                if (actionsFlow != null) {
                    actionsFlow.value
                } else {
                    null
                }
            } else {
                null
            }
    if ((dirtyFlags and 0x901L) != 0L) {
            this.guidelineHelper.root.setVisibility(metadataModelStreamMissingViewGONEViewVISIBLE)
    }
    // Each block tests its own bit together with 0x800, so invalidateAll runs every block once.
    if ((dirtyFlags and 0x880L) != 0L) {
            this.guidelineHelper.setProductPageState(contentModel)
            this.metadataFields.setImdbInfo(contentModel)
    }
    if ((dirtyFlags and 0x840L) != 0L) {
            this.guidelineHelper.setPlayerHelper(imageModel)
    }
    if ((dirtyFlags and 0x804L) != 0L) {
            // The child gets the flow itself rather than its current value.
            this.guidelineHelper.setDownloadState(progressFlow)
    }
    if ((dirtyFlags and 0x808L) != 0L) {
            this.guidelineHelper.setContinueWatchingState(actionsFlow)
    }
    if ((dirtyFlags and 0x801L) != 0L) {
            this.guidelineHelper.setProductModel(metadataModel)
            this.metadataActionInclude.setModel(metadataModel)
            this.metadataFields.setPlaybackInfo(metadataModel)
      val model = metadataModel
      // Badge text: the model's own text, else upcoming info, else availability info
      val productBadgeInfoText: String? = if (model == null) {
        ""
      } else if (model.upcomingVisibility == View.VISIBLE) {
        model.availabilityText
      } else if (model.product.hasUpcomingInfo) {
        model.product.upcomingInfo
      } else if (model.product.hasAvailabilityInfo) {
        model.product.availabilityInfo
      } else {
        ""
      }
            // Visibility is derived from the text the view holds after setText, so null or empty
            // badge text hides metadataInfo.
            this.metadataInfo.setText(productBadgeInfoText)
      val productBadgeInfoTextLengthIsPositive = metadataInfo.getText().length > 0
            this.metadataInfo.setVisibility(if (productBadgeInfoTextLengthIsPositive) View.VISIBLE else View.GONE)
      // An empty formatTitle counts as absent, so it yields no label rather than a label with
      // nothing after the colon.
      val formatTitle = model?.formatTitle
      val _formatTitle_android_length___0: String?
      if (formatTitle != null) {
        if (formatTitle.length > 0) {
          _formatTitle_android_length___0 = formatTitle
        } else {
          _formatTitle_android_length___0 = null
        }
      } else {
        _formatTitle_android_length___0 = null
      }
      // Example: a formatTitle of "Drama" gives the product_genre string, then ": Drama"; a null
      // or empty title gives "".
      val productGenreAndroidStringProductGenreMetadataModelSubtitle: String =
          if (_formatTitle_android_length___0 != null) {
            productBadgeInfo.context.getString(StringResources.product_genre) + ": " + _formatTitle_android_length___0
          } else {
            ""
          }
            // styleLabel from ProductInfoBindings is applied even to the empty string; visibility
            // then follows the resulting text length.
            this.productBadgeInfo.setText(with(ProductInfoBindings) { productGenreAndroidStringProductGenreMetadataModelSubtitle.styleLabel() })
      val productGenreTextLengthIsPositive = productBadgeInfo.getText().length > 0
            this.productBadgeInfo.setVisibility(if (productGenreTextLengthIsPositive) View.VISIBLE else View.GONE)
            // productGenre gets the model's upcoming description, which stays null when the model
            // is null.
            TextViewBindingAdapter.setText(this.productGenre, metadataModelSubtitle)
    }
    if ((dirtyFlags and 0xc01L) != 0L) {
            // Visibility comes from the model's progressVisibility and is refreshed on 0x400
            // (field 45) without redoing the text bindings.
            this.metadataActionInclude.root.setVisibility(metadataModelProgressVisibility)
    }
    if ((dirtyFlags and 0xa01L) != 0L) {
            // Refreshed on 0x200 (field 96); uses the model's heroVisibility.
            this.productGenre.setVisibility(metadataModelHeroVisibility)
    }
      // Children are flushed after they receive their values above, so they draw the new state in
      // this same pass.
      ViewDataBinding.executeBindingsOn(guidelineHelper)
      ViewDataBinding.executeBindingsOn(metadataFields)
      ViewDataBinding.executeBindingsOn(metadataActionInclude)
  }
  /**
   * Checks this binding's own mask under the lock first, then each child, and stops at the first
   * one with pending work.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    if (guidelineHelper.hasPendingBindings()) {
      return true
    }
    if (metadataFields.hasPendingBindings()) {
      return true
    }
    if (metadataActionInclude.hasPendingBindings()) {
      return true
    }
    return false
  }
  override fun invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because 0x800 already selects every block in executeBindings.
      mDirtyFlags = 0x800L
    }
    guidelineHelper.invalidateAll()
    metadataFields.invalidateAll()
    metadataActionInclude.invalidateAll()
    requestRebind()
  }
  /**
   * localFieldId is the id used at registration: 0 metadata, 2 progress, 3 actions, and 1, 4, 5
   * for child bindings. A true result tells the base class the change needs a rebind; unknown ids
   * return false.
   */
  public override fun onFieldChange(localFieldId: Int, @Nullable viewModel: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeMetadata(viewModel as ProductDetailView?, fieldId)
      }
      1 -> {
        return onChangeMetadataActionBinding(viewModel as ProductMetadataSvodActionsBinding?, fieldId)
      }
      2 -> {
        return onChangeProgress(viewModel as StateFlow<*>?, fieldId)
      }
      3 -> {
        return onChangeActions(viewModel as StateFlow<*>?, fieldId)
      }
      5 -> {
        return onChangeMetadataFields(viewModel as NumberGridBinding?, fieldId)
      }
      4 -> {
        return onChangeMetadataInfo(viewModel as ImdbBadgeBinding?, fieldId)
      }
    }
    return false
  }

  /**
   * Field 0 marks the whole model dirty; fields 108, 96 and 45 mark only streamMissing,
   * heroVisibility and progressVisibility respectively. Any other field is ignored.
   */
  private fun onChangeMetadata(metadataModel: ProductDetailView?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
      }
      return true
    } else if (fieldId == 108) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x100L
      }
      return true
    } else if (fieldId == 96) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x200L
      }
      return true
    } else if (fieldId == 45) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x400L
      }
      return true
    }
    return false
  }
  /**
   * Records a change in the actions child as bit 0x2.
   */
  private fun onChangeMetadataActionBinding(guidelineHelper: ProductMetadataSvodActionsBinding?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x2L
      }
      return true
    }
    return false
  }
  /**
   * Each emission of the registered progress flow sets 0x4, so the download-state binding runs
   * again on the next pass.
   */
  private fun onChangeProgress(progressFlow: StateFlow<*>?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x4L
      }
      return true
    }
    return false
  }
  /**
   * Each emission of the actions flow sets 0x8 and refreshes the continue-watching binding.
   */
  private fun onChangeActions(actionsFlow: StateFlow<*>?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x8L
      }
      return true
    }
    return false
  }
  /**
   * Reached for local id 4 and records it as bit 0x10.
   */
  private fun onChangeMetadataInfo(metadataFields: ImdbBadgeBinding?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x10L
      }
      return true
    }
    return false
  }
  /**
   * Reached for local id 5 and records it as bit 0x20.
   */
  private fun onChangeMetadataFields(metadataActionInclude: NumberGridBinding?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x20L
      }
      return true
    }
    return false
  }

  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    // Children get the same owner, so the flows they are given can be observed for the same
    // lifecycle.
    super.setLifecycleOwner(lifecycleOwner)
    guidelineHelper.setLifecycleOwner(lifecycleOwner)
    metadataFields.setLifecycleOwner(lifecycleOwner)
    metadataActionInclude.setLifecycleOwner(lifecycleOwner)
  }

  /**
   * Variable ids match those passed to notifyPropertyChanged in each setter; any other id leaves
   * everything unchanged and returns false.
   */
  override fun setVariable(variableId: Int, @Nullable variable: Any?): Boolean  {
    var variableSet = true
    if (60 == variableId) {
      setMetadata(variable as ProductDetailView?)
    }
    else if (20 == variableId) {
      setImage(variable as DownloadUIListener?)
    }
    else if (21 == variableId) {
      setProgress(variable as StateFlow<DownloadContent.DownloadState>?)
    }
    else if (23 == variableId) {
      setActions(variable as StateFlow<UiDownloadModel.UiDownloadContent>?)
    }
    else if (8 == variableId) {
      setContent(variable as ProductPageListener?)
    }
    else {
      variableSet = false
    }
    return variableSet
  }

  companion object {
    @JvmField
    val sIncludes: BindingMapperAccess.Includes = BindingMapperAccess.Includes(8)
    init
    {
      // The three included layouts sit inside the view at index 0 and take view slots 4, 5 and 6,
      // in the order of the names given.
      sIncludes.setIncludes(0,
          arrayOf( "product_metadata_svod_actions", "product_metadata_svod_info", "layout_productview_metadata_fields"),
          intArrayOf( 4, 5, 6),
          intArrayOf( LayoutIds.product_metadata_svod_actions, LayoutIds.product_metadata_svod_info, LayoutIds.layout_productview_metadata_fields))
    }
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()
    init {
      // The guideline_helper view id maps to view slot 7.
      sViewsWithIds.put(ViewIds.guideline_helper, 7)
    }
  }
}
