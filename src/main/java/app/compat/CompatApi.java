/*
 * Static wrappers over newer Android platform APIs: ICU hour-cycle enum ordinals, registering a
 * back-invoked callback, and reading credential-service results out of an Intent. Every method is
 * stateless and simply forwards to one platform call, so callers need no shared setup or call
 * order.
 */
package app.compat;

import android.content.Intent;
import android.icu.text.DateFormat;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class CompatApi {

	/**
	 * Returns the constant's position in the enum's declaration order rather than the constant
	 * itself, so callers work with plain ints; the three methods below do the same for the other
	 * hour cycles.
	 */
	public static int hourCycle11() {
		return DateFormat.HourCycle.HOUR_CYCLE_11.ordinal();
	}

	public static int hourCycle12() {
		return DateFormat.HourCycle.HOUR_CYCLE_12.ordinal();
	}

	public static int hourCycle23() {
		return DateFormat.HourCycle.HOUR_CYCLE_23.ordinal();
	}

	public static int hourCycle24() {
		return DateFormat.HourCycle.HOUR_CYCLE_24.ordinal();
	}

	public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
		// The overlay priority gives this callback the back event before callbacks at the default
		// priority 0.
		dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
	}

	/**
	 * Unchecked cast for callers that hold the callback typed as Object; anything that is not an
	 * OnBackInvokedCallback throws ClassCastException here.
	 */
	public static OnBackInvokedCallback asBackInvokedCallback(Object obj) {
		return (OnBackInvokedCallback) obj;
	}

	/**
	 * Each of these getters reads one credential-service extra by its key through the typed
	 * getParcelableExtra overload, which returns null when the extra is absent.
	 */
	public static Object getBeginGetCredentialResponse(Intent intent, Class cls) {
		return intent.getParcelableExtra("android.service.credentials.extra.BEGIN_GET_CREDENTIAL_RESPONSE", cls);
	}

	public static Object getCreateCredentialResponse(Intent intent, Class cls) {
		return intent.getParcelableExtra("android.service.credentials.extra.CREATE_CREDENTIAL_RESPONSE", cls);
	}

	public static Object getCreateCredentialException(Intent intent, Class cls) {
		return intent.getParcelableExtra("android.service.credentials.extra.CREATE_CREDENTIAL_EXCEPTION", cls);
	}

	public static Object getGetCredentialResponse(Intent intent, Class cls) {
		return intent.getParcelableExtra("android.service.credentials.extra.GET_CREDENTIAL_RESPONSE", cls);
	}

	public static Object getGetCredentialException(Intent intent, Class cls) {
		return intent.getParcelableExtra("android.service.credentials.extra.GET_CREDENTIAL_EXCEPTION", cls);
	}
}
