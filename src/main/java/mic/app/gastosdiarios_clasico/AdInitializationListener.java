package mic.app.gastosdiarios_clasico;

/**
 * Forwards the ads SDK's completion callback to MainApplication.handleInitStatus, which
 * decides what to do with the status.
 */
public final class AdInitializationListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
	@Override
	public final void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
		MainApplication.handleInitStatus(initializationStatus);
	}
}
