/*
 * Supplies a single header row for the TVOD section. The row's details text depends on the global
 * consumption-mode flag: in consumption mode it shows a fixed title and details text, otherwise a
 * welcome text with a tappable info link. onCreateViewHolder inflates the layout, checks each
 * required child by id and assembles the binding by hand, throwing if any child is missing. It
 * sizes the section to the screen width minus padding, and on tablets it halves the picker
 * button's width.
 */
package app.blocks

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding2.CategoryHeaderBinding
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources2.StringResources
import app.store.ConsumptionMode
import com.google.android.material.button.MaterialButton
import com.bratebex.android.vc2.model.block.TVODHeaderBlock
import com.bratebex.android.vc2.networkV2.config.VPCustomTabsUrlSpan
import com.bratebex.android.vc2.utility.BratebexApplication
import logintv.isTablet

class TVODHeaderAdapter(
  private val context: Context,
  block: TVODHeaderBlock,
  @JvmField val onHeaderClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


  /**
   * Always exactly one row, whatever the block holds.
   */
  override fun getItemCount(): Int {
    return 1
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val headerHolder = holder as HeaderViewHolder
    val context = headerHolder.itemView.context
    // Comparing with true treats a null flag the same as false.
    val consumptionMode = ConsumptionMode.consumptionMode == true
    if (consumptionMode) {
      val headerText = context.getString(StringResources.consumption_mode_dialog_header)
      val detailsText = context.getString(StringResources.consumption_mode_section_text, "Android")
      headerHolder.details.text = detailsText
      headerHolder.title.text = headerText
    } else {
      val headerText = context.getString(StringResources.tvod_section_welcome_details)
      val moreInfoText = context.getString(StringResources.tvod_info_link_label)
      val moreInfoLink = context.getString(StringResources.tvod_info_link)
      // Appends an HTML anchor to the welcome text. Html.fromHtml turns it into a link span, which
      // is passed through VPCustomTabsUrlSpan.replaceUrlSpans before display.
      val completeHeaderText = headerText + " <A HREF=\"" + moreInfoLink + "\">" + moreInfoText + "</A>"
      val html = Html.fromHtml(completeHeaderText)
      headerHolder.details.text = VPCustomTabsUrlSpan.replaceUrlSpans(html)
      // Without LinkMovementMethod, taps on the link span would not be delivered and the link
      // would not open.
      headerHolder.details.movementMethod = LinkMovementMethod.getInstance()
    }
    headerHolder.button.setOnClickListener(NoArgActionClickListener(this))
  }

  override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // Inflating with a null root drops the XML root's layout_* attributes, so the root gets no
    // layout params from the XML.
    val view: View = inflater.inflate(LayoutIds.section_tvod_header_layout, null, false)
    // id always holds the last looked-up id, so the exception below names the first child that was
    // not found.
    var id = ResourceIds.category_picker_button
    val button = ViewBindings.findChildViewById(view, id) as MaterialButton?
    if (button != null) {
      id = ResourceIds.section_header_details
      val details = ViewBindings.findChildViewById(view, id) as TextView?
      if (details != null) {
        id = ResourceIds.section_header_title
        val title = ViewBindings.findChildViewById(view, id) as TextView?
        if (title != null) {
          id = ResourceIds.section_tvod_header_layout
          val section = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
          if (section != null) {
            // The root view must be a FrameLayout, or this cast throws.
            val binding = CategoryHeaderBinding(view as FrameLayout, button, details, title, section)
            val screenWidth: Int? = context.resources?.displayMetrics?.widthPixels
            val horizontalPadding =
              context.resources.getDimension(DimenIds.block_padding_horizontal).toInt()

            // With a 1080 px screen and 16 px padding, the section becomes 1080 - 32 = 1048 px
            // wide. On a tablet, the button becomes 1048 / 2 = 524 px.
            screenWidth?.let {
              section.layoutParams.width = it - (horizontalPadding * 2)

              if (BratebexApplication.instance?.isTablet() == true) {
                Log.i(
                  "TVODHeaderAdapter",
                  "Tablet detected, setting category picker button width to half of the screen width"
                )
                binding.categoryPickerButton.layoutParams.width = (it - (horizontalPadding * 2)) / 2
                binding.categoryPickerButton.apply {
                  val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                  // The button's end-to-end constraint is cleared, and the params are reassigned
                  // so the change is applied.
                  layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                  this.layoutParams = layoutParams
                }
              }
            }

            return HeaderViewHolder(binding)
          }
        }
      }
    }
    // This point is reached only when one of the nested lookups returned null.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  internal class HeaderViewHolder(binding: CategoryHeaderBinding) :
    RecyclerView.ViewHolder(binding.rootView) {
    val details: TextView = binding.sectionDetails
    val title: TextView = binding.sectionTitle
    val button: MaterialButton = binding.categoryPickerButton
  }
}
