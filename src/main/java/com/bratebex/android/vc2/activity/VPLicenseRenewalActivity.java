/*
 * Renews DRM licenses for downloads while a progress dialog shows the counts, then returns those
 * counts to the caller. onCreate shows or restores the dialog, then either requests authentication
 * or calls startLicenseRenewal. That method sends each download down one of three paths: a license
 * that is already valid, an unfinished download reported as an error, or a product page fetch
 * followed by an authorize fragment whose result reaches onAuthorizationResult. Processing is
 * gated by activeSubject, which onResume, onPause and deactivate set, and outcomes are reported
 * through ContentInfoSubscriber.
 */
package com.bratebex.android.vc2.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.obmelia.drm.agent.downloadable.custodian.android.RightsStatus;
import com.bratebex.android.vc2.dialog.ProgressDialogFragment;
import com.bratebex.android.vc2.download.manager.DownloadManager;
import com.bratebex.android.vc2.drm.license.LicenseManager;
import com.bratebex.android.vc2.model.VPPlayable;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.android.vc2.model.offline.VPAbstractDtgDataObservable;
import com.bratebex.android.vc2.model.offline.VPContentInfo;
import com.bratebex.android.vc2.model.offline.VPDtgDataObservable;
import com.bratebex.android.vc2.model.offline.VPDtgDownloadData;
import com.bratebex.android.vc2.network.request.RequestExecutor;
import com.bratebex.android.vc2.network.request.RequestResult;
import com.bratebex.android.vc2.page.PageRequest;
import com.bratebex.android.vc2.page.PageResult;
import com.bratebex.android.vc2.parser.page.ProductPageParser;
import com.bratebex.android.vc2.player.AuthorizeFragment;
import com.bratebex.android.vc2.player.VPAuthorizeActivity;
import com.bratebex.android.vc2.utility.VPBratebexApplication;
import com.bratebex.android.vc2.utility.rx.SimpleSubscriber;
import com.bratebex.network_v2.api.ApiResponse;
import com.bratebex.network_v2.api.dto.authorize.VPAuthorizationResponse;
import com.bratebex.network_v2.api.dto.authorize.error.VPAuthorizationResponseError;
import com.bratebex.network_v2.api.dto.common.VPLink;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.f_2;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VPLicenseRenewalActivity extends VPAuthorizeActivity implements DialogInterface.OnDismissListener, ProgressDialogFragment.Listener {
    /**
     * A new instance replaces this for each download processed, so onAuthorizationResult reports
     * failures to the one for the most recent download.
     */
    ContentInfoSubscriber subscriber;
    ProgressDialogFragment progressDialog;
    Handler handler = new Handler();
    private rx.h.b_2<Boolean> activeSubject;

    public static Intent createIntent(Context context) {
        return new Intent(context, VPLicenseRenewalActivity.class);
    }

    /**
     * Reads the count written by finishWithResult and gives 0 when the extra is absent.
     */
    public static int getCompletedCount(Intent data) {
        return data.getIntExtra("bundle.completed", 0);
    }

    public static int getTotalCount(Intent data) {
        return data.getIntExtra("bundle.total", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activeSubject = rx.h.b_2.m();
        // 0 is Activity.RESULT_CANCELED, so leaving without finishWithResult reports a cancelled
        // result.
        setResult(0);
        ProgressDialogFragment restoredDialog = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("PROGRESS_DIALOG");
        // On recreation the fragment manager already holds the dialog, so it is reused and the
        // method returns before authentication or renewal can start again.
        if (restoredDialog != null) {
            this.progressDialog = restoredDialog;
            return;
        }
        this.progressDialog = ProgressDialogFragment.newInstance(((Integer) rx.e.a_2.a(DownloadManager.getInstance().getDownloads().k().e(f_2::a).c()).b()).intValue());
        this.progressDialog.show(getSupportFragmentManager(), "PROGRESS_DIALOG");
        // When login is required, startLicenseRenewal is not called here; authentication is
        // requested first with AuthorizeCallback.
        if (VPBratebexApplication.getInstance().isLoginRequired()) {
            requestAuthentication(new AuthorizeCallback(this), 0);
        } else {
            startLicenseRenewal();
        }
    }

    @Override
    public final void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("bundle.completed", this.progressDialog.progress.completedCount);
        data.putExtra("bundle.total", this.progressDialog.progress.totalCount);
        setResult(-1, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A finished run is left as it is, so its counts are not reset on return.
        if (!this.progressDialog.progress.isFinished()) {
            // Reset the counters and resume processing the downloads
            this.progressDialog.progress.currentCount = 0;
            this.progressDialog.progress.failedCount = 0;
            this.progressDialog.progress.renewedCount = 0;
            this.progressDialog.progress.notifyPropertyChanged(34);
            this.progressDialog.progress.notifyPropertyChanged(18);
            this.progressDialog.progress.notifyPropertyChanged(19);
            this.activeSubject.a(Boolean.valueOf(true));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With false, the mapping in startLicenseRenewal picks rx.d.a.e.a() in place of the
        // renewal stream.
        this.activeSubject.a(Boolean.valueOf(false));
    }

    final void startLicenseRenewal() {
        // The renewal stream is built once; each true value from activeSubject selects it again.
        f_2 renewal = DownloadManager.getInstance().getDownloads().b(Schedulers.io()).k().e(f_2::a)
                .a((Func1<VPAbstractDtgDataObservable, f_2>) observable -> rx.d.e.k.a(observable).b(50L, TimeUnit.MILLISECONDS));
        // Downloads are only processed while the activity is active
        this.activeSubject.g(active -> {
            if (active) {
                return renewal;
            }
            return rx.d.a.e.a();
        }).d(observable -> {
            VPDtgDataObservable dataObservable = (VPDtgDataObservable) observable;
            this.subscriber = new ContentInfoSubscriber(new RenewalResultAction(this));
            // A download with license state 1 is reported as VALID at once, with no request.
            if (dataObservable.getLicenseState() == 1) {
                this.subscriber.onNext(new VPContentInfo(RightsStatus.VALID));
            } else if (dataObservable.getState() != 5) {
                this.subscriber.onError(new Throwable("Can not renew unfinished downloads"));
                dataObservable.setLicenseState(0);
                dataObservable.setState(-5);
            } else {
                // await() holds the thread running this lambda until the product page result
                // arrives, before any authorize fragment is created.
                RequestResult response = RequestExecutor.execute(new PageRequest(new ProductPageParser(), new VPLink(dataObservable.getProductUrl()), 900000L), null).await();
                // After a failed page request the error is reported and no authorize fragment is
                // added for this download.
                if (response.isError()) {
                    this.subscriber.onError(new Throwable("Page request failed"));
                    return;
                }
                // The fragment is built from the product parsed out of the page and added without
                // a container under the tag authorize.fragment.
                AuthorizeFragment fragment = createAuthorizeFragment(5, ((PageResult) response.result).page.getProduct());
                getSupportFragmentManager().beginTransaction().add(fragment, "authorize.fragment").commit();
                // Only download data whose content info is present and not NO_RIGHTS passes the
                // filter, and each passing item is mapped to its VPContentInfo for the subscriber.
                rx.e.a_2.a(dataObservable.getDownloadDataObservable().a(AndroidSchedulers.mainThread())
                        .d((VPDtgDownloadData data) -> data.getContentInfo() != null
                                && data.getContentInfo().getRightsStatus() != RightsStatus.NO_RIGHTS)
                        .g((VPDtgDownloadData data) -> rx.d.e.k.a(data.getContentInfo())).k()).a(this.subscriber);
            }
        });
    }

    @Override
    protected final void onAuthorizeCancelled() {
        finishWithResult();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        finishWithResult();
    }

    @Override
    public final void onAuthorizationResult(ApiResponse<? extends VPAuthorizationResponse, VPAuthorizationResponseError> apiResponse, VPPlayable playable) {
        VPProduct product = (VPProduct) playable;
        if (isAuthorizationSuccessful(apiResponse)) {
            VPAuthorizationResponse response = apiResponse.getData();
            LicenseManager.ensureInitialized();
            LicenseManager.acquireLicense(product.getDtgProductId(), response);
            return;
        }
        if (this.subscriber != null) {
            this.subscriber.onError(new Throwable("Authorization failed"));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        finishWithResult();
    }

    @Override
    public final void deactivate() {
        // Has the same effect on activeSubject as onPause.
        this.activeSubject.a(Boolean.valueOf(false));
    }

    final class ContentInfoSubscriber extends SimpleSubscriber<VPContentInfo> {
        ContentInfoSubscriber(Action1<VPContentInfo> action) {
            super(action);
        }

        // Errors with a message are reported as an expired license
        @Override
        public final void onError(Throwable error) {
            // An error with an empty or null message produces no update. Each error raised by this
            // class's own code carries a message, so each of those is reported as EXPIRED.
            if (!TextUtils.isEmpty(error.getMessage())) {
                onNext(new VPContentInfo(RightsStatus.EXPIRED));
            }
        }
    }
}
