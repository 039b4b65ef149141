package com.solsadex.bibliasagrada2;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import app.bible.BibleConfig;
import app.bible.BookAdapter;
import app.bible.ChapterListener;
import app.bible.StyledText;
import app.bible.VerseAdapter;
import cloud.DataService;
import cloud.DataSession;
import html.HtmlParser;
import java.io.File;
import java.util.ArrayList;

/**
 * Screen state lives in static fields so it can be reached from the static helpers below and from
 * other classes. Those helpers need the live instance passed in.
 */
public class MainActivity extends BaseActivity implements ChapterListener, TextToSpeech.OnInitListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener {
    public static EditText editText;
    public static String chapterName;
    public static ImageView playIcon;
    public static String selectionMessage;
    public static Parcelable listState;
    public static Parcelable savedBooksScroll;
    public static SpannableString titleSpan;
    public static String audioText1;
    public static Parcelable savedBookListState;
    public static SpannableString verseSpan;
    public static String audioText2;
    public static Parcelable savedFilterState;
    public static Parcelable savedChaptersScroll;
    public static Parcelable savedRecyclerState;
    public static Parcelable savedListState;
    public static MainActivity instance;
    public static Integer bookIndex;
    public static Integer chapterIndex;
    public static String activeVersion2;
    public static Spinner spinner;
    public static File databaseFile;
    public static File cacheFile;
    public static Boolean blockFits1;
    public static Boolean blockFits2;
    public static Boolean blockFits3;
    public static Boolean blockFits4;
    public static LinearLayoutManager layoutManager;
    public static LinearLayoutManager chapterLayoutManager;
    public static LinearLayoutManager layoutManagerThree;
    public static Integer bookId;
    public static Integer chapterIndex2;
    public static Integer adminChapterNumber;
    public static Integer adminVerseNumber;
    public static Integer savedIndex;
    public static final ArrayList<String> bookNamesPt = new ArrayList<>();
    public static final ArrayList<String> chapterList = new ArrayList<>();
    public static final ArrayList<String> verseList = new ArrayList<>();
    public static Integer[] boundaries = null;
    public static Integer chapterId = 0;
    public static Integer chapterCount = 0;
    public static Integer bookPosition = 0;
    public static Integer dayCounter = 0;
    public static Integer resultCount = 0;
    public static Integer currentPosition = -1;
    public static Integer scrollOffset = 0;
    public static String emptyText = "";
    public static String dailyVerseKey = "";
    public static String currentBookTitle = "1";
    public static String fontSizeOne = "1";
    public static String readPrefix = "";
    public static String currentDate = "";
    public static String voiceName = "pt-br-x-ptd-local";
    public static MainActivity instance2 = null;
    public static SQLiteDatabase verseDatabase = null;
    public static SQLiteDatabase bookDatabase = null;
    public static SQLiteDatabase thirdDatabase = null;
    public static SQLiteDatabase metadataDatabase = null;
    public static SQLiteDatabase database = null;
    public static SQLiteDatabase activeDatabase = null;
    public static Cursor bookCursor = null;
    public static Cursor chapterCursor = null;
    public static Cursor configCursor = null;
    public static Cursor verseCursor = null;
    public static Cursor bookCursor2 = null;
    public static Cursor bookCursor3 = null;
    public static Cursor configCursor2 = null;
    public static Cursor chapterCursor2 = null;
    public static final ArrayList chapterPositions = new ArrayList();
    public static final ArrayList allBookItems = new ArrayList();
    public static ArrayList<String> bookNames = new ArrayList<>();
    public static ArrayList<String> chapterNames = new ArrayList<>();
    public static final ArrayList<String> primaryEntries = new ArrayList<>();
    public static final ArrayList<String> bookLinks = new ArrayList<>();
    public static TextView titleView = null;
    public static String savedGroup = null;
    public static String savedBook = null;
    public static String savedChapter = null;
    public static String dailyVerseChapter = null;
    public static String currentVerse = null;
    public static String audioText3;
    public static String dayKey = "SorteadoN4";
    public static String dadosAjudaQuantLido = "0";
    public static String dadosAjudaQuantLido2 = "0";
    public static String filterBooksOne = "";
    public static String filterBooksTwo = "";
    public static String filterTextOne = "";
    public static String filterTextTwo = "";
    public static String filterTextThree = "";
    public static String filterTextFour = "";
    public static String filterTextFive = "";
    public static Boolean finishedFlag = false;
    public static Boolean isAudioActive = false;
    public static Boolean flagEleven = false;
    public static Boolean defaultFlag = true;
    public static Boolean isLoading = false;
    public static Boolean downloadingFlag = false;
    public static Boolean busy = false;
    public static Boolean autoPlayFlag = false;
    public static Boolean flagThirteen = true;
    public static Boolean flagTwelve = true;
    public static Boolean englishVersion = false;
    public static Button actionButton = null;
    public static Integer readingCount = 0;
    public static Integer readingTotal = 0;
    public static String selectedText = "pt-br-x-afs-network";
    public static final String highlightColor = "#FFFF8800";
    public static String shareSuffix = "";
    public static Float fontScale = 0.9f;
    public static final Float baseFontSize = 3.4f;
    public static Integer configValue6 = 26;
    public static Integer lastVerseIndex = -1;
    public static Integer lastChapterIndex = -1;
    public static Boolean isScrolling = false;
    public static Boolean englishVersion2 = false;
    public static Boolean changeDayFlag = true;
    public TextToSpeech tts;
    public AlertDialog dialog;
    public VerseAdapter verseAdapter;
    public BookAdapter adapter;
    public RecyclerView recyclerView;
    public Spanned currentSpanned;
    public Spanned spannedTitle;
    public DataService dataHelper;
    public MenuItem bookMenuItem;
    public MenuItem searchMenuItem;
    public Menu optionsMenu;
    public Menu optionsMenu2;

