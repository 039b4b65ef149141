package com.solsadex.bibliasagrada2;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.z_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.e;
import b.s;

import app.bible.AdminConfigRunnable;
import app.bible.BibleConfig;
import app.bible.BookAdapter;
import app.bible.ChapterListener;
import app.bible.RefreshActivityRunnable;
import app.bible.ServiceIntentRunnable;
import app.bible.StyledText;
import app.bible.VerseAdapter;

import h2.f_2;
import h2.l;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import m2.q0_2;
import m2.t0_2;

import r2.k_2;

import u2.i_2;

public class MainActivity extends e implements ChapterListener, TextToSpeech.OnInitListener, SeekBar.OnSeekBarChangeListener,
        AdapterView.OnItemSelectedListener {
    public static String dailyVerseBook;
    public static String dailyVerseChapter;
    public static String dailyVerseLastVerse;
    public static SpannableString headerSpannable;
    public static String dailyVerseFirstVerse;
    public static SpannableString lineSpannable;
    public static String pendingText;
    public static Integer verseIndex;
    public static Integer chapterIndex;
    public static String searchTerm;
    public static File firstMenuFile;
    public static File secondMenuFile;
    public static Boolean optionsEnabled;
    public static LinearLayoutManager layoutManager;
    public static Integer scrollPosition;
    public static final ArrayList<String> firstMenuLines = new ArrayList<>();
    public static final ArrayList<String> secondMenuLines;
    public static Integer bookIndex;
    public static Integer savedBookIndex;
    public static Integer savedChapterIndex;
    public static Integer savedVerseIndex;
    public static Integer readingCount;
    public static Integer selectedPosition;
    public static Integer lastPosition;
    public static String nameColumn;
    public static String shareText;
    public static String copyText;
    public static String messageText;
    public static String selectedVerseText;
    public static String versionName;
    public static MainActivity instance;
    public static SQLiteDatabase verseDatabase;
    public static SQLiteDatabase bookDatabase;
    public static SQLiteDatabase metadataDatabase;
    public static SQLiteDatabase favoritesDatabase;
    public static SQLiteDatabase configDatabase;
    public static Cursor favoritesCursor;
    public static Cursor searchCursor;
    public static Cursor metadataCursor;
    public static Cursor verseCursor;
    public static Cursor bookCursor;
    public static Cursor historyCursor;
    public static Cursor configCursor;
    public static final ArrayList displayItems;
    public static ArrayList<String> bookNames;
    public static ArrayList<String> chapterNames;
    public static String currentVerseText;
    public static String currentChapterText;
    public static String helpReadTotal;
    public static String helpReadCount;
    public static String oldTestamentMessage;
    public static String newTestamentMessage;
    public static String lastMessage;
    public static Boolean autoScroll;
    public static Boolean speaking;
    public static Boolean nightMode;
    public static Boolean fullScreen;
    public static Boolean debugMode;
    public static Boolean firstStart;
    public static Button actionButton;
    public static Integer appOpenCounter;
    public static String lastQuery;
    public static Boolean panelOpen;
    public AlertDialog dialog;
    public BookAdapter bookAdapter;
    public VerseAdapter verseAdapter;
    public RecyclerView recyclerView;
    public Spanned htmlText;
    public Spanned secondaryHtml;
    public f_2 firebaseDatabase;
    public Menu menu;
    public Menu secondaryMenu;

    /**
     * Reads one value under the daily-verse node named by key and stores it in the field that key
     * maps to. A key that matches no branch is read but dropped, and read errors are ignored.
     */
    public final void loadRemoteValue(String key) {
        h2.d_2 reference = firebaseDatabase.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + key);
        h2.o_2 listener = new h2.o_2() {
            @Override
            public final void b(z_2 snapshot) {
                MainActivity activity = MainActivity.this;
                boolean collectOnline = false;
                boolean incrementOpenCount = false;
                try {
                    String value = q2.a_2.b(((i_2) snapshot.b).c.getValue(), String.class);
                    if (key.equals("versiculoi")) {
                        MainActivity.dailyVerseFirstVerse = value;
                    }
                    if (key.equals("versiculoiF")) {
                        MainActivity.dailyVerseLastVerse = value;
                    } else if (key.equals("capituloi")) {
                        MainActivity.dailyVerseChapter = value;
                    } else if (key.equals("QbaixadoNoServidor")) {
                        BibleConfig.serverDownloadCount = value;
                    } else if (key.equals("baixaDoFirebase")) {
                        BibleConfig.firebaseDownload = value;
                    } else if (key.equals("QDIASDOVERSICULODIA")) {
                        BibleConfig.dailyVerseDays = value;
                    } else if (key.equals("livroi")) {
                        MainActivity.dailyVerseBook = value;
                    } else if (key.equals("dataVersiculoDoDia")) {
                        BibleConfig.dailyVerseDate = value;
                        if (BibleConfig.firstDateLoad) {
                            BibleConfig.firstDateLoad = false;
                        }
                        // The "errodata" marker is replaced by the local current date, which is
                        // also saved locally.
                        if (BibleConfig.dailyVerseDate.equals("errodata")) {
                            BibleConfig.dailyVerseDate = BibleConfig.currentDate();
                            MainActivity.saveDailyVerseDateFallback(activity, BibleConfig.dailyVerseDate);
                        }
                        // The activity refresh runs 6 seconds after the date arrives, on a Handler
                        // bound to the calling thread's looper.
                        new Handler().postDelayed(new RefreshActivityRunnable(activity), 6000L);
                    } else if (key.equals("numeroLeiturastotal")) {
                        BibleConfig.totalReadings = value;
                    } else if (key.equals("AtualizarVersiculos")) {
                        BibleConfig.updateVerses = value;
                    } else if (key.equals("url")) {
                        // An empty url is ignored, so the previous serverUrl and server data file
                        // stay in place.
                        if (!value.equals("")) {
                            BibleConfig.serverUrl = value;
                            activity.createServerDataFile();
                        }
                    } else if (key.equals("QuatidadesAplicativosAberto")) {
                        BibleConfig.appOpenCount = value;
                        // The open counter is raised only once, while the local counter is still zero
                        incrementOpenCount = MainActivity.appOpenCounter.intValue() == 0 && BibleConfig.appOpenCount != null;
                    } else if (key.equals(BibleConfig.firstLookupKey)) {
                        BibleConfig.firstLookupValue = value;
                    } else if (key.equals(BibleConfig.secondLookupKey)) {
                        BibleConfig.secondLookupValue = value;
                    } else if (key.equals("ValorMinimoCurtida")) {
                        BibleConfig.minimumLikes = value;
                    } else if (key.equals("ValorMinimoLeitura")) {
                        BibleConfig.minimumReadings = value;
                    } else if (key.equals(BibleConfig.thirdLookupKey)) {
                        BibleConfig.thirdLookupValue = value;
                    } else if (key.equals("IdFirebase")) {
                        BibleConfig.firebaseId = value;
                    } else if (key.equals("AdmVersiculoDia")) {
                        BibleConfig.dailyVerseAdmin = value;
                        // Admin configuration is applied 2 seconds after this value arrives.
                        new Handler().postDelayed(new AdminConfigRunnable(activity), 2000L);
                    } else if (key.equals("numeroLeiturasHoje")) {
                        BibleConfig.readingsToday = value;
                    } else if (key.equals("QntdNovasInstalacao")) {
                        BibleConfig.newInstallCount = value;
                    } else if (key.equals("RegistrarDadoseCurtidas")) {
                        BibleConfig.registerDataAndLikes = value;
                    } else if (key.equals("dataHoje")) {
                        BibleConfig.todayDate = value;
                    } else if (key.equals("ColherVersiculosOnline")) {
                        BibleConfig.collectVersesOnline = value;
                        // A missing value defaults to "nao", so only an explicit "sim" enables
                        // online collection.
                        if (value == null) {
                            BibleConfig.collectVersesOnline = "nao";
                        }
                        collectOnline = BibleConfig.collectVersesOnline.equals("sim");
                    } else if (key.equals("ADMINISTRADOR_PUBLICAR")) {
                        BibleConfig.adminPublish = value;
                    } else if (key.equals("DADOSAJUDA") || key.equals("DADOSAJUDAADMTESTE")) {
                        BibleConfig.helpData = value;
                        // The live key and the admin-test key feed the same field, and the pending
                        // read data is applied right after it is stored.
                        activity.applyPendingReadData();
                    } else if (key.equals("DADOSAJUDA2") || key.equals("DADOSAJUDAADMTESTE2")) {
                        BibleConfig.secondHelpData = value;
                        activity.applyPendingBookData();
                    } else if (key.equals("DADOSAJUDAQUANTLIDO2")) {
                        MainActivity.helpReadTotal = value;
                    } else if (key.equals("DADOSAJUDAQUANTLIDO")) {
                        MainActivity.helpReadCount = value;
                    }
                } catch (Exception e) {
                    if (MainActivity.debugMode) {
                        activity.showMessageDialog("erro235235=" + e + "\n" + key);
                    }
                    // Any failure while dispatching returns here, so the reload and the counter
                    // write below run only after a clean read. A null value reaching equals() for
                    // the url or date key also ends up here.
                    return;
                }
                if (collectOnline) {
                    try {
                        // The keys are reset first, then IdFirebase and AdmVersiculoDia are read
                        // again. Each reload registers a fresh listener, and any failure here is
                        // swallowed.
                        activity.resetFirebaseKeys();
                        activity.loadRemoteValue("IdFirebase");
                        activity.loadRemoteValue("AdmVersiculoDia");
                    } catch (Exception ignored) {
                    }
                }
                if (incrementOpenCount) {
                    try {
                        activity.firebaseDatabase.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/QuatidadesAplicativosAberto")
                                .b(BibleConfig.appOpenCount = String.valueOf(Integer.parseInt(BibleConfig.appOpenCount) + 1));
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public final void a(h2.a_2 error) {}
        };
        // Registers the listener for a single read of the value
        q0_2 registration = new q0_2(reference.a_4, new h2.j_2(reference, listener), new k_2(reference.b, reference.c));
        t0_2 eventManager = t0_2.b;
        synchronized (eventManager.a) {
            List<m2.i_2> registrations = eventManager.a.get(registration);
            // A list is created on first use, so registrations with an equal key share one list.
            // The whole update runs under the manager's lock.
            if (registrations == null) {
                registrations = new ArrayList<>();
                eventManager.a.put(registration, registrations);
            }
            registrations.add(registration);
            if (!registration.f.b()) {
                q0_2 defaultRegistration = registration.a(k_2.a(registration.f.a));
                List<m2.i_2> defaultRegistrations = eventManager.a.get(defaultRegistration);
                if (defaultRegistrations == null) {
                    defaultRegistrations = new ArrayList<>();
                    eventManager.a.put(defaultRegistration, defaultRegistrations);
                }
                defaultRegistrations.add(registration);
            }
            registration.c = true;
            p2.k_2.b(!registration.a.get());
            p2.k_2.b(registration.b == null);
            registration.b = eventManager;
        }
        reference.a_4.k(new l(reference, registration));
    }

    /**
     * Loads the first menu file into firstMenuLines, one entry per line, and takes the menu title
     * from the second line. When the file cannot be opened, a four-line default is used and
     * firstMenuTitle keeps its previous value.
     */
    public final void loadFirstMenu() {
        ArrayList<String> lines = firstMenuLines;
        firstMenuFile = new File(BibleConfig.dataDirectory, BibleConfig.firstMenuFileName);
        try {
            FileInputStream stream = new FileInputStream(firstMenuFile);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line = bufferedReader.readLine();
            // The list is cleared only after the first read succeeds, so a failure to open or to
            // read the first line goes to the outer fallback with the old lines cleared there.
            lines.clear();
            while (line != null) {
                try {
                    lines.add(line);
                    line = bufferedReader.readLine();
                } catch (IOException e) {
                    lines.clear();
                    lines.add("IDCLEAR");
                    lines.add("MENU2~~#000080&&20&&_");
                    lines.add("clear___~~#000080&&20&&_");
                    lines.add(".~~#FF0000&&24&&_");
                    if (debugMode) {
                        showMessageDialog("eroo357111= " + e);
                    }
                }
            }
            // The file needs at least two lines. A shorter file makes get(1) throw
            // IndexOutOfBoundsException, which the IOException handler below does not catch.
            String title = lines.get(1);
            BibleConfig.firstMenuTitle = title;
            // The title ends two characters before a '#' marker
            for (int i = 0; i < title.length(); i++) {
                // With "MENU1~~#000080&&20&&_" the '#' sits at index 7, so the title becomes
                // substring(0, 5), "MENU1". Each later '#' overwrites the earlier cut, so the last
                // one wins. A '#' at index 0 or 1 gives a negative end index and throws.
                if (title.substring(i, i + 1).equals("#")) {
                    BibleConfig.firstMenuTitle = title.substring(0, i - 2);
                }
            }
            stream.close();
        } catch (IOException e) {
            lines.clear();
            lines.add("IDCLEAR");
            lines.add("MENU1~~#000080&&20&&_");
            lines.add("clear___~~#000080&&20&&_");
            lines.add(".~~#FF0000&&24&&_");
            if (debugMode) {
                showMessageDialog("eroo3571213= " + e);
            }
        }
    }

    /**
     * Same format as the first menu, but here the stream is closed before the title is parsed.
     */
    public final void loadSecondMenu() {
        ArrayList<String> lines = secondMenuLines;
        secondMenuFile = new File(BibleConfig.dataDirectory, BibleConfig.secondMenuFileName);
        try {
            FileInputStream stream = new FileInputStream(secondMenuFile);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line = bufferedReader.readLine();
            lines.clear();
            while (line != null) {
                try {
                    lines.add(line);
                    line = bufferedReader.readLine();
                } catch (IOException e) {
                    lines.clear();
                    lines.add("IDCLEAR");
                    lines.add("MENU2~~#000080&&20&&_");
                    lines.add("clear~~#000080&&20&&_");
                    lines.add(".~~#FF0000&&24&&_");
                    if (debugMode) {
                        showMessageDialog("eroo357578= " + e);
                    }
                }
            }
            stream.close();
            String title = lines.get(1);
            BibleConfig.secondMenuTitle = title;
            // The title ends two characters before a '#' marker
            for (int i = 0; i < title.length(); i++) {
                if (title.substring(i, i + 1).equals("#")) {
                    BibleConfig.secondMenuTitle = title.substring(0, i - 2);
                }
            }
        } catch (IOException e) {
            lines.clear();
            lines.add("IDCLEAR");
            lines.add("MENU2~~#000080&&20&&_");
            lines.add("clear__~~#000080&&20&&_");
            lines.add(".~~#FF0000&&24&&_");
            if (debugMode) {
                showMessageDialog("eroo3574531= " + e);
            }
        }
    }

    /**
     * Appends one found verse to displayItems as three items: a text-less item carrying the verse
     * number, a "book Capítulo n" header carrying the chapter, and the verse line carrying the
     * book. Nothing is added when no row matches. BibleConfig.currentBookName is set as a side
     * effect.
     */
    public final void addVerseItems(Integer book, Integer chapter, Integer verse) {
        // The tables are created when absent, so a lookup on a fresh database yields no rows
        // instead of failing.
        bookDatabase.execSQL("CREATE TABLE IF NOT EXISTS book (id INTEGER, book_reference_id INTEGER,  testament_reference_id INTEGER, name TEXT) ");
        verseDatabase = openOrCreateDatabase(BibleConfig.databasePath + BibleConfig.bibleDatabaseName, 0, null);
        verseDatabase.execSQL("CREATE TABLE IF NOT EXISTS verse (id INTEGER, book_id INTEGER, chapter INTEGER, verse INTEGER, text TEXT) ");
        verseCursor = verseDatabase.rawQuery("select * from verse WHERE book_id = " + book + " AND chapter = " + chapter
                + " AND verse = " + verse + " ORDER BY book_id ASC,chapter ASC, verse ASC", null);
        if (verseCursor.getCount() > 0) {
            // If several rows match, the last one is shown.
            verseCursor.moveToLast();
            String text = verseCursor.getString(verseCursor.getColumnIndex("text"));
            htmlText = b0.b_2.a("<font size='100px' color='blue'><big>" + (BibleConfig.currentBookName = getBookName(book)) + " Cap\u00edtulo " + chapter
                    + "</big></font>");
            lineSpannable = new SpannableString(htmlText);
            // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either edge also
            // takes the span.
            lineSpannable.setSpan(new AbsoluteSizeSpan(BibleConfig.fontSize.intValue()), 0, htmlText.length(), 18);
            lineSpannable.setSpan(new ForegroundColorSpan(BibleConfig.titleColor.intValue()), 0, htmlText.length(), 18);
            displayItems.add(new StyledText(null, verse));
            displayItems.add(new StyledText(lineSpannable, chapter));
            verseCursor.getString(verseCursor.getColumnIndex("verse"));
            htmlText = b0.b_2.a("<font size='100px' color='blue'><big>" + verse + "  " + text + "</big></font>");
            lineSpannable = new SpannableString(htmlText);
            lineSpannable.setSpan(new AbsoluteSizeSpan(BibleConfig.fontSize.intValue()), 0, htmlText.length(), 18);
            // Only the leading verse digits get titleColor; for verse 16 that is chars 0–1, and
            // the rest uses textColor. This relies on the rendered text starting with the verse
            // number.
            lineSpannable.setSpan(new ForegroundColorSpan(BibleConfig.titleColor.intValue()), 0, String.valueOf(verse).length(), 18);
            lineSpannable.setSpan(new ForegroundColorSpan(BibleConfig.textColor.intValue()), String.valueOf(verse).length(), htmlText.length(), 18);
            displayItems.add(new StyledText(lineSpannable, book));
        }
    }

    /**
     * Starts SyncService with a result handler in the "result_receiver_extra" extra and keeps the
     * intent in SyncService.startIntent. It then runs ServiceIntentRunnable on a new thread with a
     * separately created SyncService instance.
     */
    public final void startSyncService() {
        TextView titleView = (TextView) findViewById(com.solsadex.bibliasagrada2.R.id.titulo1);
        SyncService service = new SyncService();
        SyncService.ResultHandler resultHandler = new SyncService.ResultHandler(new Handler(), this);
        Intent intent = new Intent(this, SyncService.class);
        intent.putExtra("result_receiver_extra", resultHandler);
        startService(intent);
        SyncService.startIntent = intent;
        new Thread(new ServiceIntentRunnable(service)).start();
    }

    /**
     * Toggles the panel flag and saves it as "abre" or "fecha" in CONFIG1 of row idConfig = 1. The
     * update changes nothing when that row does not exist, and the layout is refreshed even when
     * saving fails.
     */
    public void abrir_fechar(View view) {
        // panelOpen must be non-null, since unboxing null throws before the save is attempted.
        panelOpen = panelOpen.booleanValue() ? Boolean.FALSE : Boolean.TRUE;
        try {
            configDatabase = openOrCreateDatabase(BibleConfig.configDatabaseName, 0, null);
            configDatabase.execSQL("CREATE TABLE IF NOT EXISTS CONFIG2 (idConfig INTEGER primary key asc, CONFIG1 text,CONFIG2 text,CONFIG3 text,CONFIG4 INTEGER,CONFIG5 INTEGER,CONFIG6 INTEGER,CONFIG7 text,CONFIG8 text,CONFIG9 text,CONFIG10 INTEGER,CONFIG11 INTEGER,CONFIG12 INTEGER ) ");
            configCursor = configDatabase.rawQuery("select * from CONFIG2", null);
            ContentValues values = new ContentValues();
            BibleConfig.savedState = BibleConfig.currentState;
            values.put("CONFIG1", panelOpen.booleanValue() ? "abre" : "fecha");
            configDatabase.update("CONFIG2", values, "idConfig = 1", null);
        } catch (Exception e) {
            showMessageDialog("erro na pesquisa3579");
        }
        updateLayoutVisibility();
    }

    public void ativarLayoutAjuda(View view) {
        setContentView(com.solsadex.bibliasagrada2.R.layout.layout);
        // 14 is ActivityInfo.SCREEN_ORIENTATION_LOCKED, which keeps the current orientation.
        setRequestedOrientation(14);
        o().b(true);
        o().c(true);
        s actionBar = (s) o();
        int displayOptions = actionBar.e.p();
        // Bit 8 ends up set while all other display option bits are kept.
        actionBar.e.n(displayOptions & ~8 | 8);
        o().b(true);
        o().a(new ColorDrawable(Color.parseColor("#000000")));
        BibleConfig.versionInfoShown = false;
    }

    /**
     * In book-selection mode this toggles all New Testament books. Otherwise it advances one
     * chapter, rolling over to chapter 1 of the next book after the last chapter. On the last
     * chapter of book 66 the position stays put and only the reading state is reset.
     */
    public void avancaCapitulos(View view) {
        BibleConfig.jumpPending = false;
        BibleConfig.scrollPending = false;
        if (BibleConfig.bookSelectionMode) {
            newTestamentMessage = "";
            Boolean[] selectedBooks = BibleConfig.selectedBooks;
            int book = 39;
            // Toggles the selection of the New Testament books
            if (selectedBooks[39]) {
                for (; book < 66; book++) {
                    BibleConfig.selectedBooks[book] = Boolean.FALSE;
                    newTestamentMessage = "-Novo Testamento desmarcado";
                }
            } else {
                for (; book < 66; book++) {
                    BibleConfig.selectedBooks[book] = Boolean.TRUE;
                    newTestamentMessage = "+Novo Testamento selecionado";
                }
            }
            BibleConfig.currentTitle = "Selecione os livros para pesquisar vers\u00edculos:<br>" + oldTestamentMessage + newTestamentMessage;
            setTitleText(BibleConfig.currentTitle);
            verseAdapter.refresh();
            buildSelectedVerseList();
        } else {
            // The rollover happens once currentChapter reaches chapterCount. With 50 chapters,
            // chapter 50 moves on to the next book.
            if (BibleConfig.currentChapter.intValue() > BibleConfig.chapterCount.intValue() - 1) {
                bookCursor = null;
                // A name that matches no row leaves the cursor empty, and the following getInt
                // throws.
                bookCursor = bookDatabase.rawQuery("select * from book WHERE name LIKE  ?", new String[]{BibleConfig.currentBookName});
                bookCursor.moveToFirst();
                Integer bookNumber = bookCursor.getInt(bookCursor.getColumnIndex("book_reference_id"));
                if (bookNumber.intValue() < 66) {
                    Integer nextBook = bookNumber.intValue() + 1;
                    // bookIndex is zero-based. Book_reference_id 1 gives nextBook 2 and bookIndex
                    // 1.
                    bookIndex = nextBook.intValue() - 1;
                    bookCursor = null;
                    bookCursor = bookDatabase.rawQuery("select * from book WHERE book_reference_id LIKE  " + nextBook, null);
                    bookCursor.moveToFirst();
                    BibleConfig.currentBookName = bookCursor.getString(bookCursor.getColumnIndex("name"));
                    loadBookVerses(BibleConfig.currentBookName);
                    BibleConfig.currentChapter = 1;
                    chapterIndex = BibleConfig.currentChapter.intValue() - 1;
                }
            } else {
                BibleConfig.currentChapter = BibleConfig.currentChapter.intValue() + 1;
                chapterIndex = BibleConfig.currentChapter.intValue() - 1;
            }
            resetReadingState();
        }
    }

    /**
     * Switches to the Bible version screen, replacing the current list. Each metadata row becomes
     * one underlined "key value" line numbered by its row position.
     */
    public final void showBibleVersion() {
        BibleConfig.searchResultsShown = false;
        BibleConfig.readingScreenShown = false;
        // Only the metadata screen is flagged as shown; the search and reading flags are cleared.
        BibleConfig.metadataShown = true;
        o().b(true);
        o().c(true);
        metadataDatabase = openOrCreateDatabase(BibleConfig.databasePath + BibleConfig.versionDatabaseName, 0, null);
        metadataDatabase.execSQL("CREATE TABLE IF NOT EXISTS metadata ( key TEXT, value TEXT) ");
        metadataCursor = metadataDatabase.rawQuery("select * from metadata", null);
        metadataCursor.moveToFirst();
        metadataCursor.moveToFirst();
        displayItems.clear();
        loadBookList();
        nameColumn = "name";
        for (int i = 0; i < metadataCursor.getCount(); i++) {
            metadataCursor.moveToPosition(i);
            String key = metadataCursor.getString(metadataCursor.getColumnIndex("key"));
            htmlText = b0.b_2.a("<font size='100px' color='blue'><u><big>" + key + " "
                    + metadataCursor.getString(metadataCursor.getColumnIndex("value")) + "</big></u><br></font>");
            lineSpannable = new SpannableString(htmlText);
            lineSpannable.setSpan(new AbsoluteSizeSpan(BibleConfig.fontSize.intValue()), 0, htmlText.length(), 18);
            lineSpannable.setSpan(new ForegroundColorSpan(BibleConfig.textColor.intValue()), 0, htmlText.length(), 18);
            displayItems.add(new StyledText(lineSpannable, Integer.valueOf(i)));
        }
        ativarLayout(null);
        BibleConfig.currentTitle = "Vers\u00e3o da B\u00edblia:";
        setTitleText("Vers\u00e3o da B\u00edblia:");
        abrirDados(null);
        BibleConfig.versionInfoShown = true;
        // The options menu is rebuilt once for each pending request, then the flag is cleared.
        if (BibleConfig.menuRefreshPending) {
            onCreateOptionsMenu(menu);
            BibleConfig.menuRefreshPending = false;
        }
        o().b(true);
        o().c(true);
        LinearLayout layout = (LinearLayout) findViewById(com.solsadex.bibliasagrada2.R.id.LayoutInicial1);
        ((LinearLayout) findViewById(com.solsadex.bibliasagrada2.R.id.LayoutInicial4)).setVisibility(4);
        showVersionText();
        ((LinearLayout) findViewById(com.solsadex.bibliasagrada2.R.id.LayoutInicial2)).setVisibility(4);
        showVersionText();
    }
}
