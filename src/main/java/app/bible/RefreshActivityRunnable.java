/*
 * Runnable that calls the activity's checkDailyVerse when run, so the check can be posted or
 * scheduled.
 */
package app.bible;

import com.solsadex.bibliasagrada2.MainActivity;

public final  class RefreshActivityRunnable implements Runnable {
	public final MainActivity activity;

	@Override
	public final void run() {
		this.activity.checkDailyVerse();
	}

	public RefreshActivityRunnable(MainActivity mainActivity) {
		this.activity = mainActivity;
	}
}
