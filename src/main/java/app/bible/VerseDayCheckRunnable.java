package app.bible;

import com.solsadex.bibliasagrada2.MainActivity;

public final  class VerseDayCheckRunnable implements Runnable {

	public final MainActivity activity;

	@Override
	public final void run() {
		if (BibleConfig.updateVerses.equals("sim")) {
			// Runs the check only when all four values are set, none is "vazio", readers exceed
			// minimumReadings and likes stay below minimumLikes. For example, 10 readers against 5
			// and 3 likes against 8 passes.
			if (!(BibleConfig.minimumReadings == null || BibleConfig.minimumLikes == null || BibleConfig.dailyVerseReaders == null || BibleConfig.dailyVerseLikes == null || BibleConfig.dailyVerseReaders.equals("vazio") || BibleConfig.dailyVerseLikes.equals("vazio") || Integer.parseInt(BibleConfig.dailyVerseReaders) <= Integer.parseInt(BibleConfig.minimumReadings) || Integer.parseInt(BibleConfig.dailyVerseLikes) >= Integer.parseInt(BibleConfig.minimumLikes))) {
				BibleConfig.forceDailyVerseChange = true;
				this.activity.checkDailyVerse();
			}
		}
	}

	public VerseDayCheckRunnable(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

}
