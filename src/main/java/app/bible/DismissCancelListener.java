/*
 * When the dialog is cancelled, restores the activity's saved state and then updates whether the
 * search panel is visible.
 */
package app.bible;

import android.content.DialogInterface;

import com.solsadex.bibliasagrada2.MainActivity;

public final  class DismissCancelListener implements DialogInterface.OnCancelListener {

	public final MainActivity activity;

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.activity.restoreState();
		this.activity.updateSearchPanelVisibility();
	}

	public DismissCancelListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

}
