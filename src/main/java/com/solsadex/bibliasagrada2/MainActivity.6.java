package com.solsadex.bibliasagrada2;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import html.HtmlParser;

import app.bible.BibleConfig;
import app.bible.BookAdapter;
import app.bible.ChapterListener;
import app.bible.DatabaseDownloadTask;
import app.bible.DataCheckRunnable;
import app.bible.LikesIncrementTask;
import app.bible.ReadersIncrementTask;
import app.bible.StyledText;

import data.DataService;
import java.text.Collator;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class MainActivity extends BaseActivity implements ChapterListener, TextToSpeech.OnInitListener, SeekBar.OnSeekBarChangeListener,
        AdapterView.OnItemSelectedListener {
    public static EditText inputField;
    public static String bookName;
    public static String chapterName;
    public static String dailyVerseChapter;
    public static String currentVerse;
    public static Parcelable savedBooksScroll;
    public static SpannableString verseSpan;
    public static String dialogTitle;
    public static Integer verseIndex;
    public static Integer chapterNumber;
    public static Spinner spinner;
    public static Boolean fixScreen;
    public static Boolean autoPlay;
    public static Boolean busy;
    public static LinearLayoutManager layoutManager;
    public static Integer bookId;
    public static Integer chapterIndex2;
    public static Integer adminVerseNumber;
    public static Integer adminChapterNumber;
    public static final ArrayList<String> bookNames = new ArrayList<>();
    public static final ArrayList<String> verseList = new ArrayList<>();
    public static final ArrayList<String> chapterList = new ArrayList<>();
    public static Integer bookRefId;
    public static Integer lastPosition;
    public static String nameColumn;
    public static String fontSizeOne;
    public static String currentBookTitle;
    public static String selectedVersion;
    public static String selectedBook;
    public static SQLiteDatabase verseDatabase;
    public static SQLiteDatabase bookDatabase;
    public static SQLiteDatabase testamentDatabase;
    public static SQLiteDatabase metadataDatabase;
    public static Cursor verseCursor;
    public static Cursor bookCursor;
    public static Cursor metadataCursor;
    public static Cursor resultCursor;
    public static Cursor queryCursor;
    public static Cursor chapterVersesCursor;
    public static final ArrayList allBookItems = new ArrayList<>();
    public static ArrayList<String> bookTitles;
    public static ArrayList<String> chapterTitles;
    public static final ArrayList<String> verseTexts = new ArrayList<>();
    public static final ArrayList<String> verseNumbers = new ArrayList<>();
    public static TextView titleView;
    public static String labelText;
    public static String currentText;
    public static String previousText;
    public static String statusText;
    public static String messageText;
    public static Boolean loading;
    public static Boolean downloadingFlag;
    public static Boolean searching;
    public static Boolean editing;
    public static Boolean playing;
    public static Integer errorCount;
    public static String lastMessage;
    public TextToSpeech tts;
    public AlertDialog dialog;
    public BookAdapter adapter;
    public RecyclerView recyclerView;
    public Spanned currentSpanned;
    public DataService dataHelper;
    public MenuItem searchMenuItem;
    public MenuItem item1;
    public Menu optionsMenu;
    public Menu optionsMenu2;

    /**
     * Builds and shows the verse dialog. There are three paths: a drawn verse when
     * BibleConfig.loadingDone is set, the daily verse when connected, and the last stored verse
     * when offline. Every path must set dialogTitle before the builder reads it further down.
     */
    public final void showDailyVerseDialog() {

        LayoutInflater inflater = getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.layoutversdia,
                null);
        Button btnShare = (Button) dialogView.findViewById(R.id.compartilhaCh);

        ImageView like = (ImageView) dialogView.findViewById(R.id.curtirch);

        Button btnCancel = (Button) dialogView.findViewById(R.id.CancelarCh);

        String databaseName = BibleConfig.databaseName;

        long now = System.currentTimeMillis();

        Format formatter = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat sdf = new SimpleDateFormat(
                "dd/MM/yyyy  HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat(
                "dd-MM-yyyy  HH:mm:ss");
        SimpleDateFormat sdf3 = new SimpleDateFormat(
                "HH:mm:ss");

        dialogTitle = "Versículo do dia:  (" + formatter.format(now) + ")";

        ImageView help1 = (ImageView) dialogView.findViewById(R.id.ajuda1);
        ImageView help2 = (ImageView) dialogView.findViewById(R.id.ajuda2);

        TextView help1Label = (TextView) dialogView.findViewById(R.id.textoajuda1);
        TextView help2label = (TextView) dialogView.findViewById(R.id.textoajuda2);

        // The last entry of each list is compared with a fixed marker string. An empty list makes
        // get(-1) throw IndexOutOfBoundsException, which the empty catch swallows, so the help
        // icons keep their layout visibility.
        try {
            String check = verseList.get(verseList.size() - 1).toString();
            if (!check.equals(".~~#FF0000&&24&&_")) {
                help1Label.setText("" + BibleConfig.menuKey1);
                help1Label.setVisibility(View.VISIBLE);
                help1.setVisibility(View.VISIBLE);
            }

            check = chapterList.get(chapterList.size() - 1).toString();

            if (!check.equals(".~~#FF0000&&24&&_")) {
                help2label.setText(""
                        + BibleConfig.menuKey2);
                help2label.setVisibility(View.VISIBLE);
                help2.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

        btnCancel.setText("ok");

        TextView textoVersiculo = (TextView) dialogView.findViewById(R.id.textoVersoDia);

        Button btnRandom = (Button) dialogView.findViewById(R.id.sortearVersiculo);

        btnShare.setVisibility(View.VISIBLE);
        textoVersiculo.setVisibility(View.VISIBLE);
        btnRandom.setVisibility(View.VISIBLE);
        textoVersiculo.setTextColor(BibleConfig.blueColor);

        // setTextSize(float) uses sp units. For example, a maxLength of 48 gives 48 / 2.4 = 20 sp.
        double maxText = (float) BibleConfig.maxLength.intValue();

        textoVersiculo.setTextSize(
                (float) (maxText / 2.4)
        );

        if (BibleConfig.loadingDone) {
            like.setVisibility(View.INVISIBLE);

            dialogTitle = "Versículo Sorteado";
            loadLastVerse();
            textoVersiculo.setText(adminVerseNumber == adminChapterNumber ? loadVerse(bookId, chapterIndex2, adminVerseNumber)
                            : loadVerseRange(bookId, chapterIndex2, adminVerseNumber, adminChapterNumber));

            // Cleared so the next opening goes back to the daily-verse path. Only the draw button
            // sets it, just before it reopens this dialog.
            BibleConfig.loadingDone = false;
        } else {

            if (BibleConfig.connected) {

                try {


                    // When either value is still null, the check is retried once after 3 seconds
                    // instead of being skipped.
                    if (BibleConfig.startScreen != null && BibleConfig.versionText != null) {

                        if (!BibleConfig.startScreen.equals(BibleConfig.versionText)) {

                            like.setVisibility(View.VISIBLE);
                            loadDailyVerse(BibleConfig.yearText);

                            // The reader counter is bumped 8 seconds later, on the main thread's
                            // Handler.
                            new Handler().postDelayed(new ReadersIncrementTask(this), 8000);

                            startDailyVerseCheck();
                        }
                        updateReadStatistics();

                    } else {

                        // The daily verse data may still be loading; check again a bit later
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (BibleConfig.startScreen != null && BibleConfig.versionText != null) {

                                    if (!BibleConfig.startScreen.equals(BibleConfig.versionText)) {

                                        like.setVisibility(View.VISIBLE);
                                        loadDailyVerse(BibleConfig.yearText);

                                        new Handler().postDelayed(new ReadersIncrementTask(MainActivity.this), 8000);

                                        startDailyVerseCheck();
                                    }
                                    updateReadStatistics();
                                }
                            }
                        }, 3000);


                    }


                    // parseInt throws NumberFormatException on a null or non-numeric string. That
                    // lands in the catch below, which marks the app offline and shows the last
                    // stored verse instead.
                    textoVersiculo.setText(Integer.parseInt(currentVerse) == Integer.parseInt(dailyVerseChapter) ?
                            loadVerse(Integer.parseInt(bookName), Integer.parseInt(chapterName), Integer.parseInt(currentVerse))
                            : loadVerseRange(Integer.parseInt(bookName), Integer.parseInt(chapterName), Integer.parseInt(currentVerse), Integer.parseInt(dailyVerseChapter)));


                    if (optionsMenu2 != null) {
                        if (optionsMenu2.findItem(R.id.VersiculoDiaMenu2) != null) {
                            optionsMenu2.findItem(R.id.VersiculoDiaMenu2).setVisible(false);
                        }
                    }

                } catch (Exception e) {

                    // Marking the app disconnected makes later openings take the offline branch
                    // until something sets the flag again.
                    BibleConfig.connected = false;
                    dialogTitle = ("Versículo do dia "
                            + "Sorteado - ERRO DA CONEXÃO");

                    loadLastVerse();

                    textoVersiculo.setText("" + loadVerse(bookId, chapterIndex2, adminVerseNumber));


                    try {

                        // errorCount is an Integer. If it is null, unboxing throws here, and the
                        // empty inner catch then skips the logging.
                        errorCount += 1;


                        dataHelper.logEvent(
                                ("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/erro"))
                                .withMessage(("ERRO AO USAR DADOS LIDOS DE VERSÍCULOS. QUANT:" + errorCount
                                        + " DATA " + BibleConfig.timeErrorLabel));

                        // The reload and sync only happen when outputPath equals "sim"; any other
                        // value just logs.
                        if (BibleConfig.outputPath.equals("sim")) {

                            loadLastVerse();
                            BibleConfig.connected = false;
                            scheduleDownloadCheck(String.valueOf(bookId), String.valueOf(chapterIndex2), String.valueOf(adminVerseNumber), String.valueOf(adminChapterNumber));

                            startSyncService();
                            new Handler().postDelayed(new DataCheckRunnable(this), 2500);
                        }
                    } catch (Exception e2) {

                    }
                }

            } else {

                dialogTitle = ("Versículo do dia "
                        + "Sorteado - sem conexão");

                like.setVisibility(View.INVISIBLE);
                loadLastVerse();

                textoVersiculo.setText("" + loadVerse(bookId, chapterIndex2, adminVerseNumber));

            }
        }


        // These listeners use the dialog field. It is assigned before show(), so it is always set
        // by the time a click arrives.
        dialogView.findViewById(R.id.ajuda1).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                handleDataCommand();

                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.ajuda2).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                processMenuAction();

                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.textoVersoDia).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {


                dialog.dismiss();

                downloadingFlag = false;

                loadVerse(BibleConfig.verseCount, BibleConfig.lastOffset, BibleConfig.wordCount);
                resetViewFlags();
            }
        });


        dialogView.findViewById(R.id.sortearVersiculo).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                if (downloadingFlag) {
                    downloadingFlag = true;

                    like.setVisibility(View.INVISIBLE);

                    loadLastVerse();

                    String message = (adminVerseNumber == adminChapterNumber ? loadVerse(bookId, chapterIndex2, adminVerseNumber)
                            : loadVerseRange(bookId, chapterIndex2, adminVerseNumber, adminChapterNumber));

                    textoVersiculo.setText(message + "");
                } else {

                    // The dialog is dismissed and rebuilt with loadingDone set, so the new
                    // instance takes the drawn-verse branch and its title.
                    BibleConfig.loadingDone = true;

                    downloadingFlag = true;
                    dialog.dismiss();
                    showDailyVerseDialog();
                }
            }
        });

        dialogView.findViewById(R.id.CancelarCh).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                dialog.dismiss();

                downloadingFlag = false;

                restoreState();
                updateLayoutVisibility();
            }
        });


        dialogView.findViewById(R.id.compartilhaCh).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                String shareText = "";

                // When start and end verse match, a single reference is appended. For example,
                // lastOffset 3 with wordCount 16 gives "(Label 3.16)", and a lastIndex of 18 gives
                // "(Label 3.16-18)".
                if (BibleConfig.wordCount == BibleConfig.lastIndex) {
                    shareText = (currentSpanned + " (" + BibleConfig.defaultLabel + " " + BibleConfig.lastOffset + "." + BibleConfig.wordCount) + ")";
                } else {
                    shareText = (currentSpanned + " (" + BibleConfig.defaultLabel + " " + BibleConfig.lastOffset + "." + BibleConfig.wordCount + "-" + BibleConfig.lastIndex) + ")";
                }

                shareText(shareText);

                downloadingFlag = false;

                dialog.dismiss();

                restoreState();
                updateLayoutVisibility();
            }
        });


        dialogView.findViewById(R.id.curtirch).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                loadDailyVerse(BibleConfig.queryText);

                new Handler().postDelayed(new LikesIncrementTask(MainActivity.this), 8000);
                Toast.makeText(MainActivity.this, "Obrigado\ncom curtidas este versiculo fica disponível o dia todo", 4)
                        .show();


                like.setVisibility(View.INVISIBLE);
            }
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(dialogTitle);


        builder.setView(dialogView);

        // Back or an outside touch runs the same cleanup as the ok button, so the flags and layout
        // are restored either way.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                downloadingFlag = false;

                restoreState();
                updateLayoutVisibility();
            }
        });

        dialog = builder.create();
        dialog.show();


    }

    /**
     * Starts the database download only when a server URL is configured. With an empty URL,
     * isReady is cleared and the start label reverts.
     */
    public final void startBibleDownload() {

        TextView startLabel = (TextView) findViewById(R.id.TitluoBaixar);

        if (!BibleConfig.serverUrl.equals("")) {

            try {

                String fileName = BibleConfig.serverUrl;

                String urlIdentifier = BibleConfig.separator;

                // Only exceptions thrown by the execute call itself reach this catch.
                new DatabaseDownloadTask(this).execute(urlIdentifier, fileName);
            } catch (Exception e) {

                showMessageDialog("erro ao baixar dados no servidor " + BibleConfig.serverUrl + ". \n Contacte o Desenvolvedor desenvolvedor@app.example");
                BibleConfig.isReady = false;

                startLabel.setText("Abrir versões da Bíblia Sagrada");
            }
        } else {

            BibleConfig.isReady = false;

            startLabel.setText("Abrir versões da Bíblia Sagrada");
            showMessageDialog("sem dados do servidor para baixar dados");
        }
    }

    /**
     * Opens the Bible tables and rebuilds the styled book list, then applies the saved sort order
     * and scroll position.
     */
    public final void setupBookList() {
        BibleConfig.cancelled = false;
        BibleConfig.firstRun = true;

        // Cleared first so repeated calls do not append a second copy of every book.
        allBookItems.clear();


        String name = BibleConfig.databaseName;

        final String path = BibleConfig.databasePath + name;
        try {
            // All four handles open the same file (path). Any of them can therefore query any
            // table, as getChapterCount does with verseDatabase.
            verseDatabase = openOrCreateDatabase(path, Context.MODE_PRIVATE, null);
            // CREATE TABLE IF NOT EXISTS lets the later selects run on a new or partly filled file
            // without failing on a missing table. A failure only shows a dialog and continues,
            // leaving the cursor as it was.
            verseDatabase.execSQL("CREATE TABLE IF NOT EXISTS verse (id INTEGER, book_id INTEGER, chapter INTEGER, verse INTEGER, text TEXT) ");
            verseCursor = verseDatabase.rawQuery("select * from verse", null);
            verseCursor.moveToFirst();
        } catch (Exception e) {
            showMessageDialog("Erro ao ler o banco de dados797");
        }

        try {
            bookDatabase = openOrCreateDatabase(path, Context.MODE_PRIVATE, null);
            bookDatabase.execSQL("CREATE TABLE IF NOT EXISTS book (id INTEGER, book_reference_id INTEGER,  testament_reference_id INTEGER, name TEXT) ");
            bookCursor = bookDatabase.rawQuery("select * from book", null);
            bookCursor.moveToFirst();
        } catch (Exception e) {
            showMessageDialog("Erro ao ler o banco de dados34523");
        }

        try {
            testamentDatabase = openOrCreateDatabase(path, Context.MODE_PRIVATE, null);
            testamentDatabase.execSQL("CREATE TABLE IF NOT EXISTS testament (id INTEGER, name TEXT) ");
            // The testament cursor is not kept. Only the table creation matters here.
            testamentDatabase.rawQuery("select * from testament", null).moveToFirst();
        } catch (Exception e) {
            showMessageDialog("Erro ao ler o banco de dados3645");
        }

        try {


            metadataDatabase = openOrCreateDatabase(path, Context.MODE_PRIVATE, null);
            metadataDatabase.execSQL("CREATE TABLE IF NOT EXISTS metadata ( key TEXT, value TEXT) ");
            metadataCursor = metadataDatabase.rawQuery("select * from metadata", null);
            metadataCursor.moveToFirst();
        } catch (Exception e) {
            showMessageDialog("Erro ao ler o banco de dados32586");
        }

        loadBookList();
        nameColumn = "name";

        // resultCursor must have been filled by loadBookList. Each row's position j is stored with
        // its StyledText.
        for (int j = 0; j < resultCursor.getCount(); j++) {

            resultCursor.moveToPosition(j);

            currentSpanned = HtmlParser.parse("<font size='100px' color='blue'><big>" + resultCursor.getString(resultCursor.getColumnIndex(nameColumn)) + "</big><br></font>");
            verseSpan = new SpannableString(currentSpanned);

            verseSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            verseSpan.setSpan(new AbsoluteSizeSpan(BibleConfig.maxLength), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


            // Define if Old or New Testament
            if (j > 38) {

                // Positions 0 to 38, the first 39 rows, are blue. Position 39 onward is green.
                verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.greenColor), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.blueColor), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            }


            allBookItems.add(new StyledText(verseSpan, j));
        }
        ativarLayout(null);
        configureMarkButton();

        // currentBookTitle "1" selects index order; any other value selects name order.
        if (currentBookTitle.equals("1")) {

            sortBooksByIndex();
        } else {
            sortBooksByName();
        }


        abrirDadosLivros(null);


        // The saved position is applied once and then dropped, so a later rebuild does not jump
        // back to it.
        if (savedBooksScroll != null) {
            // Restore the saved scroll position of the book list
            layoutManager.onRestoreInstanceState(savedBooksScroll);

            savedBooksScroll = null;
        }

    }


    /**
     * With no reading state flag set, this toggles the book list between index and name order.
     * Otherwise it steps back one chapter, moving to the previous book's last chapter when already
     * at chapter 1.
     */
    public void voltaCapitulos(View v) {

        BibleConfig.hasNotes = false;
        BibleConfig.showTitles = false;

        if (!BibleConfig.paused && !BibleConfig.canRead && !BibleConfig.dirty && !BibleConfig.highlighted && !BibleConfig.bookmarked) {


            if (currentBookTitle.equals("1")) {

                sortBooksByName();

                currentBookTitle = "2";

            } else {
                sortBooksByIndex();

                currentBookTitle = "1";
            }

            abrirDadosLivros(null);

        } else {


            // fontSizeTwo1 holds the 1-based chapter, and chapterNumber gets the 0-based one.
            if (BibleConfig.fontSizeTwo1 < 2) {

                // Go back to the last chapter of the previous book
                queryCursor = null;
                queryCursor = bookDatabase.rawQuery("select * from book WHERE name LIKE ?", new String[]{BibleConfig.currentBook2});
                queryCursor.moveToFirst();
                Integer idz = queryCursor.getInt(queryCursor.getColumnIndex("book_reference_id"));

                // Book reference 1 has no previous book. In that case only resetReadingState runs
                // and the chapter stays.
                if (idz > 1) {

                    Integer previousId = idz - 1;

                    // This is the 0-based position of the previous book. For example, idz 5 gives
                    // previousId 4 and bookRefId 3.
                    bookRefId = previousId - 1;

                    queryCursor = null;
                    queryCursor = bookDatabase.rawQuery("select * from book WHERE book_reference_id LIKE  " + previousId, null);
                    queryCursor.moveToFirst();

                    BibleConfig.currentBook2 = queryCursor.getString(queryCursor.getColumnIndex("name"));

                    loadBookVerses(BibleConfig.currentBook2);

                    // Read after loadBookVerses, so any value that call sets for the new book is
                    // the one used.
                    BibleConfig.fontSizeTwo1 = BibleConfig.fontSizeBook;

                    chapterNumber = BibleConfig.fontSizeTwo1 - 1;

                }
            } else {


                BibleConfig.fontSizeTwo1 -= 1;

                chapterNumber = BibleConfig.fontSizeTwo1 - 1;


            }


            resetReadingState();


        }

    }

    public MainActivity() {
        String[][] grid = new String[640][6];
        searchMenuItem = null;
        item1 = null;
        optionsMenu = null;
        optionsMenu2 = null;
        new HashMap<>();
        new ArrayList<>();
    }

    public static void sortBooksByIndex() {


        if (fontSizeOne.equals("1")) {
            fontSizeOne = "2";

        } else {
            fontSizeOne = "1";
        }

        fontSizeOne = "1";


        Collections.sort(allBookItems, new Comparator<StyledText>() {
            @Override
            public int compare(StyledText o1, StyledText o2) {
                if (fontSizeOne.equals("1")) {
                    // Returns -1, 0 or 1 by comparison rather than subtraction, so large values
                    // cannot overflow the result.
                    return (o1.color < o2.color) ? -1 : ((o1.color <= o2.color) ? 0 : 1);
                } else {
                    return (o2.color < o1.color) ? -1 : ((o2.color <= o1.color) ? 0 : 1);
                }
            }


        });
    }

    /**
     * Returns the chapter of the last verse row for the book. That is the highest chapter only if
     * the rows come back in chapter order, since the query has no ORDER BY. As a side effect it
     * sets BibleConfig.defaultLabel to the book's name. A book with no rows makes getString or
     * getInt throw CursorIndexOutOfBoundsException.
     */
    public static Integer getChapterCount(Integer bookId) {

        queryCursor = null;
        queryCursor = (verseDatabase.rawQuery("select * from book WHERE book_reference_id=" + bookId, null));
        queryCursor.moveToLast();

        BibleConfig.defaultLabel = queryCursor.getString(queryCursor.getColumnIndex("name"));

        queryCursor = null;

        queryCursor = (verseDatabase.rawQuery("select * from verse WHERE book_id=" + bookId, null));

        queryCursor.moveToLast();

        return queryCursor.getInt(queryCursor.getColumnIndex("chapter"));
    }

    /**
     * Returns a uniform integer from 1 to standard inclusive. For example, standard 6 gives
     * nextInt(6), which is 0 to 5, plus 1, so 1 to 6. A standard below 1 makes nextInt throw
     * IllegalArgumentException, and a null standard throws NullPointerException on unboxing.
     */
    public static Integer randomInRange(Integer standard) {


        Random r = new Random();
        Integer low = 1;
        Integer high = standard;

        int result = r.nextInt(high - low + 1) + low;

        return result;
    }

    public static void sortBooksByName() {


        if (fontSizeOne.equals("1")) {
            fontSizeOne = "2";

        } else {
            fontSizeOne = "1";
        }

        fontSizeOne = "1";


        // Comparator for a-z
        Locale locale = new Locale("pt", "BR");

        // PRIMARY strength ignores case and accents, so "Êxodo" and "exodo" compare as equal.
        // Comparing String.valueOf(text) sorts on the plain characters without spans.
        final Collator collator = Collator.getInstance(locale);
        collator.setStrength(Collator.PRIMARY);

        Collections.sort(allBookItems, new Comparator<StyledText>() {
            @Override
            public int compare(StyledText o1, StyledText o2) {
                if (fontSizeOne.equals("1")) {
                    return collator.compare(String.valueOf(o1.text), String.valueOf(o2.text));
                } else {
                    return collator.compare(String.valueOf(o2.text), String.valueOf(o1.text));
                }
            }


        });
    }

    /**
     * Loads the verses of one chapter, ordered by verse, into resultCursor and points
     * chapterVersesCursor at that same cursor. SQLite's LIKE ignores ASCII case and treats % and _
     * as wildcards, so the name match is not exact.
     */
    public static void loadChapterVerses(String bookName, int chapterNumber) {
        queryCursor = null;
        resultCursor = null;

        queryCursor = (bookDatabase.rawQuery("select * from book WHERE name LIKE ?", new String[]{bookName}));
        queryCursor.moveToFirst();
        // If no book name matched, moveToFirst returned false and getInt throws before the verse
        // query runs.
        resultCursor = verseDatabase.rawQuery("select * from verse WHERE book_id LIKE  " + queryCursor.getInt(queryCursor.getColumnIndex("book_reference_id")) +

                " AND chapter LIKE  " + chapterNumber + " ORDER BY book_id ASC," +
                "chapter ASC, verse ASC", null);
        resultCursor.moveToFirst();
        chapterVersesCursor = resultCursor;
    }
}
