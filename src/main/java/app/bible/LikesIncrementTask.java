package app.bible;

import com.solsadex.bibliasagrada2.MainActivity;

/**
 * Adds to the like count at key queryText under the same syncFlag and "vazio" rules as
 * ReadersIncrementTask.
 */
public final class LikesIncrementTask implements Runnable {

    public final MainActivity activity;

    @Override
    public final void run() {
        this.activity.getClass();
        if (BibleConfig.pendingValue == null) {
            BibleConfig.pendingValue = "0";
        }
        if (BibleConfig.syncFlag == null) {
            BibleConfig.syncFlag = "nao";
        }
        if (BibleConfig.syncFlag.equals("sim") && !BibleConfig.pendingValue.equals("vazio")) {
            try {
                // When autoPlayFlag2 is true, titleText is added as well: pending "4" and title
                // "10" give "15"; otherwise the result is "5". A non-numeric value throws, and
                // nothing is written.
                this.activity.dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + BibleConfig.queryText).b(BibleConfig.pendingValue = String.valueOf(MainActivity.autoPlayFlag2.booleanValue() ? Integer.valueOf((Integer.parseInt(BibleConfig.pendingValue) + Integer.parseInt(BibleConfig.titleText)) + 1) : Integer.valueOf(Integer.parseInt(BibleConfig.pendingValue) + 1)));
            } catch (Exception e) {
            }
        }
    }

    public LikesIncrementTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