    /**
     * Builds the shared key for the day's verse and the paths under it. dateRange and errorDate
     * must be at least 10 characters in dd/MM/yyyy form, or substring throws. This includes the
     * 8-character "errodata".
     */
    public static void setDailyVerseKeys(String bookNo, String chapterNo, String verseStart, String verseEnd) {
        // Reorders the dd/MM/yyyy date into yyyy-MM-dd
        activeVersion2 = BibleConfig.dateRange.substring(6, 10) + "-" + BibleConfig.dateRange.substring(3, 5) + "-" + BibleConfig.dateRange.substring(0, 2);
        // These values are read but not used
        BibleConfig.errorDate.substring(6, 10);
        BibleConfig.errorDate.substring(3, 5);
        BibleConfig.errorDate.substring(0, 2);

        // Identifier: date + "::" + bookNo:chapterNo:verseStart-verseEnd
        BibleConfig.contextualHelpId = activeVersion2 + "::" + bookNo + ":" + chapterNo + ":" + verseStart + "-" + verseEnd;

        // Same key without the date prefix. For bookNo "1", chapterNo "3", verseStart "16" and
        // verseEnd "18" it is "1:3:16-18".
        BibleConfig.venirsText = bookNo + ":" + chapterNo + ":" + verseStart + "-" + verseEnd;
        // All five paths share "VersiculoDiaDados/<contextualHelpId>/", so each date and verse
        // range gets its own node with these child fields.
        BibleConfig.firebaseKey_Curtidas = "VersiculoDiaDados/" + BibleConfig.contextualHelpId + "/Curtidas";
        BibleConfig.firebaseKey_Leitura = "VersiculoDiaDados/" + BibleConfig.contextualHelpId + "/Leitura";
        BibleConfig.firebaseKey_LeuUsuario = "VersiculoDiaDados/" + BibleConfig.contextualHelpId + "/LeuUsuario";
        BibleConfig.firebaseKey_HoraPublicado = "VersiculoDiaDados/" + BibleConfig.contextualHelpId + "/HoraPublicado";
        BibleConfig.firebaseKey_IdCriou = "VersiculoDiaDados/" + BibleConfig.contextualHelpId + "/IdCriou";
    }


    /**
     * Writes the date, confirms it, then reloads the daily verse. An exception at any step skips
     * the steps after it silently, so no dialog means the sequence stopped early.
     */
    public static void saveDailyVerseDate(MainActivity activity, String date) {
        try {
            activity.dataHelper.child("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/dataVersiculoDoDia").set(date);
            activity.showMessageDialog("acrescentado com sucesso. " + date + " dias");
            activity.loadDailyVerse("dataVersiculoDoDia");
        } catch (Exception e) {
        }
    }


