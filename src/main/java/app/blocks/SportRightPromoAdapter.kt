/*
 * Shows a sports block as at most one promo card in a RecyclerView, choosing a tablet or phone
 * layout and filling it as a catch-up, live or upcoming event. getItemViewType returns a layout
 * resource id. onCreateViewHolder inflates that layout and looks up each child view by hand to
 * build a binding. If a view is missing, it throws a NullPointerException that names the first
 * missing id. onBindViewHolder then fills the binding from the product at that position. Badge
 * drawables and text colours are resolved once, at construction, and every bind reuses them.
 * Reminder buttons are drawn through showReminderState, and updateReminderButton adds a tracking
 * event on top of that.
 */
package app.blocks

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding2.ListItemSportsRightSingleProductPromoBinding
import app.databinding2.SportEventDetailsBinding
import app.image.ImageLoader
import app.injection.formatTimeRange
import app.injection.getEventTimeText
import app.resources.ResourceIds.ColorResources
import app.resources.ResourceIds.DimenIds
import app.resources.ResourceIds.DrawableRes
import app.resources.ResourceIds.LayoutRes
import app.resources.ResourceIds.ViewIds
import app.resources2.StringResources
import app.resources3.ColorIds
import app.schedule.SectionFragment
import app.tracking2.TrackingEvents
import app.tvgrid.BaseAuthFragment
import app.ui2.setTextOrHide
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.tracking.dto.VPTrackingUiDto
import image.transform.GradientTransformation
import logintv.isTablet
import org.joda.time.DateTime
import strings.StringReplacer
import kotlin.math.min
import blocks.BaseProductAdapter

/**
 * context, block, inflater and filteredProducts are not declared here; they are used as members of
 * BaseProductAdapter, which receives all four constructor arguments unchanged.
 */
