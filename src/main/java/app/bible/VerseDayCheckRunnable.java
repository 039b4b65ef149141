package app.bible;

import com.solsadex.bibliasagrada2.MainActivity;

public final  class VerseDayCheckRunnable implements Runnable {

	public final MainActivity activity;

	@Override
	public final void run() {
		this.activity.getClass();
		if (BibleConfig.outputPath.equals("sim")) {
			this.activity.getClass();
			// Runs the check only when all four values are set, none is "vazio", readers exceed
			// updateText and likes stay below titleText. For example, 10 readers against 5 and 3
			// likes against 8 passes.
			if (!(BibleConfig.updateText == null || BibleConfig.titleText == null || BibleConfig.unsetValue == null || BibleConfig.pendingValue == null || BibleConfig.unsetValue.equals("vazio") || BibleConfig.pendingValue.equals("vazio") || Integer.parseInt(BibleConfig.unsetValue) <= Integer.parseInt(BibleConfig.updateText) || Integer.parseInt(BibleConfig.pendingValue) >= Integer.parseInt(BibleConfig.titleText))) {
				BibleConfig.syncing = true;
				this.activity.checkDailyVerse();
			}
		}
	}

	public VerseDayCheckRunnable(MainActivity title1) {
		this.activity = title1;
	}

}
