/*
 * Schedules the verse of the day unless BibleConfig.dateText is "errodata";
 * PublishVerseClickListener fills dateText from the date field.
 */
package app.bible;

import com.solsadex.bibliasagrada2.MainActivity;

public final  class DataCheckRunnable implements Runnable {

	public final MainActivity activity;

	@Override
	public final void run() {
		if (!BibleConfig.dateText.equals("errodata")) {
			this.activity.scheduleVerseOfDay();
		}
	}

	public DataCheckRunnable(MainActivity mainActivity) {
		this.activity = mainActivity;

	}

}