    /**
     * Saves the daily verse date, computed from the current date unless that is "errodata",
     * then records a correction note with the current date/time.
     */
    public static void saveDailyVerseDateFallback(MainActivity activity, String date) {
        try {
            DataSession dataRef = activity.dataHelper.child(
                    "APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/dataVersiculoDoDia"
            );

            // The "errodata" marker must be checked before addDaysFormatted, because that value is
            // not a date it can work from.
            if (BibleConfig.dateRange.equals("errodata")) {
                // No usable current date: save the given date as-is
                dataRef.set(date);
            } else {
                try {
                    // The stored value is derived from dateRange and BibleConfig.userPoints. The
                    // inner catch makes sure something is still written when this throws.
                    String incremented = BibleConfig.addDaysFormatted(BibleConfig.dateRange, BibleConfig.userPoints);
                    dataRef.set(incremented);
                } catch (Exception e2) {
                    // If computing the date fails, save the current date as-is
                    dataRef.set(BibleConfig.dateRange);
                }
            }
        } catch (Exception e) {
        }

        // A separate try, so the correction note is written even when the date write above failed.
        try {
            activity.dataHelper.child(
                    "APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/correcaoTempErrodata"
            ).set(BibleConfig.currentDateTime() + " datao corrigido erro temporareo");
        } catch (Exception e) {
        }
    }


    /**
     * For each flagged verse of the open chapter, this flips its row in the "lidos" table and
     * recolors that verse. verseCursor must already sit on a row with book_id, and
     * chapterPositions must hold StyledText items.
     */
    public static void markReadVerses(MainActivity activity) {
        int verseCount = chapterPositions.size() - 1;
        // Runs chapterPositions.size() - 1 times, so the last entry of chapterPositions is never
        // visited. boundaries must hold at least that many entries, and only entries equal to 1
        // are processed.
        for (int i = 0; i < verseCount; i++) {
            if (boundaries[i] == 1) {
                // The id is book_id minus one, then chapterIndex plus one, then the verse position
                // plus one. Integer minus 1 is added up before the dashes are joined, so book_id
                // 1, chapterIndex 2 and i 4 give "0-3-5".
                String idDoVersiculoString = Integer.valueOf(verseCursor.getString(
                        verseCursor.getColumnIndex("book_id"))) - 1 + "-"
                        + (chapterIndex + 1) + "-" + (i + 1);

                // Stays "" when no row exists. Then neither branch below runs, and the fresh
                // insert leaves isLoading true, so a newly marked verse is highlighted.
                String lidoSimOuNao = "";
                Integer idLidos = 0;
                currentDate = BibleConfig.currentDateTime();

                try {
                    bookCursor3 = null;
                    database = null;
                    database = activity.openOrCreateDatabase(BibleConfig.otherText + BibleConfig.arcDatabaseName, 0, null);
                    // Creating the table if it is missing lets the query below run on a fresh
                    // database file.
                    database.execSQL("CREATE TABLE IF NOT EXISTS lidos (Versiculo text,LidoSimOuNao text, dataLida text, idLidos INTEGER primary key asc) ");
                    bookCursor3 = database.rawQuery("select * from lidos WHERE Versiculo = '" + idDoVersiculoString + "'", null);
                    bookCursor3.moveToFirst();

                    // An existing row supplies the current state and its id. A missing row is
                    // inserted as read straight away.
                    if (bookCursor3.getCount() > 0) {
                        lidoSimOuNao = bookCursor3.getString(bookCursor3.getColumnIndex("LidoSimOuNao"));
                        idLidos = bookCursor3.getInt(bookCursor3.getColumnIndex("idLidos"));
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("Versiculo", idDoVersiculoString);
                        values.put("LidoSimOuNao", "Sim");
                        values.put("dataLida", currentDate);
                        isLoading = true;
                        database.insert("lidos", null, values);
                    }
                } catch (Exception e) {
                    // On any failure here lidoSimOuNao is still "", so no delete or update
                    // follows. isLoading keeps whatever value it last held, and the color below
                    // follows it.
                    activity.showMessageDialog("erro na pesquisa 346823");
                }

                // Toggle the stored read state
                if (lidoSimOuNao.equals("Sim")) {
                    // Was read -> delete record
                    bookCursor3 = null;
                    database = null;
                    database = activity.openOrCreateDatabase(BibleConfig.otherText + BibleConfig.arcDatabaseName, 0, null);
                    database.execSQL("CREATE TABLE IF NOT EXISTS lidos (Versiculo text,LidoSimOuNao text, dataLida text, idLidos INTEGER primary key asc) ");
                    database.delete("lidos", "idLidos=" + idLidos, null);
                    isLoading = false;
                } else if (lidoSimOuNao.equals("Nao")) {
                    // Was not read -> update to "Sim"
                    isLoading = true;
                    ContentValues values = new ContentValues();
                    values.put("LidoSimOuNao", "Sim");
                    values.put("dataLida", currentDate);
                    database.update("lidos", values, "idLidos =" + idLidos, null);
                }

                // Apply or remove highlight color
                StyledText version = (StyledText) chapterPositions.get(i);
                // isLoading decides the color: highlightColor for read verses,
                // BibleConfig.blueColor otherwise.
                if (isLoading) {
                    verseSpan = new SpannableString(version.text);
                    verseSpan.setSpan(new ForegroundColorSpan(Color.parseColor(highlightColor)), 0, version.text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // Swaps in a new StyledText that keeps the original color field.
                    // refreshItem(i) redraws only that row.
                    chapterPositions.set(i, new StyledText(verseSpan, version.color));
                    activity.verseAdapter.refreshItem(i);
                } else {
                    verseSpan = new SpannableString(version.text);
                    verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.blueColor), 0, version.text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    chapterPositions.set(i, new StyledText(verseSpan, version.color));
                    activity.verseAdapter.refreshItem(i);
                }
            }
        }
        // -1 means no last verse or chapter is remembered after the pass.
        isScrolling = false;
        lastVerseIndex = -1;
        lastChapterIndex = -1;
    }

