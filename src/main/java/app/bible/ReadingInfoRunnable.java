/*
 * Last step of the publish chain. It writes the reading, reader and like counts held in
 * BibleConfig into the three views of the PublishVerseClickListener, reached through its
 * PublishRunnable.
 */
package app.bible;

public final class ReadingInfoRunnable  implements Runnable {
    public final PublishRunnable publishRunnable;

    @Override
    public final void run() {

        this.publishRunnable.listener.readingView.setText("Leitura do versiculo: " + BibleConfig.dailyVerseReadings);
        this.publishRunnable.listener.readerView.setText("Usuário que leu: " + BibleConfig.dailyVerseReaders);
        this.publishRunnable.listener.likesView.setText("Curtidas: " + BibleConfig.dailyVerseLikes);

    }

    public ReadingInfoRunnable(PublishRunnable publishRunnableArg) {
        this.publishRunnable = publishRunnableArg;
    }
}
