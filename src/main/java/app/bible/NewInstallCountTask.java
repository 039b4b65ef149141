/*
 * Adds one to the new-install counter: when BibleConfig.newInstallCount is set, the result is
 * stored back in that field and written to QntdNovasInstalacao.
 */
package app.bible;


import com.solsadex.bibliasagrada2.MainActivity;

public final  class NewInstallCountTask implements Runnable {

	public final MainActivity activity;

	@Override
	public final void run() {
		if (BibleConfig.newInstallCount != null) {
			try {
				// A non-numeric count throws in parseInt before either assignment, so neither the
				// field nor the database changes.
				this.activity.firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/QntdNovasInstalacao").setValue(BibleConfig.newInstallCount = String.valueOf(Integer.parseInt(BibleConfig.newInstallCount) + 1));
			} catch (Exception e) {
			}
		}
	}

	public NewInstallCountTask(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

}
