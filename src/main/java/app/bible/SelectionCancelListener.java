package app.bible;

import android.content.DialogInterface;

import com.solsadex.bibliasagrada2.MainActivity;

/**
 * Cancelling the verse dialog ends the selection the same way each of its buttons does.
 */
public final class SelectionCancelListener implements DialogInterface.OnCancelListener {

	@Override
	public final void onCancel(DialogInterface dialog) {
		MainActivity.selectionActive = Boolean.FALSE;
		MainActivity.selectionEnd = MainActivity.selectionStart = -1;
	}

}
