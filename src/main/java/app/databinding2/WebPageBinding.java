/*
 * View binding for a web page screen. It keeps the ConstraintLayout root, a progress bar and a
 * WebView as final fields, and getRoot returns the root. The constructor also takes a Toolbar as
 * its third argument, which it does not keep in a field.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

// Databinding
public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;

    public WebPageBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar,
                           @NonNull WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
