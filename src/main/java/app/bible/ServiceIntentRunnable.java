package app.bible;


import com.solsadex.bibliasagrada2.SyncService;

public final class ServiceIntentRunnable implements Runnable {
	
	public final SyncService service;

	public ServiceIntentRunnable(SyncService syncService) {
		this.service = syncService;
	}
	@Override
	public final void run() {                                 
	// startIntent is read when this runs, not when it is built. onHandleIntent runs on whichever
	// thread runs this.
	service.onHandleIntent(SyncService.startIntent);
}
}
