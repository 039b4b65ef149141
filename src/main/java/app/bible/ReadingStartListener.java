package app.bible;

import android.content.DialogInterface;
import android.os.Handler;

import com.solsadex.bibliasagrada2.MainActivity;

/**
 * Saves the daily-verse date as dailyVerseEndDate plus dailyVerseDays days, and raises ttsReady for 12
 * seconds.
 */
public final class ReadingStartListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        {
            try {
                String inputDate;
                try {
                    inputDate = BibleConfig.dateWithOffset(BibleConfig.dailyVerseEndDate, BibleConfig.dailyVerseDays);

                } catch (Exception e) {
                    // If dailyVerseDays cannot be used, one day is used instead. If that also
                    // throws, the outer catch skips the save.
                    inputDate = BibleConfig.dateWithOffset(BibleConfig.dailyVerseEndDate, "1");

                }
                BibleConfig.ttsReady = true;
                MainActivity.saveDailyVerseDate(this.activity, inputDate);
                // The Handler runs on this thread's looper and clears ttsReady after 12000 ms.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        BibleConfig.ttsReady = false;
                    }
                }, 12000);
            } catch (Exception e) {
            }
        }
    }

    public ReadingStartListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

}
