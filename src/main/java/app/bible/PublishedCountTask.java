package app.bible;

import com.solsadex.bibliasagrada2.MainActivity;

import database.DataSession;

public final class PublishedCountTask implements Runnable {

    public final MainActivity activity;


    @Override
    public final void run() {
        this.activity.getClass();
        try {
            DataSession dataSession = this.activity.dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/QbaixadoNoServidor");
            // BibleConfig.loadError holds the server's download count, and "erro" blocks the
            // increment. A null or non-numeric value ends in the catch, and nothing is written.
            if (!BibleConfig.loadError.equals("erro") && BibleConfig.loadError != null) {
                dataSession.b(BibleConfig.loadError = String.valueOf(Integer.valueOf(Integer.parseInt(BibleConfig.loadError) + 1)));
            }
        } catch (Exception e) {
        }
    }

    public PublishedCountTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