class SportRightPromoAdapter(
    context: Context,
    listClickCallback: BaseAuthFragment,
    block: VPListBlock,
    fragment: SectionFragment?
) : BaseProductAdapter<RecyclerView.ViewHolder>(context, listClickCallback, block, fragment) {

    /**
     * ContextCompat.getDrawable returns a nullable Drawable, and these values are assigned
     * straight to badge backgrounds, so a null here leaves the badge with no background.
     */
    val magentaBadgeDrawable: Drawable? =
        ContextCompat.getDrawable(context, DrawableRes.badge_round_bratebex_magenta)
    val darkBadgeDrawable: Drawable? =
        ContextCompat.getDrawable(context, DrawableRes.badge_round_bratebex_dark)
    val neutralBadgeDrawable: Drawable? =
        ContextCompat.getDrawable(context, DrawableRes.badge_round_bratebex_neutral)
    /**
     * Used only for the badge text in the catch-up state, against the dark badge.
     */
    val lightTextColor: Int = ContextCompat.getColor(context, ColorIds.bratebex_light)

    /**
     * Used only for the badge text in the upcoming state, against the neutral badge.
     */
    val upcomingTextColor: Int =
        ContextCompat.getColor(context, ColorResources.upcomingSportsEventsTextColor)

    /**
     * Holder for the phone layout; binding is the hand-built
     * ListItemSportsRightSingleProductPromoBinding from onCreateViewHolder.
     */
    inner class PromoViewHolder(val binding: ListItemSportsRightSingleProductPromoBinding) :
            RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for the wide-tablet layout, built from SportEventDetailsBinding.
     */
    inner class TabletViewHolder(val binding: SportEventDetailsBinding) :
            RecyclerView.ViewHolder(binding.root)

    /**
     * Left empty, so a block reload triggers nothing in this adapter.
     */
    override fun onBlockReloaded() {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is whatever getItemViewType returned, which is a layout resource id. Only the
        // tablet layout id takes this branch; every other value falls through to the phone layout.
        if (viewType == LayoutRes.list_item_tablet_sports_right_single_product_promo) {
            // attachToRoot is false because RecyclerView attaches holder views to the parent
            // itself.
            val view = inflater.inflate(
                LayoutRes.list_item_tablet_sports_right_single_product_promo,
                parent,
                false
            )
            // Holds the id of the view being looked up, reported if it is missing
            var id = ViewIds.btn_watch_from_beginning
            // The labelled run lets a failed lookup leave only the lambda (return@bind) and land
            // on the throw below. The success path uses a plain return, which exits
            // onCreateViewHolder, because run is inline.
            run bind@{
                val watchFromBeginningButton =
                    ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@bind
                id = ViewIds.btn_watch_live
                val watchLiveButton =
                    ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@bind
                id = ViewIds.description
                val description = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
                id = ViewIds.guideline
                // The guideline is never used, but the lookup still requires it to exist; a layout
                // without it fails here.
                ViewBindings.findChildViewById<Guideline>(view, id) ?: return@bind
                id = ViewIds.iv_sport_promo
                val promoImage =
                    ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: return@bind
                id = ViewIds.ll_live_actions
                val liveActions = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
                id = ViewIds.ll_metadata
                // Checked for presence only, like the guideline; the result is discarded.
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
                id = ViewIds.ll_sport_metadata
                ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@bind
                id = ViewIds.sport_add_reminder_button
                val addReminderButton =
                    ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@bind
                id = ViewIds.sport_event_live_badge
                val liveBadge = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
                id = ViewIds.sport_event_progress_bar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@bind
                id = ViewIds.sport_tap_state
                val tapState = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
                id = ViewIds.title
                val title = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
                id = ViewIds.tv_commentary
                val commentary = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
                id = ViewIds.tv_location
                val location = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
                id = ViewIds.tv_sport_time
                val sportTime = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
                // The root must be a ConstraintLayout or this cast throws. The binding arguments
                // are positional, so their order must match the SportEventDetailsBinding
                // constructor, not the lookup order.
                return TabletViewHolder(
                    SportEventDetailsBinding(
                        view as ConstraintLayout,
                        watchFromBeginningButton,
                        watchLiveButton,
                        description,
                        promoImage,
                        liveActions,
                        addReminderButton,
                        liveBadge,
                        progressBar,
                        tapState,
                        title,
                        commentary,
                        location,
                        sportTime
                    )
                )
            }
            // Reached only when a lookup returned null. id still holds that lookup's value, so if
            // tv_location were missing the message would name the location id's resource name.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        }
        // Every viewType other than the tablet layout id gets the phone layout.
        val view =
            inflater.inflate(
                LayoutRes.list_item_sports_right_single_product_promo,
                parent,
                false
            )
        // Holds the id of the view being looked up, reported if it is missing
        var id = ViewIds.btn_watch_from_beginning
        run bind@{
            val watchFromBeginningButton =
                ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@bind
            id = ViewIds.btn_watch_live
            val watchLiveButton =
                ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@bind
            id = ViewIds.iv_sport_promo
            val promoImage =
                ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: return@bind
            id = ViewIds.ll_actions
            // Presence check only; the container is not passed to the binding.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = ViewIds.ll_live_actions
            val liveActions = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = ViewIds.ll_sport_metadata
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@bind
            id = ViewIds.ll_titles
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = ViewIds.sport_add_reminder_button
            val addReminderButton =
                ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@bind
            id = ViewIds.sport_event_live_badge
            val liveBadge = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = ViewIds.sport_event_progress_bar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@bind
            id = ViewIds.sport_tap_state
            val tapState = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            id = ViewIds.tv_sport_time
            val sportTime = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = ViewIds.tv_subtitle
            val subtitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = ViewIds.tv_title
            val title = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            // Arguments are positional; for example, sportTime comes before subtitle and title
            // here, matching the binding's constructor rather than the lookup order.
            return PromoViewHolder(
                ListItemSportsRightSingleProductPromoBinding(
                    view as ConstraintLayout,
                    watchFromBeginningButton,
                    watchLiveButton,
                    promoImage,
                    liveActions,
                    addReminderButton,
                    liveBadge,
                    progressBar,
                    tapState,
                    sportTime,
                    subtitle,
                    title
                )
            )
        }
        // id names the lookup that failed, as in the tablet branch.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    /**
     * Both holder types follow the same three-way state choice, with the same badge, image and
     * listener setup, but each writes to its own binding's properties. A holder of any other type
     * is left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TabletViewHolder) {
            // getItemCount never exceeds 1, so position is 0 whenever this runs.
            val product = getProduct(position)
            val sportEvent = product.createSportProduct()
            // Captured once so that every value computed in this bind uses the same instant.
            val now = DateTime.now()
            val startDate = sportEvent.epgStartTime
            val endDate = sportEvent.epgEndTime
            val isLive = sportEvent.isLive()
            // A null start time counts as not a replay. Any start time before the current time
            // counts as catch-up.
            val isReplay = startDate?.isBeforeNow ?: false

            holder.binding.apply {
                // Written directly, so an empty or null code shows empty text rather than hiding
                // the view, unlike the phone branch.
                liveBadge.text = sportEvent.contentCode

                // Only these two style strings set the description; any other style leaves the
                // view's text as it was.
                if (block.style == "sport-right-single-product-promo") {
                    setTextOrHide(descriptionText, sportEvent.contentTitle ?: "")
                } else if (block.style == "sport-single-product-promo") {
                    val title = sportEvent.contentTitle
                    val contentText = sportEvent.formatLabel
                    // With formatLabel "Final" and title "Cup" the text is "Final | Cup". With
                    // only the title it is "Cup". With only the label it is "Final". With neither,
                    // orEmpty gives "".
                    val eventText = when {
                        title.isNullOrEmpty() || contentText.isNullOrEmpty() -> {
                            if (contentText.isNullOrEmpty()) title.orEmpty() else contentText
                        }
                        else -> "$contentText | $title"
                    }
                    setTextOrHide(descriptionText, eventText)
                }

                // Commentators and location are read through nullable chains, so a missing content
                // or description passes null to setTextOrHide.
                setTextOrHide(progressText, sportEvent.content?.description?.commentators?.value)
                setTextOrHide(tapStateText, sportEvent.content?.description?.location?.value)

                // Pixel sizes for the request come from the xxlarge landscape dimens, and the
                // phone branch uses the same ones.
                val height = context.resources.getDimensionPixelSize(DimenIds.image_height_landscape_xxlarge)
                val width = context.resources.getDimensionPixelSize(DimenIds.image_width_landscape_xxlarge)

                val gradient =
                    ContextCompat.getColor(context, ColorIds.black_eighty_percent_opacity)
                val gradientTransformation = GradientTransformation(gradient)
                // The image is loaded with the 80%-opacity black gradient applied, and the light
                // metadata placeholder is used until it arrives.
                ImageLoader.instance.loadWithTransform(promoImage, product.imageModel.getLandscapeUrl(), width, height, gradientTransformation, DrawableRes.image_placeholder_light_metadata)

                val titleLayout = metadataProgress
                val promoActions = promoContainer
                val badgeText = metadataText

                // The checks run in order. Any start time before now takes the catch-up branch,
                // whatever isLive returns.
                if (isReplay) {
                    badgeText.text =
                        context.getString(StringResources.sport_schedule_catchup_indicator)
                    badgeText.background = darkBadgeDrawable
                    badgeText.setTextColor(lightTextColor)
                    promoActions.visibility = View.GONE
                    titleLayout.visibility = View.INVISIBLE
                } else if (isLive && endDate != null && startDate != null) {
                    val secondsDuration =
                        ((startDate.millis - endDate.millis)).toFloat()
                    // Elapsed part of the event in percent
                    val secondsPassed = ((now.millis - endDate.millis) / secondsDuration * 100).toInt()
                    badgeText.text = context.getString(StringResources.sport_schedule_live_indicator)
                    badgeText.background = magentaBadgeDrawable
                    titleText.text = formatTimeRange(endDate, startDate)
                    titleLayout.progress = secondsPassed
                    titleLayout.visibility = View.VISIBLE
                    titleLayout.contentDescription = secondsPassed.toString()
                    promoActions.visibility = View.VISIBLE
                    // While live, liveButton is hidden and the promo action container is shown.
                    liveButton.visibility = View.GONE

                    // Each of the three listeners gets the product and this adapter, and all are
                    // reattached on every live bind.
                    addReminderView.setOnClickListener(
                        PlayOrOpenProductClickListener(product, this@SportRightPromoAdapter))
                    watchLiveButton.setOnClickListener(
                        LiveButtonClickListener(product, this@SportRightPromoAdapter))
                    watchFromBeginningButton.setOnClickListener(
                        StartFromBeginningClickListener(product, this@SportRightPromoAdapter))
                } else {
                    // In this state liveButton acts as the reminder button.
                    val addReminder = liveButton
                    val createSportProduct = product.createSportProduct()
                    // The flag is set on the object from a second createSportProduct() call,
                    // separate from sportEvent, and before isTaped, isOnAir and isLive are read
                    // from it.
                    createSportProduct.accessedFromRightsPage = block.isSportRightBlock()
                    val tapedEvent =
                        (createSportProduct.isTaped() && !createSportProduct.isOnAir() && !createSportProduct.isLive())
                    // This runs on every bind of an upcoming event and only sets the reminder
                    // icon and label.
                    showReminderState(addReminder, product)
                    // The same view is both the click target and the button passed to the
                    // listener.
                    addReminder.setOnClickListener(
                        ProductWatchlistButtonClickListener(
                            product,
                            block,
                            this@SportRightPromoAdapter,
                            liveButton
                        )
                    )

                    // Upcoming events use the neutral badge with the upcoming text colour,
                    // replacing whatever a catch-up or live bind set on this view.
                    badgeText.background = neutralBadgeDrawable
                    badgeText.setTextColor(upcomingTextColor)

                    // The product's event time text goes through StringReplacer with ":" and "."
                    // before it is shown on the badge.
                    val time =
                        StringReplacer.replace(getEventTimeText(product), ":", ".", true)
                    // A taped event that is neither on air nor live shows the time followed by the
                    // taped indicator in parentheses. Every other case shows the time alone.
                    badgeText.text = when (tapedEvent) {
                        true -> {
                            time + " (" + context.getString(StringResources.sport_schedule_taped_indicator) + ")"
                        }
                        else -> {
                            time
                        }
                    }

                    // Only the reminder stays visible. The progress layout is INVISIBLE rather
                    // than GONE, so it still takes up its space.
                    promoActions.visibility = View.GONE
                    titleText.visibility = View.GONE
                    titleLayout.visibility = View.INVISIBLE
                    addReminder.visibility = View.VISIBLE
                    // The product-level click listeners are attached to addReminderView, not to
                    // the reminder button that was set up above.
                    setProductClickListeners(addReminderView, product)
                }
            }
        } else if (holder is PromoViewHolder) {
            val product = getProduct(position)
            val sportEvent = product.createSportProduct()
            val now = DateTime.now()
            val startDate = sportEvent.epgStartTime
            val endDate = sportEvent.epgEndTime
            val isLive = sportEvent.isLive()
            val isReplay = startDate?.isBeforeNow ?: false

            holder.binding.apply {
                // Unlike the tablet branch, the content code goes through setTextOrHide here.
                setTextOrHide(tapStateText, sportEvent.contentCode)

                if (block.style == "sport-right-single-product-promo") {
                    setTextOrHide(progressBar, sportEvent.contentTitle ?: "")
                } else if (block.style == "sport-single-product-promo") {
                    val title = sportEvent.contentTitle
                    val contentText = sportEvent.formatLabel
                    val eventText = when {
                        title.isNullOrEmpty() || contentText.isNullOrEmpty() -> {
                            // Same outcome as the tablet branch: "Final | Cup" when both are
                            // present, whichever one is non-empty otherwise, and "" when both are
                            // null or empty.
                            if (!contentText.isNullOrEmpty()) {
                                contentText
                            } else if (title.isNullOrEmpty()) {
                                ""
                            } else {
                                title
                            }
                        }
                        else -> "$contentText | $title"
                    }
                    setTextOrHide(progressBar, eventText)
                }

                // Load image
                val height = context.getResources().getDimensionPixelSize(DimenIds.image_height_landscape_xxlarge)
                // The same dimens, gradient and placeholder as the tablet branch, so both layouts
                // request identically sized images.
                val width = context.getResources().getDimensionPixelSize(DimenIds.image_width_landscape_xxlarge)
                val gradient =
                    ContextCompat.getColor(context, ColorIds.black_eighty_percent_opacity)
                val gradientTransformation = GradientTransformation(gradient)
                ImageLoader.instance.loadWithTransform(promoImage, product.imageModel.getLandscapeUrl(), width, height, gradientTransformation, DrawableRes.image_placeholder_light_metadata)

                // Local aliases, so the three state branches below read the same way as in the
                // tablet branch.
                val titleLayout = titlesProgress
                val promoActions = actionsLayout
                val badgeText = metadataText

                // The catch-up state takes priority for any start time before now.
                if (isReplay) {
                    badgeText.text =
                        context.getString(StringResources.sport_schedule_catchup_indicator)
                    badgeText.background = darkBadgeDrawable
                    badgeText.setTextColor(lightTextColor)
                    promoActions.visibility = View.GONE
                    titleLayout.visibility = View.INVISIBLE

                } else if (isLive && endDate != null && startDate != null) {
                    val secondsDuration =
                        ((startDate.millis - endDate.millis)).toFloat()
                    // Elapsed part of the event in percent
                    val secondsPassed = ((now.millis - endDate.millis) / secondsDuration * 100).toInt()
                    badgeText.text = context.getString(StringResources.sport_schedule_live_indicator)
                    badgeText.background = magentaBadgeDrawable
                    liveBadge.text = formatTimeRange(endDate, startDate)
                    titleLayout.progress = secondsPassed
                    titleLayout.visibility = View.VISIBLE
                    titleLayout.contentDescription = secondsPassed.toString()
                    promoActions.visibility = View.VISIBLE

                    // liveActions is hidden while live, but the upcoming branch shows it again as
                    // the reminder button.
                    liveActions.visibility = View.GONE

                    addReminderButton.setOnClickListener(
                        PlayOrOpenProductClickListener(product, this@SportRightPromoAdapter))
                    watchLiveButton.setOnClickListener(
                        PromoLiveButtonClickListener(product, this@SportRightPromoAdapter))
                    watchFromBeginningButton.setOnClickListener(
                        PromoStartFromBeginningClickListener(product, this@SportRightPromoAdapter))

                } else {

                    // In the upcoming state the view bound as liveActions acts as the reminder
                    // button.
                    val addReminder = liveActions
                    val createSportProduct = product.createSportProduct()
                    createSportProduct.accessedFromRightsPage = block.isSportRightBlock()
                    val tapedEvent =
                        (createSportProduct.isTaped() && !createSportProduct.isOnAir() && !createSportProduct.isLive())
                    showReminderState(addReminder, product)
                    // The reminder view also gets a watchlist listener here;
                    // `showReminderState` above has already set its current icon and text.
                    addReminder.setOnClickListener(
                        ProductWatchlistButtonClickListener(
                            product,
                            block,
                            this@SportRightPromoAdapter,
                            liveActions
                        )
                    )

                    // The neutral badge and upcoming colour overwrite any catch-up or live styling
                    // on this view.
                    badgeText.background = neutralBadgeDrawable
                    badgeText.setTextColor(upcomingTextColor)

                    val time =
                        StringReplacer.replace(getEventTimeText(product), ":", ".", true)
                    // The taped suffix is added only when the event is taped and neither on air
                    // nor live.
                    badgeText.text = when (tapedEvent) {
                        true -> {
                            time + " (" + context.getString(StringResources.sport_schedule_taped_indicator) + ")"
                        }
                        else -> {
                            time
                        }
                    }

                    // liveBadge is hidden here because the live branch used it for the time range.
                    promoActions.visibility = View.GONE
                    liveBadge.visibility = View.GONE
                    titleLayout.visibility = View.INVISIBLE
                    addReminder.visibility = View.VISIBLE
                    // The product-level click listeners go on addReminderButton, while the
                    // reminder listener went on liveActions.
                    setProductClickListeners(addReminderButton, product)
                }
            }
        }
    }

    /**
     * The tablet layout requires both isTablet() and a smallest width above 720dp. A tablet
     * reporting exactly 720dp gets the phone layout.
     */
    override fun getItemViewType(position: Int): Int {
        if (context.isTablet() && this.context.resources.configuration.smallestScreenWidthDp > 720) {
            return LayoutRes.list_item_tablet_sports_right_single_product_promo
        }

        return LayoutRes.list_item_sports_right_single_product_promo
    }

    /**
     * The count is capped at one: 0 products give 0 items, and 5 products give 1 item, so only the
     * first filtered product is ever shown.
     */
    override fun getItemCount(): Int {
        return if (filteredProducts.size == 0) {
            0
        } else {
            min(1, filteredProducts.size)
        }
    }

    /**
     * The addedReminder flag chooses SET_NOTIFICATION or REMOVE_NOTIFICATION, and s is passed
     * through unchanged as the event's label.
     */
    fun trackReminderChange(product: VPProduct, s: String, addedReminder: Boolean) {
        if (addedReminder) {
            TrackingEvents.trackPromoNotificationClick(block, product, s, VPTrackingUiDto.Action.SET_NOTIFICATION)
        } else {
            TrackingEvents.trackPromoNotificationClick(block, product, s, VPTrackingUiDto.Action.REMOVE_NOTIFICATION)
        }
    }

    /**
     * Icon, label and tracking all follow `isStarred`. Every call sends one tracking event,
     * even when nothing changed.
     */
    fun updateReminderButton(button: MaterialButton, product: VPProduct) {
        // The state must be drawn first, because the next line reads button.text and so tracks the
        // newly set label.
        showReminderState(button, product)
        trackReminderChange(product, button.text.toString(), product.productUserData.isStarred)
    }

    /**
     * Sets the reminder's icon and label for the product's starred state, without tracking. The
     * drawable and string are loaded from the button's own context, not the adapter context.
     */
    private fun showReminderState(button: MaterialButton, product: VPProduct) {
        // Starred is read once, so the icon and the label always describe the same state.
        val starred = product.productUserData.isStarred
        button.icon = ContextCompat.getDrawable(button.context, if (starred) DrawableRes.icon_added_to_mylist_allabex else DrawableRes.ic_reminder)
        button.text = button.context.getString(if (starred) StringResources.product_activated_reminder_action_text_short else StringResources.product_activate_reminder_action_text)
    }
}
