/*
 * Dialog button handler that calls the activity's shareChapterText on every press; the dialog and
 * which button was pressed are both ignored.
 */
package app.bible;

import android.content.DialogInterface;

import com.solsadex.bibliasagrada2.MainActivity;

public final class DialogOkListener implements DialogInterface.OnClickListener {

    public final MainActivity baseActivity;

    public DialogOkListener(MainActivity main) {
        baseActivity = main;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int dialog) {
        baseActivity.shareChapterText();
    }
}
