/*
 * Routes callbacks from nine unrelated listener interfaces to static handlers on app classes
 * through one object. Each callback casts the stored target to the type its handler expects and
 * passes the callback's arguments through unchanged. Only onBackupSelected and onErrorResponse
 * read kind to choose between handlers; every other callback ignores it. Both fields are final and
 * set once in the constructor, so an instance stays bound to a single target. A target of the
 * wrong type is not caught at construction and only throws ClassCastException when the callback
 * fires.
 */
package app.dispatch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.ump.ConsentInformation;

import java.util.List;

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


/**
 * Shared listener that forwards each callback to the handler chosen by {@code kind}.
 */
public final class ForwardingListener implements
		DialogBackups.OnSelectedListener,
		ConsentInformation.OnConsentInfoUpdateSuccessListener,
		OnUserEarnedRewardListener,
		DialogCalendar.OnUpdateDateListener,
		GoogleCredentialsManager.SignInCallback,
		ItemClickSupport.OnItemClickListener,
		Response.ErrorListener,
		RequestLicense.OnFinishedListener,
		PurchasesResponseListener {

	/**
	 * Route selector: it is read only by the two callbacks that switch on it.
	 */
	public final int kind;
	/**
	 * Receiver of the forwarded call; its runtime type must match the cast used by whichever
	 * callback fires.
	 */
	public final Object target;

	public ForwardingListener(final Object target, final int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onBackupSelected(final ModelFileBackup backups) {
		// Kind 0 routes to DropboxV7; any other value, including unlisted ones, falls through to
		// SearchBackupsOnDevice.
		switch (kind) {
			case 0 -> DropboxV7.handleBackupSelected((DropboxV7) target, backups);
			default -> SearchBackupsOnDevice.handleBackupSelected((SearchBackupsOnDevice) target, backups);
		}
	}

	@Override
	public void onConsentInfoUpdateSuccess() {
		// Fully qualified because the app's own ConsentInformation class shares its simple name
		// with the imported UMP interface.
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
		// The clicked position n and the view are handed on as received; this callback performs no
		// bounds check.
		FragmentSettings.handleItemClicked((FragmentSettings) target, recyclerView, n, view);
	}

	@Override
	public void onErrorResponse(final VolleyError volleyError) {
		// Kind 25 goes to RequestExchangeRate and 26 to ServerDailyExpenses4; every other value
		// reaches RequestBackups, so the target must then be a Services.OnDownloadFinished.
		switch (kind) {
			case 25 -> RequestExchangeRate.handleErrorResponse((RequestExchangeRate.OnFinished) target, volleyError);
			case 26 ->
					ServerDailyExpenses4.onSendDatabaseError((ServerDailyExpenses4.OnResponseServer) target, volleyError);
			default -> RequestBackups.handleErrorResponse((Services.OnDownloadFinished) target, volleyError);
		}
	}

	@Override
	public void finish(final boolean b, final String s) {
		// The target here is cast to the PurchaseManager.OnFinishedListener interface, whereas
		// onQueryPurchasesResponse casts it to PurchaseManager itself.
		PurchaseManager.handleLicenseFinished((PurchaseManager.OnFinishedListener) target, b, s);
	}

	@Override
	public void onQueryPurchasesResponse(final BillingResult billingResult, final List list) {
		// The raw List is passed through as received, without any element type check.
		PurchaseManager.handleQueryPurchasesResponse((PurchaseManager) target, billingResult, list);
	}

}
