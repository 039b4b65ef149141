/*
 * On click, starts the sync service, requests the remote value "ColherVersiculosOnline" and then
 * closes the activity's shared dialog.
 */
package app.bible;

import android.view.View;

import com.solsadex.bibliasagrada2.MainActivity;

public final  class CollectVersesClickListener implements View.OnClickListener {

	public final MainActivity activity;

	@Override
	public final void onClick(View v) {
		this.activity.startSyncService();
		this.activity.loadRemoteValue("ColherVersiculosOnline");
		this.activity.dialog.dismiss();
	}

	public CollectVersesClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}
}
