/*
 * Concrete promo-block binding that writes a product's title, synopsis and upcoming info into its
 * views and four included bindings. setProduct stores the product, sets dirty bit 16 and requests
 * a rebind. invalidateAll sets bit 32 and invalidates every include. onFieldChange sets bits 1, 2,
 * 4 or 8 for the four observed fields. executeBindings takes and clears the flags, rewrites the
 * views only when bit 16 or 32 is set, and then always lets each include run its own pending
 * bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.bratebex.android.vc2.model.ProductExtensionsKt;
import com.bratebex.android.vc2.model.VPProduct;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ProductBindingImpl extends StoreSinglePromoBlockItemBinding {

    /**
     * Sized for eleven binding slots; the static block registers the included layouts that sit in
     * slots 5 to 8.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit layout: 1, 2, 4 and 8 for local fields 0 to 3, 16 for the product, and 32 for a full
     * invalidate.
     */
    public long dirtyFlags;

    public ProductBindingImpl(DataBindingComponent component,View root,TextView titleJr,ProductButtonsBinding descriptionJr,View guideline,UpcomingEventBinding promoActionLayout,ImdbRatingBinding imdbBinding,ConstraintLayout upcomingHolder,ConstraintLayout metadata,TextView singleProductPromoVideo,ImageView singlePromoLayout,CheckBoxBinding titleBlock,ImageView viewBottomGradient){
        super(component,root,titleJr,descriptionJr,guideline,promoActionLayout,imdbBinding,upcomingHolder,metadata,singleProductPromoVideo,singlePromoLayout,titleBlock,viewBottomGradient);
    }

    @Override
    public boolean onFieldChange(int localFieldId,@Nullable Object object,int fieldId){
        switch(localFieldId){
            case 0:
                // Only field ID 0, the library's all-properties notification, marks the field
                // dirty; any other property ID returns false.
                if(fieldId==0){
                    synchronized(this){
                        dirtyFlags|=1;
                    }
                    return true;
                }
                return false;
            case 1:
                if(fieldId==0){
                    synchronized(this){
                        dirtyFlags|=2;
                    }
                    return true;
                }
                return false;
            case 2:
                if(fieldId==0){
                    synchronized(this){
                        dirtyFlags|=4;
                    }
                    return true;
                }
                return false;
            case 3:
                if(fieldId==0){
                    synchronized(this){
                        dirtyFlags|=8;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void invalidateAll(){
        synchronized(this){
            // Uses assignment rather than OR, so a full invalidate replaces partial bits. 32 alone
            // is enough because executeBindings tests the mask 48.
            dirtyFlags=32;
        }
        // Includes keep their own dirty state, so each one must be invalidated for a full rebind
        // to reach its views.
        titleBlock.invalidateAll();
        promoActionLayout.invalidateAll();
        singleProductPromoImageview.invalidateAll();
        description.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            if(dirtyFlags!=0){
                return true;
            }
        }
        if(titleBlock.hasPendingBindings()){
            return true;
        }
        if(promoActionLayout.hasPendingBindings()){
            return true;
        }
        if(singleProductPromoImageview.hasPendingBindings()){
            return true;
        }
        if(description.hasPendingBindings()){
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner){
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so lifecycle-aware values they observe follow
        // this binding's lifecycle.
        titleBlock.setLifecycleOwner(lifecycleOwner);
        promoActionLayout.setLifecycleOwner(lifecycleOwner);
        singleProductPromoImageview.setLifecycleOwner(lifecycleOwner);
        description.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId,@Nullable Object variable){
        // 69 is the product's variable ID, the same ID that setProduct passes to
        // notifyPropertyChanged.
        if(69==variableId){
            setProduct((VPProduct)variable);
            return true;
        }
        return false;
    }

    @Override
    public void setProduct(@Nullable VPProduct product){
        this.mProduct=product;
        synchronized(this){
            dirtyFlags|=16;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void executeBindings(){
        long dirtyFlags;
        synchronized(this){
            // The flags are copied and zeroed under the lock, so a change arriving mid-bind sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags=this.dirtyFlags;
            this.dirtyFlags=0;
        }
        VPProduct product=this.mProduct;
        boolean hasUpcomingInfo=false;
        String title=null;
        String synopsis=null;
        String upcomingInfo=null;
        // 48 is 16 | 32. After setProduct alone the flags are 16, and 16 & 48 = 16, so the views
        // rebind. After onFieldChange for field 0 the flags are 1, and 1 & 48 = 0, so only the
        // includes run.
        long productDirty=dirtyFlags&48;
        if(productDirty!=0){
            upcomingInfo=ProductExtensionsKt.getUpcomingInfo(product);
            hasUpcomingInfo=ProductExtensionsKt.getHasUpcomingInfo(product);
            synopsis=ProductExtensionsKt.getSynopsis(product);
            // The extension helpers receive the product even when it is null; only getTitle is
            // guarded.
            if(product!=null){
                title=product.getTitle();
            }
        }
        if(productDirty!=0){
            // synopsis is written to the title field and title to singleProductPromoVideo,
            // following StoreSinglePromoBlockItemBinding's constructor mapping.
            TextViewBindingAdapter.setText(super.title,synopsis);
            super.description.setProduct(product);
            super.promoActionLayout.setUpcomingText(upcomingInfo);
            super.promoActionLayout.setUpcomingVisibility(hasUpcomingInfo);
            super.singleProductPromoImageview.setProduct(product);
            TextViewBindingAdapter.setText(super.singleProductPromoVideo,title);
        }
        // Runs after the views are updated, so each include binds the values just handed to it.
        executeBindingsOn(super.titleBlock);
        executeBindingsOn(super.promoActionLayout);
        executeBindingsOn(super.singleProductPromoImageview);
        executeBindingsOn(super.description);
    }

    static{
        // Slot 0, the root, includes three layouts in slots 6 to 8; slot 1 includes volume_image
        // in slot 5.
        includes.setIncludes(0,new String[]{"layout_product_upcoming_holder","product_metadata_flex_info","promo_action_layout"},new int[]{6,7,8},new int[]{LayoutIds.layout_product_upcoming_holder,LayoutIds.product_metadata_flex_info,LayoutIds.promo_action_layout});
        includes.setIncludes(1,new String[]{"volume_image"},new int[]{5},new int[]{LayoutIds.volume_image});
        sViewsWithIds.put(ViewIds.include_single_product_promo_imageview,4);
        sViewsWithIds.put(ViewIds.view_bottom_gradient,9);
        sViewsWithIds.put(ViewIds.watched_progress_complete,10);
    }
}