    /**
     * bookId and chapterIndex2 are set here as a side effect and read by the query below.
     */
    public static void loadLastVerse() {
        // Finds the last verse number of the chapter chosen for book 66
        chapterIndex2 = adjustIndex(lastChapterOf(bookId = adjustIndex(66)));
        bookCursor2 = null;
        verseCursor = null;
        verseCursor = verseDatabase.rawQuery("select * from verse WHERE book_id=" + bookId + " AND chapter=" + chapterIndex2, null);
        // moveToLast returns false on an empty result, and the read after it then throws. The
        // chosen chapter must have rows in verse.
        verseCursor.moveToLast();
        // Both admin numbers receive the same value.
        adminVerseNumber = adminChapterNumber = adjustIndex(verseCursor.getInt(verseCursor.getColumnIndex("verse")));
    }

    /**
     * Shows the download screen and turns blue the button of every version already listed in
     * selectedItems.
     */
    public final void setupDownloadScreen() {
        resetDownloadState();
        BibleConfig.endOfLoadFlag = true;
        BibleConfig.noInternetConnection = false;
        setContentView(R.layout.activity_main);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitleEnabled(true);
        BibleConfig.playMusic = true;
        if (BibleConfig.playMusic2) {
            // playMusic2 acts as a one-shot flag: the menu is rebuilt once, then the flag is
            // cleared.
            onCreateOptionsMenu(optionsMenu);
            BibleConfig.playMusic2 = false;
        }
        currentSpanned = HtmlParser.parse("<font size='100px' ><big> Baixar versões da Bíblia Sagrada: </big></font>");
        verseSpan = new SpannableString(currentSpanned);
        verseSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, currentSpanned.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Only the first 6 characters of the parsed title turn blue. The parsed text must be at
        // least that long.
        verseSpan.setSpan(new ForegroundColorSpan(Color.BLUE), 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // BibleConfig.maxLength is used here as the absolute text size.
        verseSpan.setSpan(new AbsoluteSizeSpan(BibleConfig.maxLength), 0, currentSpanned.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ((TextView) findViewById(R.id.TitluoBaixar)).setText(verseSpan);
        // Each selectedItems entry is a version code followed by a 7-character suffix. For a
        // 10-character entry starting "ARC", substring(0, 3) gives "ARC". Entries shorter than 7
        // characters throw, and endCount must not exceed the array length.
        for (int i = 0; i < BibleConfig.endCount; i++) {
            String version = BibleConfig.selectedItems[i];
            if (version.substring(0, version.length() - 7).equals("ARC")) {
                ((Button) findViewById(R.id.ARC)).setTextColor(Color.BLUE);
            }
            String version2 = BibleConfig.selectedItems[i];
            if (version2.substring(0, version2.length() - 7).equals("ACF")) {
                ((Button) findViewById(R.id.ACF)).setTextColor(Color.BLUE);
            }
            String version3 = BibleConfig.selectedItems[i];
            if (version3.substring(0, version3.length() - 7).equals("ARA")) {
                ((Button) findViewById(R.id.ARA)).setTextColor(Color.BLUE);
            }
            String version4 = BibleConfig.selectedItems[i];
            if (version4.substring(0, version4.length() - 7).equals("JFAA")) {
                ((Button) findViewById(R.id.JFAA)).setTextColor(Color.BLUE);
            }
            String version5 = BibleConfig.selectedItems[i];
            if (version5.substring(0, version5.length() - 7).equals("KJA")) {
                ((Button) findViewById(R.id.KJA)).setTextColor(Color.BLUE);
            }
            String version6 = BibleConfig.selectedItems[i];
            if (version6.substring(0, version6.length() - 7).equals("KJF")) {
                ((Button) findViewById(R.id.KJF)).setTextColor(Color.BLUE);
            }
            String version7 = BibleConfig.selectedItems[i];
            if (version7.substring(0, version7.length() - 7).equals("NAA")) {
                ((Button) findViewById(R.id.NAA)).setTextColor(Color.BLUE);
            }
            String version8 = BibleConfig.selectedItems[i];
            if (version8.substring(0, version8.length() - 7).equals("NBV")) {
                ((Button) findViewById(R.id.NBV)).setTextColor(Color.BLUE);
            }
            String version9 = BibleConfig.selectedItems[i];
            if (version9.substring(0, version9.length() - 7).equals("NVI")) {
                ((Button) findViewById(R.id.NVI)).setTextColor(Color.BLUE);
            }
            String version10 = BibleConfig.selectedItems[i];
            if (version10.substring(0, version10.length() - 7).equals("NTLH")) {
                ((Button) findViewById(R.id.NTLH)).setTextColor(Color.BLUE);
            }
            String version11 = BibleConfig.selectedItems[i];
            if (version11.substring(0, version11.length() - 7).equals("NVT")) {
                ((Button) findViewById(R.id.NVT)).setTextColor(Color.BLUE);
            }
            String version12 = BibleConfig.selectedItems[i];
            if (version12.substring(0, version12.length() - 7).equals("TB")) {
                ((Button) findViewById(R.id.TB)).setTextColor(Color.BLUE);
            }
            String version13 = BibleConfig.selectedItems[i];
            if (version13.substring(0, version13.length() - 7).equals("AS21")) {
                ((Button) findViewById(R.id.AS21)).setTextColor(Color.BLUE);
            }
        }
    }

    /**
     * The View argument is not used. Speech is stopped first so it does not carry on into the
     * filter screen.
     */
    public void AbrirLayoutFiltro(View view) {
        stopSpeech();
        savedFilterState = null;
        clearSearchState();
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitleEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitleEnabled(true);
        BibleConfig.playMusic3 = true;
        setContentView(R.layout.layout);
        BibleConfig.currentChapter = "Selecione os livros para pesquisar versículos:<br>" + filterBooksOne + filterBooksTwo;
        setTitleText(BibleConfig.currentChapter);
        // "1" selects the Old Testament list. Any other value selects the New Testament list.
        if (fontSizeOne.equals("1")) {
            showOldTestament();
        } else {
            showNewTestament();
        }
        setupVerseList();
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitleEnabled(true);
        ((LinearLayout) findViewById(R.id.LayoutInicial1)).setVisibility(4);
        ((LinearLayout) findViewById(R.id.LayoutInicial4)).setVisibility(4);
        ((LinearLayout) findViewById(R.id.LayoutInicial2)).setVisibility(4);
        Button playerAuto1Button = (Button) findViewById(R.id.B5);
        Button playerAuto2Button = (Button) findViewById(R.id.B3);
        // 0 is View.VISIBLE. These two buttons switch between the testaments.
        playerAuto1Button.setVisibility(0);
        playerAuto2Button.setVisibility(0);
        playerAuto1Button.setText("VT");
        playerAuto1Button.setTextColor(BibleConfig.blueColor);
        playerAuto2Button.setText("NT");
        playerAuto2Button.setTextColor(BibleConfig.greenColor);
        BibleConfig.playMusic = true;
        // Same one-shot menu rebuild as on the download screen.
        if (BibleConfig.playMusic2) {
            onCreateOptionsMenu(optionsMenu);
            BibleConfig.playMusic2 = false;
        }
    }

}
