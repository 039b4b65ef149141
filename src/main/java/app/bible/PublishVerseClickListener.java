/*
 * Publishes the picked verse range as the daily verse. On click it shows a summary of book,
 * chapter and verses, puts "Aguarde..." in the three count views, saves the date text, copies the
 * picked book and chapter into MainActivity's static fields and sets the daily-verse keys. Two
 * seconds later PublishRunnable loads the counts, and ReadingInfoRunnable then fills the views.
 * The views are kept as fields so those runnables can reach them through this listener.
 */
package app.bible;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solsadex.bibliasagrada2.MainActivity;

public final class PublishVerseClickListener implements View.OnClickListener {
    public final TextView summaryView;
    public final TextView readingView;
    public final TextView readerView;
    public final TextView likesView;
    public final EditText dateInput;
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        // The stored book id is one above bookIndex: index 0 is published as book 1.
        String bookNumber = String.valueOf(MainActivity.bookIndex.intValue() + 1);
        // For example, bookIndex 0, chapter 3 and verses 16 to 18 give "Dados Versículo 1:3:16:18,
        // e data selecionado".
        String summaryText =
                "Dados Versículo "
                        + bookNumber
                        + ":"
                        + BibleConfig.chapterNumber
                        + ":"
                        + MainActivity.pickedFirstVerse
                        + ":"
                        + MainActivity.pickedLastVerse
                        + ", e data selecionado";



        this.summaryView.setText(summaryText);

        this.readingView.setText("Aguarde...");
        this.readerView.setText("Aguarde...");
        this.likesView.setText("Aguarde...");        // DataCheckRunnable later compares this text with "errodata" to decide whether to
        // schedule.
        BibleConfig.dateText = this.dateInput.getText() + "";
        MainActivity.currentVerse = null;
        MainActivity.chapterName = null;
        MainActivity.bookName = null;
        // bookId uses the same one-based numbering as bookNumber above.
        MainActivity.bookId = MainActivity.bookIndex + 1;
        MainActivity.pickedChapterNumber = BibleConfig.chapterNumber;
        try {
            MainActivity.setDailyVerseKeys(String.valueOf(MainActivity.bookId), String.valueOf(MainActivity.pickedChapterNumber), String.valueOf(MainActivity.pickedFirstVerse), String.valueOf(MainActivity.pickedLastVerse));
            // Posted only if setDailyVerseKeys returns normally; if it throws, the error dialog is
            // shown and no counts are loaded.
            new Handler().postDelayed(new PublishRunnable(this), 2000);
        } catch (Exception e) {
            this.activity.showMessageDialog("erro ao publicar");
        }


    }

    public PublishVerseClickListener(MainActivity mainActivity, TextView summaryViewArg, TextView readingViewArg, TextView readerViewArg, TextView likesViewArg, EditText dateInputArg) {
        this.activity = mainActivity;
        this.summaryView = summaryViewArg;
        this.readingView = readingViewArg;
        this.readerView = readerViewArg;
        this.likesView = likesViewArg;
        this.dateInput = dateInputArg;


    }
}
