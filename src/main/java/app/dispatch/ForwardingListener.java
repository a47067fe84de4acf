package app.dispatch;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.credentials.playservices.controllers.CreateRestoreCredential.CredentialProviderCreateRestoreCredentialController;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.WorkDatabase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.tasks.TasksKt;

import mic.app.gastosdiarios_clasico.adapters.ItemClickSupport;
import mic.app.gastosdiarios_clasico.ads.RewardedManager;
import mic.app.gastosdiarios_clasico.dialogs.DialogBackups;
import mic.app.gastosdiarios_clasico.dialogs.DialogCalendar;
import mic.app.gastosdiarios_clasico.dropbox.DropboxV7;
import mic.app.gastosdiarios_clasico.files.SearchBackupsOnDevice;
import mic.app.gastosdiarios_clasico.fragments.FragmentFrequentRecords;
import mic.app.gastosdiarios_clasico.fragments.FragmentIntro01;
import mic.app.gastosdiarios_clasico.fragments.FragmentSettings;
import mic.app.gastosdiarios_clasico.google.GoogleCredentialsManager;
import mic.app.gastosdiarios_clasico.models.ModelFileBackup;
import mic.app.gastosdiarios_clasico.server.RequestExchangeRate;
import mic.app.gastosdiarios_clasico.server.RequestLicense;
import mic.app.gastosdiarios_clasico.server.ServerDailyExpenses4;
import mic.app.gastosdiarios_clasico.server.Services;
import mic.app.gastosdiarios_clasico.server.backups.RequestBackups;
import mic.app.gastosdiarios_clasico.utils.PurchaseManager;

import org.json.JSONException;

/**
 * Shared listener that forwards each callback to the handler chosen by {@code kind}.
 */
