/*
 * Shows a checklist of books in a RecyclerView and keeps each row's checkbox in step with a flag
 * in BibleConfig.selectedBooks. Binding reads the flag through the row's StyledText.index. A
 * checkbox click flips that same flag, asks MainActivity to rebuild its selected-book ids, clears
 * the text for the testament the book belongs to, and rewrites the screen title. Every constructor
 * call overwrites the static listener, so all holders use the listener from the most recently
 * built adapter, and they cast it to MainActivity.
 */
package app.bible;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsadex.bibliasagrada2.MainActivity;
import com.solsadex.bibliasagrada2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Book checklist adapter. StyledText.index holds the book's index into BibleConfig.selectedBooks.
 */
public final class BookAdapter extends RecyclerView.Adapter {

    /**
     * Static, so it is shared by every BookAdapter. The click handler casts it to MainActivity, so
     * the listener passed in must be a MainActivity.
     */
    public static ChapterListener activity;
    /**
     * The caller's list is stored as given, so changes the caller makes show up at the next bind.
     * The raw ArrayList is assigned unchecked, and each entry must be a StyledText.
     */
    public final List<StyledText> items;
    public final Context context;

    public BookAdapter(ArrayList items, Context context, ChapterListener chapterListener) {
        this.items = items;
        this.context = context;
        BookAdapter.activity = chapterListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
        return new BookViewHolder(LayoutInflater.from(context).inflate(R.layout.layout3, parent, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BookViewHolder viewHolder = (BookViewHolder) holder;
        StyledText item = this.items.get(position);
        viewHolder.titleView.setText(item.text);
        // selectedBooks is Boolean[], so a null entry throws when unboxed. Every index reached by
        // index must be in range.
        boolean checked = BibleConfig.selectedBooks[item.index];
        viewHolder.checkBox.setChecked(checked);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class BookViewHolder extends RecyclerView.ViewHolder {
        public Integer position;
        public TextView titleView = null;
        public CheckBox checkBox = null;

        public BookViewHolder(final View view) {
            super(view);
            titleView = view.findViewById(R.id.itemHinoF);
            checkBox = view.findViewById(R.id.ChecarLivro);

            checkBox.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The position is stored in the holder field. The toggle itself runs
                        // later, in a Runnable posted to the main looper, and that Runnable reads
                        // the field when it runs.
                        position = getAdapterPosition();
                        new Handler().post(new Runnable() {
                                @Override
                                public final void run() {
                                    StyledText item = items.get(position);
                                    // The book index comes from the row's index field, not from
                                    // the row position.
                                    int bookIndex = item.index;
                                    MainActivity mainActivity = (MainActivity) activity;
                                    MainActivity.selectedBook = bookIndex;
                                    // alterna a marcação do livro na pesquisa
                                    Boolean[] bookFlags = BibleConfig.selectedBooks;
                                    if (bookFlags[MainActivity.selectedBook]) {
                                        bookFlags[MainActivity.selectedBook] = false;
                                    } else {
                                        bookFlags[MainActivity.selectedBook] = true;
                                    }
                                    // This runs after the flip, so the rebuilt ids include the new
                                    // state of the toggled book.
                                    MainActivity.buildSelectedBookIds();
                                    // livros 0 a 38: Antigo Testamento; a partir de 39: Novo Testamento
                                    if (-1 < MainActivity.selectedBook && MainActivity.selectedBook < 39) {
                                        MainActivity.oldTestamentText = "";
                                    }
                                    if (38 < MainActivity.selectedBook) {
                                        MainActivity.newTestamentText = "";
                                    }
                                    // The same string is stored in BibleConfig.screenTitle and
                                    // passed to setTitleText.
                                    mainActivity.setTitleText(BibleConfig.screenTitle = "Selecione os livros para pesquisar vers\u00edculos:<br>"
                                            + MainActivity.oldTestamentText + MainActivity.newTestamentText);
                                }
                            });
                    }
                });
        }
    }
}
