/*
 * Concrete login binding whose views are all passed in by the caller and forwarded to
 * LoginBinding; it has no bound variables or observed fields. Its dirty flag only records a
 * requested rebind. invalidateAll sets the flag and schedules a rebind, executeBindings clears it,
 * and hasPendingBindings reports it, each under the object's lock. The static table maps twelve
 * view IDs to binding slots 1 to 12.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resources.ViewIds;

public final class LoginBindingImpl extends LoginBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0 because the constructor does not invalidate, so hasPendingBindings returns false
     * until invalidateAll is called.
     */
    public long dirtyFlags;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root, Button loginButtonSecond, Button loginButton, AppCompatImageView loginNewUserIcon, ConstraintLayout loginLoginLayout, EditText loginUsername, ProgressBar loginProgressbar, EditText loginPassword, ImageView logo) {
        super(bindingComponent, root, loginButtonSecond, loginButton, loginNewUserIcon, loginLoginLayout, loginUsername, loginProgressbar, loginPassword, logo);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable ID is accepted and ignored.
        return true;
    }
    
    @Override
    public void executeBindings() {
        // Only the flag is cleared; no view is written, because this binding has nothing to bind.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change is ever treated as relevant.
        return false;
    }

    static {
        sViewsWithIds.put(ViewIds.logo, 1);
        sViewsWithIds.put(ViewIds.login_new_user_layout, 2);
        sViewsWithIds.put(ViewIds.login_new_user_icon, 3);
        sViewsWithIds.put(ViewIds.login_new_user_text, 4);
        sViewsWithIds.put(ViewIds.login_login_layout, 5);
        sViewsWithIds.put(ViewIds.login_username_et, 6);
        sViewsWithIds.put(ViewIds.login_password_et, 7);
        sViewsWithIds.put(ViewIds.tv_test_account, 8);
        sViewsWithIds.put(ViewIds.login_button_layout, 9);
        sViewsWithIds.put(ViewIds.login_button, 10);
        sViewsWithIds.put(ViewIds.login_progressbar, 11);
        sViewsWithIds.put(ViewIds.login_forgot_password_button, 12);
    }
}
