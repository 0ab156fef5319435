/*
 * Shows the live sport events of a list block as horizontal cards, and shows or hides an outer
 * container depending on whether any product in the block is live. The init block sets the
 * container state, installs a live-only product filter, computes filteredProducts and refreshes
 * the list. onBindViewHolder lets SportLiveViewHolder style each card and attaches click handlers
 * only to live products. When the adapter is attached, it posts an ImpressionRunnable built from
 * the filtered products.
 */
package app.blocks

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding2.SportEventNewDesignLayoutBinding
import app.image.ImageLoader
import app.productpage.BlockTypeMapper
import app.resources.DimenIds
import app.resources3.ColorIds
import app.schedule.SectionFragment
import app.injection.getSportTitle
import app.injection.formatTime
import app.tracking2.ImpressionRunnable
import app.tvgrid.BaseAuthFragment
import app.ui2.setGone
import app.ui2.setInvisible
import app.ui2.setVisible
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import org.joda.time.DateTime
import blocks.BaseProductAdapter
import app.ui2.dpToPx

class SportLiveAdapter(
  context: Context?,
  listClickCallback: BaseAuthFragment,
  private val mBlock: VPListBlock,
  sectionFragment: SectionFragment?,
  private val container: View?,
) : BaseProductAdapter<RecyclerView.ViewHolder>(
  context,
  listClickCallback,
  mBlock,
  sectionFragment
) {

  /**
   * The runnable gets an ArrayList snapshot of the products that pass the filter at attach time.
   * View.post queues it on the view's message queue, so it runs after the current layout work
   * rather than inline.
   */
  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    recyclerView.post(
      ImpressionRunnable(
        this,
        ArrayList(filteredProducts.map { product ->
          product.createSportProduct()
        }),
        recyclerView
      )
    )
  }

  override fun getItemViewType(position: Int): Int {
    return BlockTypeMapper.BlockType.TYPE_SPORT_LIVE.ordinal
  }

  override fun onBlockReloaded() {
    container?.let {
      // Checks the whole unfiltered mBlock.products list: one live product is enough to show the
      // container, and an empty list hides it.
      it.visibility = if (mBlock.products.any {
          it.createSportProduct().isLive()
        }) View.VISIBLE else View.GONE

      // A hidden container is also shrunk to 0x0. A visible one gets MATCH_PARENT width and
      // WRAP_CONTENT height back. Reassigning layoutParams makes the view apply the new size.
      if (it.visibility == View.VISIBLE) {
        it.layoutParams = it.layoutParams.apply {
          width = ViewGroup.LayoutParams.MATCH_PARENT
          height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
      } else {
        it.layoutParams = it.layoutParams.apply {
          width = 0
          height = 0
        }
      }
    }
  }

  /**
   * Runs after the constructor properties are set, so onBlockReloaded can already read container
   * and mBlock. productFilter is assigned before filteredProducts is computed from products.
   */
  init {
    onBlockReloaded()
    // The filter keeps a product only when its sport product is live.
    productFilter = { product: VPProduct -> product.createSportProduct().isLive() }
    filteredProducts = filterProducts(products)
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
    return SportLiveViewHolder(SportEventNewDesignLayoutBinding.inflate(inflater, parent))
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val sportHolder = holder as SportLiveViewHolder
    val product = getProduct(position)
    val sportProduct = product.createSportProduct()

    sportHolder.bindProduct(product, false)

    // Non-live products get no click handlers here. bindProduct also hides their card, because
    // rights mode is false.
    if (sportProduct.isLive()) {
      sportHolder.binding?.let { binding ->
        setProductClickListeners(binding.sportEventInfoButton, product)
        binding.sportEventCardBackground.setOnClickListener(
          SportsLiveClickListener(
            this,
            product,
            binding
          )
        )
      }
    }
  }

  /**
   * Binds one sport card. Each bind rewrites width, visibility, texts, colours and margins, so
   * that a recycled holder never keeps the state of an earlier product.
   */
  class SportLiveViewHolder(val binding: SportEventNewDesignLayoutBinding) : ViewHolder(
    binding.rootView
  ) {
    private val accentColor = ContextCompat.getColor(
      binding.rootView.context,
      ColorIds.bratebex_light
    )

    fun bindProduct(product: VPProduct, isRightsModeProduct: Boolean) {
      val sportProduct = product.createSportProduct()
      val sportEventView = binding.rootView
      // Visibility and width are restored on every bind, because the else branch sets both to gone
      // and 0 for products that are not shown.
      setVisible(sportEventView)
      val context: Context = sportEventView.context
      val isTvOd = sportProduct.isLive()
      val newWidth: Int = context.getResources().getDimensionPixelSize(DimenIds.sport_live_block_width)
      val layoutParams = sportEventView.getLayoutParams()
      layoutParams.width = newWidth
      sportEventView.setLayoutParams(layoutParams)
      val contentCode = sportProduct.contentCode
      val sportsLiveCodeView = binding.sportEventSubtitle
      sportsLiveCodeView.text = contentCode
      val sportsTitleView = binding.sportEventStartTime
      sportsTitleView.text = getSportTitle(sportProduct)
      val sportLiveStartTimeView = binding.sportEventProgressBar
      sportLiveStartTimeView.text = formatTime(sportProduct.epgEndTime)
      val circularProgressbar = binding.sportEventCircularProgressbar
      setInvisible(circularProgressbar)
      val sportLogoView = binding.sportEventTitle
      ImageLoader.instance.loadUrlWithPlaceholder(
        sportLogoView,
        sportProduct.sportLogoUrl, -1
      )
      // onBindViewHolder passes false for isRightsModeProduct, so from there this is always false.
      // In that case, only live products or contextual-navigation sport clips take the styled
      // branch.
      val isUpcomingProduct =
        isRightsModeProduct && sportProduct.isUpcoming()

      if (isTvOd || isUpcomingProduct || product.isContextualNavigationSportClip) {
        val updatedProduct = product.createSportProduct()
        // The logo URL comes from the product's image model, not the sport product. It is loaded
        // at the next load call into the same view that was loaded earlier.
        updatedProduct.sportLogoUrl = product.imageModel.getSportsLogoUrl()
        sportsLiveCodeView.text = updatedProduct.contentCode
        sportsTitleView.text = getSportTitle(updatedProduct)
        sportLiveStartTimeView.setTextColor(accentColor)
        sportsLiveCodeView.setTextColor(accentColor)
        sportsTitleView.setTextColor(accentColor)
        val uhdLogo = binding.sportLogo
        uhdLogo.visibility = if (updatedProduct.isUhd()) View.VISIBLE else View.GONE

        val circularProgress = binding.sportEventCircularProgressbar
        setInvisible(circularProgress)
        setVisible(binding.sportEventLayout)

        val progressBar = binding.sportEventLiveBadge
        // Shown only for live, untaped products. The reset to 0 clears any value left by a
        // recycled holder before the live block below sets the real progress.
        progressBar.visibility = if (!updatedProduct.isTaped() && updatedProduct.isLive()) View.VISIBLE else View.INVISIBLE
        progressBar.progress = 0

        val sportLogoUrl = updatedProduct.sportLogoUrl
        ImageLoader.instance.loadUrlWithPlaceholder(
          sportLogoView,
          sportLogoUrl, -1
        )

        uhdLogo.visibility = if (updatedProduct.isUhd()) View.VISIBLE else View.GONE

        (sportsLiveCodeView.layoutParams as ConstraintLayout.LayoutParams).apply {
          topMargin = dpToPx(24, sportsLiveCodeView.context)
          sportsLiveCodeView.layoutParams = this
        }
        (sportsTitleView.layoutParams as ConstraintLayout.LayoutParams).apply {
          topMargin = dpToPx(4, sportsTitleView.context)
          sportsTitleView.layoutParams = this
        }
        (progressBar.layoutParams as ConstraintLayout.LayoutParams).apply {
          topMargin = dpToPx(14, progressBar.context)
          progressBar.layoutParams = this
        }
        (sportLiveStartTimeView.layoutParams as ConstraintLayout.LayoutParams).apply {
          topMargin = dpToPx(8, sportLiveStartTimeView.context)
          sportLiveStartTimeView.layoutParams = this
        }
        val currentProduct = product.createSportProduct()
        val isLive = currentProduct.isLive()
        if ((currentProduct.isLive() || currentProduct.isUpcoming() && isRightsModeProduct) || product.isContextualNavigationSportClip) {
          // Live products go to LiveBadgeBinder and all others to LiveProgressBinder. Both are
          // built with this holder and called with the binding.
          if (isLive)  LiveBadgeBinder(this)(binding) else LiveProgressBinder(this)(binding)
        }
      } else {
        // Non-matching products collapse to zero width as well as gone, so they take no space in
        // the horizontal row.
        setGone(sportEventView)
        val layoutParams = sportEventView.getLayoutParams()
        layoutParams.width = 0
        sportEventView.setLayoutParams(layoutParams)
      }

      if (sportProduct.isLive()) {
        val progressBar = binding.sportEventLiveBadge
        val end = sportProduct.epgEndTime
        val start = sportProduct.epgStartTime
        val now = DateTime.now()
        var progress = 0
        // If either EPG time is missing, progress stays 0.
        if (start != null && end != null) {
          // Elapsed share of the event, in percent
          val msTotal = start.millis.toFloat() - end.millis
          val msNow = now.millis - end.millis
          val percentage = msNow / msTotal
          progress = (percentage * 100).toInt()
        }

        setVisible(progressBar)
        progressBar.progress = progress
        // For live products, the logo view is hidden once the progress badge is shown.
        setGone(sportLogoView)
      }
    }
  }
}
