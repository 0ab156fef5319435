/*
 * Binds a product detail model to a product image and a title. setSportsRights observes the model
 * in slot 0 and sets bit 1. onFieldChange turns the model's property changes into bits 2, 4, 8 and
 * 16, and invalidateAll sets 32. executeBindings takes and clears the bits under the lock, then
 * touches each view only when its mask matches, so a change to one model property redraws only the
 * view that reads it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.ProductDetailView;
import app.image.loader.BindingAdapters;
import app.resources.ViewIds;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.networkV2.api.dto.product.VPProductImageModel;

public final class ProductImageBinding5
extends ProductImageBinding {
    /**
     * Built once in the static block; maps the nav-links recycler's view id to binding index 3.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(ViewIds.recycler_view_nav_links, 3);
    }

    public ProductImageBinding5(DataBindingComponent dataBindingComponent, View view, ImageView imageView, TextView textView) {
        super(dataBindingComponent, view, imageView, textView);
    }

    @Override
    public final void setSportsRights(@Nullable ProductDetailView model) {
        this.updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags = 1L | this.mDirtyFlags;
        }
        this.notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProductDetailView model = this.model;
        String imageUrl;
        int posterVisibility;
        String title;
        // 0x3f is the union of all six bits. When none is set, every value stays null or 0 and no
        // view is touched, since each update below has its own mask.
        if ((0x3fL & dirtyFlags) != 0L) {
            // 0x25 means the model, field 69 or a full invalidate. A null model, product or image
            // model gives a null URL, which is still passed to loadImage.
            if ((dirtyFlags & 0x25L) != 0L) {
                VPProduct product;
                if (model != null) {
                    product = model.product;
                } else {
                    product = null;
                }
                VPProductImageModel imageModel;
                if (product != null) {
                    imageModel = product.getImageModel();
                } else {
                    imageModel = null;
                }
                if (imageModel != null) {
                    imageUrl = imageModel.getSportsLogoOrCenteredUrl();
                } else {
                    imageUrl = null;
                }
            } else {
                imageUrl = null;
            }
            // Each value is read only under its own mask; a null model gives a null title and
            // visibility 0 (VISIBLE).
            title = (dirtyFlags & 0x29L) != 0L && model != null ? model.title : null;
            posterVisibility = (dirtyFlags & 0x23L) != 0L && model != null ? model.posterVisibility : 0;
        } else {
            posterVisibility = 0;
            title = null;
            imageUrl = null;
        }
        // Example: field 101 arriving sets bit 8, which matches 0x29 but not 0x23 or 0x25, so only
        // the title text is rewritten.
        if ((0x23L & dirtyFlags) != 0L) {
            this.productImage.setVisibility(posterVisibility);
        }
        if ((dirtyFlags & 0x25L) != 0L) {
            BindingAdapters.loadImage(this.productImage, imageUrl);
        }
        if ((dirtyFlags & 0x29L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Field 102 (bit 16), a new model or a full invalidate sets the title VISIBLE; nothing in
        // this method hides it.
        if ((dirtyFlags & 0x31L) != 0L) {
            this.titleText.setVisibility(0);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 (0x20) is in all four masks, so the next pass redraws every view property.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is observed. Fields 0 (all), 93, 69, 101 and 102 map to bits 1,
        // 2, 4, 8 and 16; other ids return false and cause no rebind.
        if (localFieldId != 0) {
            return false;
        }
        switch (fieldId) {
            default: {
                return false;
            }
            case 102: {
                synchronized (this) {
                    this.mDirtyFlags = 16L | this.mDirtyFlags;
                    return true;
                }
            }
            case 101: {
                synchronized (this) {
                    this.mDirtyFlags = 8L | this.mDirtyFlags;
                    return true;
                }
            }
            case 93: {
                synchronized (this) {
                    this.mDirtyFlags = 2L | this.mDirtyFlags;
                    return true;
                }
            }
            case 69: {
                synchronized (this) {
                    this.mDirtyFlags = 4L | this.mDirtyFlags;
                    return true;
                }
            }
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags = 1L | this.mDirtyFlags;
                    return true;
                }
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        // Only id 60 is accepted, and it takes a ProductDetailView or null.
        if (60 != variableId) return false;
        this.setSportsRights((ProductDetailView)object);
        return true;
    }
}
