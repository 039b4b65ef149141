package app.bible;

import com.solsadex.bibliasagrada2.MainActivity;

/**
 * Adds one to the reader count at key yearText, but only when syncFlag is "sim" and the count is
 * not "vazio". Null fields start as "0" and "nao".
 */
public final class ReadersIncrementTask implements Runnable {

    public final MainActivity activity;

    @Override
    public final void run() {
        this.activity.getClass();
        if (BibleConfig.unsetValue == null) {
            BibleConfig.unsetValue = "0";
        }
        if (BibleConfig.syncFlag == null) {
            BibleConfig.syncFlag = "nao";
        }
        if (BibleConfig.syncFlag.equals("sim") && !BibleConfig.unsetValue.equals("vazio")) {
            try {
                // The field takes the new value before the write, so "4" becomes "5". A
                // non-numeric count throws, and nothing changes.
                this.activity.dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + BibleConfig.yearText).b(BibleConfig.unsetValue = String.valueOf(Integer.valueOf(Integer.parseInt(BibleConfig.unsetValue) + 1)));
            } catch (Exception e) {
            }
        }
    }

    public ReadersIncrementTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
