package com.solsadex.bibliasagrada2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.e;

import app.bible.BibleConfig;
import app.bible.BookAdapter;
import app.bible.ChapterListener;
import app.bible.SpeechLoopRunnable;
import app.bible.StyledText;
import data.DataService;
import java.util.ArrayList;

public class MainActivity extends e implements ChapterListener, TextToSpeech.OnInitListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener {
    public static EditText editText;
    public static String filterBooksOne;
    public static ImageView playIcon;
    public static String filterBooksTwo;
    public static Parcelable savedListState;
    public static String filterBooksThree;
    public static Parcelable savedBookListState;
    public static SpannableString titleSpan;
    public static String filterBooksFour;
    public static SpannableString verseSpan;
    public static String filterBooksFive;
    public static Parcelable savedFilterState;
    public static Parcelable savedChaptersScroll;
    public static Parcelable listState;
    public static Boolean blockFits1;
    public static Boolean blockFits2;
    public static Boolean blockFits4;
    public static LinearLayoutManager layoutManager;
    public static LinearLayoutManager chapterLayoutManager;
    public static LinearLayoutManager layoutManagerThree;
    public static final ArrayList<String> verseList = new ArrayList<>();
    public static final ArrayList<String> chapterList;
    public static Integer selectedBook;
    public static Integer selectedChapter;
    public static Integer currentChapterNumber;
    public static String filterTextOne;
    public static String filterTextTwo;
    public static String filterTextThree;
    public static MainActivity instance;
    public static SQLiteDatabase verseDatabase;
    public static SQLiteDatabase bookDatabase;
    public static SQLiteDatabase database;
    public static SQLiteDatabase activeDatabase;
    public static Cursor bookCursor;
    public static Cursor bookCursor2;
    public static Cursor chapterCursor;
    public static Cursor verseCursor;
    public static Cursor bookCursor3;
    public static Cursor configCursor;
    public static final ArrayList chapterPositions;
    public static final ArrayList allBookItems;
    public static ArrayList<String> bookNames;
    public static String filterTextFour;
    public static String filterTextFive;
    public static String currentBookTitle;
    public static String chapterName;
    public static String dialogTitle;
    public static String voiceName;
    public static String currentVersion;
    public static String oldTestamentLabel;
    public static String newTestamentLabel;
    public static String audioText1;
    public static String audioText2;
    public static String audioText3;
    public static String shareSuffix;
    public static String dayKey;
    public static Boolean changeDayFlag;
    public static Boolean isLoading;
    public static Boolean flagThirteen;
    public static Boolean autoPlayFlag;
    public static Boolean autoPlayFlag2;
    public static Boolean flagEleven;
    public static Boolean flagTwelve;
    public static Boolean isScrolling2;
    public static Boolean finishedFlag;
    public static Button actionButton;
    public static String selectedText;
    public static Integer lastVerseIndex;
    public static Integer lastChapterIndex;
    public static Boolean isScrolling;
    public static Boolean isAudioActive;
    public TextToSpeech tts;
    public AlertDialog dialog;
    public BookAdapter adapter;
    public RecyclerView recyclerView;
    public Spanned currentSpanned;
    public Spanned spannedTitle;
    public DataService dataHelper;
    public MenuItem searchMenuItem;
    public MenuItem bookMenuItem;
    public Menu optionsMenu;

    public void ativarLayout(View view) {
        o().b(false);
        BibleConfig.canRead = false;
        // After setContentView the old views are gone, so editText must be looked up again before
        // it is used.
        setContentView(R.layout.layout);
        editText = findViewById(R.id.pesquisa);
        editText.setText(BibleConfig.currentVerse);
    }

