package app.bible;

import android.view.View;

import com.solsadex.bibliasagrada2.MainActivity;

/**
 * Shares installId as text, closes the dialog and restores state. Returning true consumes the long
 * press.
 */
public final  class ResetAdminLongClickListener implements View.OnLongClickListener {

	public final MainActivity activity;

	@Override
	public final boolean onLongClick(View view) {
		this.activity.shareText(BibleConfig.installId);
		this.activity.dialog.dismiss();
		this.activity.restoreState();
		return true;
	}

	public ResetAdminLongClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
		}

}
