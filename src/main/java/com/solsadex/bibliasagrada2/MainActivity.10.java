package com.solsadex.bibliasagrada2;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.e;
import app.bible.BibleConfig;
import app.bible.BookAdapter;
import app.bible.ChapterListener;
import app.bible.StyledText;
import app.bible.VerseAdapter;
import java.util.ArrayList;
import util.HtmlParser;

/**
 * The screen state lives in static fields shared by all instances, and each refresh rebuilds
 * chapterPositions from verseCursor.
 */
public class MainActivity extends e implements ChapterListener, TextToSpeech.OnInitListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener {
    public static ImageView playIcon;
    public static String extraText;
    public static String secondaryText;
    public static Integer chapterIndex;
    public static Boolean blockFits1;
    public static Boolean blockFits2;
    public static Boolean blockFits3;
    public static Boolean blockFits4;
    public static LinearLayoutManager layoutManager;
    public static Integer chapterId;
    public static String currentDate;
    public static String voiceName;
    public static final ArrayList chapterPositions;
    public static final ArrayList extraItems;
    public static ArrayList<String> bookNames;
    public static ArrayList<String> chapterNames;
    public static String filterTextOne;
    public static String filterTextTwo;
    public static String filterTextThree;
    public static String filterTextFour;
    public static String filterTextFive;
    public static Boolean busy, autoPlayFlag;
    public static Boolean englishVersion;
    public static Boolean autoPlayFlag2, speechPaused, readingFlag;
    public static String selectedText;
    public static final String highlightColor;
    public static String emptyText;
    public static Float fontScale;
    public static final Float baseFontSize;
    public static Integer configValue6;
    public static Boolean isAudioActive, defaultFlag;
    public TextToSpeech tts;
    public AlertDialog dialog;
    public BookAdapter adapter;
    public VerseAdapter customAdapter;
    public RecyclerView recyclerView;
    public Menu optionsMenu;
    public Menu optionsMenu2;

    public final void refreshScreen() {
        // isPlaying takes priority over all other flags. A combination not listed here, such as
        // readAloud with fullScreen, or searchMode with either of them, leaves chapterPositions as
        // it was.
        if (BibleConfig.isPlaying)
            setupVerseList();
        else if (!BibleConfig.readAloud && BibleConfig.fullScreen && !BibleConfig.searchMode) {
            buildBookList();
        } else if (!BibleConfig.readAloud && !BibleConfig.fullScreen && !BibleConfig.searchMode) {
            buildVerseList();
        } else if (BibleConfig.readAloud && !BibleConfig.fullScreen && !BibleConfig.searchMode) {
            buildReadingList();
        } else if (!BibleConfig.readAloud && !BibleConfig.fullScreen && BibleConfig.searchMode) {
            buildChapterList();
        }

        showVersionText();
        // playIcon is looked up on every refresh before its image is set. It only changes while
        // isAudioActive: stop while speaking, play while paused.
        playIcon = findViewById(R.id.imageView3);
        initTextToSpeech();
        if (isAudioActive) {
            if (!speechPaused) {
                playIcon.setImageResource(R.mipmap.stop);

            } else
                playIcon.setImageResource(R.mipmap.play);
        }
        // This runs when any of paused, dirty or bookmarked is set.
        if (BibleConfig.paused == true || BibleConfig.dirty == true || BibleConfig.bookmarked == true) {

            o().b(true);
            o().c(true);

        }
        updateLayoutVisibility();
    }

    public final void updateLayoutVisibility() {
        LinearLayout layout = findViewById(R.id.LayoutInicial2);
        // GONE removes the layout from measuring, not only from drawing.
        layout.setVisibility(defaultFlag ? View.VISIBLE : View.GONE);
    }


    public Spanned currentSpanned, spannedTitle;

    public MenuItem searchMenuItem, bookMenuItem;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        Boolean menuVisible = false;

        // The visibility of VersiculoDiaMenu2 is read from the previous menu before clear()
        // discards it. It is restored only in the branch where canRead is false.
        if (optionsMenu2 != null
                && optionsMenu2.findItem(R.id.VersiculoDiaMenu2) != null) {

            menuVisible = optionsMenu2.findItem(R.id.VersiculoDiaMenu2).isVisible();

        }

        menu.clear();