    public void aumentaTexto(View view) {
        isScrolling = false;
        lastChapterIndex = lastVerseIndex = -1;

        // Grows in steps of 2 while below 150. For example, 148 becomes 150 and stops, while an
        // odd value such as 149 ends at 151.
        if (BibleConfig.maxLength < 150) {
            BibleConfig.maxLength += 2;
            // The list position is captured before the redraw and restored afterwards, so the
            // reader stays at the same verse after the size change.
            listState = layoutManager.onSaveInstanceState();
            refreshScreen();
            if (BibleConfig.isOnline) {
                restoreState();
            } else {
                redrawVerses();
            }
            if (listState != null) {
                layoutManager.onRestoreInstanceState(listState);
                listState = null;
            }
        }
    }

    public final void processMenuAction() {
        ArrayList<String> lines = chapterList;
        try {
            String[] parts = lines.get(2).split("~~");

            // The first "~~" field picks the action: "link" plus a target, "clear", or anything
            // else. A first field shorter than four characters, or exactly four characters and not
            // "link", throws here and ends in the catch block, which rebuilds the default list.
            if (parts[0].substring(0, 4).equals("link")) {
                String url = parts[0];
                openLink(url.substring(4, url.length()));
            } else if (parts[0].substring(0, 5).equals("clear")) {
                // Resets chapterList to its four default entries. Each entry is a text, then "~~",
                // then a colour and further fields joined by "&&". The catch block below rebuilds
                // the same entries.
                lines.clear();
                lines.add("IDCLEAR");
                lines.add("MENU2~~#000080&&20&&_");
                lines.add("clear~~#000080&&20&&_");
                lines.add(".~~#FF0000&&24&&_");

                if (autoPlayFlag2) {
                    loadDailyVerse("DADOSAJUDAADMTESTE2");
                    loadDailyVerse("DADOSAJUDAADMTESTE");
                } else {
                    loadDailyVerse("DADOSAJUDA");
                    loadDailyVerse("DADOSAJUDA2");
                }
            } else {
                markSecondFileAsRead();
            }
        } catch (Exception e) {
            lines.clear();
            lines.add("IDCLEAR");
            lines.add("MENU2~~#000080&&20&&_");
            lines.add("clear~~#000080&&20&&_");
            lines.add(".~~#FF0000&&24&&_");

            // Only when autoPlayFlag2 is set does the error text reach the user, and that flag
            // also selects the alternate pair of data keys.
            if (autoPlayFlag2) {
                showMessageDialog("ERRO NOS DADOS DO LINK=" + e);
                loadDailyVerse("DADOSAJUDAADMTESTE2");
                loadDailyVerse("DADOSAJUDAADMTESTE");
            } else {
                loadDailyVerse("DADOSAJUDA");
                loadDailyVerse("DADOSAJUDA2");
            }
        }
    }

    public final void loadBookRows() {
        bookCursor3 = null;
        MainActivity.bookDatabase = openOrCreateDatabase(BibleConfig.basePath + BibleConfig.arcDatabaseName, 0, null);
        // verseCursor must already sit on a row that has a book_id column. That id selects the
        // matching book row.
        int i = verseCursor.getInt(verseCursor.getColumnIndex("book_id"));
        SQLiteDatabase db = MainActivity.bookDatabase;
        bookCursor3 = db.rawQuery("select * from book WHERE book_reference_id LIKE " + i, null);
        bookCursor3.moveToFirst();
    }

    /**
     * confirmBibleDownload takes the chosen file from BibleConfig.textFilter, so the name must be
     * set before the call. The other variants differ only in the file name.
     */
    public void baixarAtivarVersaoBiblia(View view) {
        BibleConfig.textFilter = "ARA.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia1(View view) {
        BibleConfig.textFilter = "ARC.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia10(View view) {
        BibleConfig.textFilter = "NVT.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia11(View view) {
        BibleConfig.textFilter = "KJF.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia12(View view) {
        BibleConfig.textFilter = "TB.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia2(View view) {
        BibleConfig.textFilter = "NVI.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia3(View view) {
        BibleConfig.textFilter = "ACF.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia4(View view) {
        BibleConfig.textFilter = "AS21.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia5(View view) {
        BibleConfig.textFilter = "KJA.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia6(View view) {
        BibleConfig.textFilter = "NAA.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia7(View view) {
        BibleConfig.textFilter = "NBV.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia8(View view) {
        BibleConfig.textFilter = "NTLH.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia9(View view) {
        BibleConfig.textFilter = "JFAA.sqlite";
        confirmBibleDownload();
    }

