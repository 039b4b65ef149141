package app.bible;

import com.solsadex.bibliasagrada2.MainActivity;

/**
 * Adds one to the reader count at key firebaseKey_LeuUsuario, but only when registerDataAndLikes
 * is "sim" and the count is not "vazio". Null fields start as "0" and "nao".
 */
public final class ReadersIncrementTask implements Runnable {

    public final MainActivity activity;

    @Override
    public final void run() {
        if (BibleConfig.dailyVerseReaders == null) {
            BibleConfig.dailyVerseReaders = "0";
        }
        if (BibleConfig.registerDataAndLikes == null) {
            BibleConfig.registerDataAndLikes = "nao";
        }
        if (BibleConfig.registerDataAndLikes.equals("sim") && !BibleConfig.dailyVerseReaders.equals("vazio")) {
            try {
                // The field takes the new value before the write, so "4" becomes "5". A
                // non-numeric count throws, and nothing changes.
                this.activity.firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + BibleConfig.firebaseKey_LeuUsuario).setValue(BibleConfig.dailyVerseReaders = String.valueOf(Integer.parseInt(BibleConfig.dailyVerseReaders) + 1));
            } catch (Exception e) {
            }
        }
    }

    public ReadersIncrementTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