        if (BibleConfig.canRead) {

            getMenuInflater().inflate(R.menu.layout_menu, menu);

            optionsMenu2 = menu;
            BibleConfig.canRead = true;

        } else {
            getMenuInflater().inflate(R.menu.layout_menu, menu);
            optionsMenu2 = menu;
            if (menuVisible) {
                if (optionsMenu2 != null
                        && optionsMenu2.findItem(R.id.VersiculoDiaMenu2) != null) {
                    optionsMenu2.findItem(R.id.VersiculoDiaMenu2).setVisible(true);
                }
            }

            searchMenuItem = menu.findItem(R.id.ajuda);
            searchMenuItem.setTitle("" + BibleConfig.menuKey1.toString());
            bookMenuItem = menu.findItem(R.id.ESTUDO);
            bookMenuItem.setTitle("" + BibleConfig.menuKey2.toString());

        }
        // Whichever branch ran, optionsMenu2 ends up pointing at this menu.
        optionsMenu2 = menu;
        return true;
    }

    public static Integer currentReadingText;

    public static String titleColumn;

    public static String dailyVerseKey;

    public static SQLiteDatabase database;
    public static Cursor verseCursor, bookCursor3, configCursor;

    @Override
    public final void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                               long pos) {

        String value = arg0.getItemAtPosition(position).toString();

        // Only entries with a row id above 0 change the voice. The new voice is saved, then
        // onInit(0) applies it again.
        if (pos > 0) {
            voiceName = value;
            saveConfig();
            onInit(0);
            Toast.makeText(arg0.getContext(), "Selecionado a voz: " + value,
                    Toast.LENGTH_LONG).show();

        }

        String value2 = chapterNames.get(position);

    }


    // To check if Enter key was pressed
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Enter starts the verse search and consumes the key. Other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            PesquisaVersiculo(null);
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }


    public final void loadConfig() {

        try {
            configCursor = null;
            database = null;
            database = openOrCreateDatabase(BibleConfig.configDbPath, Context.MODE_PRIVATE, null);

            database.execSQL("CREATE TABLE IF NOT EXISTS CONFIG (idConfig INTEGER primary key asc, corLetra INTEGER, CorFundo INTEGER, CONFIG1 text,CONFIG2 text,CONFIG3 text,CONFIG4 INTEGER,CONFIG5 INTEGER,CONFIG6 INTEGER ) ");
            configCursor = database.rawQuery("select * from CONFIG", null);
            // This expects CONFIG to already hold a row. If it is empty, the reads below throw and
            // the catch shows the dialog, so none of the defaults that follow are applied.
            configCursor.moveToFirst();

            BibleConfig.blueColor = configCursor.getInt(configCursor.getColumnIndex("corLetra"));
            BibleConfig.greenColor = configCursor.getInt(configCursor.getColumnIndex("CONFIG5"));

            BibleConfig.startScreen = configCursor.getString(configCursor.getColumnIndex("CONFIG1"));
            BibleConfig.audioPath = configCursor.getString(configCursor.getColumnIndex("CONFIG2"));
            voiceName = configCursor.getString(configCursor.getColumnIndex("CONFIG3"));
            configValue6 = configCursor.getInt(configCursor.getColumnIndex("CONFIG6"));

            // CONFIG6 is a percentage of baseFontSize. For example, a stored 150 gives 1.5 times
            // baseFontSize.
            fontScale = (configValue6 / 100.0F) * baseFontSize;

            if (voiceName == null)
                voiceName = "pt-br-x-ptd-local";
            if (configValue6 == 0) {
                configValue6 = 26;
            }


            if (BibleConfig.greenColor == 0) {
                // Only greenColor and audioPath defaults are written back to row 1. The voiceName,
                // configValue6, blueColor and startScreen defaults last only for this session.
                BibleConfig.greenColor = -15831026;

                database = openOrCreateDatabase(BibleConfig.configDbPath, Context.MODE_PRIVATE, null);
                database.execSQL("CREATE TABLE IF NOT EXISTS CONFIG (idConfig INTEGER primary key asc, corLetra INTEGER, CorFundo INTEGER, CONFIG1 text,CONFIG2 text,CONFIG3 text,CONFIG4 INTEGER,CONFIG5 INTEGER,CONFIG6 INTEGER ) ");
                configCursor = database.rawQuery("select * from CONFIG", null);

                ContentValues values = new ContentValues();

                values.put("CONFIG5", BibleConfig.greenColor);
                database.update("CONFIG", values, "idConfig = 1", null);

                configCursor.moveToFirst();


            }
            if (BibleConfig.audioPath == null) {
                // A new audioPath is always stored together with CONFIG4 = 0, which turns
                // autoPlayFlag2 off.
                BibleConfig.audioPath = randomString(30);

                database = openOrCreateDatabase(BibleConfig.configDbPath, Context.MODE_PRIVATE, null);
                database.execSQL("CREATE TABLE IF NOT EXISTS CONFIG (idConfig INTEGER primary key asc, corLetra INTEGER, CorFundo INTEGER, CONFIG1 text,CONFIG2 text,CONFIG3 text,CONFIG4 INTEGER,CONFIG5 INTEGER,CONFIG6 INTEGER ) ");
                configCursor = database.rawQuery("select * from CONFIG", null);

                ContentValues values = new ContentValues();

                values.put("CONFIG2", BibleConfig.audioPath);
                values.put("CONFIG4", 0);
                database.update("CONFIG", values, "idConfig = 1", null);

                configCursor.moveToFirst();


            }
            // The cursor is queried again after each default is written, so CONFIG4 here reflects
            // the reset to 0 when audioPath was just created.
            autoPlayFlag2 = configCursor.getInt(configCursor.getColumnIndex("CONFIG4")) == 1 ? true : false;

            if (BibleConfig.blueColor == 0) BibleConfig.blueColor = -16776961;
            if (BibleConfig.startScreen == null) BibleConfig.startScreen = "inicio";
        } catch (Exception e) {
            showMessageDialog("erro na pesquisa23476 " + e);
        }
    }

    public final void saveFontSettings() {
        try {
            configCursor = null;
            database = null;
            database = openOrCreateDatabase(BibleConfig.bibliaDbPath, Context.MODE_PRIVATE, null);

            database.execSQL("CREATE TABLE IF NOT EXISTS FONTE (TamanhoLetra INTEGER, versaoBiblia text, idFont INTEGER primary key asc) ");

            ContentValues values = new ContentValues();

            values.put("TamanhoLetra", BibleConfig.maxLength);
            // Both updates target only row idFont=1. If FONTE has no such row, nothing is stored.
            database.update("FONTE", values, "idFont=1", null);


            configCursor = null;
            database = null;
            database = openOrCreateDatabase(BibleConfig.bibliaDbPath, Context.MODE_PRIVATE, null);

            database.execSQL("CREATE TABLE IF NOT EXISTS FONTE (TamanhoLetra INTEGER, versaoBiblia text, idFont INTEGER primary key asc) ");

            ContentValues values2 = new ContentValues();

            values2.put("versaoBiblia", BibleConfig.wordFilter);
            database.update("FONTE", values2, "idFont=1", null);
            // Changing arcDatabaseName also switches which read-tracking database files
            // isChapterRead and isVerseRead open.
            BibleConfig.arcDatabaseName = BibleConfig.wordFilter;

            String fileDB = BibleConfig.arcDatabaseName;

        } catch (Exception e) {
            showMessageDialog("erro na pesquisa3226979");
        }
    }

    public final void buildBookList() {

        // Every builder clears the shared list first, so it only ever holds the items of the
        // current screen.
        chapterPositions.clear();

        for (Integer index = 0; index < verseCursor.getCount(); index++) {
            verseCursor.moveToPosition(index);

            // This makes one entry per run of equal titleColumn values, so rows that share a value
            // must be adjacent in the cursor. dailyVerseKey must be non-null, and it carries over
            // between calls: if the first row matches the value left from the last call, no entry
            // is made for it.
            if (!dailyVerseKey.equals(verseCursor.getString(verseCursor.getColumnIndex(titleColumn)))) {

                dailyVerseKey = verseCursor.getString(verseCursor.getColumnIndex(titleColumn));
                currentSpanned = HtmlParser.parseHtml("<font size='100px' color='blue'>" + "<u>" + "<big>" + verseCursor.getString(verseCursor.getColumnIndex(titleColumn)) + "</big>" + "</u>" + "<br>" + "</font>");
                verseSpan = new SpannableString(currentSpanned);
                verseSpan.setSpan(new AbsoluteSizeSpan(BibleConfig.maxLength), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                Integer book22 = Integer.valueOf(verseCursor.getString(verseCursor.getColumnIndex("book_id")));
                Integer chapter22 = Integer.valueOf(verseCursor.getString(verseCursor.getColumnIndex(titleColumn)));

                // The chapter key is zero-based on both parts. For example, book_id 1 with chapter
                // 3 gives "0-2". Read chapters are shown in gray, and all others in blueColor.
                if (isChapterRead(String.valueOf(book22 - 1) + "-" + String.valueOf(chapter22 - 1)))
                    verseSpan.setSpan(new ForegroundColorSpan(Color.GRAY), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                else verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.blueColor), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                // Each entry keeps the cursor row index of the first row with that title value.
                chapterPositions.add(new StyledText(verseSpan, index));

            }

        }

        spannedTitle = Html.fromHtml("<font color='red'>Toda Bíblia " + "</font>" + "<font color='orange'>");

        titleSpan = new SpannableString(spannedTitle);
        titleSpan.setSpan(new AbsoluteSizeSpan(BibleConfig.maxLength), 0, spannedTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (!busy) {
            ativarLayout(null);
            abrirDados(null);
        }

    }

    public static SpannableString titleSpan, verseSpan;


    /**
     * Read state is kept per Bible version: the file name is readChaptersDbPrefix plus
     * arcDatabaseName, and the lidos table is created on first use.
     */
    public final Boolean isChapterRead(String id) {
        currentDate = "";
        String notRead = "";

        try {
            configCursor = null;
            database = null;
            database = openOrCreateDatabase(BibleConfig.readChaptersDbPrefix + BibleConfig.arcDatabaseName, Context.MODE_PRIVATE, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS lidos (Capitulo text,LidoSimOuNao text, dataLida text, idLidos INTEGER primary key asc) ");


            configCursor = database.rawQuery("select * from lidos WHERE Capitulo = ?", new String[]{id});
            configCursor.moveToFirst();

            if (configCursor.getCount() > 0) {
                notRead = configCursor.getString(configCursor.getColumnIndex("LidoSimOuNao"));
                currentDate = configCursor.getString(configCursor.getColumnIndex("dataLida"));

            }

        } catch (Exception e) {
            showMessageDialog("erro na pesquisa34596");
        }
        // This returns true only when LidoSimOuNao is exactly "Sim". With no matching row, it
        // returns false and currentDate stays "".
        return notRead.equals("Sim");
    }

    public void testeOnclikNoTitulo(View view) {

        if (englishVersion) {

            emptyText = "From around 1600 the English colonization of North America resulted in the creation of a distinct American variety of English Some English pronunciations and words froze when they reached America In some ways American English is more like the English of Shakespeare than modern British English is Some expressions that the British call Americanisms are in fact original British expressions that were preserved in the colonies while lost for a time in Britain (for example trash for rubbish loan as a verb instead of lend and fall for autumn; another example frame-up was re-imported into Britain through Hollywood gangster movies) Spanish also had an influence on American English (and subsequently British English) with words like canyon ranch stampede and vigilante being examples of Spanish words that entered English through the settlement of the American West French words (through Louisiana) and West African words (through the slave trade) also influenced American English (and so to an extent British English)Today American English is particularly influential due to the USA's dominance of cinema television popular music trade and technology (including the Internet) But there are many other varieties of English around the world including for example Australian English New Zealand English Canadian English South African English Indian English and Caribbean English";
            // This is a toggle. A tap while speaking stops the speech, and a tap while silent
            // reads the sample English text. It only works when englishVersion is set.
            if (tts.isSpeaking()) tts.stop();
            else
                speakText(emptyText);


        }


    }


    public final void buildVerseList() {


        // This is set before the list is rebuilt. currentReadingText then holds the number of rows
        // in this chapter.
        BibleConfig.cancelled = true;

        chapterPositions.clear();

        currentReadingText = verseCursor.getCount();
        filterTextOne = "";
        filterTextTwo = "";
        filterTextThree = "";
        filterTextFour = "";
        filterTextFive = "";

        blockFits1 = true;
        blockFits2 = true;
        blockFits3 = true;
        blockFits4 = true;


        for (Integer i = 0; i < verseCursor.getCount(); i++) {
            verseCursor.moveToPosition(i);
            String dialogTitle1 = verseCursor.getString(verseCursor.getColumnIndex("verse"));

            HtmlParser.parseHtml("<font size='100px' color='blue'><big>" + "  " + verseCursor.getString(verseCursor.getColumnIndex(titleColumn)) + "</big></font>");

            String dialogTitle2 = verseCursor.getString(verseCursor.getColumnIndex("verse"));
            currentSpanned = HtmlParser.parseHtml("<font size='100px' color='blue'>" + "<big>" + dialogTitle2 + "  " + verseCursor.getString(verseCursor.getColumnIndex(titleColumn)) + "</big></font>");

            verseSpan = new SpannableString(currentSpanned);
            verseSpan.setSpan(new AbsoluteSizeSpan(BibleConfig.maxLength), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The bold span covers only the leading verse number, whose length is the length of
            // the verse column.
            verseSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, dialogTitle1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // verses already read get the highlight color
            Integer bookId = Integer.valueOf(verseCursor.getString(verseCursor.getColumnIndex("book_id")));
            Integer chapterNo = chapterIndex + 1;
            // The verse key uses book_id minus 1, chapterIndex plus 1 and the verse text. For
            // example, book_id 1, chapterIndex 2 and verse "5" give "0-3-5".
            String verseId = String.valueOf(bookId - 1) + "-" + String.valueOf(chapterNo) + "-" + dialogTitle1;
            if (isVerseRead(verseId))
                verseSpan.setSpan(new ForegroundColorSpan(Color.parseColor(highlightColor)), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            else
                verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.blueColor), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            chapterPositions.add(new StyledText(verseSpan, i));

            // collect the chapter text into up to five blocks of limited length
            Integer maxBlockLength = 3900;
            // Blocks are only filled when the activity is neither busy nor auto-playing. Otherwise
            // all five stay empty from the reset above.
            if (!busy && !autoPlayFlag) {
                // The first block must stay under 3800 characters, and the later blocks under
                // 3900. Each verse adds its text plus two spaces. Once a verse goes to a later
                // block, the earlier block's flag is cleared, so a shorter verse that follows
                // never goes back into it and the reading order is kept. A verse that does not fit
                // even the fifth block is left out of all blocks.
                if ((filterTextOne + verseCursor.getString(verseCursor.getColumnIndex(titleColumn)).toString() + "  ").length() < maxBlockLength - 100 && blockFits1) {

                    filterTextOne += verseCursor.getString(verseCursor.getColumnIndex(titleColumn)) + "  ";
                } else if ((filterTextTwo + verseCursor.getString(verseCursor.getColumnIndex(titleColumn)).toString() + "  ").length() < maxBlockLength && blockFits2) {
                    blockFits1 = false;
                    filterTextTwo += verseCursor.getString(verseCursor.getColumnIndex(titleColumn)) + "  ";
                } else if ((filterTextThree + verseCursor.getString(verseCursor.getColumnIndex(titleColumn)).toString() + "  ").length() < maxBlockLength && blockFits3) {
                    blockFits2 = false;
                    filterTextThree += verseCursor.getString(verseCursor.getColumnIndex(titleColumn)) + "  ";
                } else if ((filterTextFour + verseCursor.getString(verseCursor.getColumnIndex(titleColumn)).toString() + "  ").length() < maxBlockLength && blockFits4) {
                    blockFits3 = false;
                    filterTextFour += verseCursor.getString(verseCursor.getColumnIndex(titleColumn)) + "  ";
                } else if ((filterTextFive + verseCursor.getString(verseCursor.getColumnIndex(titleColumn)).toString() + "  ").length() < maxBlockLength) {
                    blockFits4 = false;
                    filterTextFive += verseCursor.getString(verseCursor.getColumnIndex(titleColumn)) + "  ";
                }

            }


        }


        // shows whether the chapter has been read
        Integer bookId = Integer.valueOf(verseCursor.getString(verseCursor.getColumnIndex("book_id")));
        // After the loop the cursor sits on its last row, so book_id comes from that row. An empty
        // cursor cannot pass here. With book_id 1 and chapterIndex 2, the key is "0-2".
        Integer chapterNo = chapterIndex;
        String showReadChapterMessage = "";
        // isChapterRead sets currentDate as a side effect, so the message must be built right
        // after this call and before any other read check.
        if (isChapterRead(String.valueOf(bookId - 1) + "-" + String.valueOf(chapterNo)))
            showReadChapterMessage = "Capítulo Lido em " + currentDate;
        else
            showReadChapterMessage = "Capítulo Não Lido";
        addTitleItem(showReadChapterMessage);
        BibleConfig.firstRun = true;

        if (!busy) {
            ativarLayout(null);
            abrirDados(null);
        }
        Button button2 = findViewById(R.id.B2);
        Button button3 = findViewById(R.id.B3);
        ImageView imageView1 = findViewById(R.id.imageView2);
        ImageView imageView2 = findViewById(R.id.imageView3);

        button2.setVisibility(View.VISIBLE);
        button3.setVisibility(View.VISIBLE);
        imageView1.setVisibility(View.VISIBLE);
        imageView2.setVisibility(View.VISIBLE);

        LinearLayout l = findViewById(R.id.LayoutInicial2);

    }

    /**
     * This works like isChapterRead, but uses the verse database file (readVersesDbPrefix plus
     * arcDatabaseName) and matches on Versiculo.
     */
    public final Boolean isVerseRead(String id) {
        currentDate = "";
        String notRead = "";
        try {
            configCursor = null;
            database = null;
            database = openOrCreateDatabase(BibleConfig.readVersesDbPrefix + BibleConfig.arcDatabaseName, Context.MODE_PRIVATE, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS lidos (Versiculo text,LidoSimOuNao text, dataLida text, idLidos INTEGER primary key asc) ");

            configCursor = database.rawQuery("select * from lidos WHERE Versiculo = ?", new String[]{id});
            configCursor.moveToFirst();

            if (configCursor.getCount() > 0) {
                notRead = configCursor.getString(configCursor.getColumnIndex("LidoSimOuNao"));
                currentDate = configCursor.getString(configCursor.getColumnIndex("dataLida"));

            }

        } catch (Exception e) {
            showMessageDialog("erro na pesquisa34593456");
        }
        return notRead.equals("Sim");
    }


    public final void buildChapterList() {


        chapterPositions.clear();

        // Each cursor row adds two items with the same index i: a heading with the book name and
        // chapter in greenColor, then the verse with its number in greenColor and its text in
        // blueColor.
        for (Integer i = 0; i < verseCursor.getCount(); i++) {
            verseCursor.moveToPosition(i);

            // The book name is read from bookCursor3 after loadBookRows runs for the current row.
            loadBookRows();
            String name = bookCursor3.getString(bookCursor3.getColumnIndex("name"));

            currentSpanned = HtmlParser.parseHtml("<font size='100px' color='blue'>" + "<big>" + name + " Capítulo " + verseCursor.getString(verseCursor.getColumnIndex("chapter")) + "</big>" + "</font>");
            verseSpan = new SpannableString(currentSpanned);
            verseSpan.setSpan(new AbsoluteSizeSpan(BibleConfig.maxLength), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.greenColor), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            chapterPositions.add(new StyledText(verseSpan, i));


            String dialogTitle1 = verseCursor.getString(verseCursor.getColumnIndex("verse"));
            String dialogTitle2 = verseCursor.getString(verseCursor.getColumnIndex("verse"));
            currentSpanned = HtmlParser.parseHtml("<font size='100px' color='blue'>" + "<big>" + dialogTitle2 + "  " + verseCursor.getString(verseCursor.getColumnIndex(titleColumn)) + "</big></font>");
            verseSpan = new SpannableString(currentSpanned);
            verseSpan.setSpan(new AbsoluteSizeSpan(BibleConfig.maxLength), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.greenColor), 0, dialogTitle1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.blueColor), dialogTitle1.length(), currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            chapterPositions.add(new StyledText(verseSpan, i));


        }

        spannedTitle = Html.fromHtml("<font color='red'>Toda Bíblia " + "</font>" + "<font color='orange'>");

        titleSpan = new SpannableString(spannedTitle);
        titleSpan.setSpan(new AbsoluteSizeSpan(BibleConfig.maxLength), 0, spannedTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        // Unlike the other builders, this always opens the layout and data, whether or not busy is
        // set.
        ativarLayout(null);
        abrirDados(null);
        BibleConfig.firstRun = true;


    }


}
