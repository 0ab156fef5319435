/*
 * Binds a product detail view-model onto a metadata row made of icons, a live indicator, text
 * views and six included layouts: three info-box texts nested in one Flexbox and three dot-info
 * items in another. Setters and observable field changes only OR bits into dirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the lock, recomputes only the
 * values whose masks are hit, pushes them to the views, then flushes the included bindings.
 * invalidateAll seeds the bit that forces every view plus the one-time setup, and the constructor
 * calls it so the first pass binds everything. A click on the sports logo goes to onClick, which
 * hands the current product to the page listener.
 */
package app.databinding2;

import app.resources.StringIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.flexbox.FlexboxLayout;
import com.bratebex.android.vc2.model.ProductExtensionsKt;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.networkV2.api.dto.product.VPProductImageModel;

import app.databinding.PlayableProductModel;
import app.databinding.ProductDetailView;
import app.image.loader.BindingAdapters;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import callback.ClickHandler;
import product.ui.ProductPageListener;

public final class ProductMetadataBindingImpl extends ProductMetadataInfoBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // Slots 8-10 are three copies of the info-box text layout nested under the view at index
        // 4, and slots 11-13 are three dot-info copies under index 6; 16 is the total slot count
        // passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        includedLayouts.setIncludes(4, new String[]{"product_metadata_info_box_text", "product_metadata_info_box_text", "product_metadata_info_box_text"}, new int[]{8, 9, 10}, new int[]{LayoutIds.product_metadata_info_box_text, LayoutIds.product_metadata_info_box_text, LayoutIds.product_metadata_info_box_text});
        includedLayouts.setIncludes(6, new String[]{"product_metadata_dot_info", "product_metadata_dot_info", "product_metadata_dot_info"}, new int[]{11, 12, 13}, new int[]{LayoutIds.product_metadata_dot_info, LayoutIds.product_metadata_dot_info, LayoutIds.product_metadata_dot_info});
        // Views found by id rather than by binding tag; endview and logos_barrier land in slots 14
        // and 15.
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.endview, 14);
        viewIds.put(ViewIds.logos_barrier, 15);
    }

    /**
     * Pending-work bitmask guarded by synchronized(this): 0x1 means extraInfo was replaced or
     * changed as a whole, 0x100 to 0x400000 mark single extraInfo fields, 0x80 marks
     * productDetails, 0x2 to 0x40 mark included bindings and 0x800000 means invalidate all. It
     * starts as all ones until the constructor's invalidateAll sets it to 0x800000.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public final ClickHandler clickCallback;

    public ProductMetadataBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Resolves all 16 slots from the inflated tree before delegating, so the private
        // constructor receives views already in slot order.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 16, includedLayouts, viewIds));
    }

    private ProductMetadataBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The slot order here must match the superclass constructor's parameter order; each cast
        // fails at runtime if a slot holds a different view type.
        super(bindingComponent, root, (DotIndicatorBinding) bindings[13], (FlexboxLayout) bindings[6],
                (FlexboxLayout) bindings[4], (InfoBoxBinding) bindings[8],
                (InfoBoxBinding) bindings[9], (ImageView) bindings[1], (ImageView) bindings[2],
                (TextView) bindings[5], (TextView) bindings[7], (DotIndicatorBinding) bindings[11],
                (TextView) bindings[3], (InfoBoxBinding) bindings[10],
                (DotIndicatorBinding) bindings[12]);
        // Clears the binding tags that mapBindings used to locate these views.
        this.durationBox.setTag(null);
        this.endBox.setTag(null);
        this.hdIcon.setTag(null);
        this.pgIcon.setTag(null);
        this.sportsLogo.setTag(null);
        this.sportsRightsLogo.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.liveIndicator.setTag(null);
        // Registers the six included bindings as children of this one.
        setContainedBinding(this.flexInfoExtra);
        setContainedBinding(this.flexInfoLayout);
        setContainedBinding(this.headerLayout);
        setContainedBinding(this.imdbRating);
        setContainedBinding(this.logosBarrier);
        setContainedBinding(this.productGenre);
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        this.clickCallback = new ClickHandler(this, 1);
        // Sets dirtyFlags to 0x800000 and requests the first rebind, so every view is bound once
        // before any setter runs.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        final PlayableProductModel extraInfo = this.extraInfo;
        final ProductPageListener productDetails = this.productDetails;
        if ((productDetails != null) && (extraInfo != null)) {
            productDetails.onProductExpanded(extraInfo.product);
        }
    }

    @Override
    public final void setProductDetails(@Nullable ProductPageListener productDetails) {
        this.productDetails = productDetails;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void setExtraInfo(@Nullable ProductDetailView extraInfo) {
        updateRegistration(0, extraInfo);
        this.extraInfo = extraInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ProductDetailView extraInfo = this.extraInfo;
        String logoUrl;
        String extraInfoText;
        int imdbRatingVisibility;
        int sportsRightsVisibility;
        int sportsLogoVisibility;
        String imdbRatingText;
        int extraInfoVisibility;
        boolean sportsRightsShown;
        int formatBoxVisibility;
        String sportsLogoText;
        String headerText;
        int headerVisibility;
        int pgIconVisibility;
        String liveIndicatorText;
        String genreText;
        int genreVisibility;

        // 0xffff01 covers 0x1, every extraInfo field bit and the invalidate bit, so a rebind
        // caused only by productDetails or an included binding skips all extraInfo reads.
        if ((dirtyFlags & 0xffff01L) != 0L) {
            // With a null extraInfo the texts become null and the visibilities become 0, which
            // equals View.VISIBLE.
            sportsLogoText = (dirtyFlags & 0x801001L) != 0L && extraInfo != null ? extraInfo.getImdbRating() : null;
            formatBoxVisibility = (dirtyFlags & 0x802001L) != 0L && extraInfo != null ? extraInfo.getHdVisibility() : 0;
            // Field 69 sets 0x100; this mask then recomputes the sport flag and the sports logo
            // URL used by both icons.
            long productFlags = dirtyFlags & 0x800101L;
            if (productFlags != 0L) {
                final VPProduct product = extraInfo != null ? extraInfo.product : null;
                final VPProductImageModel imageModel = product != null ? product.getImageModel() : null;
                final boolean isTypeSport = ProductExtensionsKt.isTypeSport(product);
                if (productFlags != 0L) {
                    // Records the chosen branch as bit 0x8000000 for a sport product or 0x4000000
                    // otherwise.
                    dirtyFlags |= isTypeSport ? 0x8000000L : 0x4000000L;
                }
                logoUrl = imageModel != null ? imageModel.getSportsLogoUrl() : null;
                sportsLogoVisibility = isTypeSport ? View.VISIBLE : View.GONE;
            } else {
                logoUrl = null;
                sportsLogoVisibility = 0;
            }
            // Live visibility is recomputed for field 55 (0x10000) or field 73 (0x80000) because
            // it feeds both the sports-rights logo and the dot count below.
            long sportsRightsFlags = dirtyFlags & 0x890001L;
            if (sportsRightsFlags != 0L) {
                sportsRightsVisibility = extraInfo != null ? extraInfo.getLiveVisibility() : 0;
                sportsRightsShown = sportsRightsVisibility == View.VISIBLE;
                if (sportsRightsFlags != 0L) {
                    // Marks 0x1000000 when the live item is not VISIBLE; the block after this one
                    // uses that bit to fetch schedule visibility even when its own field bit is
                    // clear.
                    dirtyFlags |= sportsRightsShown ? 0x2000000L : 0x1000000L;
                }
            } else {
                sportsRightsVisibility = 0;
                sportsRightsShown = false;
            }
            pgIconVisibility = (dirtyFlags & 0x800201L) != 0L && extraInfo != null ? extraInfo.getPosterVisibility() : 0;
            genreVisibility = (dirtyFlags & 0x880001L) != 0L && extraInfo != null ? extraInfo.getScheduleVisibility() : 0;
            extraInfoText = (dirtyFlags & 0x804001L) != 0L && extraInfo != null ? extraInfo.getRatingText() : null;
            headerVisibility = (dirtyFlags & 0xa00001L) != 0L && extraInfo != null ? extraInfo.getLengthVisibility() : 0;
            liveIndicatorText = (dirtyFlags & 0x800401L) != 0L && extraInfo != null ? extraInfo.label : null;
            imdbRatingText = (dirtyFlags & 0x840001L) != 0L && extraInfo != null ? extraInfo.getFormatTitle() : null;
            extraInfoVisibility = (dirtyFlags & 0x808001L) != 0L && extraInfo != null ? extraInfo.getRatingVisibility() : 0;
            headerText = (dirtyFlags & 0xc00001L) != 0L && extraInfo != null ? extraInfo.getReadableLength() : null;
            genreText = (dirtyFlags & 0x900001L) != 0L && extraInfo != null ? extraInfo.getScheduleText() : null;
            imdbRatingVisibility = (dirtyFlags & 0x820001L) != 0L && extraInfo != null ? extraInfo.getGenreVisibility() : 0;
        } else {
            sportsRightsVisibility = 0;
            headerVisibility = 0;
            extraInfoVisibility = 0;
            imdbRatingVisibility = 0;
            headerText = null;
            sportsLogoText = null;
            logoUrl = null;
            imdbRatingText = null;
            liveIndicatorText = null;
            genreText = null;
            formatBoxVisibility = 0;
            sportsLogoVisibility = 0;
            extraInfoText = null;
            pgIconVisibility = 0;
            genreVisibility = 0;
            sportsRightsShown = false;
        }

        // Set above when the sports rights are not shown
        if ((dirtyFlags & 0x1000000L) != 0L && extraInfo != null) {
            // Example: only field 55 changed (0x10000) and live visibility is GONE, so the genre
            // mask 0x880001 missed and genreVisibility was still 0. The real schedule visibility
            // is read here so the dot count below is correct.
            genreVisibility = extraInfo.getScheduleVisibility();
        }
        // Uses the same mask as live visibility. When the live item is VISIBLE the dot count is 0;
        // otherwise it copies the schedule visibility, for example 8 (GONE) stays 8.
        long imdbDotFlags = dirtyFlags & 0x890001L;
        int imdbDotVisibility;
        if (imdbDotFlags != 0L) {
            imdbDotVisibility = sportsRightsShown ? 0 : genreVisibility;
        } else {
            imdbDotVisibility = 0;
        }

        if ((dirtyFlags & 0xa00001L) != 0L) {
            // One header visibility value drives both the header layout's root and the genre
            // layout's count.
            this.headerLayout.getRoot().setVisibility(headerVisibility);
            this.productGenre.setCount(headerVisibility);
        }
        if ((dirtyFlags & 0xc00001L) != 0L) {
            this.headerLayout.setText(headerText);
        }
        // 0x800000 is the bit set by invalidateAll()
        if ((dirtyFlags & 0x800000L) != 0L) {
            // Runs only on invalidateAll, never on plain setter or field changes: constant counts
            // of 8, a label read from string resources, and the click listener.
            this.headerLayout.setCount(8);
            this.flexInfoLayout.setLabel(getRoot().getResources().getString(StringIds.preview_product_format));
            this.sportsLogo.setOnClickListener(this.clickCallback);
            this.logosBarrier.setCount(8);
        }
        if ((dirtyFlags & 0x802001L) != 0L) {
            // Field 35 (0x2000) controls this count.
            this.flexInfoLayout.setCount(formatBoxVisibility);
        }
        if ((dirtyFlags & 0x804001L) != 0L) {
            // Field 63 (0x4000) drives both labels, so they always receive the same text.
            this.flexInfoExtra.setLabel(extraInfoText);
            this.logosBarrier.setLabel(extraInfoText);
        }
        if ((dirtyFlags & 0x808001L) != 0L) {
            this.flexInfoExtra.setCount(extraInfoVisibility);
        }
        if ((dirtyFlags & 0x800101L) != 0L) {
            this.hdIcon.setVisibility(sportsLogoVisibility);
            // The same logo URL is loaded into both icons; the second icon's visibility comes
            // separately from field 93 (0x200).
            BindingAdapters.loadImage(this.hdIcon, logoUrl);
            BindingAdapters.loadImage(this.pgIcon, logoUrl);
        }
        if ((dirtyFlags & 0x800201L) != 0L) {
            this.pgIcon.setVisibility(pgIconVisibility);
        }
        if ((dirtyFlags & 0x801001L) != 0L) {
            // Field 38 (0x1000) controls both the text and the visibility helper, which is given
            // the same string.
            TextViewBindingAdapter.setText(this.sportsLogo, sportsLogoText);
            ProductDetailView.setViewVisibility(this.sportsLogo, sportsLogoText);
        }
        if ((dirtyFlags & 0x810001L) != 0L) {
            this.sportsRightsLogo.setVisibility(sportsRightsVisibility);
        }
        if ((dirtyFlags & 0x820001L) != 0L) {
            this.imdbRating.getRoot().setVisibility(imdbRatingVisibility);
        }
        if ((dirtyFlags & 0x840001L) != 0L) {
            this.imdbRating.setText(imdbRatingText);
        }
        if (imdbDotFlags != 0L) {
            this.imdbRating.setCount(imdbDotVisibility);
        }
        if ((dirtyFlags & 0x800401L) != 0L) {
            TextViewBindingAdapter.setText(this.liveIndicator, liveIndicatorText);
        }
        if ((dirtyFlags & 0x800801L) != 0L) {
            // Field 102 (0x800) only ever forces the indicator to VISIBLE; it never hides it.
            this.liveIndicator.setVisibility(View.VISIBLE);
        }
        if ((dirtyFlags & 0x880001L) != 0L) {
            this.productGenre.getRoot().setVisibility(genreVisibility);
        }
        if ((dirtyFlags & 0x900001L) != 0L) {
            this.productGenre.setText(genreText);
        }
        // Flushes the included bindings after this binding's values are set, so they bind the
        // labels, texts and counts just assigned.
        executeBindingsOn(this.flexInfoLayout);
        executeBindingsOn(this.flexInfoExtra);
        executeBindingsOn(this.logosBarrier);
        executeBindingsOn(this.imdbRating);
        executeBindingsOn(this.productGenre);
        executeBindingsOn(this.headerLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.flexInfoLayout.hasPendingBindings()) {
            return true;
        }
        if (this.flexInfoExtra.hasPendingBindings()) {
            return true;
        }
        if (this.logosBarrier.hasPendingBindings()) {
            return true;
        }
        if (this.imdbRating.hasPendingBindings()) {
            return true;
        }
        if (this.productGenre.hasPendingBindings()) {
            return true;
        }
        if (this.headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x800000L;
        }
        this.flexInfoLayout.invalidateAll();
        this.flexInfoExtra.invalidateAll();
        this.logosBarrier.invalidateAll();
        this.imdbRating.invalidateAll();
        this.productGenre.invalidateAll();
        this.headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeExtraInfo((ProductDetailView) object, fieldId);
            }
            case 1: {
                InfoBoxBinding infoBox = (InfoBoxBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                InfoBoxBinding infoBox = (InfoBoxBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                DotIndicatorBinding dotInfo = (DotIndicatorBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                InfoBoxBinding infoBox = (InfoBoxBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                DotIndicatorBinding dotInfo = (DotIndicatorBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                DotIndicatorBinding dotInfo = (DotIndicatorBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    /**
     * fieldId 0 is the whole-object change and sets 0x1; every other listed property id sets its
     * own bit, whose mask in executeBindings refreshes only the views fed by that property.
     * Unknown ids return false, so no rebind is scheduled.
     */
    private boolean onChangeExtraInfo(ProductDetailView extraInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 69) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 93) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 101) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 102) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 63) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 62) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 55) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        } else if (fieldId == 72) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        } else if (fieldId == 83) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        } else if (fieldId == 82) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.flexInfoLayout.setLifecycleOwner(lifecycleOwner);
        this.flexInfoExtra.setLifecycleOwner(lifecycleOwner);
        this.logosBarrier.setLifecycleOwner(lifecycleOwner);
        this.imdbRating.setLifecycleOwner(lifecycleOwner);
        this.productGenre.setLifecycleOwner(lifecycleOwner);
        this.headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (60 == variableId) {
            setExtraInfo((ProductDetailView) variable);
        } else if (8 == variableId) {
            setProductDetails((ProductPageListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
