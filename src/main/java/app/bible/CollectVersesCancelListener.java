/*
 * When the dialog is cancelled, starts the sync service and then asks the activity to load the
 * remote value "ColherVersiculosOnline", as the click listener does.
 */
package app.bible;

import android.content.DialogInterface;

import com.solsadex.bibliasagrada2.MainActivity;

public final  class CollectVersesCancelListener implements DialogInterface.OnCancelListener {

	public final MainActivity activity;

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.activity.startSyncService();
		this.activity.loadRemoteValue("ColherVersiculosOnline");
	}

	public CollectVersesCancelListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

}