    // Checks every 2 seconds whether speech has finished, then schedules the next reading step.
    public final void waitForSpeechEnd() {
        if (tts.isSpeaking() && flagEleven) {
            finishedFlag = true;
        }
        // finishedFlag is set only if the engine is still speaking when this runs. On the tick two
        // seconds later, a set flag posts SpeechLoopRunnable after another two seconds, so at
        // least four seconds pass. Otherwise the method re-polls every two seconds for as long as
        // flagEleven holds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (finishedFlag) {
                    new Handler().postDelayed(new SpeechLoopRunnable(MainActivity.this), 2000);
                    finishedFlag = false;
                } else if (flagEleven) {
                    MainActivity.this.waitForSpeechEnd();
                }
            }
        }, 2000);
    }

    public final void resetViewFlags() {
        openVerse(0);

        BibleConfig.isOnline = false;
        BibleConfig.readAloud = true;
        BibleConfig.fullScreen = true;
        BibleConfig.searchMode = true;
        BibleConfig.dirty = true;
        BibleConfig.highlighted = true;
        BibleConfig.bookmarked = false;
        BibleConfig.paused = true;
        BibleConfig.cancelled = false;
        BibleConfig.firstRun = true;

        // Only the values of the last block remain when the method returns.
        BibleConfig.readAloud = false;
        BibleConfig.fullScreen = true;
        BibleConfig.searchMode = false;
        BibleConfig.dirty = false;
        BibleConfig.highlighted = false;
        BibleConfig.bookmarked = false;
        BibleConfig.paused = true;
        BibleConfig.cancelled = false;

        BibleConfig.isOnline = false;
        BibleConfig.readAloud = false;
        BibleConfig.fullScreen = false;
        BibleConfig.searchMode = false;
        BibleConfig.dirty = true;
        BibleConfig.highlighted = false;
        BibleConfig.bookmarked = false;
        BibleConfig.paused = false;
        BibleConfig.cancelled = true;
    }

    public void diminuiTexto(View view) {
        isScrolling = false;
        lastChapterIndex = lastVerseIndex = -1;

        // Shrinks in steps of 2 while above 20. For example, 22 becomes 20 and stops, while 21
        // ends at 19.
        if (BibleConfig.maxLength > 20) {
            listState = layoutManager.onSaveInstanceState();
            BibleConfig.maxLength -= 2;
            refreshScreen();
            if (BibleConfig.isOnline) {
                restoreState();
            } else {
                redrawVerses();
            }
            if (listState != null) {
                layoutManager.onRestoreInstanceState(listState);
                listState = null;
            }
        }
    }

    public final void hideImageView() {
        // The icon is hidden only when audio is not active. Otherwise it stays as stopSpeech or
        // playback set it.
        if (!isAudioActive) {
            try {
                playIcon = findViewById(R.id.imageView3);
                playIcon.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                showMessageDialog("erroo3333");
            }
        }
    }

    public void encheLista(View view) {
        ArrayList texts = chapterPositions;

        try {
            texts.clear();
            if (bookCursor.getCount() > 0) {
                int k = 0;
                while (k < bookCursor.getCount()) {
                    bookCursor.moveToPosition(k);

                    // The HTML gives the title its blue, underline and larger style. The
                    // AbsoluteSizeSpan then fixes the size to maxLength pixels over the whole
                    // text.
                    currentSpanned
                            = Html.fromHtml(
                            "<font color='blue'><u><big>"
                                    + bookCursor.getString(bookCursor.getColumnIndex("tituloHino"))
                                    + "</big></u></font>");

                    verseSpan = new SpannableString(currentSpanned);
                    // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, so the span covers the full title.
                    verseSpan.setSpan(
                            new AbsoluteSizeSpan(BibleConfig.maxLength), 0, currentSpanned.length(), 18);

                    verseSpan.setSpan(
                            new ForegroundColorSpan(BibleConfig.blueColor), 0, currentSpanned.length(),
                            18);

                    // k is the row's position in bookCursor, stored with the text so a tap can map
                    // back to the row. If an error occurs, entries added before it stay in the
                    // list.
                    texts.add(new StyledText(verseSpan, k));
                    k++;
                }
            }
        } catch (Exception e) {
            showMessageDialog("erro na pesquisa135");
        }
    }

    public final void speakText(String text) {
        // Queue mode 0 is QUEUE_FLUSH, so new text replaces whatever is still being spoken.
        tts.speak(text, 0, null);
    }

    public final void restoreSearchState() {
        isScrolling = false;
        lastChapterIndex = lastVerseIndex = -1;
        boolean needsRefresh = false;

        savedFilterState = null;
        refreshScreen();
        if (BibleConfig.isOnline) {
            BibleConfig.dirty = true;
            BibleConfig.bookmarked = false;
            needsRefresh = true;
        }
        restoreState();

        // needsRefresh records isOnline as it was on entry, before restoreState runs. While
        // restoreState runs, dirty is forced true and bookmarked false. Afterwards the opposite
        // values are set and isOnline is turned back on.
        if (needsRefresh) {
            BibleConfig.dirty = false;
            BibleConfig.bookmarked = true;
            BibleConfig.isOnline = true;
        }
    }

    public final void applyPendingReadData() {
        try {
            // An orderText that is null or shorter than six characters throws here. The empty
            // catch then leaves orderText as it was. Text starting with "ID06@ " is skipped and
            // also left unchanged.
            if (!BibleConfig.orderText.substring(0, 6).equals("ID06@ ")) {
                String[] lines = BibleConfig.orderText.split("@@");

                if (BibleConfig.orderText != null) {
                    // Writes only when the first "@@" line differs from the first entry of
                    // verseList and the text is not a single space. The pending text is cleared
                    // either way, so it is applied at most once.
                    if (!lines[0].equals(verseList.get(0).toString()) && !BibleConfig.orderText.equals(" ")) {
                        writeLinesFile(lines);
                        searchMenuItem.setTitle("" + BibleConfig.menuKey1.toString());

                        if (autoPlayFlag2) {
                            showMessageDialog("dado inserido1");
                        }
                    }
                    BibleConfig.orderText = "";
                }
            }
        } catch (Exception e) {
        }
    }

    public final void stopSpeech() {
        if (isAudioActive) {
            // Clearing flagEleven ends the two-second polling loop in waitForSpeechEnd, so no
            // further SpeechLoopRunnable is scheduled after the stop.
            flagEleven = false;
            setRequestedOrientation(4);
            flagTwelve = true;
            tts.stop();
            playIcon = findViewById(R.id.imageView3);
            playIcon.setImageResource(R.mipmap.play);
            audioText1 = "";
            audioText2 = "";
            audioText3 = "";
            shareSuffix = "";
            dayKey = "";
        }
    }

    public final void applyPendingBookData() {
        try {
            // Same rules as applyPendingReadData, applied to pageText, chapterList and the second
            // menu item.
            if (!BibleConfig.pageText.substring(0, 6).equals("ID06@ ")) {
                String[] lines = BibleConfig.pageText.split("@@");

                if (BibleConfig.pageText != null) {
                    if (!lines[0].equals(chapterList.get(0).toString()) && !BibleConfig.pageText.equals(" ")) {
                        writeLinesFileAlt(lines);
                        bookMenuItem.setTitle("" + BibleConfig.menuKey2.toString());

                        if (autoPlayFlag2) {
                            showMessageDialog("dado inserido2");
                        }
                    }
                    BibleConfig.pageText = "";
                }
            }
        } catch (Exception e) {
        }
    }

    public final void loadBookVerses(String bookName) {
        bookCursor3 = null;
        verseCursor = null;
        // The book and verse handles open the same database file, and both tables are created on
        // demand so the queries below never fail for a missing table.
        MainActivity.bookDatabase = openOrCreateDatabase(BibleConfig.basePath + BibleConfig.arcDatabaseName, 0, null);
        bookDatabase.execSQL("CREATE TABLE IF NOT EXISTS book (id INTEGER, book_reference_id INTEGER,  testament_reference_id INTEGER, name TEXT) ");
        MainActivity.verseDatabase = openOrCreateDatabase(BibleConfig.basePath + BibleConfig.arcDatabaseName, 0, null);
        verseDatabase.execSQL("CREATE TABLE IF NOT EXISTS verse (id INTEGER, book_id INTEGER, chapter INTEGER, verse INTEGER, text TEXT) ");
        SQLiteDatabase bookDb = bookDatabase;
        // bookName is bound as an argument, but LIKE still treats % and _ inside it as wildcards.
        // SQLite's LIKE ignores ASCII case, so the first matching row is the one used.
        bookCursor3 = bookDb.rawQuery("select * from book WHERE name LIKE ?", new String[]{bookName});
        bookCursor3.moveToFirst();
        SQLiteDatabase verseDb = verseDatabase;
        // Rows are ordered by chapter, so the last row carries the highest chapter number of the
        // book. That number goes into maxCacheSize before the cursor returns to the first verse.
        // If no book name matches, reading the first cursor throws.
        verseCursor = verseDb.rawQuery("select * from verse WHERE book_id LIKE " + bookCursor3.getInt(bookCursor3.getColumnIndex("book_reference_id")) + " ORDER BY book_id ASC,chapter ASC, verse ASC", null);
        verseCursor.moveToLast();
        BibleConfig.maxCacheSize = verseCursor.getInt(verseCursor.getColumnIndex("chapter"));
        verseCursor.moveToFirst();
    }

    public final void loadBookList() {
        MainActivity.bookDatabase = openOrCreateDatabase(BibleConfig.basePath + BibleConfig.arcDatabaseName, 0, null);
        bookDatabase.execSQL("CREATE TABLE IF NOT EXISTS book (id INTEGER, book_reference_id INTEGER,  testament_reference_id INTEGER, name TEXT) ");
        SQLiteDatabase db = bookDatabase;
        bookCursor2 = db.rawQuery("select * from book", null);
        bookCursor2.moveToFirst();
        // verseCursor is reused here to hold rows of the book table, not verses.
        verseCursor = null;
        SQLiteDatabase db2 = bookDatabase;
        verseCursor = db2.rawQuery("select * from book", null);
        verseCursor.moveToFirst();
    }

    public final void loadReadVerses() {
        try {
            // isPaused is raised first. onBackPressed checks it to return from this marked-verses
            // view to the search view and then clears it.
            BibleConfig.isPaused = true;
            configCursor = null;
            MainActivity.database = null;
            database = openOrCreateDatabase(BibleConfig.otherText + BibleConfig.arcDatabaseName, 0, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS lidos (Versiculo text,LidoSimOuNao text, dataLida text, idLidos INTEGER primary key asc) ");
            SQLiteDatabase db = database;
            configCursor = db.rawQuery("select * from lidos WHERE 1", null);
            configCursor.moveToFirst();
        } catch (Exception e) {
            showMessageDialog("erro na pesquisa234659845");
            return;
        }

        ArrayList texts = chapterPositions;
        try {
            texts.clear();
            for (int i = 0; i < configCursor.getCount(); ++i) {
                configCursor.moveToPosition(i);

                if (configCursor.getString(configCursor.getColumnIndex("LidoSimOuNao")).equals("Sim")) {
                    // Versiculo is stored as three dash-separated numbers, and the first is
                    // shifted up by one. For example, "0-3-16" calls showVerse(1, 3, 16). A value
                    // with fewer than three parts throws and shows the error dialog.
                    String[] verseReference = configCursor.getString(configCursor.getColumnIndex("Versiculo")).split("-");
                    showVerse((Integer.valueOf(verseReference[0]).intValue() + 1), Integer.valueOf(verseReference[1]), Integer.valueOf(verseReference[2]));
                }
            }
            ativarLayout(null);
            abrirDados(null);
            BibleConfig.firstRun = true;
            BibleConfig.fullScreen = true;
            BibleConfig.readAloud = false;

            // The count shown is (entries + 1) / 3 in integer division. For example, 8 entries
            // show 3 and 5 entries show 2.
            BibleConfig.currentChapter =
                    "<b><u>Versículos Marcados em Toda Bíblia:</u></b> ("
                            + ((texts.size() + 1) / 3) + ")";

            if (texts.size() < 1) {
                BibleConfig.currentChapter
                        = BibleConfig.currentChapter
                        + "<br><br><br>Para marcar Versículos abra os versículos dê click's longos nos extremos, e depois um click curto e selecione<br>'Marcar/Desmarcar versículo' ";
            }
            spannedTitle = Html.fromHtml(
                    "<font color='red'>" + BibleConfig.currentChapter + " </font><font color='orange'>");

            titleSpan = new SpannableString(spannedTitle);
            titleSpan.setSpan(new AbsoluteSizeSpan(BibleConfig.maxLength), 0, spannedTitle.length(), 18);

            ((TextView) findViewById(R.id.titulo1)).setText(titleSpan);
        } catch (Exception e) {
            showMessageDialog("erro na pesquisa234659845");
        }
    }

    public final void hideHomeLayout() {
        stopSpeech();
        savedFilterState = null;
        BibleConfig.currentChapter = " ";

        this.setTitleText(" ");

        ((LinearLayout) findViewById(R.id.LayoutInicial1)).setVisibility(8);
        LinearLayout numberLayout = findViewById(R.id.LayoutInicial4);
        numberLayout.setVisibility(8);
        // The final state is INVISIBLE (4), so the number layout keeps its space. The other
        // layouts and buttons use GONE (8) and take none.
        numberLayout.setVisibility(4);

        ((LinearLayout) findViewById(R.id.LayoutInicial2)).setVisibility(8);
        Button buttonA = findViewById(R.id.B5);
        Button buttonB = findViewById(R.id.B3);

        buttonA.setVisibility(8);
        buttonB.setVisibility(8);
    }

    @Override
    public final void onBackPressed() {
        if (BibleConfig.autoScroll) {
            try {
                setRequestedOrientation(4);
                savedListState = chapterLayoutManager.onSaveInstanceState();
            } catch (Exception e) {
            }
        } else if (BibleConfig.nightMode) {
            try {
                setRequestedOrientation(4);
                savedBookListState = layoutManagerThree.onSaveInstanceState();
            } catch (Exception e) {
            }
        }

        if (BibleConfig.hasNotes) {
            ativarLayoutAjuda(null);
            hideHomeLayout();
            loadSecondaryEntries();
        } else if (BibleConfig.showTitles) {
            ativarLayoutAjuda(null);
            hideHomeLayout();
            loadPrimaryEntries();
        } else {
            isScrolling = false;
            lastVerseIndex = -1;
            lastChapterIndex = -1;
            BibleConfig.firstRun = true;
            if (BibleConfig.isPaused) {
                BibleConfig.bookmarked = false;
                BibleConfig.dirty = false;
                BibleConfig.paused = false;
                BibleConfig.readAloud = true;
                BibleConfig.fullScreen = false;
                BibleConfig.searchMode = false;
                BibleConfig.highlighted = false;
                BibleConfig.canRead = false;
                onCreateOptionsMenu(optionsMenu);

                refreshSearchView();
                showVersionText();
            } else if (BibleConfig.verseNumbers) {
                BibleConfig.autoScroll = false;
                BibleConfig.nightMode = false;
                BibleConfig.verseNumbers = false;
                BibleConfig.soundEnabled = true;

                restoreSearchState();
                BibleConfig.canRead = false;
                onCreateOptionsMenu(optionsMenu);
            } else if (BibleConfig.soundOn == true) {
                BibleConfig.soundOn = false;
                BibleConfig.isLoaded = true;
                restoreState();
                BibleConfig.soundEnabled = true;

                BibleConfig.canRead = false;
                onCreateOptionsMenu(optionsMenu);
            } else if (BibleConfig.isPlaying == true) {
                BibleConfig.isPlaying = false;
                BibleConfig.soundEnabled = true;

                // The label returns to "Toda Bíblia" only when both testaments are reported as
                // selected.
                if (oldTestamentLabel.equals("+Velho Testamento selecionado<br>") && newTestamentLabel.equals("+Novo Testamento selecionado")) {
                    BibleConfig.allBibleLabel = "Toda Bíblia";
                }
                restoreSearchState();
                BibleConfig.canRead = false;
                onCreateOptionsMenu(optionsMenu);
            } else if ((BibleConfig.paused != false || BibleConfig.canRead != false || BibleConfig.autoScroll != false || BibleConfig.nightMode != false)) {
                BibleConfig.autoScroll = false;
                BibleConfig.nightMode = false;
                BibleConfig.bookmarked = false;
                BibleConfig.dirty = false;
                BibleConfig.paused = false;
                BibleConfig.readAloud = true;
                BibleConfig.fullScreen = false;
                BibleConfig.searchMode = false;
                BibleConfig.highlighted = false;
                BibleConfig.canRead = false;
                onCreateOptionsMenu(optionsMenu);

                refreshSearchView();
            } else if (BibleConfig.dirty) {
                BibleConfig.stepCount = 0;
                openBook(selectedBook);
                BibleConfig.dirty = false;
            } else if (BibleConfig.highlighted) {
                BibleConfig.highlighted = false;
                openChapter(selectedChapter);
            } else if (BibleConfig.bookmarked) {
                editText.setText(BibleConfig.currentVerse);
                BibleConfig.bookmarked = false;
                BibleConfig.dirty = false;
                BibleConfig.paused = true;
                BibleConfig.readAloud = false;
                BibleConfig.fullScreen = false;
                BibleConfig.searchMode = true;
                BibleConfig.isOnline = false;

                PesquisaVersiculo(null);
                Parcelable parcelable = savedFilterState;
                if (parcelable != null) {
                    layoutManager.onRestoreInstanceState(parcelable);
                    savedFilterState = null;
                }
            } else {
                // Reached only when no inner state is left to undo. The dialog either exits or
                // returns to the start screen.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("autor@contato.example");
                dialog.setMessage("Desenvolvido pelo Paulo");
                dialog.setPositiveButton("Sair", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Before finishing, every entry of BibleConfig.bookFlags is set true and
                        // the label reset, so the whole Bible is selected again.
                        int i = 0;
                        while (true) {
                            Boolean[] bookSelections = BibleConfig.bookFlags;

                            if (i >= bookSelections.length) {
                                BibleConfig.allBibleLabel = "Toda Bíblia";
                                finish();
                                return;
                            }
                            bookSelections[i] = true;

                            i++;
                        }
                    }
                });
                dialog.setNegativeButton("Início", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        savedChaptersScroll = null;
                        refreshSearchView();
                        showVersionText();
                        MainActivity.this.updateLayoutVisibility();
                    }
                });
                dialog.create().show();
            }

            // This tail runs after every branch of the inner chain, including while the exit
            // dialog is still open. It always stops speech and clears isPaused.
            LinearLayout homeLayout = findViewById(R.id.LayoutInicial1);
            LinearLayout pageLayout = findViewById(R.id.LayoutInicial2);

            showVersionText();
            stopSpeech();

            if (BibleConfig.isPaused) {
                BibleConfig.isPaused = false;
            }

            updateLayoutVisibility();
            return;
        }
        // Reached only from the hasNotes or showTitles branches, after the help layout has been
        // activated.
        MostrarDadosAjuda(null);
    }
}
