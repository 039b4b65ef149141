package app.bible;

import android.content.DialogInterface;
import android.os.Handler;

import com.solsadex.bibliasagrada2.MainActivity;

/**
 * "Publicar" (administrator): the selected verse or range of the open chapter becomes the verse of
 * the day, written the same way checkDailyVerse writes a drawn verse. The selection then ends, as
 * with the dialog's other buttons.
 */
public final class PublishListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The selection indices are 0-based. selectionEnd stays -1 when a single verse is
        // selected, and then that verse is also the last one.
        MainActivity.bookId = MainActivity.bookIndex + 1;
        MainActivity.pickedChapterNumber = BibleConfig.chapterNumber;
        MainActivity.pickedFirstVerse = MainActivity.selectionStart + 1;
        MainActivity.pickedLastVerse = MainActivity.selectionEnd == -1 ? MainActivity.pickedFirstVerse : MainActivity.selectionEnd + 1;
        this.activity.scheduleDailyVerseKeys(String.valueOf(MainActivity.bookId), String.valueOf(MainActivity.pickedChapterNumber), String.valueOf(MainActivity.pickedFirstVerse), String.valueOf(MainActivity.pickedLastVerse));
        // DataCheckRunnable writes book, chapter, verses, date and reset counters through
        // scheduleVerseOfDay, unless the date is still "errodata".
        new Handler().postDelayed(new DataCheckRunnable(this.activity), 2500);
        MainActivity.selectionActive = Boolean.FALSE;
        MainActivity.selectionEnd = MainActivity.selectionStart = -1;
    }

    public PublishListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
