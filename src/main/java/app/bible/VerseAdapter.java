/*
 * Binds StyledText rows to a RecyclerView that serves several reader screens and routes each press
 * by the BibleConfig screen flags. A tap opens a search result, book or chapter. On the verse
 * screen, a tap instead clears a gray range selection or toggles the chapter's read state. A long
 * press starts or widens that gray selection. The selection lives in MainActivity statics that
 * both handlers read and rewrite: displayItems, selectedVerseFlags, selectionStart, selectionEnd
 * and selectionActive. Rows are redrawn through mainActivity.verseAdapter. All work after a press
 * is posted to a Handler, so it runs on a later turn of the main looper.
 */
package app.bible;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsadex.bibliasagrada2.MainActivity;
import com.solsadex.bibliasagrada2.R;

import java.util.ArrayList;
import java.util.List;


public final class VerseAdapter extends RecyclerView.Adapter {
    /**
     * Static and replaced by each constructor call. Every handler casts it to MainActivity.
     */
    public static ChapterListener activity;
    /**
     * The raw ArrayList is stored unchecked, and bind expects each entry to be a StyledText. The
     * press handlers edit MainActivity.displayItems, not this field.
     */
    public final List<StyledText> items;
    public final Context context;

    public VerseAdapter(ArrayList items, Context context, ChapterListener chapterListener) {
        this.items = items;
        this.context = context;
        activity = chapterListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // This is the same row layout and itemHino text view that HymnAdapter uses.
        return new VerseViewHolder(LayoutInflater.from(context).inflate(R.layout.layout2, parent, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        VerseViewHolder viewHolder = (VerseViewHolder) holder;
        StyledText item = items.get(position);

        // Any color spans in item.text are shown as set, so the gray and highlight colors written
        // by the handlers appear when the row is rebound.
        viewHolder.textView.setText(item.text);

    }

    @Override
    public final int getItemCount() {

        return items.size();

    }

    public final class VerseViewHolder extends RecyclerView.ViewHolder {
        public Integer position;
        public TextView textView = null;

        public VerseViewHolder(final View view) {
            super(view);

            textView = view.findViewById(R.id.itemHino);

            textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View v) {
                        // searchResultsUntapped is cleared on every long press, even when nothing else happens.
                        BibleConfig.searchResultsUntapped = false;
                        // Stored in the holder field. The posted Runnable copies it when it runs,
                        // so a later press on this holder could change it first.
                        position = getAdapterPosition();

                        // Long press is active only on a row with a position, when listTapsEnabled and
                        // versesShown are set and searchMode is off.
                        if (position != RecyclerView.NO_POSITION && BibleConfig.listTapsEnabled && BibleConfig.versesShown && !BibleConfig.searchMode) {
                        	
                        	// seleciona um intervalo de versículos, marcando-os em cinza
                        	new Handler().post(new Runnable() {
                                    @Override
                                    public final void run() {                                   
                                    	final int endVerse = position;
                                    	MainActivity mainActivity = (MainActivity) activity;
                                    	// The flag array is one entry shorter than displayItems,
                                    	// so the last row never gets a flag. Example: 32 display
                                    	// items give 31 flags, indexed 0 to 30.
                                    	int boundaryCount = MainActivity.displayItems.size() - 1;
                                    	// Only rows before chapterVerseCount can be selected.
                                    	// Presses at or after it change no colors.
                                    	if (MainActivity.chapterVerseCount > endVerse) {
                                    	// With no selection active, the pressed row becomes the
                                    	// single gray anchor, and all flags and the range end
                                    	// are reset first.
                                    	if (!MainActivity.selectionActive) {  
                                    	    MainActivity.selectionEnd = -1;
                                    	    // A new Integer array starts filled with nulls, so
                                    	    // each entry is set to 0 explicitly.
                                    	    MainActivity.selectedVerseFlags = new Integer [boundaryCount];
                                    	    for( int c = 0; c < boundaryCount; c++ ) {
                                    	     MainActivity.selectedVerseFlags[c] =0; 
                                    	    }
                                                                       
                                    	    // The anchor row's text is wrapped in a gray span
                                    	    // covering its full length. The row's index field is
                                    	    // kept unchanged.
                                    	    StyledText item = (StyledText) MainActivity.displayItems.get(endVerse);
                                            MainActivity.verseSpan = new SpannableString(item.text);
                                            MainActivity.verseSpan.setSpan(new ForegroundColorSpan(Color.GRAY), 0, item.text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);   
                                            MainActivity.displayItems.set(endVerse, new StyledText(MainActivity.verseSpan, item.index));
                                            // Only the changed row is rebound, not the whole list.
                                            mainActivity.verseAdapter.notifyItemChanged(endVerse);
                                        	MainActivity.selectionStart = endVerse;
                                        	MainActivity.selectionActive = true;
                                        	// Setting this flag relies on endVerse being below
                                        	// boundaryCount.
                                        	MainActivity.selectedVerseFlags[MainActivity.selectionStart] = 1; 
                                    	} else { 
                                        	// Later presses widen the inclusive range
                                        	// selectionStart..selectionEnd and never shrink
                                        	// it. Example: anchor 5, press 8 gives 5..8; press 2
                                        	// gives 2..8; press 6 leaves 2..8. With
                                        	// selectionEnd at -1, an earlier row becomes the
                                        	// start and the anchor becomes the end.
                                        	if (MainActivity.selectionEnd == -1) {
                                        		if (endVerse > MainActivity.selectionStart) {
                                                  if (endVerse > MainActivity.selectionEnd) { 
                                                  MainActivity.selectionEnd =  endVerse;   
                                                  }
                                        		} else {
                                        			// Example: anchor 5, then press 2, gives a start of
                                        			// 2 and an end of 5. Pressing the anchor 5 again
                                        			// instead gives the range 5..5.
                                        			MainActivity.selectionEnd = MainActivity.selectionStart;
                                        			MainActivity.selectionStart = endVerse;
                                        		}
                                        	} else if (endVerse >= MainActivity.selectionStart) {
                                        		// A press exactly on selectionStart leaves the range
                                        		// unchanged.
                                        		if (endVerse > MainActivity.selectionStart && endVerse > MainActivity.selectionEnd) { 
                                        			MainActivity.selectionEnd =  endVerse;
                                        		}
                                        	} else {
                                        		MainActivity.selectionStart = endVerse;
                                        	}
                                        	// The whole range is regrayed and flagged on each
                                        	// press. Each row gets a new StyledText that keeps its
                                        	// index field.
                                        	for( int c = MainActivity.selectionStart; c < MainActivity.selectionEnd+1; c++ ) {
                                                  StyledText item = (StyledText) MainActivity.displayItems.get(c);
                                                  MainActivity.verseSpan = new SpannableString(item.text);
                                                  MainActivity.verseSpan.setSpan(new ForegroundColorSpan(Color.GRAY), 0, item.text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);   
                                                  MainActivity.displayItems.set(c, new StyledText(MainActivity.verseSpan, item.index));
                                                  mainActivity.verseAdapter.notifyItemChanged(c);
                                                  MainActivity.selectedVerseFlags[c] = 1; 
                                          	}
                                	}
                                	}
                             	    // This runs after every long press that passed the outer
                             	    // check, including presses at or past chapterVerseCount that
                             	    // change nothing.
                             	    mainActivity.updateSearchPanelVisibility();    
                                   }
                                });
                        }

                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });  

            // Branches are checked in order: searchMode, bookListShown, chapterListShown, versesShown. Only
            // the first match runs.
            textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Cleared on every tap, even when listTapsEnabled is false and nothing
                        // else happens.
                        BibleConfig.searchResultsUntapped = false;

                        if (BibleConfig.listTapsEnabled) {
                            position = getAdapterPosition();

                            if (position != RecyclerView.NO_POSITION) {

                                if (BibleConfig.searchMode) {

                                    new Handler().post(new Runnable() {

                                            @Override
                                            public final void run() {

                                                ((MainActivity) activity).openVerse(position);
                                            }

                                        });

                                } else if (BibleConfig.bookListShown) {
                                    new Handler().post(new Runnable() {

                                            @Override
                                            public final void run() {   
                                            	// bookTapped is reset to 1 before the book opens.
                                            	BibleConfig.bookTapped = 1;
                                                ((MainActivity) activity).openBook(position);
                                            }

                                        });

                                } else if (BibleConfig.chapterListShown) {

                                    new Handler().post(new Runnable() {
                                            @Override
                                            public final void run() {
                                            	// While markedListShown is set, only rows at
                                            	// positions 2, 5, 8 and so on open a chapter.
                                            	// Example: position 5 gives 6 % 3 == 0 and opens;
                                            	// position 4 does not.
                                            	if (!BibleConfig.markedListShown || ((position + 1) % 3) == 0) {
                                                ((MainActivity) activity).openChapter(position);
                                            }}
                                        });
                                } else if (BibleConfig.versesShown) {

                                    new Handler().post(new Runnable() {
                                            @Override
                                            public final void run() {
                                            	final int endVerse = position;
                                            	MainActivity mainActivity = (MainActivity) activity;
                                            	// A click during an active selection clears it. Each
                                            	// row except the last is recolored with
                                            	// highlightColor if read, otherwise mainTextColor. Then
                                            	// the about dialog opens.
                                            	if (MainActivity.selectionActive) {
                                            	// desfaz a seleção e restaura a cor de cada versículo
                                            	MainActivity.selectionActive = false;
                                            	StyledText item;
                                            	// The loop stops before the last row, matching the
                                            	// length of the flag array.
                                            	for( int i = 0; i < MainActivity.displayItems.size() - 1; i++ ) {
                                            	item = (StyledText) MainActivity.displayItems.get(i);
                                            	// This reads the cursor's current row on every pass,
                                            	// so all rows get the same book. Example: book_id
                                            	// "1", chapterIndex 0 and i 4 give the key "0-1-5".
                                            	String bookId = MainActivity.verseCursor.getString(MainActivity.verseCursor.getColumnIndex("book_id"));
                                                String book = String.valueOf(Integer.valueOf(bookId)-1);
                                                String chapter = String.valueOf(MainActivity.chapterIndex + 1);
                                                int v = i + 1;
                                                String verseKey = book +"-"+ chapter+"-"+ v;
                                           if (mainActivity.isVerseRead(verseKey)) {	
                                        	MainActivity.verseSpan = new SpannableString(item.text);
                                        	// highlightColor is a color string. Color.parseColor
                                        	// throws if it cannot be parsed.
                                        	MainActivity.verseSpan.setSpan(new ForegroundColorSpan(Color.parseColor(MainActivity.highlightColor)), 0, item.text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);   
                                        	item = new StyledText(MainActivity.verseSpan, item.index);
                                           } else {
                                            MainActivity.verseSpan = new SpannableString(item.text);
                                            MainActivity.verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.mainTextColor), 0, item.text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);   
                                            item = new StyledText(MainActivity.verseSpan, item.index);
                                                            }
                                            // Only the row text is reset here. selectedVerseFlags,
                                            // selectionStart and selectionEnd keep their values
                                            // until the next anchoring long press resets them.
                                            MainActivity.displayItems.set(i, item);
                                            mainActivity.verseAdapter.notifyItemChanged(i); 
                                            }
                                            // Shown once per clearing tap, after all rows have
                                            // been recolored.
                                            mainActivity.showSelectionActionsDialog();
                                            	} else if (endVerse == MainActivity.chapterVerseCount) {
                                            		// A click on the chapterVerseCount row toggles the
                                            		// chapter's read state. The title shown depends on
                                            		// chapterReadStatusText before the toggle.
                                            		if (MainActivity.chapterReadStatusText.equals("Cap\u00edtulo N\u00e3o Lido")) {
                                                	 
                                                	String bookId = MainActivity.verseCursor.getString(MainActivity.verseCursor.getColumnIndex("book_id"));
                                                    String book = String.valueOf(Integer.valueOf(bookId)-1);
                                             	    // This key uses chapterIndex without the +1 used in
                                             	    // verse keys. Example: book "0" with chapterIndex 2
                                             	    // gives "0-2".
                                             	    mainActivity.toggleChapterRead(book +"-"+ MainActivity.chapterIndex);
                                                    // The date shown is whatever
                                                    // MainActivity.currentDate holds at that moment.
                                                    mainActivity.setChapterStatusText("Capítulo Lido em " + MainActivity.currentDate);                                               	  
                                              
                                            		 } else {
                                            			 String bookId = MainActivity.verseCursor.getString(MainActivity.verseCursor.getColumnIndex("book_id"));
                                                         String book = String.valueOf(Integer.valueOf(bookId)-1);
                                            			 mainActivity.toggleChapterRead(book +"-"+ MainActivity.chapterIndex);
	                                            		 // Both branches call toggleChapterRead with the same
	                                            		 // key. They differ only in the status text they set.
	                                            		 mainActivity.setChapterStatusText("Capítulo Não Lido");
                                            		 }
                                            	// Rebinds every row, unlike the per-row updates used
                                            	// for the selection.
                                            	mainActivity.verseAdapter.notifyDataSetChanged(); 
                                            	}
                                            }
                                        });
                                }
                            }

                        }
                    }
                });
        }
    }
}
