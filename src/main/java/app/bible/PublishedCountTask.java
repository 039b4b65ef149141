package app.bible;

import com.solsadex.bibliasagrada2.MainActivity;

import com.google.firebase.database.DatabaseReference;

public final class PublishedCountTask implements Runnable {

    public final MainActivity activity;


    @Override
    public final void run() {
        try {
            DatabaseReference dataSession = this.activity.firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/QbaixadoNoServidor");
            // BibleConfig.serverDownloadCount holds the server's download count, and "erro" blocks the
            // increment. A null or non-numeric value ends in the catch, and nothing is written.
            if (!BibleConfig.serverDownloadCount.equals("erro") && BibleConfig.serverDownloadCount != null) {
                dataSession.setValue(BibleConfig.serverDownloadCount = String.valueOf(Integer.parseInt(BibleConfig.serverDownloadCount) + 1));
            }
        } catch (Exception e) {
        }
    }

    public PublishedCountTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