public final class ForwardingListener implements
		DialogBackups.OnSelectedListener,
		Interpolator,
		InputConnectionCompat.OnCommitContentListener,
		OnSuccessListener,
		SupportSQLiteOpenHelper.Factory,
		SynchronizationGuard.CriticalSection,
		AccessibilityViewCommand,
		CanvasCompat.CanvasOperation,
		Deferred.DeferredHandler,
		Continuation,
		OnCompleteListener,
		ConsentInformation.OnConsentInfoUpdateSuccessListener,
		OnUserEarnedRewardListener,
		DialogCalendar.OnUpdateDateListener,
		GoogleCredentialsManager.SignInCallback,
		ItemClickSupport.OnItemClickListener,
		Response.ErrorListener,
		RequestLicense.OnFinishedListener,
		PurchasesResponseListener {

	/**
	 * Picks the handler only in callbacks that switch on it; single-handler callbacks never read
	 * it. Values are shared across every interface here, so each value names one call site rather
	 * than one interface.
	 */
	public final int kind;
	/**
	 * Its runtime type must match the cast used for this kind. The constructor checks neither, so
	 * a mismatch only shows up as ClassCastException when the callback fires.
	 */
	public final Object target;

	public ForwardingListener(final Object target, final int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onBackupSelected(final ModelFileBackup backups) {
		// Only 0 is tested. Every other kind, including ones meant for other interfaces, is cast
		// as SearchBackupsOnDevice.
		switch (kind) {
			case 0 -> DropboxV7.handleBackupSelected((DropboxV7) target, backups);
			default -> SearchBackupsOnDevice.handleBackupSelected((SearchBackupsOnDevice) target, backups);
		}
	}

	/**
	 * From here, each callback with no switch has one handler: kind is ignored and only the target
	 * type matters.
	 */
	@Override
	public float getInterpolation(final float input) {
		return Transition.d((String) target, input);
	}

	@Override
	public boolean onCommitContent(final InputContentInfoCompat inputContentInfoCompat, final int n, final Bundle bundle) {
		// The handler's boolean goes back to the input connection as whether the committed content
		// was handled.
		return InputConnectionCompat.a((View) target, inputContentInfoCompat, n, bundle);
	}

	@Override
	public void onSuccess(final Object o) {
		// The listener is raw, so the success value is handed on as an unchecked Object.
		CredentialProviderCreateRestoreCredentialController.f((Function1) target, o);
	}

	@Override
	public SupportSQLiteOpenHelper create(final SupportSQLiteOpenHelper.Configuration configuration) {
		return WorkDatabase.Companion.a((Context) target, configuration);
	}

	@Override
	public Object execute() {
		// Kinds 5 to 7 are explicit. Any other value falls to the default branch, which casts
		// target as WorkInitializer.
		switch (kind) {
			case 5 -> {
				return ((EventStore) target).cleanUp();
			}
			case 6 -> {
				return ((ClientHealthMetricsStore) target).loadClientMetrics();
			}
			case 7 -> {
				return Uploader.c((Uploader) target);
			}
			default -> {
				return WorkInitializer.a((WorkInitializer) target);
			}
		}
	}

	@Override
	public void run(final Canvas canvas) {
		// Kind 10 expects a MaskableFrameLayout; every other kind is treated as a NavigationView.
		switch (kind) {
			case 10 -> MaskableFrameLayout.b((MaskableFrameLayout) target, canvas);
			default -> NavigationView.b((NavigationView) target, canvas);
		}
	}

	@Override
	public void handle(final Provider provider) {
		// Kind 12 expects the native-component proxy. Any other kind expects a
		// CrashlyticsRemoteConfigListener, not the proxy type named in the call.
		switch (kind) {
			case 12 -> CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) target, provider);
			default -> RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) target, provider);
		}
	}

	/**
	 * The declared checked exceptions are whatever the chosen handler throws; they propagate out
	 * of this method unchanged.
	 */
	@Override
	public Object then(final Task task) throws InterruptedException, ExecutionException, JSONException {
		// Kinds 14 to 16 are explicit; every other value expects a SuccessContinuation target.
		switch (kind) {
			case 14 -> {
				return SessionReportingCoordinator.b((SessionReportingCoordinator) target, task);
			}
			case 15 -> {
				return Utils.a((CountDownLatch) target, task);
			}
			case 16 -> {
				return CrashlyticsWorker.d((Runnable) target, task);
			}
			default -> {
				return CrashlyticsWorker.e((SuccessContinuation) target, task);
			}
		}
	}

	@Override
	public void onComplete(final Task task) {
		TasksKt.b((CompletableDeferred) target, task);
	}

	@Override
	public void onConsentInfoUpdateSuccess() {
		mic.app.gastosdiarios_clasico.ads.ConsentInformation.handleConsentInfoUpdated((mic.app.gastosdiarios_clasico.ads.ConsentInformation) target);
	}

	@Override
	public void onUserEarnedReward(final RewardItem rewardItem) {
		RewardedManager.handleUserEarnedReward((RewardedManager) target, rewardItem);
	}

	@Override
	public void onUpdateDate(final String mCurrentDate) {
		FragmentFrequentRecords.handleDateUpdated((FragmentFrequentRecords) target, mCurrentDate);
	}

	@Override
	public void onResult(final boolean success, final String errors) {
		FragmentIntro01.onGoogleCredentialsResult((FragmentIntro01) target, success, errors);
	}

	@Override
	public void onItemClicked(final RecyclerView recyclerView, final int n, final View view) {
		FragmentSettings.handleItemClicked((FragmentSettings) target, recyclerView, n, view);
	}

	@Override
	public void onErrorResponse(final VolleyError volleyError) {
		// Kinds 25 and 26 are explicit. Any other kind expects a Services.OnDownloadFinished
		// target, even though RequestBackups handles it.
		switch (kind) {
			case 25 -> RequestExchangeRate.handleErrorResponse((RequestExchangeRate.OnFinished) target, volleyError);
			case 26 ->
					ServerDailyExpenses4.onSendDatabaseError((ServerDailyExpenses4.OnResponseServer) target, volleyError);
			default -> RequestBackups.handleErrorResponse((Services.OnDownloadFinished) target, volleyError);
		}
	}

	@Override
	public void finish(final boolean b, final String s) {
		PurchaseManager.handleLicenseFinished((PurchaseManager.OnFinishedListener) target, b, s);
	}

	@Override
	public void onQueryPurchasesResponse(final BillingResult billingResult, final List list) {
		PurchaseManager.handleQueryPurchasesResponse((PurchaseManager) target, billingResult, list);
	}

	@Override
	public boolean perform(final View view, final CommandArguments commandArguments) {
		// The boolean reports whether the accessibility action was performed.
		return BottomSheetDragHandleView.a((BottomSheetDragHandleView) target, view, commandArguments);
	}
}
