/*
 * Runs 2 s after the publish click. It requests the remote values named by firebaseKey_Curtidas,
 * firebaseKey_Leitura and firebaseKey_LeuUsuario, then posts ReadingInfoRunnable 8 s later to show
 * the counts.
 */
package app.bible;

import android.os.Handler;

public final class PublishRunnable  implements Runnable {

    public final PublishVerseClickListener listener;

    @Override
    public final void run() {

        this.listener.activity.loadRemoteValue(BibleConfig.firebaseKey_Curtidas);

        this.listener.activity.loadRemoteValue(BibleConfig.firebaseKey_Leitura);

        this.listener.activity.loadRemoteValue(BibleConfig.firebaseKey_LeuUsuario);
        new Handler().postDelayed(new ReadingInfoRunnable(this), 8000);
    }

    public PublishRunnable(PublishVerseClickListener verseClickListenerArg) {
        this.listener = verseClickListenerArg;
    }
}
