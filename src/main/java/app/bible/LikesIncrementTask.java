package app.bible;

import com.solsadex.bibliasagrada2.MainActivity;

/**
 * Adds to the like count at key firebaseKey_Curtidas under the same registerDataAndLikes and
 * "vazio" rules as ReadersIncrementTask.
 */
public final class LikesIncrementTask implements Runnable {

    public final MainActivity activity;

    @Override
    public final void run() {
        if (BibleConfig.dailyVerseLikes == null) {
            BibleConfig.dailyVerseLikes = "0";
        }
        if (BibleConfig.registerDataAndLikes == null) {
            BibleConfig.registerDataAndLikes = "nao";
        }
        if (BibleConfig.registerDataAndLikes.equals("sim") && !BibleConfig.dailyVerseLikes.equals("vazio")) {
            try {
                // When adminMode is true, minimumLikes is added as well: likes "4" and minimum
                // "10" give "15"; otherwise the result is "5". A non-numeric value throws, and
                // nothing is written.
                this.activity.firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + BibleConfig.firebaseKey_Curtidas).setValue(BibleConfig.dailyVerseLikes = String.valueOf(MainActivity.adminMode.booleanValue() ? (Integer.parseInt(BibleConfig.dailyVerseLikes) + Integer.parseInt(BibleConfig.minimumLikes)) + 1 : Integer.parseInt(BibleConfig.dailyVerseLikes) + 1));
            } catch (Exception e) {
            }
        }
    }

    public LikesIncrementTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
