package app.bible;


import com.solsadex.bibliasagrada2.MainActivity;

/**
 * Acts only when adminInstallId equals installId. "sim" turns the administrator on, and "não", with
 * the accent, turns it off and clears the config flag. Null fields become "0", which matches
 * neither choice.
 */
public final  class AdminConfigRunnable implements Runnable {

	public final MainActivity activity;

	@Override
	public final void run() {

		if (BibleConfig.adminInstallId == null) {
			BibleConfig.adminInstallId = "0";
		}

		if (BibleConfig.dailyVerseAdmin == null) {
			BibleConfig.dailyVerseAdmin = "0";
		}

		if (BibleConfig.adminInstallId.equals(BibleConfig.installId)) {

			if (BibleConfig.dailyVerseAdmin.equals("sim")) {
				this.activity.registerAdminId(BibleConfig.adminInstallId + "IdAtivado", true);
				this.activity.showMessageDialog("Configurado para administrador de Versículos do dia.");
			} else if (BibleConfig.dailyVerseAdmin.equals("não")) {
				this.activity.registerAdminId(BibleConfig.adminInstallId + "IdDesativado", false);
				this.activity.saveAdminFlag(false);
			}
		}
	}

	public AdminConfigRunnable(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

}
