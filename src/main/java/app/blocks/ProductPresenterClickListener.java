package app.blocks;

import android.view.View;

import com.bratebex.android.vc2.model.VPProduct;

import product.ui.ProductPageListener;

/**
 * A click listener for a {@link VPProduct}.
 * This listener is called when the product's UI is clicked.
 *
 */
public final class ProductPresenterClickListener implements View.OnClickListener {

    /**
     * A {@link ProductPageListener} that will handle the click event.
     */
    public final ProductPageListener presenter;

    /**
     * A {@link VPProduct} that will be handled by the presenter.
     */
    public final VPProduct product;

    /**
     * Constructs a new instance of {@code ProductPresenterClickListener}.
     *
     * @param product       The product to be handled.
     * @param productPageListener A presenter which will handle the click event.
     */
    public ProductPresenterClickListener(VPProduct product, ProductPageListener productPageListener) {
        // The product comes first in the parameter list; callers must pass the product, then the
        // listener.
        this.presenter = productPageListener;
        this.product = product;
    }

    /**
     * Called when the UI is clicked.
     * This method calls onProductDismissed on the presenter with the product as an argument.
     *
     * @param view The UI that was clicked.
     */
    @Override
    public void onClick(View view) {
        // Dismissal only; unlike the product selection listeners, nothing is selected or tracked
        // here.
        presenter.onProductDismissed(product);
    }
}
