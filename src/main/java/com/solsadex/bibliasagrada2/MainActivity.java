/*
 * Drives a Bible-reading screen backed by SQLite version files: it lists books, chapters, verses,
 * search hits and marked verses in one RecyclerView fed by the shared displayItems or allBookItems
 * lists, and records read verses and chapters in separate databases for each version. Which screen
 * is showing lives in BibleConfig flags, and restoreState, refreshScreen and onBackPressed read
 * those flags to rebuild or leave the view, so any method that changes screens must leave them
 * consistent. Nearly all state is static: a loader assigns verseCursor, lookupCursor or a database
 * handle, and the next call reads it, so call order matters. A Firebase Realtime Database tree
 * supplies remote settings and the verse of the day through single reads whose callbacks fill
 * BibleConfig and start Handler-delayed follow-ups. Speech reads a chapter from up to five chunks
 * built by buildVerseList, and the help and study menus come from local text files that remote
 * data can rewrite.
 */
package com.solsadex.bibliasagrada2;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.provider.Settings;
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
import app.bible.BibleConfig;
import app.bible.BookAdapter;
import app.bible.ChapterListener;
import app.bible.StyledText;
import app.bible.VerseAdapter;
import java.io.File;
import java.util.ArrayList;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import app.bible.AssetCopier;
import app.bible.PublishedCountTask;
import android.content.Intent;
import app.bible.AdminConfigRunnable;
import app.bible.RefreshActivityRunnable;
import app.bible.ServiceIntentRunnable;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import java.util.Objects;
import app.bible.DialogOkListener;
import app.bible.NoOpClickListener;
import app.bible.VerseDayCheckRunnable;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.Voice;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;
import com.google.firebase.database.FirebaseDatabase;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Pattern;
import app.bible.BlueThemeListener;
import app.bible.ColorSelectListener;
import app.bible.DismissCancelListener;
import app.bible.FemaleVoiceListener;
import app.bible.GreenThemeListener;
import app.bible.MaleVoiceListener;
import app.bible.NewInstallCountTask;
import app.bible.PinkThemeListener;
import app.bible.PlayButtonClickListener;
import app.bible.ReadingSpeedListener;
import app.bible.ReadingStartListener;
import app.bible.RedThemeListener;
import app.bible.ResetAdminLongClickListener;
import app.bible.TtsProgressListener;
import app.bible.UpdateVersesDialogListener;
import app.bible.UpdateVersesDialogListener2;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import app.bible.DatabaseDownloadTask;
import app.bible.DataCheckRunnable;
import app.bible.LikesIncrementTask;
import app.bible.ReadersIncrementTask;
import java.text.Collator;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Random;
import app.bible.HymnAdapter;
import android.text.Html;
import java.io.FileOutputStream;
import app.bible.SpeechLoopRunnable;
import android.view.KeyEvent;
import app.bible.DatePickerListener;
import app.bible.DaysLongClickListener;
import app.bible.CollectVersesCancelListener;
import app.bible.CollectVersesClickListener;
import app.bible.PublishListener;
import app.bible.PublishVerseClickListener;
import app.bible.SelectionCancelListener;
import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Besides being the screen, the activity is passed to the adapters as their ChapterListener, to
 * TextToSpeech as its init listener and to the voice spinner as its item listener. Its seek bar
 * callbacks have empty bodies, so reading speed changes go through ReadingSpeedListener instead.
 */
public class MainActivity extends AppCompatActivity implements ChapterListener, TextToSpeech.OnInitListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener {

    /**
     * ativarLayout looks this up again after every setContentView with the main layout, because a
     * view found before a layout swap no longer belongs to the screen.
     */
    public static EditText searchInput;
    public static String chapterName;
    public static ImageView playIcon;
    public static String selectionMessage;
    /**
     * Scroll state saved by aumentaTexto and diminuiTexto around a refresh. restoreState applies
     * it once and then sets it back to null.
     */
    public static Parcelable listState;
    /**
     * Book list scroll, saved by openBook only when no earlier save is pending. setupBookList
     * restores it and then clears it.
     */
    public static Parcelable savedBooksScroll;
    public static SpannableString titleSpan;
    public static String chapterShareText;
    public static Parcelable savedStudyScroll;
    public static SpannableString verseSpan;
    public static String shareExtraText1;
    public static Parcelable savedSearchResultsScroll;
    public static Parcelable savedChaptersScroll;
    public static Parcelable savedRecyclerState;
    public static Parcelable savedHelpScroll;
    /**
     * Set by initSpeech and used as the context for the TextToSpeech engine.
     */
    public static MainActivity instance;
    /**
     * bookIndex and chapterIndex are 0-based: book_reference_id minus one and the chapter number
     * minus one. For the third chapter of the fifth book they are 4 and 2.
     */
    public static Integer bookIndex;
    public static Integer chapterIndex;
    public static String dailyVerseIsoDate;
    public static Spinner spinner;
    public static File databaseFile;
    public static File cacheFile;
    /**
     * blockFits1 to blockFits4 say whether speechChunk1 to speechChunk4 may still grow while
     * buildVerseList fills them. Once a verse spills into a later chunk, the earlier flag turns
     * false and stays false until the next reset.
     */
    public static Boolean blockFits1;
    public static Boolean blockFits2;
    public static Boolean blockFits3;
    public static Boolean blockFits4;
    public static LinearLayoutManager layoutManager;
    public static LinearLayoutManager helpLayoutManager;
    public static LinearLayoutManager studyLayoutManager;
    public static Integer bookId;
    public static Integer pickedChapterNumber;
    public static Integer pickedLastVerse;
    public static Integer pickedFirstVerse;
    public static Integer voiceCount;
    /**
     * Lines of DADOSSERVIDOR.TXT. loadServerData uses only the first one, as the server URL.
     */
    public static final ArrayList<String> serverDataLines = new ArrayList<>();
    /**
     * studyFileLines and helpFileLines hold the study and help files line by line. Index 1 gives
     * the menu title, index 2 the action tested by openStudyMenu and openHelpMenu, and entries
     * from index 2 on feed the list. A final ".~~#FF0000&&24&&_" line marks the file as read.
     */
    public static final ArrayList<String> studyFileLines = new ArrayList<>();
    public static final ArrayList<String> helpFileLines = new ArrayList<>();
    /**
     * One slot per verse of the open chapter, where 1 means selected. It starts null, so
     * toggleVerseMark, shareSelectedVerseRange and readSelectedVerses need it filled before they
     * run. Each of them reads up to displayItems.size() - 1 slots.
     */
    public static Integer[] selectedVerseFlags = null;
    public static Integer openedBookPosition = 0;
    public static Integer chapterCount = 0;
    public static Integer bookPosition = 0;
    /**
     * Counts passes through checkDailyVerse and scheduleVerseOfDay. While it stays below 5 they
     * ask for another round of remote values, and at 5 it goes back to 0.
     */
    public static Integer dailyVerseRetryCount = 0;
    public static Integer resultCount = 0;
    /**
     * Last tapped list position. It is -1 until openBook, openChapter or openVerse sets it.
     */
    public static Integer currentPosition = -1;
    public static Integer scrollOffset = 0;
    public static String englishSampleText = "";
    public static String previousGroupValue = "";
    /**
     * Book list order: "1" sorts by canonical index and "2" by name. A tap handled by
     * voltaCapitulos on the book list flips it, and setupBookList applies it.
     */
    public static String bookSortOrder = "1";
    /**
     * sortBooksByIndex and sortBooksByName always leave this at "1", so their comparators sort
     * ascending.
     */
    public static String sortDirection = "1";
    public static String readPrefix = "";
    public static String currentDate = "";
    /**
     * Voice name applied in onInit. loadConfig replaces it with the stored CONFIG3 value, and
     * onItemSelected replaces it with the spinner choice.
     */
    public static String voiceName = "pt-br-x-ptd-local";
    public static MainActivity instance2 = null;
    /**
     * verseDatabase, bookDatabase, metadataDatabase and the other handles often point at the same
     * version file and are reopened by many methods. A method that queries one without opening it
     * depends on an earlier call having pointed it at the current version.
     */
    public static SQLiteDatabase verseDatabase = null;
    public static SQLiteDatabase bookDatabase = null;
    public static SQLiteDatabase thirdDatabase = null;
    public static SQLiteDatabase metadataDatabase = null;
    /**
     * Shared handle that the config, font and read-mark methods reopen on their own files before
     * use.
     */
    public static SQLiteDatabase database = null;
    public static SQLiteDatabase activeDatabase = null;
    /**
     * Cursors are shared the same way: a loader assigns one and its caller reads it right after,
     * so a call to another loader in between can move or replace it. Depending on the last loader,
     * verseCursor holds book rows, one book's verses, one chapter, a single verse or search hits.
     */
    public static Cursor bookCursor = null;
    public static Cursor chapterCursor = null;
    public static Cursor configCursor = null;
    public static Cursor verseCursor = null;
    public static Cursor allBooksCursor = null;
    public static Cursor lookupCursor = null;
    public static Cursor configCursor2 = null;
    /**
     * Set by loadChapterVerses to the chapter's verse cursor. compartilharHino reads its row count
     * to know how many verse items to share.
     */
    public static Cursor chapterVersesCursor = null;
    /**
     * Items behind the main RecyclerView, all StyledText. The contents depend on the screen:
     * verses plus a trailing status item, search hits as heading and verse pairs, marked verses as
     * triples, metadata lines, or a single verse.
     */
    public static final ArrayList displayItems = new ArrayList();
    /**
     * Book entries built by setupBookList. Each StyledText.index is the book's row position in the
     * book cursor, so it survives both the name sort and the index sort.
     */
    public static final ArrayList allBookItems = new ArrayList();
    public static ArrayList<String> voicePositions = new ArrayList<>();
    public static ArrayList<String> voiceNames = new ArrayList<>();
    /**
     * Targets that run parallel to the help and study list rows. Each is the third "&&" field of
     * an entry, and onReferenceClick looks it up by row index.
     */
    public static final ArrayList<String> helpEntryTargets = new ArrayList<>();
    public static final ArrayList<String> studyEntryTargets = new ArrayList<>();
    public static TextView titleView = null;
    public static String savedGroup = null;
    public static String savedBook = null;
    public static String savedChapter = null;
    public static String dailyVerseLastVerse = null;
    public static String currentVerse = null;
    public static String shareExtraText2;
    /**
     * Suffix appended to two keys in scheduleVerseOfDay. stopSpeech empties it, and
     * scheduleVerseOfDay sets it back after using it.
     */
    public static String dayKey = "SorteadoN4";
    /**
     * Remote read counters for the two menus, kept as strings. "0" is both the start value and the
     * value incrementReadCount treats as not loaded.
     */
    public static String studyReadCount = "0";
    public static String helpReadCount = "0";
    public static String oldTestamentText = "";
    public static String newTestamentText = "";
    /**
     * Speech text for the open chapter, split into five pieces by buildVerseList. lerTexto speaks
     * the title together with the first piece.
     */
    public static String speechChunk1 = "";
    public static String speechChunk2 = "";
    public static String speechChunk3 = "";
    public static String speechChunk4 = "";
    public static String speechChunk5 = "";
    /**
     * Set by waitForSpeechEnd when it sees the engine speaking, and cleared when the follow-up
     * step is posted.
     */
    public static Boolean speechStarted = false;
    public static Boolean speechAvailable = false;
    /**
     * True while a chapter reading is running. stopSpeech clears it, which ends the polling in
     * waitForSpeechEnd.
     */
    public static Boolean speaking = false;
    /**
     * Whether the search panel LayoutInicial2 is shown. It is stored as "abre" or "fecha" in
     * CONFIG2 and read back in onCreate.
     */
    public static Boolean searchPanelOpen = true;
    /**
     * Result of the last step of toggleVerseMark, which decides that verse's colour.
     */
    public static Boolean verseNowMarked = false;
    /**
     * True while the verse dialog shows a drawn verse. The draw button uses it to redraw in place
     * instead of rebuilding the dialog.
     */
    public static Boolean randomVerseShown = false;
    /**
     * switchingVersion and restoringState tell the list builders that a screen is being rebuilt.
     * During a version switch the layout is kept, and in both cases buildVerseList leaves the
     * speech chunks untouched.
     */
    public static Boolean switchingVersion = false;
    public static Boolean restoringState = false;
    public static Boolean flagThirteen = true;
    /**
     * True when no chapter reading is running. lerTexto uses it to choose between starting and
     * stopping.
     */
    public static Boolean paused = true;
    /**
     * English mode makes onInit use the English locale and attach a progress listener, and lets a
     * tap on the title speak the sample text.
     */
    public static Boolean englishVersion = false;
    public static Button searchButton = null;
    public static Integer readingCount = 0;
    public static Integer readingTotal = 0;
    /**
     * Compared with two voice names to check the male or female radio button in the settings
     * dialog.
     */
    public static String selectedText = "pt-br-x-afs-network";
    public static final String highlightColor = "#FFFF8800";
    public static String shareSuffix = "";
    /**
     * The value passed to setSpeechRate. loadConfig derives it as readingSpeedPercent percent of
     * baseSpeechRate, so the default of 26 gives 0.26 × 3.4 = 0.884.
     */
    public static Float speechRate = 0.9f;
    public static final Float baseSpeechRate = 3.4f;
    public static Integer readingSpeedPercent = 26;
    /**
     * selectionStart and selectionEnd are 0-based verse positions, or -1 when nothing is selected.
     * The share labels add one to each.
     */
    public static Integer selectionStart = -1;
    public static Integer selectionEnd = -1;
    /**
     * True while a verse selection is open. The share and read buttons take their selection
     * branches while it is set.
     */
    public static Boolean selectionActive = false;
    public static Boolean englishVersion2 = false;
    /**
     * Direction of the last version switch. openBook reuses it to skip a broken version in the
     * same direction.
     */
    public static Boolean lastSwitchWasBackward = true;
    /**
     * Created once by initSpeech and shut down in onDestroy.
     */
    public TextToSpeech tts;
    /**
     * Most recent dialog built by the menu handlers or showDailyVerseDialog. That dialog's own
     * click listeners dismiss it through this field.
     */
    public AlertDialog dialog;
    public VerseAdapter verseAdapter;
    public BookAdapter adapter;
    public RecyclerView recyclerView;
    public Spanned currentSpanned;
    public Spanned spannedTitle;
    public FirebaseDatabase firebaseDatabase;
    public MenuItem studyMenuItem;
    public MenuItem helpMenuItem;
    public Menu optionsMenu;
    public Menu optionsMenu2;

    /**
     * Builds the shared key for the day's verse and the paths under it. BibleConfig.dateText and BibleConfig.dailyVerseEndDate
     * must be at least 10 characters in dd/MM/yyyy form, or substring throws. This includes the
     * 8-character "errodata".
     */
    public static void setDailyVerseKeys(String bookNo, String chapterNo, String verseStart, String verseEnd) {
        // Reorders the dd/MM/yyyy date into yyyy-MM-dd
        dailyVerseIsoDate = BibleConfig.dateText.substring(6, 10) + "-" + BibleConfig.dateText.substring(3, 5) + "-" + BibleConfig.dateText.substring(0, 2);
        // These values are read but not used
        BibleConfig.dailyVerseEndDate.substring(6, 10);
        BibleConfig.dailyVerseEndDate.substring(3, 5);
        BibleConfig.dailyVerseEndDate.substring(0, 2);

        // Identifier: date + "::" + bookNo:chapterNo:verseStart-verseEnd
        BibleConfig.dailyVerseId = dailyVerseIsoDate + "::" + bookNo + ":" + chapterNo + ":" + verseStart + "-" + verseEnd;

        // The reference without the date: book 43, chapter 3, verses 16 to 18 give "43:3:16-18".
        // The id above puts yyyy-MM-dd and "::" in front of the same text.
        BibleConfig.dailyVerseRef = bookNo + ":" + chapterNo + ":" + verseStart + "-" + verseEnd;
        // All five paths share "VersiculoDiaDados/<dailyVerseId>/", so each date and verse
        // range gets its own node with these child fields.
        BibleConfig.firebaseKey_Curtidas = "VersiculoDiaDados/" + BibleConfig.dailyVerseId + "/Curtidas";
        // Each key is relative to versiculoDia. loadRemoteValue prepends the shared root, and its
        // callback matches these same strings with equals to store the readings, readers and likes
        // in BibleConfig.
        BibleConfig.firebaseKey_Leitura = "VersiculoDiaDados/" + BibleConfig.dailyVerseId + "/Leitura";
        BibleConfig.firebaseKey_LeuUsuario = "VersiculoDiaDados/" + BibleConfig.dailyVerseId + "/LeuUsuario";
        BibleConfig.firebaseKey_HoraPublicado = "VersiculoDiaDados/" + BibleConfig.dailyVerseId + "/HoraPublicado";
        BibleConfig.firebaseKey_IdCriou = "VersiculoDiaDados/" + BibleConfig.dailyVerseId + "/IdCriou";
    }


    /**
     * Writes the given date to the shared dataVersiculoDoDia node, shows it in a dialog, then
     * reads the node back through loadRemoteValue. That read stores it in
     * BibleConfig.dailyVerseEndDate and schedules a RefreshActivityRunnable. Any exception is
     * swallowed, so a failure before the dialog shows nothing.
     */
    public static void saveDailyVerseDate(MainActivity activity, String date) {
        try {
            activity.firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/dataVersiculoDoDia").setValue(date);
            activity.showMessageDialog("acrescentado com sucesso. " + date + " dias");
            activity.loadRemoteValue("dataVersiculoDoDia");
        } catch (Exception e) {
        }
    }


    /**
     * Saves the daily verse date, computed from the current date unless that is "errodata",
     * then records a correction note with the current date/time.
     */
    public static void saveDailyVerseDateFallback(MainActivity activity, String date) {
        // The date argument is used only in the errodata branch. Otherwise the stored value comes
        // from BibleConfig.
        try {
            DatabaseReference dataRef = activity.firebaseDatabase.getReference(
                    "APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/dataVersiculoDoDia"
            );

            // The "errodata" marker must be checked before BibleConfig.dateWithOffset, because that value is
            // not a date it can work from.
            if (BibleConfig.dateText.equals("errodata")) {
                // No usable current date: save the given date as-is
                dataRef.setValue(date);
            } else {
                try {
                    // The stored value is derived from BibleConfig.dateText and BibleConfig.dailyVerseDays. The
                    // inner catch makes sure something is still written when this throws.
                    String incremented = BibleConfig.dateWithOffset(BibleConfig.dateText, BibleConfig.dailyVerseDays);
                    dataRef.setValue(incremented);
                } catch (Exception e2) {
                    // If computing the date fails, save the current date as-is
                    dataRef.setValue(BibleConfig.dateText);
                }
            }
        } catch (Exception e) {
        }

        // Kept in a separate try, so the correction note is written even when the date write
        // failed. It records the local time of the correction.
        try {
            activity.firebaseDatabase.getReference(
                    "APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/correcaoTempErrodata"
            ).setValue(BibleConfig.currentDateTime() + " datao corrigido erro temporareo");
        } catch (Exception e) {
        }
    }


    /**
     * For each flagged verse of the open chapter, this flips its row in the "lidos" table and
     * recolors that verse. verseCursor must already sit on a row with book_id, and
     * displayItems must hold StyledText items.
     */
    public static void toggleVerseMark(MainActivity activity) {
        // The limit is size - 1 because buildVerseList appends a chapter status item after the
        // verses, and that item is not a verse.
        int verseCount = displayItems.size() - 1;
        // Runs displayItems.size() - 1 times, so the last entry of displayItems is never
        // visited. boundaries must hold at least that many entries, and only entries equal to 1
        // are processed.
        for (int i = 0; i < verseCount; i++) {
            if (selectedVerseFlags[i] == 1) {
                // The key is "<book_id - 1>-<chapter>-<verse>", with a 0-based book and a 1-based
                // chapter and verse, the same form buildVerseList passes to isVerseRead. For
                // book_id 43, chapterIndex 2 and i 15 it is "42-3-16". An unset (null) flag slot
                // throws on the unboxing just above.
                String idDoVersiculoString = Integer.parseInt(verseCursor.getString(
                        verseCursor.getColumnIndex("book_id"))) - 1 + "-"
                        + (chapterIndex + 1) + "-" + (i + 1);

                // Stays "" when no row exists. Then neither branch below runs, and the fresh
                // insert leaves verseNowMarked true, so a newly marked verse is highlighted.
                String lidoSimOuNao = "";
                Integer idLidos = 0;
                // Each flagged verse gets a fresh timestamp. It is stored as dataLida on an insert
                // or on an update to "Sim".
                currentDate = BibleConfig.currentDateTime();

                try {
                    lookupCursor = null;
                    database = null;
                    // Marks are kept per version: the file name is readVersesDbPrefix plus the
                    // version file name, so each version has its own set of marked verses.
                    database = activity.openOrCreateDatabase(BibleConfig.readVersesDbPrefix + BibleConfig.arcDatabaseName, Context.MODE_PRIVATE, null);
                    database.execSQL("CREATE TABLE IF NOT EXISTS lidos (Versiculo text,LidoSimOuNao text, dataLida text, idLidos INTEGER primary key asc) ");
                    // The key is concatenated into the SQL. It holds only digits and dashes, so
                    // the quoted literal stays intact.
                    lookupCursor = database.rawQuery("select * from lidos WHERE Versiculo = '" + idDoVersiculoString + "'", null);
                    lookupCursor.moveToFirst();

                    // An existing row supplies its state and id for the toggle below. A verse
                    // without a row gets a "Sim" row at once.
                    if (lookupCursor.getCount() > 0) {
                        lidoSimOuNao = lookupCursor.getString(lookupCursor.getColumnIndex("LidoSimOuNao"));
                        idLidos = lookupCursor.getInt(lookupCursor.getColumnIndex("idLidos"));
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("Versiculo", idDoVersiculoString);
                        values.put("LidoSimOuNao", "Sim");
                        values.put("dataLida", currentDate);
                        verseNowMarked = true;
                        database.insert("lidos", null, values);
                        database.close();
                    }
                    lookupCursor.close();
                } catch (Exception e) {
                    // On any failure here lidoSimOuNao is still "", so no delete or update
                    // follows. verseNowMarked keeps whatever value it last held, and the color below
                    // follows it.
                    activity.showMessageDialog("erro na pesquisa 346823");
                }

                // Toggle the stored read state
                if (lidoSimOuNao.equals("Sim")) {
                    // Was read -> delete record
                    lookupCursor = null;
                    // The handle is closed and reopened before the delete. Reopening also
                    // recreates the table if it is missing.
                    database.close();
                    database = null;
                    database = activity.openOrCreateDatabase(BibleConfig.readVersesDbPrefix + BibleConfig.arcDatabaseName, Context.MODE_PRIVATE, null);
                    database.execSQL("CREATE TABLE IF NOT EXISTS lidos (Versiculo text,LidoSimOuNao text, dataLida text, idLidos INTEGER primary key asc) ");
                    // Unmarking deletes the row instead of storing "Nao", so toggling the same
                    // verse again takes the insert path.
                    database.delete("lidos", "idLidos=" + idLidos, null);
                    database.close();
                    verseNowMarked = false;
                } else if (lidoSimOuNao.equals("Nao")) {
                    // Was not read -> update to "Sim"
                    verseNowMarked = true;
                    // On this path the connection from the lookup is still open, since only the
                    // insert path closed it.
                    ContentValues values = new ContentValues();
                    values.put("LidoSimOuNao", "Sim");
                    values.put("dataLida", currentDate);
                    database.update("lidos", values, "idLidos =" + idLidos, null);
                    database.close();
                }

                // Apply or remove highlight color
                StyledText version = (StyledText) displayItems.get(i);
                // verseNowMarked decides the color: highlightColor for read verses,
                // BibleConfig.mainTextColor otherwise.
                if (verseNowMarked) {
                    // A new SpannableString over the old text keeps its spans, and the new
                    // foreground span over the whole text is added on top of them.
                    verseSpan = new SpannableString(version.text);
                    verseSpan.setSpan(new ForegroundColorSpan(Color.parseColor(highlightColor)), 0, version.text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // Swaps in a new StyledText that keeps the original index field.
                    // notifyItemChanged(i) redraws only that row.
                    displayItems.set(i, new StyledText(verseSpan, version.index));
                    activity.verseAdapter.notifyItemChanged(i);
                } else {
                    verseSpan = new SpannableString(version.text);
                    verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.mainTextColor), 0, version.text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    displayItems.set(i, new StyledText(verseSpan, version.index));
                    activity.verseAdapter.notifyItemChanged(i);
                }
            }
        }
        // The selection is cleared after the loop, while selectedVerseFlags keeps its values.
        selectionActive = false;
        selectionStart = -1;
        selectionEnd = -1;
    }

    /**
     * bookId and pickedChapterNumber are set here as a side effect and read by the query below.
     */
    public static void drawRandomVerse() {
        // Finds the last verse number of the chapter chosen for book 66
        pickedChapterNumber = randomInRange(getChapterCount(bookId = randomInRange(66)));
        allBooksCursor = null;
        verseCursor = null;
        // verseDatabase is not opened here, so it must already point at the current version file.
        // bookId was drawn from 1 to 66 on the line above.
        verseCursor = verseDatabase.rawQuery("select * from verse WHERE book_id=" + bookId + " AND chapter=" + pickedChapterNumber, null);
        verseCursor.moveToLast();
        // The chained assignment makes pickedFirstVerse and pickedLastVerse the same Integer
        // object. With a last row of verse 25, both get a value from 1 to 25.
        pickedFirstVerse = pickedLastVerse = randomInRange(verseCursor.getInt(verseCursor.getColumnIndex("verse")));
    }

    /**
     * Shows the download screen and turns blue the button of every version already listed in
     * availableVersions.
     */
    public final void setupDownloadScreen() {
        resetDownloadState();
        // downloadScreenShown makes restoreState and onBackPressed treat this screen as the
        // current one. metadataShown is cleared so the version info screen is not restored over
        // it.
        BibleConfig.downloadScreenShown = true;
        BibleConfig.metadataShown = false;
        // A new layout replaces the whole view tree, so views found before this call no longer
        // belong to the screen.
        setContentView(R.layout.activity_main);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        BibleConfig.playMusic = true;
        if (BibleConfig.menuRefreshPending) {
            // menuRefreshPending acts as a one-shot flag: the menu is rebuilt once, then the flag is
            // cleared.
            onCreateOptionsMenu(optionsMenu);
            BibleConfig.menuRefreshPending = false;
        }
        // The heading is bold throughout, with its first six characters in blue and its size set
        // to textSize pixels.
        currentSpanned = Html.fromHtml("<font size='100px' ><big> Baixar versões da Bíblia Sagrada: </big></font>");
        verseSpan = new SpannableString(currentSpanned);
        verseSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, currentSpanned.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        verseSpan.setSpan(new ForegroundColorSpan(Color.BLUE), 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // BibleConfig.textSize is used here as the absolute text size.
        verseSpan.setSpan(new AbsoluteSizeSpan(BibleConfig.textSize), 0, currentSpanned.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ((TextView) findViewById(R.id.TitluoBaixar)).setText(verseSpan);
        // Each availableVersions entry is a version code followed by a 7-character suffix. For a
        // 10-character entry starting "ARC", substring(0, 3) gives "ARC". Entries shorter than 7
        // characters throw, and availableVersionCount must not exceed the array length.
        for (int i = 0; i < BibleConfig.availableVersionCount; i++) {
            // All thirteen checks strip the seven-character ".sqlite" suffix from names set by
            // loadBibleVersions. For example, "NVI.sqlite" gives "NVI" and colours that button.
            String version = BibleConfig.availableVersions[i];
            if (version.substring(0, version.length() - 7).equals("ARC")) {
                ((Button) findViewById(R.id.ARC)).setTextColor(Color.BLUE);
            }
            String version2 = BibleConfig.availableVersions[i];
            if (version2.substring(0, version2.length() - 7).equals("ACF")) {
                ((Button) findViewById(R.id.ACF)).setTextColor(Color.BLUE);
            }
            String version3 = BibleConfig.availableVersions[i];
            if (version3.substring(0, version3.length() - 7).equals("ARA")) {
                ((Button) findViewById(R.id.ARA)).setTextColor(Color.BLUE);
            }
            String version4 = BibleConfig.availableVersions[i];
            if (version4.substring(0, version4.length() - 7).equals("JFAA")) {
                ((Button) findViewById(R.id.JFAA)).setTextColor(Color.BLUE);
            }
            String version5 = BibleConfig.availableVersions[i];
            if (version5.substring(0, version5.length() - 7).equals("KJA")) {
                ((Button) findViewById(R.id.KJA)).setTextColor(Color.BLUE);
            }
            String version6 = BibleConfig.availableVersions[i];
            if (version6.substring(0, version6.length() - 7).equals("KJF")) {
                ((Button) findViewById(R.id.KJF)).setTextColor(Color.BLUE);
            }
            String version7 = BibleConfig.availableVersions[i];
            if (version7.substring(0, version7.length() - 7).equals("NAA")) {
                ((Button) findViewById(R.id.NAA)).setTextColor(Color.BLUE);
            }
            String version8 = BibleConfig.availableVersions[i];
            if (version8.substring(0, version8.length() - 7).equals("NBV")) {
                ((Button) findViewById(R.id.NBV)).setTextColor(Color.BLUE);
            }
            String version9 = BibleConfig.availableVersions[i];
            if (version9.substring(0, version9.length() - 7).equals("NVI")) {
                ((Button) findViewById(R.id.NVI)).setTextColor(Color.BLUE);
            }
            String version10 = BibleConfig.availableVersions[i];
            if (version10.substring(0, version10.length() - 7).equals("NTLH")) {
                ((Button) findViewById(R.id.NTLH)).setTextColor(Color.BLUE);
            }
            String version11 = BibleConfig.availableVersions[i];
            if (version11.substring(0, version11.length() - 7).equals("NVT")) {
                ((Button) findViewById(R.id.NVT)).setTextColor(Color.BLUE);
            }
            String version12 = BibleConfig.availableVersions[i];
            if (version12.substring(0, version12.length() - 7).equals("TB")) {
                ((Button) findViewById(R.id.TB)).setTextColor(Color.BLUE);
            }
            String version13 = BibleConfig.availableVersions[i];
            if (version13.substring(0, version13.length() - 7).equals("AS21")) {
                ((Button) findViewById(R.id.AS21)).setTextColor(Color.BLUE);
            }
        }
    }

    // Sai do versiculo aberto pela pesquisa antes de abrir o filtro; searchMode fica, para que
    // voltar do filtro refaca a lista de resultados (refreshScreen).
    public final void clearSearchState() {
        BibleConfig.chapterFromSearchShown = false;
    }

    // Lista os livros na ordem canonica, Velho Testamento primeiro.
    public final void showOldTestament() {
        sortBooksByIndex();
    }

    /**
     * Ends in the same sort as showOldTestament. sortBooksByIndex leaves sortDirection at "1", so
     * the list is ascending by index either way.
     */
    public final void showNewTestament() {
        sortBooksByIndex();
    }

    // Nenhum download fica pendente ao abrir a tela de versoes.
    public final void resetDownloadState() {
        BibleConfig.downloading = false;
    }

    // Sai das listas de ajuda, para que voltar deixe a tela de versoes.
    public final void resetState() {
        BibleConfig.verseFromStudyShown = false;
        BibleConfig.verseFromHelpShown = false;
    }

    /**
     * Opens the book filter screen, where books are toggled for the verse search. allBookItems is
     * shown through a BookAdapter, and B5 and B3 become the testament switches.
     */
    public void AbrirLayoutFiltro(View view) {
        stopSpeech();
        savedSearchResultsScroll = null;
        clearSearchState();
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // filterScreenShown makes refreshScreen, restoreState and onBackPressed come back to this
        // screen. When it is left, onBackPressed derives searchScope from the testament labels.
        BibleConfig.filterScreenShown = true;
        setContentView(R.layout.layout);
        // The title repeats the two testament labels, which FiltroVT and avancaCapitulos rewrite
        // on each toggle.
        BibleConfig.screenTitle = "Selecione os livros para pesquisar versículos:<br>" + oldTestamentText + newTestamentText;
        setTitleText(BibleConfig.screenTitle);
        if (sortDirection.equals("1")) {
            showOldTestament();
        } else {
            showNewTestament();
        }
        // Binds allBookItems to a new BookAdapter and a new layoutManager. No saved scroll state
        // is applied here.
        setupBookFilterList();
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The home layouts are hidden with INVISIBLE, so they keep their space in the layout.
        findViewById(R.id.LayoutInicial1).setVisibility(View.INVISIBLE);
        findViewById(R.id.LayoutInicial4).setVisibility(View.INVISIBLE);
        findViewById(R.id.LayoutInicial2).setVisibility(View.INVISIBLE);
        Button playerAuto1Button = findViewById(R.id.B5);
        Button playerAuto2Button = findViewById(R.id.B3);
        // These two buttons switch between the testaments.
        playerAuto1Button.setVisibility(View.VISIBLE);
        playerAuto2Button.setVisibility(View.VISIBLE);
        playerAuto1Button.setText("VT");
        playerAuto1Button.setTextColor(BibleConfig.mainTextColor);
        playerAuto2Button.setText("NT");
        playerAuto2Button.setTextColor(BibleConfig.secondTextColor);
        BibleConfig.playMusic = true;
        // Same deferred menu rebuild as on the download screen.
        if (BibleConfig.menuRefreshPending) {
            onCreateOptionsMenu(optionsMenu);
            BibleConfig.menuRefreshPending = false;
        }
    }

    public static Integer chapterPosition;
    public static Integer openedChapterPosition;
    public static Integer searchResultPosition;
    public static Integer chapterVerseCount;
    public static String titleColumn;
    public static String chapterReadStatusText;
    public static String dialogTitle;
    public static final ArrayList<String> s_totalAnswerStatusList = new ArrayList<>();
    public static String subject;
    public static Boolean adminMode = false;
    public static Boolean bloqueiaVersao;
    public static Integer bookCount;
    public static String currentPin;
    public AlertDialog alertDialog;
    public Spanned secondarySpanned;
    public Menu menu;

    // Restaura a tela de acordo com o estado salvo em BibleConfig
    public final void restoreState() {
        // While restoringState is set, buildVerseList leaves the speech chunks alone during the
        // rebuild. The flag is cleared at the end of this method.
        restoringState = true;

        // The branches run in priority order: download screen, version info, filter screen,
        // chapter list, the search screens, and finally the fresh start in the last inner else.
        if (BibleConfig.downloadScreenShown) {
            setupDownloadScreen();
        } else if (BibleConfig.metadataShown) {
            showBibleVersion();
        } else if (BibleConfig.filterScreenShown) {
            AbrirLayoutFiltro(null);
        } else if (BibleConfig.chapterOrSearchListShown && !BibleConfig.searchResultsUntapped) {
            BibleConfig.bookTapped = 0;
            // During a version switch the layout is kept and only the data is reloaded, then the
            // existing adapter is told to redraw.
            if (!switchingVersion) {
                ativarLayout(null);
                openBook(bookIndex);
            } else {
                BibleConfig.markedListFromButton = false;
                openBook(bookIndex);
                verseAdapter.notifyDataSetChanged();
                switchingVersion = false;
            }
        } else if (!BibleConfig.chapterFromListShown) {
            if (BibleConfig.searchResultsShown) {
                ativarLayout(null);
                searchInput.setText(BibleConfig.searchWord);
                // Re-runs the saved search word, so the results list reflects the current version
                // and text size.
                PesquisaVersiculo(null);
            } else if (BibleConfig.chapterFromSearchShown) {
                ativarLayout(null);
                // backFromVersionInfo is set by onBackPressed on leaving the version info screen.
                // It is used once here to rebuild the results and reopen the verse that was
                // tapped.
                if (BibleConfig.backFromVersionInfo) {
                    BibleConfig.backFromVersionInfo = false;
                    searchInput.setText(BibleConfig.searchWord);
                    BibleConfig.chapterFromSearchShown = false;
                    BibleConfig.chapterFromListShown = false;
                    BibleConfig.chapterOrSearchListShown = true;
                    BibleConfig.bookListShown = false;
                    BibleConfig.chapterListShown = false;
                    BibleConfig.searchMode = true;
                    BibleConfig.lastChapterFromSearch = false;
                    PesquisaVersiculo(null);
                    openVerse(searchResultPosition);
                }
                // voltaCapitulos lowers chapterNumber by one before reloading, so raising it first
                // makes the net effect a reload of the same chapter.
                BibleConfig.chapterNumber = BibleConfig.chapterNumber + 1;
                voltaCapitulos(null);
            } else {
                // Fresh start: the main layout is shown and the version file, font settings and
                // book list are prepared from scratch.
                setContentView(R.layout.activity_main);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().show();
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                BibleConfig.markedListFromButton = true;

                recyclerView = findViewById(R.id.recycler1);

                // Versions live under the app's external files directory, in a biblisagrada2
                // folder.
                BibleConfig.basePath = this.getExternalFilesDir(null).getPath() + "/biblisagrada2/";

                BibleConfig.arcDatabaseName = "ARC.sqlite";

                // A missing ARC file counts as a first run. Assets are copied, and a FONTE row is
                // inserted with the current text size and ARC as the version.
                File databaseFile = new File(BibleConfig.basePath, BibleConfig.arcDatabaseName);  //Database da versão ARC
                if (!(databaseFile.exists())) {
                    AssetCopier.copyAssets(this);
                    try {
                        // bibleDatabasePath is set in onCreate before restoreState first runs.
                        database = openOrCreateDatabase(BibleConfig.bibleDatabasePath, Context.MODE_PRIVATE, null);

                        database.execSQL("CREATE TABLE IF NOT EXISTS FONTE (TamanhoLetra INTEGER, versaoBiblia text, idFont INTEGER primary key asc) ");
                        configCursor = database.rawQuery("select * from FONTE", null);

                        ContentValues values = new ContentValues();
                        values.put("TamanhoLetra", BibleConfig.textSize);
                        values.put("versaoBiblia", BibleConfig.arcDatabaseName);
                        database.insert("FONTE", null, values);
                        configCursor.close();
                        database.close();

                    } catch (Exception e) {
                        showMessageDialog("erro na pesquisa25889");
                    }
                }

                File helpFile = new File(BibleConfig.dataDirectory, BibleConfig.HELP_FILE_NAME);
                if (!(helpFile.exists())) {
                    AssetCopier.copyAssets(this);
                }

                File studyFile = new File(BibleConfig.dataDirectory, BibleConfig.STUDY_FILE_NAME);
                if (!(studyFile.exists())) {
                    AssetCopier.copyAssets(this);
                }

                // Reads the saved text size and version file from the first FONTE row. With no
                // row, getInt on the empty cursor throws and the catch shows a dialog.
                try {
                    configCursor = null;
                    database = null;
                    database = openOrCreateDatabase(BibleConfig.bibleDatabasePath, Context.MODE_PRIVATE, null);
                    database.execSQL("CREATE TABLE IF NOT EXISTS FONTE (TamanhoLetra INTEGER, versaoBiblia text, idFont INTEGER primary key asc) ");
                    configCursor = database.rawQuery("select * from FONTE", null);
                    configCursor.moveToFirst();
                    BibleConfig.textSize = (configCursor.getInt(configCursor.getColumnIndex("TamanhoLetra")));
                    BibleConfig.arcDatabaseName = (configCursor.getString(configCursor.getColumnIndex("versaoBiblia")));
                    configCursor.close();
                    database.close();
                    // An empty stored version falls back to ARC, so later substring calls on the
                    // name get a full file name.
                    if (BibleConfig.arcDatabaseName.equals("")) {
                        BibleConfig.arcDatabaseName = "ARC.sqlite";
                    }
                } catch (Exception e) {
                    showMessageDialog("erro na pesquisa3326545279");
                }

                // A null selectedBooks[3] means the filter flags were never filled in this
                // process. All books are then selected and the full book list is built.
                if (BibleConfig.selectedBooks[3] == null) {
                    for (int i = 0; i < BibleConfig.selectedBooks.length; i++) {
                        BibleConfig.selectedBooks[i] = true;
                    }
                    oldTestamentText = "+Velho Testamento selecionado" + "<br>";
                    newTestamentText = "+Novo Testamento selecionado";
                    loadBibleVersions();
                    setupBookList();
                } else {
                    // With the flags already filled, the main layout and the unsorted book list
                    // are bound instead.
                    ativarLayout(null);
                    configureMarkButton();
                    abrirDadosLivros(null);
                }
                switchingVersion = false;
                showVersionText();
            }
        } else {
            BibleConfig.bookTapped = 0;
            if (!switchingVersion) {
                ativarLayout(null);
                abrirDadosLivros(null);
                openBook(bookIndex);
                openChapter(chapterIndex);
            } else {
                BibleConfig.markedListFromButton = false;
                openBook(bookIndex);
                openChapter(chapterIndex);
                verseAdapter.notifyDataSetChanged();
                switchingVersion = false;
            }
        }
        // Cleared again on every path, so a version switch never leaks into the next restore.
        switchingVersion = false;
        // listState is saved by aumentaTexto and diminuiTexto. Restoring it here keeps the list at
        // the same spot after a text size change, and clearing it makes it apply only once.
        if (listState != null) {
            layoutManager.onRestoreInstanceState(listState);
            listState = null;
        }
        restoringState = false;
    }

    // Acrescenta o marcador de lido ao final da lista e grava o arquivo
    public final void markFirstFileAsRead() {
        // studyListShown is cleared so that incrementReadCount counts this visit for the help
        // list, which loadPrimaryEntries marks as shown.
        BibleConfig.studyListShown = false;
        // The file is read before the help layout and entries are built, and read again at the end
        // so helpFileLines matches the file before the marker check.
        loadFirstMenu();
        ativarLayoutAjuda(null);
        hideHomeLayout();
        loadPrimaryEntries();
        MostrarDadosAjuda(null);
        loadFirstMenu();
        // showDailyVerseDialog shows the help shortcut only while the last line differs from this
        // marker, so appending it hides the shortcut from then on.
        if (!helpFileLines.get(helpFileLines.size() - 1).equals(".~~#FF0000&&24&&_")) {
            // The marker is appended in memory and the whole list rewritten. writeHelpFile reloads
            // helpFileLines afterwards through loadFirstMenu.
            helpFileLines.add(".~~#FF0000&&24&&_");
            String[] verseArray = new String[helpFileLines.size()];
            helpFileLines.toArray(verseArray);
            if (verseArray.length > 1) {
                writeHelpFile(verseArray);
            } else {
                if (adminMode)
                    showMessageDialog("ERRO AO GRAVAR COMO LIDO");
            }
            if (adminMode)
                showMessageDialog("FILE MARCADO COMO LIDO");
        }
        // Counts the visit on every open, whether or not the marker was already present.
        incrementReadCount();
    }

    // Acrescenta o marcador de lido ao final da segunda lista e grava o arquivo
    public final void markSecondFileAsRead() {
        // helpListShown is cleared so that incrementReadCount takes the study branch, which
        // loadSecondaryEntries sets.
        BibleConfig.helpListShown = false;
        loadSecondMenu();
        ativarLayoutAjuda(null);
        hideHomeLayout();
        loadSecondaryEntries();
        MostrarDadosAjuda(null);
        loadSecondMenu();
        // Same read marker as the help file. It hides the study shortcut in the verse dialog once
        // written.
        if (!studyFileLines.get(studyFileLines.size() - 1).equals(".~~#FF0000&&24&&_")) {
            studyFileLines.add(".~~#FF0000&&24&&_");
            String[] selectedArray = new String[studyFileLines.size()];
            studyFileLines.toArray(selectedArray);
            if (selectedArray.length > 1) {
                writeStudyFile(selectedArray);
            } else {
                if (adminMode)
                    showMessageDialog("ERRO AO GRAVAR COMO LIDO");
            }
            if (adminMode)
                showMessageDialog("FILE MARCADO COMO LIDO");
        }
        incrementReadCount();
    }

    // Baixa o arquivo da versão bíblica do armazenamento remoto
    public final void downloadBible() {
        try {
            // The target path is the same folder that loadBibleVersions scans, so a finished
            // download is counted as installed.
            Uri localUri = Uri.fromFile(new File(BibleConfig.basePath + BibleConfig.downloadVersionFile));
            // The remote object has the same file name under versoesbibliasagrada/ in the default
            // storage bucket.
            FileDownloadTask task = FirebaseStorage.getInstance().getReference().child("versoesbibliasagrada/" + BibleConfig.downloadVersionFile).getFile(localUri);
            // On success the file becomes the current version. On failure only the screen is
            // redrawn.
            task.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                @Override
                public final void onSuccess(FileDownloadTask.TaskSnapshot snapshot) {
                    MainActivity.this.activateDownloadedVersion();
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public final void onFailure(Exception e) {
                    MainActivity.this.refreshScreen();
                }
            });
        } catch (Exception e2) {
            refreshScreen();
        }
    }

    /*
     Libros do Velho Testamento
     */
    public void FiltroVT(View objButton) {
        oldTestamentText = ""; // Troca entre +Velho Testamento e -Velho Testamento
        // Only the flag of the first book decides the direction. Partly selected Old Testament
        // books are all cleared if Genesis is on, and all set otherwise.
        if (BibleConfig.selectedBooks[0]) {
            for (int i = 0; i < 39; i++) {
                BibleConfig.selectedBooks[i] = false;
                oldTestamentText = "-Velho Testamento desmarcado" + "<br>";
            }
        } else {
            for (int i = 0; i < 39; i++) {
                BibleConfig.selectedBooks[i] = true;
                oldTestamentText = "+Velho Testamento selecionado" + "<br>";
            }
        }
        // The label set in the loop above is combined with the current New Testament label to form
        // the title.
        BibleConfig.screenTitle = "Selecione os livros para pesquisar versículos" + ":" + "<br>" + oldTestamentText + newTestamentText;
        setTitleText(BibleConfig.screenTitle);
        adapter.notifyDataSetChanged();
        // Turns the flags into the comma list that PesquisaVersiculo uses in its IN clause.
        buildSelectedBookIds();
    }

    /**
     * Replaces the text of the status item that buildVerseList appends at position
     * chapterVerseCount. No adapter notification is made here.
     */
    public final void setChapterStatusText(String data) {
        chapterReadStatusText = data;
        currentSpanned = Html.fromHtml("<font size='100px' color='orange'><u><big><br> " + data + " <br></big></u></font>");
        verseSpan = new SpannableString(currentSpanned);
        verseSpan.setSpan(new AbsoluteSizeSpan((int) (BibleConfig.textSize / 1.5)), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        verseSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ((StyledText) displayItems.get(chapterVerseCount)).text = verseSpan;
    }

    /**
     * Shows the chapter list of the book at a position in allBookItems, marks the chapter list as
     * the current screen and restores its saved scroll. If the version file cannot be read, it
     * moves to another version in the same direction as the last switch.
     */
    public final void openBook(int bookCount) {
        // The book list scroll is saved only when none is pending, so returning from a chapter
        // restores the position of the first visit.
        if (savedBooksScroll == null) {
            savedBooksScroll = layoutManager.onSaveInstanceState();
        }
        // bookCount is a list position. It becomes the book's cursor row below through the item's
        // index.
        openedBookPosition = bookCount;
        bookIndex = bookCount;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().show();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        currentPosition = bookCount;
        BibleConfig.listTapsEnabled = true;
        // allBookItems may be sorted by name, so the list position is mapped to the book row
        // through StyledText.index.
        StyledText selectedItem = (StyledText) allBookItems.get(currentPosition);
        // bookTapped 1 means a tap, so the name is taken from the item text without its last
        // character, the line break from the "<br>" that setupBookList adds. Otherwise
        // BibleConfig.currentBook is kept.
        if (BibleConfig.bookTapped == 1) {
            BibleConfig.currentBook = (selectedItem.text.toString().substring(0, selectedItem.text.toString().length() - 1));
        }
        openedBookPosition = selectedItem.index;
        try {
            // loadBookVerses throws when no book row matches the name, which sends the call to the
            // catch and a version change.
            loadBookVerses(BibleConfig.currentBook);
            // titleColumn "chapter" makes buildBookChapterList group the book's verse rows by
            // chapter.
            titleColumn = "chapter";
            BibleConfig.screenTitle = "Livro de " + BibleConfig.currentBook + "<br><br>" + " capítulos" + ":";
            setTitleText(BibleConfig.screenTitle);
            // Resetting previousGroupValue makes sure the first chapter of this book gets its own
            // entry.
            previousGroupValue = "";
            buildBookChapterList();
            // These flags record the chapter list as the current screen, which is how
            // refreshScreen and onBackPressed pick their branch.
            BibleConfig.bookListShown = false;
            BibleConfig.chapterListShown = true;
            BibleConfig.searchMode = false;
            BibleConfig.chapterFromListShown = false;
            BibleConfig.searchResultsShown = false;
            BibleConfig.chapterFromSearchShown = false;
            BibleConfig.chapterOrSearchListShown = true;
            BibleConfig.versesShown = false;
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            showVersionText();
            // savedChaptersScroll was stored by openChapter, so coming back from a chapter returns
            // to the same place in the list.
            if (savedChaptersScroll != null) {
                layoutManager.onRestoreInstanceState(savedChaptersScroll);
                savedChaptersScroll = null;
            }
        } catch (Exception e) {
            // The version code is the file name without ".sqlite". For example, "NVI.sqlite" is
            // shown as "NVI".
            String versionName = BibleConfig.arcDatabaseName.substring(0, BibleConfig.arcDatabaseName.length() - 7);
            showMessageDialog("Erro na vesão baixada: " + versionName + ". Baixe-a novamente.");
            if (lastSwitchWasBackward) {
                MudarVersaoBlibliaExibirAnterior(null);
            } else {
                MudarVersaoBlibliaExibir(null);
            }
        }
        updateSearchPanelVisibility();
    }

    /**
     * Opens a chapter tapped in the chapter list or the marked-verses list, builds the verse list
     * with read colours and speech chunks, and records the chapter as the current screen.
     */
    public final void openChapter(int position) {
        // Saved before the list is replaced, so openBook can return to this scroll position.
        savedChaptersScroll = layoutManager.onSaveInstanceState();
        BibleConfig.lastChapterFromSearch = false;
        openedChapterPosition = position;
        chapterIndex = position;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().show();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        currentPosition = position;
        // verseCursor must again hold all of the book's rows, because the tapped item's index is a
        // row position in that cursor.
        loadBookVerses(BibleConfig.currentBook);
        Integer index;
        // In the marked list each verse is three items: verse number, header with chapter, and
        // verse line with book. A tap on the verse line at currentPosition reads the chapter one
        // item back and the verse number two items back.
        if (BibleConfig.markedListShown) {
            BibleConfig.chapterNumber = ((StyledText) displayItems.get(currentPosition - 1)).index;
            index = ((StyledText) displayItems.get(currentPosition - 2)).index - 1;
            BibleConfig.currentBook = getBookName(((StyledText) displayItems.get(currentPosition)).index);
            chapterIndex = BibleConfig.chapterNumber - 1;
        } else {
            // Outside the marked list the item's index is a row of verseCursor, set by
            // buildBookChapterList, and the chapter is read from that row.
            verseCursor.moveToPosition(((StyledText) displayItems.get(currentPosition)).index);
            BibleConfig.chapterNumber = (verseCursor.getInt(verseCursor.getColumnIndex("chapter")));
            index = null;
        }
        loadChapterVerses(BibleConfig.currentBook, BibleConfig.chapterNumber);
        titleColumn = "text";
        // loadChapterVerses has just pointed lookupCursor at the book row. Its book_reference_id
        // is 1-based, while bookIndex is 0-based.
        bookIndex = lookupCursor.getInt(lookupCursor.getColumnIndex("book_reference_id")) - 1;
        BibleConfig.screenTitle = "Livro de " + BibleConfig.currentBook + " capítulo " + BibleConfig.chapterNumber + ":";
        setTitleText(BibleConfig.screenTitle);
        buildVerseList();
        BibleConfig.bookListShown = false;
        BibleConfig.chapterListShown = false;
        BibleConfig.searchMode = false;
        BibleConfig.chapterFromListShown = true;
        BibleConfig.searchResultsShown = false;
        BibleConfig.chapterFromSearchShown = false;
        BibleConfig.chapterOrSearchListShown = false;
        BibleConfig.versesShown = true;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        showVersionText();
        // Speech is prepared for the new chapter. initSpeech creates the engine only once.
        initTextToSpeech();
        if (BibleConfig.markedListShown) {
            // Scrolls to the marked verse, for example to position 15 for verse 16.
            layoutManager.scrollToPosition(index);
            BibleConfig.markedListShown = false;
        }
        updateSearchPanelVisibility();
    }

    /**
     * Opens the chapter containing a tapped search hit and scrolls to that verse, recording that
     * the chapter came from search so that back rebuilds the results.
     */
    public final void openVerse(int currentVerse) {
        initTextToSpeech();
        if (selectionActive) {
            stopSpeech();
        }
        // lastChapterFromSearch makes aumentaTexto and diminuiTexto call restoreState instead of
        // only saving the font.
        BibleConfig.lastChapterFromSearch = true;
        searchResultPosition = currentVerse;
        // Saved so the back key can return to the same place in the results.
        savedSearchResultsScroll = layoutManager.onSaveInstanceState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().show();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        currentPosition = currentVerse;
        // Each result row is shown as two items that share one index, so both the heading and the
        // verse lead to the same cursor row.
        verseCursor.moveToPosition(((StyledText) displayItems.get(currentPosition)).index);
        BibleConfig.chapterNumber = (verseCursor.getInt(verseCursor.getColumnIndex("chapter")));
        // The verse number read here is used to scroll to that verse after the chapter loads.
        Integer chapterNumber = (verseCursor.getInt(verseCursor.getColumnIndex("verse")));
        // loadBookRows reads book_id from the current verseCursor row, so it must run before the
        // cursor is replaced.
        loadBookRows();
        chapterIndex = BibleConfig.chapterNumber - 1;
        BibleConfig.currentBook = (lookupCursor.getString(lookupCursor.getColumnIndex("name")));
        // openedBookPosition and bookIndex take the 0-based book position, so the back key can
        // reach the chapter list of this book.
        openedBookPosition = bookIndex = lookupCursor.getInt(lookupCursor.getColumnIndex("book_reference_id")) - 1;
        loadChapterVerses(BibleConfig.currentBook, BibleConfig.chapterNumber);
        titleColumn = "text";
        BibleConfig.screenTitle = "Livro de " + BibleConfig.currentBook + " capítulo " + BibleConfig.chapterNumber + ":";
        setTitleText(BibleConfig.screenTitle);
        buildVerseList();
        BibleConfig.bookListShown = false;
        BibleConfig.chapterListShown = false;
        BibleConfig.searchMode = false;
        BibleConfig.chapterFromListShown = false;
        BibleConfig.searchResultsShown = false;
        BibleConfig.chapterFromSearchShown = true;
        BibleConfig.chapterOrSearchListShown = false;
        BibleConfig.versesShown = true;
        // After the list is built, verseCursor is replaced with the whole book, so later reads of
        // book_id in compartilharHino still find this book.
        loadBookVerses(BibleConfig.currentBook);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        showVersionText();
        // The scroll position is 0-based: verse 16 scrolls to position 15.
        layoutManager.scrollToPosition(chapterNumber - 1);
        hidePlayIcon();
        updateSearchPanelVisibility();
    }

    /*
     |***************************
     | Pesquisa avançada. Janela de Pesquisa. Editbox da Pesquisa
     |***************************
     */
    public void PesquisaVersiculo(View objButton) {
        // Speech is marked unavailable here, which hides the play icon through hidePlayIcon for
        // the results screen.
        speechAvailable = false;
        selectionStart = selectionEnd = -1;
        searchButton = findViewById(R.id.B1);
        searchButton.setText("Aguarde...");

        // Terms shorter than two characters are rejected before any query runs.
        if ((searchInput = findViewById(R.id.pesquisa)).getText().toString().length() < 2) {
            showMessageDialog("Insira um texto com no mínimo 2 caracteres para pesquisar.");
            searchButton.setText("PESQUISAR");
        } else if (searchInput.getText().toString().equals("JOAO SILVA É DO SENHOR JESUS")) {
            saveAdminFlag(adminMode = true);
            showMessageDialog("Administrador");
            searchButton.setText("PESQUISAR");
        } else if (!(searchInput.getText().toString().equals("JOAO SILVA DO SENHOR JESUS"))) {
            BibleConfig.verseFromHelpShown = false;
            BibleConfig.verseFromStudyShown = false;
            BibleConfig.chapterFromSearchShown = false;
            BibleConfig.chapterFromListShown = false;
            BibleConfig.chapterListShown = false;
            BibleConfig.bookListShown = false;
            BibleConfig.searchMode = true;
            // searchResultsUntapped keeps restoreState from treating the results as a chapter
            // list.
            BibleConfig.searchResultsUntapped = true;
            BibleConfig.searchResultsShown = true;
            BibleConfig.chapterOrSearchListShown = true;
            BibleConfig.lastChapterFromSearch = false;
            String searchTerm = searchInput.getText() + "";
            BibleConfig.searchWord = searchTerm;
            // The version file is reopened on each search, so results always come from the current
            // version.
            verseDatabase = openOrCreateDatabase(BibleConfig.basePath + BibleConfig.arcDatabaseName, Context.MODE_PRIVATE, null);
            verseDatabase.execSQL("CREATE TABLE IF NOT EXISTS verse (id INTEGER, book_id INTEGER, chapter INTEGER, verse INTEGER, text TEXT) ");
            // The term is a bound argument wrapped in %, so it matches anywhere in a verse. Any %
            // or _ the user types also acts as a wildcard.
            String[] searchArgs = {"%" + searchTerm + "%"};
            // "Toda Bíblia" searches all books. Any other scope limits the search to the numbers
            // in BibleConfig.selectedBookIds.
            if (BibleConfig.searchScope.equals("Toda Bíblia")) {
                verseCursor = verseDatabase.rawQuery("select * from verse WHERE text LIKE ? ORDER BY book_id ASC,chapter ASC, verse ASC", searchArgs);
            } else {
                verseCursor = verseDatabase.rawQuery("select * from verse WHERE text LIKE ? AND book_id IN (" + BibleConfig.selectedBookIds + ") ORDER BY book_id ASC,chapter ASC, verse ASC", searchArgs);
            }
            verseCursor.moveToFirst();
            // resultCount also sizes the black highlight that setTitleText puts on the search
            // word.
            resultCount = verseCursor.getCount();
            titleColumn = "text";
            BibleConfig.screenTitle = "Resultado da pesquisa. \n " + "Versículos com o termo: " + BibleConfig.searchWord + "" + ". :";
            // The second assignment replaces the first, adding the hit count in brackets.
            BibleConfig.screenTitle = "Resultado da pesquisa. \n " + "Versículos com o termo: " + BibleConfig.searchWord + ". :" + " (" + resultCount + ")";
            setTitleText(BibleConfig.screenTitle);
            buildSearchResultList();
        } else {
            adminMode = false;
            saveAdminFlag(adminMode);
            showMessageDialog("Não Administrador");
            searchButton.setText("PESQUISAR");
        }
        // Reset on every path, including the rejected and admin branches.
        searchButton.setText("Pesquisar");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        showVersionText();
        updateSearchPanelVisibility();
    }

    /**
     * Handles the status of a server download. "baixou" activates the file, re-reads the server
     * download counter and runs PublishedCountTask 8 s later. Any other status clears the
     * downloading flag and restores the label.
     */
    public final void handleDownloadStatus(String data) {
        if (data.equals("baixou")) {
            activateDownloadedVersion();
            loadRemoteValue("QbaixadoNoServidor");
            new Handler().postDelayed(new PublishedCountTask(this), 8000L);
        } else {
            TextView tituloBaixar = findViewById(R.id.TitluoBaixar);
            BibleConfig.downloading = false;
            tituloBaixar.setText("Abrir versões da Bíblia Sagrada");
        }
    }

    public static String bookName;
    public static SpannableString headerSpannable;
    public static SpannableString lineSpannable;
    public static String pendingText;
    public static Integer verseIndex;
    public static String searchTerm;
    public static File firstMenuFile;
    public static File secondMenuFile;
    public static Boolean optionsEnabled;
    public static Integer scrollPosition;
    public static Integer savedBookIndex;
    public static Integer savedChapterIndex;
    public static Integer savedVerseIndex;
    public static Integer selectedPosition;
    public static Integer lastPosition;
    public static String shareText;
    public static String copyText;
    public static String messageText;
    public static String selectedVerseText;
    public static String versionName;
    public static SQLiteDatabase favoritesDatabase;
    public static SQLiteDatabase configDatabase;
    public static Cursor favoritesCursor;
    public static Cursor searchCursor;
    public static Cursor metadataCursor;
    public static Cursor historyCursor;
    public static String currentVerseText;
    public static String currentChapterText;
    public static String lastMessage;
    public static Boolean autoScroll;
    public static Boolean nightMode;
    public static Boolean fullScreen;
    public static Boolean firstStart;
    public static Integer appOpenCounter = 0;
    public static String lastQuery;
    public BookAdapter bookAdapter;
    public Spanned htmlText;
    public Spanned secondaryHtml;
    public Menu secondaryMenu;

    /**
     * Reads one child of the versiculoDia node once and stores it in the field for that key. Keys
     * not listed are read and dropped. The callback runs later on the main thread, so callers that
     * need the value schedule their follow-up with Handler delays.
     */
    public final void loadRemoteValue(String key) {
        DatabaseReference reference = firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + key);
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public final void onDataChange(DataSnapshot snapshot) {
                MainActivity activity = MainActivity.this;
                // These two decisions are made inside the try and acted on after it, so a failure
                // in the follow-up work cannot hide the stored value.
                boolean collectOnline = false;
                boolean incrementOpenCount = false;
                try {
                    // A missing node gives null. Any exception in this block ends in the catch,
                    // which returns before the follow-ups.
                    String value = snapshot.getValue(String.class);
                    if (key.equals("versiculoi")) {
                        MainActivity.currentVerse = value;
                    }
                    if (key.equals("versiculoiF")) {
                        MainActivity.dailyVerseLastVerse = value;
                    } else if (key.equals("capituloi")) {
                        MainActivity.chapterName = value;
                    } else if (key.equals("QbaixadoNoServidor")) {
                        BibleConfig.serverDownloadCount = value;
                    } else if (key.equals("baixaDoFirebase")) {
                        BibleConfig.firebaseDownload = value;
                    } else if (key.equals("QDIASDOVERSICULODIA")) {
                        BibleConfig.dailyVerseDays = value;
                    } else if (key.equals("livroi")) {
                        MainActivity.bookName = value;
                    } else if (key.equals("dataVersiculoDoDia")) {
                        // The date after which the verse of the day changes. checkDailyVerse
                        // compares it with dateText.
                        BibleConfig.dailyVerseEndDate = value;
                        if (BibleConfig.firstDateLoad) {
                            BibleConfig.firstDateLoad = false;
                        }
                        // A server value of "errodata" is replaced by today's date and written
                        // back through saveDailyVerseDateFallback.
                        if (BibleConfig.dailyVerseEndDate.equals("errodata")) {
                            BibleConfig.dailyVerseEndDate = BibleConfig.currentDate();
                            MainActivity.saveDailyVerseDateFallback(activity, BibleConfig.dailyVerseEndDate);
                        }
                        // The page is refreshed 6 s later, giving other reads time to return
                        // first.
                        new Handler().postDelayed(new RefreshActivityRunnable(activity), 6000L);
                    } else if (key.equals("numeroLeiturastotal")) {
                        BibleConfig.totalReadings = value;
                    } else if (key.equals("AtualizarVersiculos")) {
                        BibleConfig.updateVerses = value;
                    } else if (key.equals("url")) {
                        // An empty URL is ignored. Otherwise it is written to DADOSSERVIDOR.TXT,
                        // which createServerDataFile reads back into serverUrl.
                        if (!value.equals("")) {
                            BibleConfig.serverUrl = value;
                            activity.createServerDataFile();
                        }
                    } else if (key.equals("QuatidadesAplicativosAberto")) {
                        BibleConfig.appOpenCount = value;
                        // The open counter is raised only once, while the local counter is still zero
                        incrementOpenCount = MainActivity.appOpenCounter == 0 && BibleConfig.appOpenCount != null;
                    } else if (key.equals(BibleConfig.firebaseKey_Curtidas)) {
                        // These keys are compared with the per-day keys built by
                        // setDailyVerseKeys, so they match only after those keys exist.
                        BibleConfig.dailyVerseLikes = value;
                    } else if (key.equals(BibleConfig.firebaseKey_Leitura)) {
                        BibleConfig.dailyVerseReadings = value;
                    } else if (key.equals("ValorMinimoCurtida")) {
                        BibleConfig.minimumLikes = value;
                    } else if (key.equals("ValorMinimoLeitura")) {
                        BibleConfig.minimumReadings = value;
                    } else if (key.equals(BibleConfig.firebaseKey_LeuUsuario)) {
                        BibleConfig.dailyVerseReaders = value;
                    } else if (key.equals("IdFirebase")) {
                        BibleConfig.adminInstallId = value;
                    } else if (key.equals("AdmVersiculoDia")) {
                        BibleConfig.dailyVerseAdmin = value;
                        // AdminConfigRunnable runs 2 s after the admin key arrives.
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
                        // A missing node counts as "nao", so the sim check below cannot throw.
                        if (value == null) {
                            BibleConfig.collectVersesOnline = "nao";
                        }
                        collectOnline = BibleConfig.collectVersesOnline.equals("sim");
                    } else if (key.equals("ADMINISTRADOR_PUBLICAR")) {
                        BibleConfig.adminPublish = value;
                    } else if (key.equals("DADOSAJUDA") || key.equals("DADOSAJUDAADMTESTE")) {
                        BibleConfig.helpData = value;
                        // The help text is applied right away. applyRemoteHelpData rewrites the
                        // help file only when the first piece differs.
                        activity.applyRemoteHelpData();
                    } else if (key.equals("DADOSAJUDA2") || key.equals("DADOSAJUDAADMTESTE2")) {
                        BibleConfig.secondHelpData = value;
                        activity.applyRemoteStudyData();
                    } else if (key.equals("DADOSAJUDAQUANTLIDO2")) {
                        MainActivity.studyReadCount = value;
                    } else if (key.equals("DADOSAJUDAQUANTLIDO")) {
                        MainActivity.helpReadCount = value;
                    }
                } catch (Exception e) {
                    if (MainActivity.adminMode) {
                        activity.showMessageDialog("erro235235=" + e + "\n" + key);
                    }
                    // Returning skips both follow-ups when the value could not be handled.
                    return;
                }
                // When online collection is on, the whole set of remote values is reloaded, along
                // with the admin keys.
                if (collectOnline) {
                    try {
                        activity.reloadRemoteValues();
                        activity.loadRemoteValue("IdFirebase");
                        activity.loadRemoteValue("AdmVersiculoDia");
                    } catch (Exception ignored) {
                    }
                }
                if (incrementOpenCount) {
                    try {
                        // A read-then-write increment: a stored "41" is written back as "42" and
                        // kept locally.
                        activity.firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/QuatidadesAplicativosAberto")
                                .setValue(BibleConfig.appOpenCount = String.valueOf(Integer.parseInt(BibleConfig.appOpenCount) + 1));
                        // The local counter becomes 1, so this process raises the remote count
                        // only once.
                        MainActivity.appOpenCounter = MainActivity.appOpenCounter + 1;
                    } catch (Exception ignored) {
                    }
                }
            }

            // A cancelled read leaves the fields unchanged.
            @Override
            public final void onCancelled(DatabaseError error) {}
        };
        // Registers the listener for a single read of the value
        reference.addListenerForSingleValueEvent(listener);
    }

    /**
     * Loads the first menu file into helpFileLines, one entry per line, and takes the menu title
     * from the second line. When the file cannot be opened or has fewer than two lines, a
     * four-line default is used and firstMenuTitle keeps its previous value.
     */
    public final void loadFirstMenu() {
        // Alias of the shared list, so the callers see the new contents as soon as it is filled.
        ArrayList<String> lines = helpFileLines;
        firstMenuFile = new File(BibleConfig.dataDirectory, BibleConfig.HELP_FILE_NAME);
        try {
            FileInputStream stream = new FileInputStream(firstMenuFile);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line = bufferedReader.readLine();
            // The list is cleared only after the first read succeeds. An empty file leaves it
            // empty, and get(1) below then falls to the defaults.
            lines.clear();
            while (line != null) {
                try {
                    lines.add(line);
                    line = bufferedReader.readLine();
                } catch (IOException e) {
                    // A read error midway replaces the list with the same four default lines that
                    // the outer catch uses.
                    lines.clear();
                    lines.add("IDCLEAR");
                    lines.add("MENU1~~#000080&&20&&_");
                    lines.add("clear___~~#000080&&20&&_");
                    lines.add(".~~#FF0000&&24&&_");
                    if (adminMode) {
                        showMessageDialog("eroo357111= " + e);
                    }
                }
            }
            // The file needs at least two lines. A shorter file makes get(1) throw
            // IndexOutOfBoundsException, and the handler below then uses the default lines.
            String title = lines.get(1);
            BibleConfig.firstMenuTitle = title;
            // The title ends two characters before a '#' marker
            for (int i = 0; i < title.length(); i++) {
                // With "MENU1~~#000080&&20&&_" the '#' sits at index 7, so the title becomes
                // substring(0, 5), "MENU1". Each later '#' overwrites the earlier cut, so the last
                // one wins. A '#' at index 0 or 1 gives a negative end index, which also ends in
                // the handler.
                if (title.substring(i, i + 1).equals("#")) {
                    BibleConfig.firstMenuTitle = title.substring(0, i - 2);
                }
            }
            // The stream is closed only on the normal path.
            stream.close();
        } catch (IOException | IndexOutOfBoundsException e) {
            lines.clear();
            lines.add("IDCLEAR");
            lines.add("MENU1~~#000080&&20&&_");
            lines.add("clear___~~#000080&&20&&_");
            lines.add(".~~#FF0000&&24&&_");
            if (adminMode) {
                showMessageDialog("eroo3571213= " + e);
            }
        }
    }

    /**
     * Same as loadFirstMenu, but for the study file, studyFileLines and secondMenuTitle. Here the
     * stream is closed before the title is parsed.
     */
    public final void loadSecondMenu() {
        ArrayList<String> lines = studyFileLines;
        secondMenuFile = new File(BibleConfig.dataDirectory, BibleConfig.STUDY_FILE_NAME);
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
                    if (adminMode) {
                        showMessageDialog("eroo357578= " + e);
                    }
                }
            }
            // Closing happens before get(1), so a short file still releases the stream before the
            // catch.
            stream.close();
            String title = lines.get(1);
            BibleConfig.secondMenuTitle = title;
            // The title ends two characters before a '#' marker
            for (int i = 0; i < title.length(); i++) {
                if (title.substring(i, i + 1).equals("#")) {
                    BibleConfig.secondMenuTitle = title.substring(0, i - 2);
                }
            }
        } catch (IOException | IndexOutOfBoundsException e) {
            // Default lines for the study menu. openStudyMenu tests only the first five characters
            // of the third line, so "clear__" still counts as "clear".
            lines.clear();
            lines.add("IDCLEAR");
            lines.add("MENU2~~#000080&&20&&_");
            lines.add("clear__~~#000080&&20&&_");
            lines.add(".~~#FF0000&&24&&_");
            if (adminMode) {
                showMessageDialog("eroo3574531= " + e);
            }
        }
    }

    /**
     * Appends one found verse to displayItems as three items: a text-less item carrying the verse
     * number, a "book Capítulo n" header carrying the chapter, and the verse line carrying the
     * book. Nothing is added when no row matches. BibleConfig.currentBook is set as a side
     * effect.
     */
    public final void addVerseItems(Integer book, Integer chapter, Integer verse) {
        // bookDatabase must already be open, for example from setupBookList or loadBookVerses.
        // Only the table is ensured here.
        bookDatabase.execSQL("CREATE TABLE IF NOT EXISTS book (id INTEGER, book_reference_id INTEGER,  testament_reference_id INTEGER, name TEXT) ");
        // The version file is reopened for each verse, so this works after a version change.
        verseDatabase = openOrCreateDatabase(BibleConfig.basePath + BibleConfig.arcDatabaseName, Context.MODE_PRIVATE, null);
        verseDatabase.execSQL("CREATE TABLE IF NOT EXISTS verse (id INTEGER, book_id INTEGER, chapter INTEGER, verse INTEGER, text TEXT) ");
        verseCursor = verseDatabase.rawQuery("select * from verse WHERE book_id = " + book + " AND chapter = " + chapter
                + " AND verse = " + verse + " ORDER BY book_id ASC,chapter ASC, verse ASC", null);
        // A reference with no matching row adds nothing, so the triple structure of the list
        // holds.
        if (verseCursor.getCount() > 0) {
            verseCursor.moveToLast();
            String text = verseCursor.getString(verseCursor.getColumnIndex("text"));
            // getBookName reopens bookDatabase and sets allBooksCursor. It also sets
            // BibleConfig.currentBook as the header is built.
            htmlText = Html.fromHtml("<font size='100px' color='blue'><big>" + (BibleConfig.currentBook = getBookName(book)) + " Cap\u00edtulo " + chapter
                    + "</big></font>");
            lineSpannable = new SpannableString(htmlText);
            // Text inserted at either edge also takes the span.
            lineSpannable.setSpan(new AbsoluteSizeSpan(BibleConfig.textSize), 0, htmlText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            lineSpannable.setSpan(new ForegroundColorSpan(BibleConfig.secondTextColor), 0, htmlText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The item without text carries the verse number that openChapter reads two positions
            // back.
            displayItems.add(new StyledText(null, verse));
            // The header carries the chapter number that openChapter reads one position back.
            displayItems.add(new StyledText(lineSpannable, chapter));
            htmlText = Html.fromHtml("<font size='100px' color='blue'><big>" + verse + "  " + text + "</big></font>");
            lineSpannable = new SpannableString(htmlText);
            lineSpannable.setSpan(new AbsoluteSizeSpan(BibleConfig.textSize), 0, htmlText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Only the leading verse digits get secondTextColor; for verse 16 that is chars 0–1, and
            // the rest uses mainTextColor. This relies on the rendered text starting with the verse
            // number.
            lineSpannable.setSpan(new ForegroundColorSpan(BibleConfig.secondTextColor), 0, String.valueOf(verse).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            lineSpannable.setSpan(new ForegroundColorSpan(BibleConfig.mainTextColor), String.valueOf(verse).length(), htmlText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            displayItems.add(new StyledText(lineSpannable, book));
        }
    }

    /**
     * Starts SyncService with a ResultHandler in the intent extras, keeps the intent in
     * SyncService.startIntent, then runs ServiceIntentRunnable on a new thread with a separately
     * built SyncService object. Callers wait for results with Handler delays.
     */
    public final void startSyncService() {
        SyncService service = new SyncService();
        SyncService.ResultHandler resultHandler = new SyncService.ResultHandler(new Handler(), this);
        Intent intent = new Intent(this, SyncService.class);
        intent.putExtra("result_receiver_extra", resultHandler);
        startService(intent);
        SyncService.startIntent = intent;
        new Thread(new ServiceIntentRunnable(service)).start();
    }

    /**
     * Toggles the search panel, stores the new state in row 1 of CONFIG2, then applies the
     * visibility.
     */
    public void abrir_fechar(View view) {
        // searchPanelOpen must be non-null, since unboxing null throws before the save is attempted.
        searchPanelOpen = !searchPanelOpen;
        try {
            // configDatabasePath is set in onCreate, so this works only after onCreate has run.
            configDatabase = openOrCreateDatabase(BibleConfig.configDatabasePath, Context.MODE_PRIVATE, null);
            configDatabase.execSQL("CREATE TABLE IF NOT EXISTS CONFIG2 (idConfig INTEGER primary key asc, CONFIG1 text,CONFIG2 text,CONFIG3 text,CONFIG4 INTEGER,CONFIG5 INTEGER,CONFIG6 INTEGER,CONFIG7 text,CONFIG8 text,CONFIG9 text,CONFIG10 INTEGER,CONFIG11 INTEGER,CONFIG12 INTEGER ) ");
            configCursor = configDatabase.rawQuery("select * from CONFIG2", null);
            ContentValues values = new ContentValues();
            BibleConfig.savedState = BibleConfig.currentState;
            // onCreate reads "abre" or "fecha" back at the next start.
            values.put("CONFIG1", searchPanelOpen ? "abre" : "fecha");
            // Only row 1 is updated. createConfigTable inserts that row when onCreate finds none.
            configDatabase.update("CONFIG2", values, "idConfig = 1", null);
            configCursor.close();
            configDatabase.close();
        } catch (Exception e) {
            showMessageDialog("erro na pesquisa3579");
        }
        updateSearchPanelVisibility();
    }

    /**
     * Shows the main layout for the help or study list. Callers fill the entries and bind them
     * with MostrarDadosAjuda.
     */
    public void ativarLayoutAjuda(View view) {
        setContentView(com.solsadex.bibliasagrada2.R.layout.layout);
        // The locked orientation keeps the current one.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // Cleared so the back key does not treat the list as the version info screen.
        BibleConfig.metadataShown = false;
    }

    /**
     * Has two roles. On the filter screen it toggles the New Testament books at positions 39 to
     * 65. Elsewhere it moves to the next chapter, rolling over into the next book.
     */
    public void avancaCapitulos(View view) {
        BibleConfig.verseFromHelpShown = false;
        BibleConfig.verseFromStudyShown = false;
        if (BibleConfig.filterScreenShown) {
            newTestamentText = "";
            // Only the flag of the first New Testament book (index 39) decides whether all 27 are
            // cleared or set.
            int book = 39;
            // Toggles the selection of the New Testament books
            if (BibleConfig.selectedBooks[39]) {
                for (; book < 66; book++) {
                    BibleConfig.selectedBooks[book] = false;
                    newTestamentText = "-Novo Testamento desmarcado";
                }
            } else {
                for (; book < 66; book++) {
                    BibleConfig.selectedBooks[book] = true;
                    newTestamentText = "+Novo Testamento selecionado";
                }
            }
            BibleConfig.screenTitle = "Selecione os livros para pesquisar vers\u00edculos:<br>" + oldTestamentText + newTestamentText;
            setTitleText(BibleConfig.screenTitle);
            adapter.notifyDataSetChanged();
            buildSelectedBookIds();
        } else {
            // The rollover happens once chapterNumber reaches chapterCount. With 50 chapters,
            // chapter 50 moves on to the next book.
            if (BibleConfig.chapterNumber > BibleConfig.chapterCount - 1) {
                bookCursor = null;
                // The current book is looked up by name, which is bound as an argument.
                bookCursor = bookDatabase.rawQuery("select * from book WHERE name LIKE  ?", new String[]{BibleConfig.currentBook});
                bookCursor.moveToFirst();
                int bookNumber = bookCursor.getInt(bookCursor.getColumnIndex("book_reference_id"));
                // In the last book (66) nothing changes, and resetReadingState reloads the same
                // chapter.
                if (bookNumber < 66) {
                    int nextBook = bookNumber + 1;
                    // The next book's 0-based position is nextBook - 1. For example, book 40 gives
                    // bookIndex 39.
                    bookIndex = nextBook - 1;
                    bookCursor = null;
                    bookCursor = bookDatabase.rawQuery("select * from book WHERE book_reference_id LIKE  " + nextBook, null);
                    bookCursor.moveToFirst();
                    BibleConfig.currentBook = bookCursor.getString(bookCursor.getColumnIndex("name"));
                    loadBookVerses(BibleConfig.currentBook);
                    // Starts the new book at its first chapter. loadBookVerses has already set its
                    // chapterCount.
                    BibleConfig.chapterNumber = 1;
                    chapterIndex = BibleConfig.chapterNumber - 1;
                }
            } else {
                BibleConfig.chapterNumber = BibleConfig.chapterNumber + 1;
                chapterIndex = BibleConfig.chapterNumber - 1;
            }
            // Rebuilds the chapter view for the updated book and chapterNumber, and stops any
            // speech.
            resetReadingState();
        }
    }

    /**
     * Shows the current version's metadata table as a list of key and value lines, and records the
     * version info screen as current.
     */
    public final void showBibleVersion() {
        BibleConfig.filterScreenShown = false;
        BibleConfig.downloadScreenShown = false;
        BibleConfig.metadataShown = true;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Opened on the current version file, so the metadata matches the version being read.
        metadataDatabase = openOrCreateDatabase(BibleConfig.basePath + BibleConfig.arcDatabaseName, Context.MODE_PRIVATE, null);
        metadataDatabase.execSQL("CREATE TABLE IF NOT EXISTS metadata ( key TEXT, value TEXT) ");
        metadataCursor = metadataDatabase.rawQuery("select * from metadata", null);
        metadataCursor.moveToFirst();
        metadataCursor.moveToFirst();
        displayItems.clear();
        // Called for its effect on bookDatabase and the shared cursors. The metadata list itself
        // comes from metadataCursor.
        loadBookList();
        titleColumn = "name";
        // Each metadata row becomes one bold line, "key value", with its row number as the index.
        for (int i = 0; i < metadataCursor.getCount(); i++) {
            metadataCursor.moveToPosition(i);
            String key = metadataCursor.getString(metadataCursor.getColumnIndex("key"));
            htmlText = Html.fromHtml("<font size='100px' color='blue'><u><big>" + key + " "
                    + metadataCursor.getString(metadataCursor.getColumnIndex("value")) + "</big></u><br></font>");
            lineSpannable = new SpannableString(htmlText);
            lineSpannable.setSpan(new AbsoluteSizeSpan(BibleConfig.textSize), 0, htmlText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            lineSpannable.setSpan(new ForegroundColorSpan(BibleConfig.mainTextColor), 0, htmlText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            displayItems.add(new StyledText(lineSpannable, i));
        }
        metadataCursor.close();
        metadataDatabase.close();
        // ativarLayout swaps the layout, and abrirDados then binds displayItems with a new
        // adapter.
        ativarLayout(null);
        BibleConfig.screenTitle = "Vers\u00e3o da B\u00edblia:";
        setTitleText("Vers\u00e3o da B\u00edblia:");
        abrirDados(null);
        // Set again after the layout work so the back key sees the version info screen.
        BibleConfig.metadataShown = true;
        if (BibleConfig.menuRefreshPending) {
            onCreateOptionsMenu(optionsMenu);
            BibleConfig.menuRefreshPending = false;
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        findViewById(com.solsadex.bibliasagrada2.R.id.LayoutInicial4).setVisibility(View.INVISIBLE);
        showVersionText();
        findViewById(com.solsadex.bibliasagrada2.R.id.LayoutInicial2).setVisibility(View.INVISIBLE);
        showVersionText();
    }

    public static String searchQuery;
    public static LinearLayoutManager bookLayoutManager;
    public static final ArrayList<String> tempList = new ArrayList<>();
    public static Integer[] verseCounts;
    public static String bookTitle;
    public static String chapterTitle;
    public static String verseText;
    public static String shareTitle;
    public static String dailyVerseText;
    public static Boolean isPaused;

    /**
     * B2 serves as both the marked-verses button and the share button. configureMarkButton labels
     * it "^", which opens the marked list; otherwise the chapter or the selection is shared.
     */
    public void compartilharHino(View view) {
       final String bt = "^";
       String BTP2 = ((Button) findViewById(R.id.B2)).getText().toString();
        if(BTP2.equals(bt)){
            loadReadVerses();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().show();
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            BibleConfig.markedListFromButton = true;
            showVersionText();
        }else {
           // The shared text starts with the screen title, for example the book and chapter
           // heading.
           chapterShareText = BibleConfig.screenTitle + "\n\n";
            shareExtraText1 = "";
            shareExtraText2 = "";
            selectionMessage = "";
            shareSuffix = "";
            // In selection mode every verse is first recoloured by its read state, which clears
            // the selection highlight.
            if (selectionActive) {
                selectionActive = false;
                int highlightEnd = displayItems.size() - 1;
                for (int positionIndex = 0; positionIndex < highlightEnd; positionIndex++) {
                    StyledText styledText = (StyledText) displayItems.get(positionIndex);

                    // Same key form as toggleVerseMark. verseCursor must be on a row of the open
                    // book.
                    String keyPrefix = (Integer.parseInt(verseCursor.getString(verseCursor.getColumnIndex("book_id"))) - 1) + "-";
                    String chapterIndexKey = String.valueOf(chapterIndex + 1);
                    String highlightKey = keyPrefix + chapterIndexKey + "-" + (positionIndex + 1);

                    // Verses already marked get the highlight color, the others the default text color
                    if (!isVerseRead(highlightKey)) {
                        verseSpan = new SpannableString(styledText.text);
                        verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.mainTextColor), 0, styledText.text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        // Update the data structure
                        displayItems.set(positionIndex, new StyledText(verseSpan, styledText.index));
                        verseAdapter.notifyItemChanged(positionIndex);
                    } else {
                        verseSpan = new SpannableString(styledText.text);
                        verseSpan.setSpan(new ForegroundColorSpan(Color.parseColor(highlightColor)), 0, styledText.text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        // Update the data structure
                        displayItems.set(positionIndex, new StyledText(verseSpan, styledText.index));
                        verseAdapter.notifyItemChanged(positionIndex);
                    }
                }



                // Admins share at once: a single verse when start equals end or no end was picked,
                // otherwise the range.
                if(adminMode){

                    if (Objects.equals(selectionStart, selectionEnd) || selectionEnd == -1) {
                        shareSelectedVerse();
                    } else {
                        shareSelectedVerseRange();
                    }
                    selectionActive = false;
                    selectionStart = -1;
                    selectionEnd = -1;
                }else {
                    // Other users get a dialog with share, voice and mark actions.
                    showSelectionActionsDialog();
                }


            }else{
                // displayItems needs at least as many entries as chapterVersesCursor has rows, or
                // get throws IndexOutOfBoundsException.
                for (int i = 0; i < chapterVersesCursor.getCount(); i++) {
                    chapterVersesCursor.moveToPosition(i);
                    // Each verse item's text starts with its number, so the shared text keeps the
                    // verse numbers.
                    chapterShareText = chapterShareText + "\n" + ((StyledText) displayItems.get(i)).text;
                }

                int charCount = chapterShareText.length();
                   // Above 4020 characters a warning comes first, and its positive button shares
                   // through DialogOkListener.
                   if(charCount > 4020){
                    new AlertDialog.Builder(this)
                            .setTitle("Aviso! \nCAPÍTULO GRANDE\n")
                            .setMessage(BibleConfig.screenTitle + " é muito grande, dependendo do aplicativo será melhor compartilhar primeiro para o \"copiar\", e depois colar direto no aplicativo, \nAssim evita de omitir parte do capítulo.")
                            .setCancelable(false)
                            .setPositiveButton("COMPARTILHAR", new DialogOkListener(this))
                            .setNegativeButton("Cancelar", new NoOpClickListener())
                            .create().show();

                    }else{
                        shareChapterText();
                    }
            }
    }
        updateSearchPanelVisibility();
}

    /**
     * Shares the chapter title with only the entry at index 1, so displayItems needs at least
     * two entries.
     */
    public void compartilharHino2(View view) {

        chapterShareText = BibleConfig.screenTitle+"\n"+"\n";
        shareExtraText1 = "";
        shareExtraText2 = "";
        selectionMessage = "";
        shareSuffix = "";

       chapterShareText= chapterShareText +"\n"+ ((StyledText) displayItems.get(1)).text;

        // The text is shown in two stacked dialogs before the chooser opens.
        showMessageDialog(chapterShareText);
        showMessageDialog(chapterShareText + shareExtraText1);
        Intent enviar = new Intent();
        enviar.setAction(Intent.ACTION_SEND);
        // Only the title and item 1 have content. The other parts are reset to empty above.
        enviar.putExtra(Intent.EXTRA_TEXT, chapterShareText + shareExtraText1 + shareExtraText2 + selectionMessage + shareSuffix +
                "\n\nBíblia Sagrada grátis sem anúncios: " + "\n\nhttps://play.google.com/store/apps/details?id="+"com.example.bibleapp"+" ");
        enviar.setType("text/plain");
        startActivity(Intent.createChooser(enviar, null));
    }

    /**
     * Checks if there are more Bible versions available to download and shows a snackbar if needed.
     */
    public final void showDownloadSnackbar() {
        // versionFiles has the thirteen names set in loadBibleVersions, and availableVersionCount
        // counts those found on disk. With 5 installed the message offers 8 more.
        int totalBooks = BibleConfig.versionFiles.length;
        int downloadedBooks = BibleConfig.availableVersionCount;
        int remainingBooks = totalBooks - downloadedBooks;
        if (downloadedBooks < totalBooks) {
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Você pode baixar mais " + remainingBooks + " versões de texto", Snackbar.LENGTH_INDEFINITE);
            // This replaces the indefinite duration given to make, so the bar hides itself.
            snackbar.setDuration(Snackbar.LENGTH_LONG);

            int textColor = Color.BLACK;

            // The message view is reached through the snackbar's first child, cast to
            // SnackbarContentLayout.
            TextView textView = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView();

            textView.setTextColor(textColor);

            // The action opens the download screen.
            snackbar.setAction("Baixar...", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setupDownloadScreen();
                }
            });

            // darker_gray and holo_orange_light are platform colour resources.
            ColorStateList backgroundTint = ColorStateList.valueOf(getResources().getColor(android.R.color.darker_gray));
            snackbar.getView().setBackgroundTintList(backgroundTint);
            int buttonTextColor = getResources().getColor(android.R.color.holo_orange_light);
            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(buttonTextColor);
            snackbar.show();
        }
    }



    /**
     * Decides whether the verse of the day must be refreshed. It also schedules delayed follow-up
     * work with Handler and retries, using dailyVerseRetryCount to limit the attempts.
     */
    public final void checkDailyVerse() {
        // Default values for fields that are not set yet
        if (BibleConfig.updateVerses == null) BibleConfig.updateVerses = "nao";
        if (BibleConfig.dailyVerseEndDate == null) BibleConfig.dailyVerseEndDate = "erro";
        if (BibleConfig.dateText == null) BibleConfig.dateText = "errodata";
        // With both dates unparsed, 999999 < 888888 is false, so the date part of the test below
        // stays false.
        int dailyVerseDateValue = 999999;
        int currentDateValue = 888888;
        try {
            // yyyyMMdd read as an integer compares in date order: day 05, month 03 and year Y give
            // Y0305.
            dailyVerseDateValue = Integer.parseInt(
                    BibleConfig.dailyVerseEndDate.substring(6, 10) + BibleConfig.dailyVerseEndDate.substring(3, 5) + BibleConfig.dailyVerseEndDate.substring(0, 2)
            );
            currentDateValue = Integer.parseInt(
                    BibleConfig.dateText.substring(6, 10) + BibleConfig.dateText.substring(3, 5) + BibleConfig.dateText.substring(0, 2)
            );
        } catch (Exception e) {
        }

        // The refresh runs when the stored daily verse date is earlier than the current date with
        // both labels real and updateVerses "sim", or when forceDailyVerseChange is set and updateVerses is "sim".
        if ((dailyVerseDateValue < currentDateValue && !BibleConfig.dateText.equals("errodata") && !BibleConfig.dailyVerseEndDate.equals("erro") && BibleConfig.updateVerses.equals("sim")) || (BibleConfig.forceDailyVerseChange && BibleConfig.updateVerses.equals("sim"))) {
            // When data registration is not on, it is read again so the next pass sees the current
            // value.
            if (!BibleConfig.registerDataAndLikes.equals("sim")) {
                loadRemoteValue("RegistrarDadoseCurtidas");
            }
            // Picks a new verse and, 1 s later, rebuilds the per-day keys for it.
            drawRandomVerse();
            scheduleDailyVerseKeys(String.valueOf(bookId), String.valueOf(pickedChapterNumber), String.valueOf(pickedFirstVerse), String.valueOf(pickedLastVerse));
            // A diagnostic snapshot of the decision inputs, written to erroMudarVersiculo.
            String errorText = "ENTROU!!!!!\n" +
                    "CH.MudarVersiculoDia= " + BibleConfig.forceDailyVerseChange + "\n" +
                    "CH.dataVersiculoDia = " + BibleConfig.dailyVerseEndDate + " CH.DataBrasilIternet =" + BibleConfig.dateText + "\n" +
                    "CH.dataVersiculoDia dif CH.DataBrasilIternet\n" +
                    "Ou Ambors diff erro.\n" +
                    " ou CH.MudarVersiculoDia dif true\n" +
                    "não entra\n" +
                    "hora: " + BibleConfig.dateTimeText + "\n" +
                    "curtidas_antes_mudar= " + BibleConfig.dailyVerseLikes;
            try {
                firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/erroMudarVersiculo").setValue(errorText);
            } catch (Exception e) {
            }
            // Clearing forceDailyVerseChange makes the forced branch run once per request, not on every later
            // check.
            BibleConfig.forceDailyVerseChange = false;
            // After sync starts, scheduleVerseOfDay publishes the new verse 2.5 s later, provided
            // the date is known.
            startSyncService();
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (!BibleConfig.dateText.equals("errodata")) {
                        BibleConfig.dailyVerseLoaded = false;
                        scheduleVerseOfDay();
                    }
                }
            }, 2500L);
        } else {
            // The daily verse counts as loaded when book, chapter and first verse have all
            // arrived.
            if (currentVerse != null && chapterName != null && bookName != null) {
                BibleConfig.dailyVerseLoaded = true;
                // A changed todayDate with a real date resets the remote reading count and the
                // local counters to "0". The date write is in its own try, so it still runs if the
                // reset fails.
                if (BibleConfig.todayDate != null && BibleConfig.dateText != null && !BibleConfig.todayDate.equals(BibleConfig.dateText) && !BibleConfig.dateText.equals("errodata")) {
                    try {

                        firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/numeroLeiturasHoje").setValue("0");
                        BibleConfig.errorText = "0";
                        BibleConfig.dailyVerseReadings = "0";
                        BibleConfig.dailyVerseReaders = "0";
                        BibleConfig.dailyVerseLikes = "0";
                    } catch (Exception e) {
                    }
                    try {
                        firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/dataHoje").setValue(BibleConfig.dateText);
                    } catch (Exception e) {
                    }
                }
                // Rebuilds the per-day keys for the current verse 1 s later, so the likes,
                // readings and readers reads target its node.
                scheduleDailyVerseKeys(bookName, chapterName, currentVerse, dailyVerseLastVerse);
                // The counter allows four retries, on values 1 to 4, before it wraps to 0. A null
                // dailyVerseRetryCount throws NullPointerException on unboxing here.
                dailyVerseRetryCount = dailyVerseRetryCount + 1;
                if (dailyVerseRetryCount < 5) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            loadRemoteValue(BibleConfig.firebaseKey_Curtidas);
                            loadRemoteValue(BibleConfig.firebaseKey_Leitura);
                            loadRemoteValue(BibleConfig.firebaseKey_LeuUsuario);
                            new Handler().postDelayed(new VerseDayCheckRunnable(MainActivity.this), 7000L);
                        }
                    }, 3000L);
                } else {
                    dailyVerseRetryCount = 0;
                }
                // Four seconds after sync starts, the daily verse menu item is shown when the
                // stored seen id differs from the current one and both are real.
                startSyncService();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (!BibleConfig.dateText.equals("errodata")) {
                            if (BibleConfig.dailyVerseId == null) {
                                BibleConfig.dailyVerseId = "inicio";
                            }
                            if (BibleConfig.lastSeenDailyVerseId == null) {
                                BibleConfig.lastSeenDailyVerseId = "inicio";
                            }
                            if (!BibleConfig.lastSeenDailyVerseId.equals(BibleConfig.dailyVerseId) && !BibleConfig.lastSeenDailyVerseId.equals("inicio") && !BibleConfig.dailyVerseId.equals("inicio") && optionsMenu2 != null && optionsMenu2.findItem(R.id.VersiculoDiaMenu2) != null) {
                                optionsMenu2.findItem(R.id.VersiculoDiaMenu2).setVisible(true);
                            }
                        }
                    }
                }, 4000L);
                // Returning here keeps BibleConfig.dailyVerseLoaded true, so the reset below is skipped.
                return;
            }
            // Not loaded yet: the remote values are reloaded, for up to four passes before the
            // counter wraps.
            BibleConfig.dailyVerseLoaded = false;
            dailyVerseRetryCount = dailyVerseRetryCount + 1;
            if (dailyVerseRetryCount < 5) {
                reloadRemoteValues();
            } else {
                dailyVerseRetryCount = 0;
            }
        }
    }

    /**
     * In selection mode, this resets the highlight colors and reads the selected verses. Otherwise
     * paused toggles between stopping playback and starting it.
     */
    public void lerTexto(View v) {

        // Admin selection mode: all verses go back to the default colour, then the selected ones
        // are read aloud.
        if(adminMode && selectionActive){
            selectionActive = false;
            int highlightEnd = displayItems.size() - 1;
            for (int positionIndex = 0; positionIndex < highlightEnd; positionIndex++) {
                StyledText styledText = (StyledText) displayItems.get(positionIndex);
                // Reset to the default text color
                verseSpan = new SpannableString(styledText.text);
                    verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.mainTextColor), 0, styledText.text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // Update the data structure
                displayItems.set(positionIndex, new StyledText(verseSpan, styledText.index));
                verseAdapter.notifyItemChanged(positionIndex);
            }
            readSelectedVerses();
        }else{

        // A false paused means playback is running, so this branch stops it and clears the
        // five text chunks.
        if(!paused) {

            // With no speech engine, paused is left as it was, but the chunks and play icon are
            // still reset.
            if (speechAvailable) {
                tts.stop();

                paused = true;
            }
            speechChunk1 = "";
            speechChunk2 = "";
            speechChunk3 = "";
            speechChunk4 = "";
            speechChunk5 = "";
            // Resetting the flags lets the next buildVerseList fill the chunks from the first one.
            blockFits1 = true;
            blockFits2 = true;
            blockFits3 = true;
            blockFits4 = true;
            playIcon.setImageResource(R.mipmap.play);
            speaking = false;
            // Sensor, then locked: the sensor picks an orientation before it is locked.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            // voltaCapitulos lowers the chapter by one, so raising it first reloads the open
            // chapter.
            BibleConfig.chapterNumber = BibleConfig.chapterNumber + 1;
            voltaCapitulos(v);
        }else{

            // The init callback runs as if the engine had just started.
            onInit(TextToSpeech.SUCCESS);

            // Empty chunks mean the list was last built during a version switch or a restore.
            // Reloading the chapter fills them before reading.
            if(speechChunk1.equals("")){
                BibleConfig.chapterNumber = BibleConfig.chapterNumber + 1;
                voltaCapitulos(v);
            }

            // Looked up again because the chapter reload may have swapped the layout.
            playIcon= findViewById(R.id.imageView3);
            paused= false;
            playIcon.setImageResource(R.mipmap.stop);
            speaking= true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            titleView= findViewById(R.id.titulo1);
            String titleStr = titleView.getText().toString();
            // After "Livro de 1", "2" or "3" an ordinal sign is inserted before the rest of the
            // title. A title shorter than 10 characters throws here.
            if(titleStr.substring(0,10).equals("Livro de 1")){
                titleStr = "Livro de 1º" + titleStr.substring(10 , titleStr.length());
            }else if(titleStr.substring(0,10).equals("Livro de 2")){
                titleStr = "Livro de 2º" + titleStr.substring(10 , titleStr.length());
            }else if(titleStr.substring(0,10).equals("Livro de 3")){
                titleStr = "Livro de 3º" + titleStr.substring(10 , titleStr.length());
            }
            // Speaks the title and the first chunk only. waitForSpeechEnd then polls while the
            // reading goes on.
            speakText(titleStr + ". " + speechChunk1);
            waitForSpeechEnd();
        }
        }
    }

    public static Spinner voiceSpinner;

    public static String activeVersion;
    public static String bookText;
    public static String chapterText;
    public static String searchText;


    public static File cacheFile2;

    public static  String storedText;


    /**
     * Builds the first screen: remote reads start, local paths are derived, the config database is
     * loaded or created, restoreState draws the current screen, and the help and study menus are
     * loaded.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must be set before the loadRemoteValue calls below, which use it.
        firebaseDatabase = FirebaseDatabase.getInstance();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().show();

        // Define a cor de fundo
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        instance2 = this;
        // dataDirectory is the internal files folder that holds the help and study menu files.
        BibleConfig.dataDirectory = this.getFilesDir().getPath() + "/";

        setContentView(R.layout.layout);
        titleView = this.findViewById(R.id.titulo1);
        // Sync starts at once so the remote reads below can be served.
        startSyncService();

        englishVersion = false;

        // Creates the speech engine early, since onInit arrives later.
        initTextToSpeech();
        try {
            // Three reads start now. The help data keys wait 4 s so that adminMode has been loaded
            // by then.
            loadRemoteValue("ColherVersiculosOnline");
            loadRemoteValue("DADOSAJUDAQUANTLIDO");
            loadRemoteValue("DADOSAJUDAQUANTLIDO2");

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // adminMode is read and unboxed when the runnable fires, 12 s after
                    // posting. It must be non-null by then, and a value set in between is the one
                    // that counts.
                    if (MainActivity.adminMode) {
                        try {
                            firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/IdsAtivos/ADMs/" + BibleConfig.installId + "/AdmEntrou/").setValue("Entrou Ultima vez=" + BibleConfig.dateTimeText + " ID= " + BibleConfig.installId + " Usuario= " + Settings.Secure.getString(MainActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID));
                        } catch (Exception e5) {
                            showMessageDialog("Erro na escrita Firebase436  versiculo " + e5);
                        }
                    }
                }
            }, 12000);
            // Chooses which help keys to load 4 s after start, according to adminMode at that
            // moment.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (MainActivity.adminMode) {
                        loadRemoteValue("DADOSAJUDAADMTESTE2");
                        loadRemoteValue("DADOSAJUDAADMTESTE");
                    } else {
                        loadRemoteValue("DADOSAJUDA");
                        loadRemoteValue("DADOSAJUDA2");
                    }
                }
            }, 4000);
            // Reads that do not depend on admin mode start immediately.
            loadRemoteValue("QDIASDOVERSICULODIA");
            loadRemoteValue("url");
            loadRemoteValue("baixaDoFirebase");
            loadRemoteValue("QbaixadoNoServidor");
        } catch (Exception e4) {
            if (adminMode) {
                showMessageDialog("erro leitura inicial firebase  " + e4);
            }
        }
        // The derived paths below depend on basePath being set first. For example, bibleDatabasePath
        // ends in "/biblisagrada2/biblia2.db".
        BibleConfig.basePath = getExternalFilesDir(null).getPath() + "/biblisagrada2/";
        BibleConfig.readChaptersDbPrefix = BibleConfig.basePath + "lidos/LIDOS_";
        BibleConfig.readVersesDbPrefix = BibleConfig.basePath + "lidos/MARCADOS_";
        BibleConfig.bibleDatabasePath = BibleConfig.basePath + "biblia2.db";
        BibleConfig.basePath = getExternalFilesDir(null).getPath() + "/biblisagrada2/";
        BibleConfig.configDatabasePath = BibleConfig.basePath + BibleConfig.CONFIG_DATABASE_NAME;

        // The config database exists only after a first run. Its presence selects between loading
        // settings and creating them.
        File f = new File(BibleConfig.basePath, BibleConfig.CONFIG_DATABASE_NAME);

        if (f.exists()) {
            // loadConfig sets colours, voice, speed, installId and adminMode from row 1 of CONFIG.
            loadConfig();

            try {
                String pesquisar = null;
                configCursor2 = null;
                activeDatabase = null;
                // CONFIG2 holds the search panel state, separately from CONFIG.
                activeDatabase = openOrCreateDatabase(BibleConfig.configDatabasePath, MODE_PRIVATE, null);
                activeDatabase.execSQL("CREATE TABLE IF NOT EXISTS CONFIG2 (idConfig INTEGER primary key asc, CONFIG1 text,CONFIG2 text,CONFIG3 text,CONFIG4 INTEGER,CONFIG5 INTEGER,CONFIG6 INTEGER,CONFIG7 text,CONFIG8 text,CONFIG9 text,CONFIG10 INTEGER,CONFIG11 INTEGER,CONFIG12 INTEGER ) ");
                configCursor2 = activeDatabase.rawQuery("select * from CONFIG2", null);
                configCursor2.moveToFirst();
                // A null CONFIG1 in an existing row also leads to createConfigTable.
                if (configCursor2.getCount() > 0) {
                    pesquisar = configCursor2.getString(configCursor2.getColumnIndex("CONFIG1"));
                }
                configCursor2.close();
                activeDatabase.close();


                // A null value means no CONFIG2 row yet. Any value other than "abre" or "fecha"
                // leaves searchPanelOpen unchanged.
                if (pesquisar == null) {
                    createConfigTable();
                } else if (pesquisar.equals("abre")) {
                    searchPanelOpen = true;
                } else if (pesquisar.equals("fecha")) {
                    searchPanelOpen = false;
                }

            } catch (Exception e6) {
                showMessageDialog("erro na pesquisa23598 " + e6);
            }
        } else {
            try {

                database = openOrCreateDatabase(BibleConfig.configDatabasePath, MODE_PRIVATE, null);
                database.execSQL("CREATE TABLE IF NOT EXISTS CONFIG (idConfig INTEGER primary key asc, corLetra INTEGER, CorFundo INTEGER, CONFIG1 text,CONFIG2 text,CONFIG3 text,CONFIG4 INTEGER,CONFIG5 INTEGER,CONFIG6 INTEGER ) ");
                configCursor = database.rawQuery("select * from CONFIG", null);
                // CONFIG1 starts with a fixed placeholder. loadConfig later reads CONFIG1 as
                // lastSeenDailyVerseId, so it differs from any real verse id.
                String data = "01-01-01";
                ContentValues contentValues = new ContentValues();
                contentValues.put("corLetra", BibleConfig.mainTextColor);
                contentValues.put("CONFIG1", data);
                // The 30-character random string becomes this install's id. It is stored in
                // CONFIG2, kept in BibleConfig.installId, used in the Firebase path written above
                // and shown in the version dialog.
                String randomString = MainActivity.randomString(30);
                BibleConfig.installId = randomString;
                contentValues.put("CONFIG2", randomString);
                contentValues.put("CONFIG4", 0);
                contentValues.put("CONFIG5", BibleConfig.secondTextColor);
                // If voiceName or readingSpeedPercent are still null here, the columns are stored as
                // NULL.
                contentValues.put("CONFIG3", voiceName);
                contentValues.put("CONFIG6", readingSpeedPercent);
                database.insert("CONFIG", null, contentValues);


                // A new install reads the install counter, and NewInstallCountTask runs 8 s later.
                loadRemoteValue("QntdNovasInstalacao");
                new Handler().postDelayed(new NewInstallCountTask(this), 8000);

            } catch (Exception e) {
                showMessageDialog("erro na pesquisa24639");
            }
            // Runs even when the CONFIG insert failed, so CONFIG2 always gets its row on a first
            // run.
            createConfigTable();
        }
        // The first screen is drawn after all settings are loaded.
        restoreState();
        // The long-press handler is attached only if adminMode is true at this point in
        // onCreate.
        if (adminMode) {
            titleView = findViewById(R.id.titulo1);
            // The long press offers admin switches for daily verse changes and the reading start.
            titleView.setOnLongClickListener(new View.OnLongClickListener() {


                @Override
                public boolean onLongClick(View view) {
                    MainActivity mContext = MainActivity.this;
                    AlertDialog.Builder aleatVersiculos = new AlertDialog.Builder(mContext);
                    aleatVersiculos.setTitle("admin@app.example");
                    aleatVersiculos.setMessage("Mudança de Versiculos aleatório. \nAtual= " + BibleConfig.updateVerses);
                    aleatVersiculos.setPositiveButton("Desabilita", new UpdateVersesDialogListener2(mContext));
                    aleatVersiculos.setNegativeButton("Habilita", new UpdateVersesDialogListener(mContext));
                    aleatVersiculos.setNeutralButton("VERS. MAIS UM DIA", new ReadingStartListener(mContext));
                    aleatVersiculos.create().show();
                    return true;
                }
            });
        }
        updateSearchPanelVisibility();
        try {
            // Runs with whatever displayItems and selectedVerseFlags hold after restoreState. An
            // exception here also skips the two menu loads after it.
            readSelectedVerses();
            loadFirstMenu();
            loadSecondMenu();

        } catch (Exception e6) {
            if (adminMode) {
                showMessageDialog("eroo357222= " + e6);
            }
        }
    }

    /**
     * Applies the chosen voice and rate when the engine is ready. It is also called directly with
     * SUCCESS to re-apply settings, and the status argument is not checked.
     */
    @Override
    public final void onInit(int i) {

        // The feature set holding "male" is passed with every Voice built here, whichever voice
        // name is used.
        HashSet<String> hashSet = new HashSet<>();
        hashSet.add("male");
        if (!englishVersion) {
            tts.setVoice(new Voice(voiceName, new Locale("pt", "BR"), Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, hashSet));
        } else {


            Toast.makeText(this, "ATIVADA VERSÃO INGLESA" , Toast.LENGTH_LONG).show();
            // In English mode only the locale is set, so voiceName is not used.
            tts.setLanguage(Locale.ENGLISH);
            tts.setLanguage(Locale.ENGLISH);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                Toast.makeText(MainActivity.this, "ttttttt66666 ", Toast.LENGTH_LONG).show();
                // The progress listener is attached only in English mode.
                tts.setOnUtteranceProgressListener(new TtsProgressListener(MainActivity.this));
            }
            Toast.makeText(MainActivity.this, "ttttttt55555", Toast.LENGTH_LONG).show();

        }
        // Applied in both branches.
        tts.setSpeechRate(speechRate);
    }

    /**
     * Dispatches the action bar and menu items. Text size and version items first leave the marked
     * list through the back key.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.aumentar) {
            // The marked list is left first, so the size change rebuilds a normal screen.
            if (BibleConfig.markedListShown) {
                onBackPressed();
                BibleConfig.markedListShown = false;
            }
            aumentaTexto(null);
            return true;
        } else if (itemId == R.id.id_instacacao) {
            // Shows the app version and this install's id. A long press on the id runs
            // ResetAdminLongClickListener.
            View inflate = getLayoutInflater().inflate(R.layout.layoutversdia, null);
            inflate.findViewById(R.id.CancelarCh).setVisibility(View.INVISIBLE);
            // Admins also see the server URL in the title.
            if (adminMode) {
                dialogTitle = "Versão N14.2 URL= " + BibleConfig.serverUrl;
            } else {
                dialogTitle = "Versão14.2";
            }
            TextView installIdText = inflate.findViewById(R.id.textoVersoDia);
            installIdText.setVisibility(View.VISIBLE);
            installIdText.setText(BibleConfig.installId);



            // Text size is BibleConfig.textSize divided by 2.4. For example, 24 gives 10.
            installIdText.setTextSize((float) (BibleConfig.textSize /2.4));

            inflate.findViewById(R.id.textoVersoDia).setOnLongClickListener(new ResetAdminLongClickListener(this));
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(dialogTitle);
            builder.setView(inflate);
            builder.setOnCancelListener(new DismissCancelListener(this));
            this.dialog = builder.create();
            this.dialog.show();
            return true;
        } else if (itemId == R.id.VersiculoDiaMenu2) {
            showDailyVerseDialog();
            return true;
        } else if (itemId == R.id.diminuir) {
            if (BibleConfig.markedListShown) {
                onBackPressed();
                BibleConfig.markedListShown = false;
            }
            diminuiTexto(null);
            return true;
        } else if (itemId == R.id.mudar_versao) {
            // Speech is stopped before the download screen replaces the view.
            if (BibleConfig.markedListShown) {
                onBackPressed();
                BibleConfig.markedListShown = false;
            }
            stopSpeech();
            setupDownloadScreen();

            return true;
        } else if (itemId == R.id.versao_Texto_biblia) {
            // While the marked list is showing, this item only leaves it.
            if (BibleConfig.markedListShown) {
                onBackPressed();
                BibleConfig.markedListShown = false;
                return true;
            }
            stopSpeech();

            showBibleVersion();

            return true;
        } else if (itemId == R.id.configuracao) {
            // Builds the settings dialog: voice spinner, reading speed seek bar, colour and voice
            // radio buttons.
            View settingsView = getLayoutInflater().inflate(R.layout.layoutconfig, null);
            SeekBar speedSeekBar = settingsView.findViewById(R.id.seekBar2);
            RadioGroup mainColorGroup = settingsView.findViewById(R.id.RGch);
            RadioGroup secondColorGroup = settingsView.findViewById(R.id.RGch2);
            RadioGroup voiceGroup = settingsView.findViewById(R.id.RGch3);
            TextView velocidadetexto = settingsView.findViewById(R.id.titulovelovoz);
            voiceSpinner = settingsView.findViewById(R.id.select_vozes);
            voiceSpinner.setOnItemSelectedListener(this);
            // Lists are recreated on each open, so the spinner never shows stale voices.
            voicePositions = new ArrayList<>();
            voiceNames = new ArrayList<>();
            // Position 0 is a prompt and not a voice. voiceNames and voicePositions stay parallel, so
            // voicePositions holds the position of each entry as text ("0", "1", ...).
            voiceNames.add("Voz, Selecione:");
            voicePositions.add("0");
            voiceCount = 0;
            // Extrai da lista do TTS os nomes das vozes pt_BR
            String[] split = tts.getVoices().toString().split("Name: ");
            // The voice list's toString is split on "Name: ". Entries containing "pt_BR" are moved
            // to the front of split, then each is cut before ", locale:". This relies on the
            // Voice.toString format.
            Pattern compile = Pattern.compile("pt_BR");
            int find = 0;
            int i = 0;
            for (String voice : split) {
                if (compile.matcher(voice).find()) {
                    // i never passes the current loop index, so the in-place writes do not
                    // overwrite entries still to be read.
                    split[i] = voice;
                    i+=1;
                }
            }
            String[] vozListDecodificada = new String[i];
            for (int k = 0; k < i; k++) {
                vozListDecodificada[k] = split[k].split(", locale:")[0];
            }
            for (int k = 0; k < i; k++) {
                voiceNames.add(vozListDecodificada[k]);
                voiceCount = voiceCount + 1;
                voicePositions.add("" + voiceCount);
            }
            ArrayAdapter adaptar = new ArrayAdapter(this, android.R.layout.simple_spinner_item, voiceNames);
            adaptar.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            voiceSpinner.setAdapter(adaptar);
            // voiceCount ends equal to the number of voices, so this scans every spinner entry
            // including the prompt. If several entries match, the last one wins. If voiceName
            // matches none, the spinner stays on the prompt.
            while (find < voiceCount + 1) {
                if (voiceNames.get(find).equals(voiceName)) {
                    voiceSpinner.setSelection(find);

                }
                find++;
            }
            // Reading speed shown as a percentage of baseSpeechRate. For example, speechRate 1.5 with
            // baseSpeechRate 1.0 gives 150. A zero baseSpeechRate makes the quotient infinite, and
            // Math.round then yields Integer.MAX_VALUE.
            readingSpeedPercent = Math.round(speechRate * 100 / baseSpeechRate);
            // With the default speechRate of 0.884 and a baseSpeechRate of 3.4, the bar shows 26.
            speedSeekBar.setProgress(readingSpeedPercent);
            velocidadetexto.setText("Velocidade da leitura:" + readingSpeedPercent);
            // Speed changes go through ReadingSpeedListener, which also updates the label.
            speedSeekBar.setOnSeekBarChangeListener(new ReadingSpeedListener(this, velocidadetexto));
            settingsView.findViewById(R.id.masculino).setOnClickListener(new MaleVoiceListener(this, voiceGroup));
            settingsView.findViewById(R.id.feminino).setOnClickListener(new FemaleVoiceListener(this, voiceGroup));
            settingsView.findViewById(R.id.AZUL).setOnClickListener(new BlueThemeListener(this, mainColorGroup, speedSeekBar));
            settingsView.findViewById(R.id.Vermelho).setOnClickListener(new RedThemeListener(this, secondColorGroup, speedSeekBar));
            settingsView.findViewById(R.id.verde).setOnClickListener(new GreenThemeListener(this, secondColorGroup, speedSeekBar));
            settingsView.findViewById(R.id.ROSA).setOnClickListener(new PinkThemeListener(this, mainColorGroup, speedSeekBar));
            settingsView.findViewById(R.id.PRETO).setOnClickListener(new ColorSelectListener(this, mainColorGroup, speedSeekBar));
            settingsView.findViewById(R.id.CancelarCh).setOnClickListener(new PlayButtonClickListener(this, speedSeekBar));
            RadioButton azul = settingsView.findViewById(R.id.AZUL);
            RadioButton rosa = settingsView.findViewById(R.id.ROSA);
            RadioButton preto = settingsView.findViewById(R.id.PRETO);
            RadioButton vermelho = settingsView.findViewById(R.id.Vermelho);
            RadioButton verde = settingsView.findViewById(R.id.verde);
            RadioButton masculino = settingsView.findViewById(R.id.masculino);
            RadioButton feminino = settingsView.findViewById(R.id.feminino);
            // Only the listed colours check a radio button. Any other stored colour leaves the
            // group unchecked.
            if (BibleConfig.mainTextColor == Color.BLUE) {
                azul.setChecked(true);
            } else if (BibleConfig.mainTextColor == Color.MAGENTA) {
                rosa.setChecked(true);
            } else if (BibleConfig.mainTextColor == Color.BLACK) {
                preto.setChecked(true);
            }
            // The second colour is matched against one fixed value and RED.
            if (BibleConfig.secondTextColor == Color.parseColor("#FF0E700E")) {
                verde.setChecked(true);
            } else if (BibleConfig.secondTextColor == Color.RED) {
                vermelho.setChecked(true);
            }
            // Chooses the checked voice button from selectedText.
            if (selectedText.equals("pt-br-x-ptd-local")) {
                masculino.setChecked(true);
            } else if (selectedText.equals("pt-br-x-afs-network")) {
                feminino.setChecked(true);
            }
            AlertDialog.Builder settingsBuilder = new AlertDialog.Builder(this);
            settingsBuilder.setTitle("configurações de cor");
            settingsBuilder.setView(settingsView);
            this.dialog = settingsBuilder.create();
            this.dialog.show();
            return true;
        } else if (itemId == R.id.Abrir_Fechar_Pesquisa) {
            abrir_fechar(null);
            return true;
        } else if (itemId == R.id.ajuda) {
            openHelpMenu();
            return true;
        } else if (itemId == R.id.ESTUDO) {
            openStudyMenu();
            return true;
        } else if (itemId == R.id.menu_versiculo_dia) {
            showDailyVerseDialog();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    public static EditText inputField;
    public static Boolean fixScreen;
    public static Boolean autoPlay;
    public static String selectedVersion;
    public static Integer selectedBook;
    public static SQLiteDatabase testamentDatabase;
    public static ArrayList<String> bookTitles;
    public static ArrayList<String> chapterTitles;
    public static final ArrayList<String> verseTexts = new ArrayList<>();
    public static final ArrayList<String> verseNumbers = new ArrayList<>();
    public static String labelText;
    public static String currentText;
    public static String previousText;
    public static String statusText;
    public static Boolean loading;
    public static Boolean searching;
    public static Boolean editing;
    public static Boolean playing;
    public static Integer errorCount = 0;
    public MenuItem item1;

    /**
     * Builds and shows the verse dialog. There are three paths: a drawn verse when
     * BibleConfig.randomVersePending is set, the daily verse when connected, and the last stored verse
     * when offline. Every path must set dialogTitle before the builder reads it further down.
     */
    public final void showDailyVerseDialog() {

        LayoutInflater inflater = getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.layoutversdia,
                null);
        Button btnShare = dialogView.findViewById(R.id.compartilhaCh);

        ImageView like = dialogView.findViewById(R.id.curtirch);

        Button btnCancel = dialogView.findViewById(R.id.CancelarCh);


        long now = System.currentTimeMillis();

        // Uses the device's default locale and time zone for the date in the title.
        Format formatter = new SimpleDateFormat("dd-MM-yyyy");

        dialogTitle = "Versículo do dia:  (" + formatter.format(now) + ")";

        ImageView help1 = dialogView.findViewById(R.id.ajuda1);
        ImageView help2 = dialogView.findViewById(R.id.ajuda2);

        TextView help1Label = dialogView.findViewById(R.id.textoajuda1);
        TextView help2label = dialogView.findViewById(R.id.textoajuda2);

        // Each shortcut is shown only while its file lacks the read marker. An empty list throws
        // and is ignored.
        try {
            String check = helpFileLines.get(helpFileLines.size() - 1);
            if (!check.equals(".~~#FF0000&&24&&_")) {
                help1Label.setText("" + BibleConfig.firstMenuTitle);
                help1Label.setVisibility(View.VISIBLE);
                help1.setVisibility(View.VISIBLE);
            }

            // The study file is checked the same way, after the help file.
            check = studyFileLines.get(studyFileLines.size() - 1);

            if (!check.equals(".~~#FF0000&&24&&_")) {
                help2label.setText(""
                        + BibleConfig.secondMenuTitle);
                help2label.setVisibility(View.VISIBLE);
                help2.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

        // The cancel button acts as the dialog's OK.
        btnCancel.setText("ok");

        TextView textoVersiculo = dialogView.findViewById(R.id.textoVersoDia);

        Button btnRandom = dialogView.findViewById(R.id.sortearVersiculo);

        btnShare.setVisibility(View.VISIBLE);
        textoVersiculo.setVisibility(View.VISIBLE);
        btnRandom.setVisibility(View.VISIBLE);
        // The verse text uses the main reading colour.
        textoVersiculo.setTextColor(BibleConfig.mainTextColor);

        // setTextSize(float) uses sp units. For example, a textSize of 48 gives 48 / 2.4 = 20 sp.
        double maxText = (float) BibleConfig.textSize.intValue();

        textoVersiculo.setTextSize(
                (float) (maxText / 2.4)
        );

        if (BibleConfig.randomVersePending) {
            like.setVisibility(View.INVISIBLE);

            dialogTitle = "Versículo Sorteado";
            drawRandomVerse();
            // drawRandomVerse gives both fields one Integer object, so the comparison is true and
            // loadVerse is used.
            textoVersiculo.setText(pickedFirstVerse == pickedLastVerse ? loadVerse(bookId, pickedChapterNumber, pickedFirstVerse)
                            : loadVerseRange(bookId, pickedChapterNumber, pickedFirstVerse, pickedLastVerse));

            BibleConfig.randomVersePending = false;
        } else {

            if (BibleConfig.dailyVerseLoaded) {

                try {


                    if (BibleConfig.lastSeenDailyVerseId != null && BibleConfig.dailyVerseId != null) {

                        // First view of this daily verse: the like button appears, the reader
                        // count is read, ReadersIncrementTask runs 8 s later, and the id is saved
                        // so this happens only once.
                        if (!BibleConfig.lastSeenDailyVerseId.equals(BibleConfig.dailyVerseId)) {

                            like.setVisibility(View.VISIBLE);
                            loadRemoteValue(BibleConfig.firebaseKey_LeuUsuario);

                            new Handler().postDelayed(new ReadersIncrementTask(this), 8000);

                            saveSeenDailyVerseId();
                        }
                        // Readings are counted on every open of the daily verse, not only the
                        // first.
                        updateReadStatistics();

                    } else {

                        // The daily verse data may still be loading; check again a bit later
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (BibleConfig.lastSeenDailyVerseId != null && BibleConfig.dailyVerseId != null) {

                                    if (!BibleConfig.lastSeenDailyVerseId.equals(BibleConfig.dailyVerseId)) {

                                        like.setVisibility(View.VISIBLE);
                                        loadRemoteValue(BibleConfig.firebaseKey_LeuUsuario);

                                        new Handler().postDelayed(new ReadersIncrementTask(MainActivity.this), 8000);

                                        saveSeenDailyVerseId();
                                    }
                                    updateReadStatistics();
                                }
                            }
                        }, 3000);


                    }


                    // The parts are strings read from the server. A null or non-numeric value
                    // throws, and the catch shows a random verse instead.
                    textoVersiculo.setText(Integer.parseInt(currentVerse) == Integer.parseInt(dailyVerseLastVerse) ?
                            loadVerse(Integer.parseInt(bookName), Integer.parseInt(chapterName), Integer.parseInt(currentVerse))
                            : loadVerseRange(Integer.parseInt(bookName), Integer.parseInt(chapterName), Integer.parseInt(currentVerse), Integer.parseInt(dailyVerseLastVerse)));


                    // Hides the menu hint once the daily verse has been shown.
                    if (optionsMenu2 != null) {
                        if (optionsMenu2.findItem(R.id.VersiculoDiaMenu2) != null) {
                            optionsMenu2.findItem(R.id.VersiculoDiaMenu2).setVisible(false);
                        }
                    }

                } catch (Exception e) {

                    // Marks the daily verse as not loaded, so the next check reloads it.
                    BibleConfig.dailyVerseLoaded = false;
                    dialogTitle = ("Versículo do dia "
                            + "Sorteado - ERRO DA CONEXÃO");

                    // A random verse is shown while the error is reported.
                    drawRandomVerse();

                    textoVersiculo.setText(loadVerse(bookId, pickedChapterNumber, pickedFirstVerse));


                    try {

                        // errorCount counts these failures from 0 in this run of the app.
                        errorCount += 1;


                        firebaseDatabase.getReference(
                                ("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/erro"))
                                .setValue(("ERRO AO USAR DADOS LIDOS DE VERSÍCULOS. QUANT:" + errorCount
                                        + " DATA " + BibleConfig.dateTimeText));

                        // The reload and sync only happen when updateVerses equals "sim"; any other
                        // value just logs.
                        if (BibleConfig.updateVerses.equals("sim")) {

                            drawRandomVerse();
                            BibleConfig.dailyVerseLoaded = false;
                            scheduleDailyVerseKeys(String.valueOf(bookId), String.valueOf(pickedChapterNumber), String.valueOf(pickedFirstVerse), String.valueOf(pickedLastVerse));

                            startSyncService();
                            new Handler().postDelayed(new DataCheckRunnable(this), 2500);
                        }
                    } catch (Exception e2) {

                    }
                }

            } else {

                // Without loaded data a random verse is shown, and liking is not possible.
                dialogTitle = ("Versículo do dia "
                        + "Sorteado - sem conexão");

                like.setVisibility(View.INVISIBLE);
                drawRandomVerse();

                textoVersiculo.setText(loadVerse(bookId, pickedChapterNumber, pickedFirstVerse));

            }
        }


        // Each shortcut opens its menu and dismisses this dialog through the dialog field.
        dialogView.findViewById(R.id.ajuda1).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                openHelpMenu();

                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.ajuda2).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                openStudyMenu();

                dialog.dismiss();
            }
        });

        // A tap on the verse opens it in the reader: loadVerse leaves it as the only item, and
        // resetViewFlags opens item 0 through openVerse.
        dialogView.findViewById(R.id.textoVersoDia).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {


                dialog.dismiss();

                randomVerseShown = false;

                // The shownVerse fields were set by loadVerse or loadVerseRange when the dialog
                // text was built.
                loadVerse(BibleConfig.shownVerseBookId, BibleConfig.shownVerseChapter, BibleConfig.shownVerseFirst);
                resetViewFlags();
            }
        });


        dialogView.findViewById(R.id.sortearVersiculo).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                // Once a drawn verse is showing, further taps redraw it in place.
                if (randomVerseShown) {
                    randomVerseShown = true;

                    like.setVisibility(View.INVISIBLE);

                    drawRandomVerse();

                    String message = (pickedFirstVerse == pickedLastVerse ? loadVerse(bookId, pickedChapterNumber, pickedFirstVerse)
                            : loadVerseRange(bookId, pickedChapterNumber, pickedFirstVerse, pickedLastVerse));

                    textoVersiculo.setText(message);
                } else {

                    // The dialog is dismissed and rebuilt with randomVersePending set, so the new
                    // instance takes the drawn-verse branch and its title.
                    BibleConfig.randomVersePending = true;

                    randomVerseShown = true;
                    dialog.dismiss();
                    showDailyVerseDialog();
                }
            }
        });

        // OK restores the screen behind the dialog and clears the drawn-verse state.
        dialogView.findViewById(R.id.CancelarCh).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                dialog.dismiss();

                randomVerseShown = false;

                // Redraws the screen that was showing before the dialog.
                restoreState();
                updateSearchPanelVisibility();
            }
        });


        // Shares the verse text with its reference, then restores the screen behind the dialog.
        dialogView.findViewById(R.id.compartilhaCh).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                String shareText;

                // When start and end verse match, a single reference is appended. For example,
                // shownVerseChapter 3 with shownVerseFirst 16 gives "(Label 3.16)", and a shownVerseLast of 18 gives
                // "(Label 3.16-18)".
                if (BibleConfig.shownVerseFirst == BibleConfig.shownVerseLast) {
                    shareText = (currentSpanned + " (" + BibleConfig.shownVerseBookName + " " + BibleConfig.shownVerseChapter + "." + BibleConfig.shownVerseFirst) + ")";
                } else {
                    shareText = (currentSpanned + " (" + BibleConfig.shownVerseBookName + " " + BibleConfig.shownVerseChapter + "." + BibleConfig.shownVerseFirst + "-" + BibleConfig.shownVerseLast) + ")";
                }

                // shareText adds the app line and opens the chooser.
                shareText(shareText);

                randomVerseShown = false;

                dialog.dismiss();

                restoreState();
                updateSearchPanelVisibility();
            }
        });


        // A like reads the current count first, and LikesIncrementTask runs 8 s later. The button
        // is hidden after one tap.
        dialogView.findViewById(R.id.curtirch).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                loadRemoteValue(BibleConfig.firebaseKey_Curtidas);

                // The 8 s delay gives the likes read time to return before the increment runs.
                new Handler().postDelayed(new LikesIncrementTask(MainActivity.this), 8000);
                Toast.makeText(MainActivity.this, "Obrigado\ncom curtidas este versiculo fica disponível o dia todo", 4)
                        .show();


                like.setVisibility(View.INVISIBLE);
            }
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // dialogTitle was set by whichever branch above ran.
        builder.setTitle(dialogTitle);


        builder.setView(dialogView);

        // Cancelling, with back or a tap outside, has the same effect as OK.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                randomVerseShown = false;

                restoreState();
                updateSearchPanelVisibility();
            }
        });

        // Assigned before any listener above can fire, since they dismiss through this field.
        dialog = builder.create();
        dialog.show();


    }

    /**
     * Starts the database download only when a server URL is configured. With an empty URL,
     * BibleConfig.downloading is cleared and the start label reverts.
     */
    public final void startBibleDownload() {

        TextView startLabel = findViewById(R.id.TitluoBaixar);

        // An empty URL means nothing to download from. The flag is cleared and the label reverts.
        if (!BibleConfig.serverUrl.equals("")) {

            try {



                // Runs DatabaseDownloadTask with the chosen file name and the server URL.
                new DatabaseDownloadTask(this).execute(new String[]{BibleConfig.downloadVersionFile, BibleConfig.serverUrl});
            } catch (Exception e) {

                showMessageDialog("erro ao baixar dados no servidor " + BibleConfig.serverUrl + ". \n Contacte o Desenvolvedor desenvolvedor@app.example");
                BibleConfig.downloading = false;

                startLabel.setText("Abrir versões da Bíblia Sagrada");
            }
        } else {

            BibleConfig.downloading = false;

            startLabel.setText("Abrir versões da Bíblia Sagrada");
            showMessageDialog("sem dados do servidor para baixar dados");
        }
    }

    /**
     * Builds the book list: ensures the version's tables exist, fills allBookItems from the book
     * rows in testament colours, applies the chosen sort and binds it, restoring any saved scroll.
     */
    public final void setupBookList() {
        BibleConfig.versesShown = false;
        BibleConfig.listTapsEnabled = true;
        // Book list shown: a tap opens the book (VerseAdapter) and refreshScreen redraws this list.
        BibleConfig.bookListShown = true;

        // allBookItems is rebuilt from scratch for the current version.
        allBookItems.clear();



        final String path = BibleConfig.basePath + BibleConfig.arcDatabaseName;
        try {
            // The verse, book, testament and metadata handles all open the same version file. The
            // testament and metadata reads only make sure those tables exist.
            verseDatabase = openOrCreateDatabase(path, Context.MODE_PRIVATE, null);
            verseDatabase.execSQL("CREATE TABLE IF NOT EXISTS verse (id INTEGER, book_id INTEGER, chapter INTEGER, verse INTEGER, text TEXT) ");
            verseCursor = verseDatabase.rawQuery("select * from verse", null);
            verseCursor.moveToFirst();
        } catch (Exception e) {
            showMessageDialog("Erro ao ler o banco de dados797");
        }

        try {
            // bookDatabase stays open for the later lookups by name in avancaCapitulos and
            // voltaCapitulos.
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
            Cursor testamentCursor = testamentDatabase.rawQuery("select * from testament", null);
            testamentCursor.moveToFirst();
            testamentCursor.close();
            testamentDatabase.close();
        } catch (Exception e) {
            showMessageDialog("Erro ao ler o banco de dados3645");
        }

        try {


            metadataDatabase = openOrCreateDatabase(path, Context.MODE_PRIVATE, null);
            metadataDatabase.execSQL("CREATE TABLE IF NOT EXISTS metadata ( key TEXT, value TEXT) ");
            metadataCursor = metadataDatabase.rawQuery("select * from metadata", null);
            metadataCursor.moveToFirst();
            metadataCursor.close();
            metadataDatabase.close();
        } catch (Exception e) {
            showMessageDialog("Erro ao ler o banco de dados32586");
        }

        // loadBookList points verseCursor at the book rows, which the loop below reads.
        loadBookList();
        titleColumn = "name";

        // verseCursor must have been filled by loadBookList. Each row's position j is stored with
        // its StyledText.
        for (int j = 0; j < verseCursor.getCount(); j++) {

            // Each book name becomes a bold item at textSize pixels.
            verseCursor.moveToPosition(j);

            currentSpanned = Html.fromHtml("<font size='100px' color='blue'><big>" + verseCursor.getString(verseCursor.getColumnIndex(titleColumn)) + "</big><br></font>");
            verseSpan = new SpannableString(currentSpanned);

            verseSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            verseSpan.setSpan(new AbsoluteSizeSpan(BibleConfig.textSize), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


            // Define if Old or New Testament
            if (j > 38) {

                verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.secondTextColor), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.mainTextColor), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            }


            // The index j is the book's row position, which openBook maps back to.
            allBookItems.add(new StyledText(verseSpan, j));
        }
        // The main layout is swapped in before the sort, so the list is bound afterwards.
        ativarLayout(null);
        configureMarkButton();

        // bookSortOrder "1" selects index order; any other value selects name order.
        if (bookSortOrder.equals("1")) {

            sortBooksByIndex();
        } else {
            sortBooksByName();
        }


        // abrirDadosLivros creates a new layoutManager, so the scroll restore below must come
        // after it.
        abrirDadosLivros(null);


        // Restores the position saved by openBook and clears it, so it applies once.
        if (savedBooksScroll != null) {
            // Restore the saved scroll position of the book list
            layoutManager.onRestoreInstanceState(savedBooksScroll);

            savedBooksScroll = null;
        }

    }


    /**
     * Has two roles, like avancaCapitulos. On the book list it flips between name and index order.
     * Elsewhere it steps back one chapter, crossing into the last chapter of the previous book.
     */
    public void voltaCapitulos(View v) {

        BibleConfig.verseFromHelpShown = false;
        BibleConfig.verseFromStudyShown = false;

        // All five flags false means the book list is showing.
        if (!BibleConfig.chapterOrSearchListShown && !BibleConfig.markedListFromButton && !BibleConfig.chapterFromListShown && !BibleConfig.searchResultsShown && !BibleConfig.chapterFromSearchShown) {


            // Switching from index order to name order, and back.
            if (bookSortOrder.equals("1")) {

                sortBooksByName();

                bookSortOrder = "2";

            } else {
                sortBooksByIndex();

                bookSortOrder = "1";
            }

            abrirDadosLivros(null);

        } else {


            // BibleConfig.chapterNumber holds the 1-based chapter, and chapterIndex gets the 0-based one.
            if (BibleConfig.chapterNumber < 2) {

                // Go back to the last chapter of the previous book
                lookupCursor = null;
                // The current book is looked up by name to find its reference id.
                lookupCursor = bookDatabase.rawQuery("select * from book WHERE name LIKE ?", new String[]{BibleConfig.currentBook});
                lookupCursor.moveToFirst();
                int idz = lookupCursor.getInt(lookupCursor.getColumnIndex("book_reference_id"));

                // In the first book (id 1) chapter 1 stays, and resetReadingState reloads it.
                if (idz > 1) {

                    int previousId = idz - 1;

                    // This is the 0-based position of the previous book. For example, idz 5 gives
                    // previousId 4 and bookIndex 3.
                    bookIndex = previousId - 1;

                    lookupCursor.close();
                    lookupCursor = null;
                    lookupCursor = bookDatabase.rawQuery("select * from book WHERE book_reference_id LIKE  " + previousId, null);
                    lookupCursor.moveToFirst();

                    BibleConfig.currentBook = lookupCursor.getString(lookupCursor.getColumnIndex("name"));

                    // loadBookVerses sets BibleConfig.chapterCount to the previous book's last
                    // chapter, which becomes the current chapter.
                    loadBookVerses(BibleConfig.currentBook);

                    BibleConfig.chapterNumber = BibleConfig.chapterCount;

                    chapterIndex = BibleConfig.chapterNumber - 1;

                }
            } else {


                BibleConfig.chapterNumber -= 1;

                chapterIndex = BibleConfig.chapterNumber - 1;


            }


            // Rebuilds the chapter view and stops any speech.
            resetReadingState();


        }

    }

    /**
     * Menu references start null. onCreateOptionsMenu fills them, and code that reads optionsMenu2
     * checks for null.
     */
    public MainActivity() {
        helpMenuItem = null;
        item1 = null;
        optionsMenu = null;
        optionsMenu2 = null;
    }

    /**
     * Sorts allBookItems in place, ascending by StyledText.index. Callers must rebind or notify
     * the adapter to show the result.
     */
    public static void sortBooksByIndex() {


        if (sortDirection.equals("1")) {
            sortDirection = "2";

        } else {
            sortDirection = "1";
        }

        sortDirection = "1";


        // Returns -1, 0 or 1 so equal indices keep a stable order under Collections.sort.
        Collections.sort(allBookItems, new Comparator<StyledText>() {
            @Override
            public int compare(StyledText o1, StyledText o2) {
                if (sortDirection.equals("1")) {
                    return (o1.index < o2.index) ? -1 : ((o1.index <= o2.index) ? 0 : 1);
                } else {
                    return (o2.index < o1.index) ? -1 : ((o2.index <= o1.index) ? 0 : 1);
                }
            }


        });
    }

    /**
     * Returns the chapter of the last verse row for the book. That is the highest chapter only if
     * the rows come back in chapter order, since the query has no ORDER BY. As a side effect it
     * sets BibleConfig.shownVerseBookName to the book's name. A book with no rows makes getString or
     * getInt throw CursorIndexOutOfBoundsException.
     */
    public static Integer getChapterCount(Integer bookId) {

        lookupCursor = null;
        // The book table is read through verseDatabase. Both handles open the same version file.
        lookupCursor = (verseDatabase.rawQuery("select * from book WHERE book_reference_id=" + bookId, null));
        lookupCursor.moveToLast();

        BibleConfig.shownVerseBookName = lookupCursor.getString(lookupCursor.getColumnIndex("name"));

        lookupCursor.close();
        lookupCursor = null;

        // Leaves lookupCursor open on the book's last verse row.
        lookupCursor = (verseDatabase.rawQuery("select * from verse WHERE book_id=" + bookId, null));

        lookupCursor.moveToLast();

        return lookupCursor.getInt(lookupCursor.getColumnIndex("chapter"));
    }

    /**
     * Returns a uniform integer from 1 to standard, inclusive: nextInt(high) gives 0 to high - 1,
     * and 1 is added. For 66 the result is 1 to 66. A value below 1 makes nextInt throw
     * IllegalArgumentException.
     */
    public static Integer randomInRange(Integer standard) {


        Random r = new Random();
        Integer low = 1;
        Integer high = standard;

        int result = r.nextInt(high - low + 1) + low;

        return result;
    }

    public static void sortBooksByName() {


        if (sortDirection.equals("1")) {
            sortDirection = "2";

        } else {
            sortDirection = "1";
        }

        sortDirection = "1";


        // Comparator for a-z

        final Collator collator = Collator.getInstance(new Locale("pt", "BR"));
        // PRIMARY strength ignores case and accents, so "Êxodo" and "exodo" compare equal.
        collator.setStrength(Collator.PRIMARY);

        // Compares the rendered text, including the trailing line break, which is the same for
        // every item.
        Collections.sort(allBookItems, new Comparator<StyledText>() {
            @Override
            public int compare(StyledText o1, StyledText o2) {
                if (sortDirection.equals("1")) {
                    return collator.compare(String.valueOf(o1.text), String.valueOf(o2.text));
                } else {
                    return collator.compare(String.valueOf(o2.text), String.valueOf(o1.text));
                }
            }


        });
    }

    /**
     * Loads the verses of one chapter, ordered by verse, into verseCursor and points
     * chapterVersesCursor at that same cursor. SQLite's LIKE ignores ASCII case and treats % and _
     * as wildcards, so the name match is not exact.
     */
    public static void loadChapterVerses(String bookName, int chapterIndex) {
        lookupCursor = null;
        verseCursor = null;

        // The name is bound as an argument, so quotes in a book name cannot break the query.
        lookupCursor = (bookDatabase.rawQuery("select * from book WHERE name LIKE ?", new String[]{bookName}));
        lookupCursor.moveToFirst();
        // chapterIndex here is the 1-based chapter number. LIKE against an integer matches its
        // text form.
        verseCursor = verseDatabase.rawQuery("select * from verse WHERE book_id LIKE  " + lookupCursor.getInt(lookupCursor.getColumnIndex("book_reference_id")) +

                " AND chapter LIKE  " + chapterIndex + " ORDER BY book_id ASC," +
                "chapter ASC, verse ASC", null);
        verseCursor.moveToFirst();
        // Both fields point at the same cursor, so moving one moves the other.
        chapterVersesCursor = verseCursor;
    }


    public static String lastSearchText;
    public static String pendingBookName;
    public static String pendingVerseText;
    public static SpannableString highlightedText;
    public static SpannableString highlightedTitle;
    public static Integer savedPosition;
    public static Integer verseCount;
    public static SQLiteDatabase searchDatabase;
    public static SQLiteDatabase markDatabase;
    public static final ArrayList<String> versionNames = new ArrayList<>();
    public static String currentBookText;
    public static String helpTitle;
    public static String helpText;
    public static Boolean readingPaused;
    public static Boolean chapterShown;
    public static Integer fontSize;
    public static String sharedVerse;

    // Busca o versiculo pedido do livro e capitulo informados.
    public static void loadVerse(String bookName, Integer verse, Integer number) {
        lookupCursor = null;
        verseCursor = null;
        lookupCursor = bookDatabase.rawQuery("select * from book WHERE name LIKE ?", new String[]{bookName});
        lookupCursor.moveToFirst();
        // The book row must exist, because its id is read right away.
        verseCursor = verseDatabase.rawQuery("select * from verse WHERE book_id = " + lookupCursor.getInt(lookupCursor.getColumnIndex("book_reference_id")) + " AND chapter = " + verse + " AND verse = " + number + " ORDER BY book_id ASC,chapter ASC, verse ASC", null);
        // Leaves verseCursor on the verse row, and callers read its columns right after.
        verseCursor.moveToLast();
    }

    // Gera um texto aleatorio com digitos e letras.
    public static String randomString(Integer length) {
        Random random = new Random();
        Random typeRandom = new Random();
        String result = "";
        int upper = 66;
        int lower = 65;
        for (int i = 0; i < length; i++) {
            // nextInt(3) + 1 gives 1, 2 or 3, so one of the three branches always sets the range.
            int type = typeRandom.nextInt(3) + 1;
            if (type == 1) {
                lower = 48;
                upper = 57;
            } else if (type == 2) {
                upper = 90;
                lower = 65;
            } else if (type == 3) {
                lower = 97;
                upper = 122;
            }
            // The code point is cast to a char, so every value in the ranges gives one ASCII
            // character.
            result = result + Character.toString((char) (random.nextInt(upper - lower + 1) + lower));
        }
        return result;
    }

    // Registra os arquivos das versoes e lista as que existem no aparelho.
    public static void loadBibleVersions() {
        String[] files = BibleConfig.versionFiles;
        files[0] = "ARA.sqlite";
        String[] years = BibleConfig.versionYears;
        years[0] = "1993";
        files[1] = "NVI.sqlite";
        years[1] = "2000";
        files[2] = "ARC.sqlite";
        years[2] = "1995";
        files[3] = "ACF.sqlite";
        years[3] = "1994";
        files[4] = "AS21.sqlite";
        years[4] = "2009";
        files[5] = "KJA.sqlite";
        years[5] = "1999";
        files[6] = "NAA.sqlite";
        years[6] = "2017";
        files[7] = "NBV.sqlite";
        years[7] = "2007";
        files[8] = "NTLH.sqlite";
        years[8] = "1988";
        // Index 9 gets no year, so versionYears[9] keeps its earlier value.
        files[9] = "JFAA.sqlite";
        files[10] = "NVT.sqlite";
        years[10] = "2016";
        files[11] = "KJF.sqlite";
        years[11] = "1611";
        files[12] = "TB.sqlite";
        years[12] = "2010";
        BibleConfig.availableVersionCount = 0;
        // A new array on each call, so removed files drop out of the list.
        BibleConfig.availableVersions = new String[13];
        for (int i = 0; i < BibleConfig.versionFiles.length; i++) {
            String[] names = BibleConfig.versionFiles;
            // Installed files are packed to the front in versionFiles order. With ARA and ARC
            // present, they take slots 0 and 1.
            if (new File(BibleConfig.basePath, names[i]).exists()) {
                BibleConfig.availableVersions[BibleConfig.availableVersionCount] = names[i];
                BibleConfig.availableVersionCount = BibleConfig.availableVersionCount + 1;
            }
            // Sets the index of the active file among the installed ones. If that file is missing
            // on disk, it gets the index of the last installed file before it, or -1 if there is
            // none.
            if (BibleConfig.arcDatabaseName.equals(names[i])) {
                BibleConfig.currentVersionIndex = BibleConfig.availableVersionCount - 1;
            }
        }
    }

    // Monta a lista dos numeros marcados separados por virgula.
    public static void buildSelectedBookIds() {
        BibleConfig.selectedBookIds = "";
        // The flag stays true until the first selected book is written, so the first number has no
        // leading comma.
        boolean hasSelected = true;
        // Flags are zero-based and numbers one-based. Example: flags F,T,F,T,T give "2,4,5". With
        // no flag set the result is "" and BibleConfig.searchScope is left as it was.
        for (int i = 0; i < BibleConfig.selectedBooks.length; i++) {
            if (BibleConfig.selectedBooks[i] && hasSelected) {
                BibleConfig.searchScope = "";
                BibleConfig.selectedBookIds = "" + (i + 1);
                hasSelected = false;
            } else if (BibleConfig.selectedBooks[i] && !hasSelected) {
                BibleConfig.selectedBookIds = BibleConfig.selectedBookIds + "," + (i + 1);
            }
        }
    }

    // Mostra o botao dos marcados e o icone de marcar.
    public final void configureMarkButton() {
        Button markButton = findViewById(R.id.B2);
        markButton.setVisibility(View.VISIBLE);
        // compartilharHino and MostrarMarcados test for this "^" label.
        markButton.setText("^");
        markButton.setBackgroundColor(Color.parseColor("#FFF3F1F1"));
        // This colour replaces the one set on the line above.
        markButton.setBackgroundColor(findViewById(R.id.mudaVersaoExibir).getSolidColor());
        markButton.setTextSize(20.0F);
        ImageView markIcon = findViewById(R.id.imageView2);
        // The mark icon gets a fixed light background.
        markIcon.setImageResource(R.mipmap.marcar);
        markIcon.setBackgroundColor(Color.parseColor("#FFF3F1F1"));
        markIcon.setVisibility(View.VISIBLE);
    }

    public void AbrirVersiculoDia(View v) {
    }

    // Volta a exibir o capitulo atual e limpa a selecao.
    public final void resetReadingState() {
        // Any selection is dropped whenever the chapter is reloaded.
        selectionActive = false;
        selectionEnd = selectionStart = -1;
        readingPaused = false;
        // Orientation is released only if blockFits1 was true before it is set to true below. A
        // null Boolean here or in speechAvailable throws on unboxing.
        if (blockFits1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        blockFits1 = true;
        chapterShown = true;
        selectionMessage = "";
        shareSuffix = "";
        // Only the first three chunks are cleared here. buildVerseList below clears all five
        // before refilling them.
        speechChunk1 = "";
        speechChunk2 = "";
        speechChunk3 = "";
        paused = true;
        blockFits2 = true;
        blockFits3 = true;
        blockFits4 = true;
        // The engine is stopped and the play icon reset only when speech is available.
        if (speechAvailable) {
            this.tts.stop();
            playIcon = findViewById(R.id.imageView3);
            playIcon.setImageResource(R.mipmap.play);
        }
        // The chapter is loaded before the title and the verse list are rebuilt from
        // BibleConfig.currentBook and chapter.
        loadChapterVerses(BibleConfig.currentBook, BibleConfig.chapterNumber);
        titleColumn = "text";
        String title = "Livro de " + BibleConfig.currentBook + " capítulo " + BibleConfig.chapterNumber + ":";
        BibleConfig.screenTitle = title;
        setTitleText(title);
        // buildVerseList colours read verses and refills the speech chunks for the new chapter.
        buildVerseList();
        showVersionText();
        BibleConfig.filterScreenShown = false;
        BibleConfig.downloadScreenShown = false;
        BibleConfig.metadataShown = false;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        hidePlayIcon();
        updateSearchPanelVisibility();
    }

    // Depois de um segundo grava as chaves do versiculo do dia, se a data for valida.
    public final void scheduleDailyVerseKeys(final String bookNumber, final String chapterNumber, final String firstVerse, final String lastVerse) {
        // Sync starts first, and the keys are written one second later.
        startSyncService();
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Keys are stored only when BibleConfig.dateText is not "errodata" one second after sync
                // starts.
                if (!BibleConfig.dateText.equals("errodata")) {
                    MainActivity.setDailyVerseKeys(bookNumber, chapterNumber, firstVerse, lastVerse);
                }
            }
        }, 1000L);
    }

    // Monta a tela com a lista de versiculos.
    public final void setupBookFilterList() {
        this.recyclerView = findViewById(R.id.recycler1);
        setTitleText(BibleConfig.screenTitle);
        // The adapter gets this activity both as its context and as its callback target.
        this.adapter = new BookAdapter(allBookItems, this, this);
        this.recyclerView.setAdapter(this.adapter);
        layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
    }

    // Compartilha o versiculo selecionado.
    public final void shareSelectedVerse() {
        // selectionStart is zero-based, so the verse asked for is one higher.
        loadVerse(BibleConfig.currentBook, BibleConfig.chapterNumber, selectionStart + 1);
        // loadVerse leaves verseCursor on the verse row, and titleColumn names its text column,
        // "text" in chapter views.
        this.currentSpanned = Html.fromHtml("<font size='100px' color='blue'><big>" + verseCursor.getString(verseCursor.getColumnIndex(titleColumn)) + "</big></font>");
        // Concatenating the Spanned into a String keeps only its plain text. The verse number is
        // selectionStart + 1, e.g. 15 gives ".16".
        shareText(this.currentSpanned + " (" + BibleConfig.currentBook + " " + BibleConfig.chapterNumber + "." + (selectionStart + 1) + ")");
    }

    // Abre o link escolhido na tela.
    public final void openLink(String url) {
        // Strings of six characters or fewer are ignored without a message. ACTION_VIEW throws
        // ActivityNotFoundException when no app can open the URI.
        if (url.length() > 6) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    // Compartilha os versiculos marcados e limpa a selecao.
    public final void shareSelectedVerseRange() {
        // Only the first size()-1 entries of boundaries are visited, and a 1 marks a selected
        // verse. Example: boundaries 0,1,1 shares verses 2 and 3, each followed by "<br>". An
        // empty displayItems gives -1, so nothing is added or cleared.
        int qntb = displayItems.size() - 1;
        String updated;
        String verses = "";
        for (int i = 0; i < qntb; i++) {
            if (selectedVerseFlags[i] == 1) {
                // One query per selected verse, in verse order.
                loadVerse(BibleConfig.currentBook, BibleConfig.chapterNumber, i + 1);
                updated = verses + verseCursor.getString(verseCursor.getColumnIndex("verse")) + " " + verseCursor.getString(verseCursor.getColumnIndex(titleColumn)) + "<br>";
            } else {
                updated = verses;
            }
            verses = updated;
        }
        this.currentSpanned = Html.fromHtml("<font size='100px' color='blue'><big>" + verses + "</big></font>");
        // The range label is read before selectionStart and selectionEnd are reset below.
        // Moving the reset earlier would make the label "0-0".
        shareText(this.currentSpanned + " (" + BibleConfig.currentBook + " " + BibleConfig.chapterNumber + "." + (selectionStart + 1) + "-" + (selectionEnd + 1) + ")");
        selectionStart = -1;
        selectionEnd = -1;
        // Clears the flags so the next selection starts empty.
        for (int j = 0; j < qntb; j++) {
            selectedVerseFlags[j] = 0;
        }
    }

    // Cria a tabela de configuracao e grava um registro nela.
    public final void createConfigTable() {
        try {
            // Each call inserts a further row with CONFIG1 set to "fecha",
            // so repeated calls add rows.
            activeDatabase = openOrCreateDatabase(BibleConfig.configDatabasePath, Context.MODE_PRIVATE, null);
            activeDatabase.execSQL("CREATE TABLE IF NOT EXISTS CONFIG2 (idConfig INTEGER primary key asc, CONFIG1 text,CONFIG2 text,CONFIG3 text,CONFIG4 INTEGER,CONFIG5 INTEGER,CONFIG6 INTEGER,CONFIG7 text,CONFIG8 text,CONFIG9 text,CONFIG10 INTEGER,CONFIG11 INTEGER,CONFIG12 INTEGER ) ");
            configCursor2 = activeDatabase.rawQuery("select * from CONFIG2", null);
            ContentValues values = new ContentValues();
            values.put("CONFIG1", "fecha");
            searchPanelOpen = false;
            activeDatabase.insert("CONFIG2", null, values);
        } catch (Exception e) {
            showMessageDialog("erro na pesquisa3578");
        }
    }

    // Liga a leitura em voz alta quando o celular suporta.
    public final void initTextToSpeech() {
        try {
            // speechAvailable becomes true when initSpeech does not throw. Engine readiness is
            // reported later through onInit. On failure the play icon is hidden.
            initSpeech();
            speechAvailable = true;
        } catch (Exception e) {
            try {
                playIcon = findViewById(R.id.imageView3);
                playIcon.setVisibility(View.INVISIBLE);
                speechAvailable = false;
            } catch (Exception e2) {
            }
        }
    }

    // Carrega os valores do servidor depois de iniciar a sincronizacao.
    public final void reloadRemoteValues() {
        // Sync starts first, and the batch of reads goes out 300 ms later.
        startSyncService();
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Each read has its own callback. Keys listed twice are simply read twice.
                MainActivity.this.loadRemoteValue("ADMINISTRADOR_PUBLICAR");
                MainActivity.this.loadRemoteValue("baixaDoFirebase");
                MainActivity.this.loadRemoteValue("RegistrarDadoseCurtidas");
                MainActivity.this.loadRemoteValue("dataVersiculoDoDia");
                MainActivity.this.loadRemoteValue("AtualizarVersiculos");
                MainActivity.this.loadRemoteValue("url");
                MainActivity.this.loadRemoteValue("QbaixadoNoServidor");
                MainActivity.this.loadRemoteValue("QuatidadesAplicativosAberto");
                MainActivity.this.loadRemoteValue("numeroLeiturastotal");
                MainActivity.this.loadRemoteValue("QDIASDOVERSICULODIA");
                MainActivity.this.loadRemoteValue("livroi");
                MainActivity.this.loadRemoteValue("capituloi");
                MainActivity.this.loadRemoteValue("versiculoi");
                MainActivity.this.loadRemoteValue("versiculoiF");
                MainActivity.this.loadRemoteValue("ValorMinimoCurtida");
                MainActivity.this.loadRemoteValue("ValorMinimoLeitura");
                MainActivity.this.loadRemoteValue("dataHoje");
                // adminMode chooses between the test help keys and the normal help keys. A
                // null value throws on unboxing.
                if (MainActivity.adminMode) {
                    MainActivity.this.loadRemoteValue("DADOSAJUDAADMTESTE2");
                    MainActivity.this.loadRemoteValue("DADOSAJUDAADMTESTE");
                } else {
                    MainActivity.this.loadRemoteValue("DADOSAJUDA");
                    MainActivity.this.loadRemoteValue("DADOSAJUDA2");
                }
                // These four keys were also requested at the top of the batch.
                MainActivity.this.loadRemoteValue("QDIASDOVERSICULODIA");
                MainActivity.this.loadRemoteValue("url");
                MainActivity.this.loadRemoteValue("baixaDoFirebase");
                MainActivity.this.loadRemoteValue("QbaixadoNoServidor");
            }
        }, 300L);
    }

    // Registra o id no servidor e se o aparelho e de administrador.
    public final void registerAdminId(String changeKey, Boolean adm) {
        try {
            // loadRemoteValue("IdFirebase") stores this value in BibleConfig.adminInstallId.
            this.firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/IdFirebase").setValue(String.valueOf(changeKey));
        } catch (Exception e) {
        }
        // Kept in its own try, so it runs even if the IdFirebase write throws. saveAdminFlag is
        // called only if the line before it does not throw.
        try {
            // The admin flag and the user info are joined into one value under this id.
            this.firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/IdsAtivos/" + changeKey).setValue("Adm=" + adm + "::" + BibleConfig.userInfo);
            saveAdminFlag(adm);
        } catch (Exception e2) {
        }
    }

    // Prepara a voz de leitura do aplicativo.
    public final void initSpeech() {
        // A new reading starts unpaused.
        readingPaused = false;
        // The sensor lets the screen rotate freely again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        instance = this;
        // The engine is created only once per activity. Setup is asynchronous, and onInit reports
        // when it is ready.
        if (this.tts == null) {
            this.tts = new TextToSpeech(instance, this, "com.google.android.tts");
            speechRate = 0.1F;
            // speechRate is set to about 0.9 (0.1F + 0.8F), and only when the engine is first
            // created.
            speechRate = speechRate + 0.8F;
            // The starting rate is assigned only when the engine is created. Later calls keep
            // whatever loadConfig or the settings set.
            this.tts.stop();
        }
    }

    // The engine created in initSpeech lives as long as this activity.
    @Override
    public final void onDestroy() {
        if (this.tts != null) {
            this.tts.shutdown();
        }
        super.onDestroy();
    }

    // Soma uma leitura no contador dos dados de ajuda no servidor.
    public final void incrementReadCount() {
        try {
            // BibleConfig.studyListShown advances studyReadCount under the DADOSAJUDAQUANTLIDO2 key, and
            // BibleConfig.helpListShown advances helpReadCount under DADOSAJUDAQUANTLIDO. A value of "0"
            // is never incremented. Example: "41" is written as "42".
            if (BibleConfig.studyListShown) {
                if (!studyReadCount.equals("0")) {
                    // A non-numeric count throws and ends in the catch.
                    int count = Integer.parseInt(studyReadCount) + 1;
                    this.firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/DADOSAJUDAQUANTLIDO2").setValue("" + count);
                    studyReadCount = "" + count;
                }
            } else if (BibleConfig.helpListShown) {
                if (!helpReadCount.equals("0")) {
                    int count = Integer.parseInt(helpReadCount) + 1;
                    this.firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/DADOSAJUDAQUANTLIDO").setValue("" + count);
                    helpReadCount = "" + count;
                }
            }
        } catch (Exception e) {
            // Any failure in either branch resets only helpReadCount, including a null
            // value reaching equals.
            helpReadCount = "0";
        }
    }

    // Depois de oito segundos soma uma leitura nos contadores do servidor.
    public final void updateReadStatistics() {
        // The three counters are requested first, and the increments run 8 s later.
        loadRemoteValue(BibleConfig.firebaseKey_Leitura);
        loadRemoteValue("numeroLeiturasHoje");
        loadRemoteValue("numeroLeiturastotal");
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Null values get defaults so the checks below cannot throw. With registerDataAndLikes
                // defaulting to "nao", no dailyVerseReadings write happens. "vazio" also skips the write.
                if (BibleConfig.dailyVerseReadings == null) {
                    BibleConfig.dailyVerseReadings = "0";
                }
                if (BibleConfig.registerDataAndLikes == null) {
                    BibleConfig.registerDataAndLikes = "nao";
                }
                if (BibleConfig.registerDataAndLikes.equals("sim") && !BibleConfig.dailyVerseReadings.equals("vazio")) {
                    try {
                        // parseInt runs before the assignment, so a non-numeric dailyVerseReadings throws,
                        // is swallowed, and leaves the field unchanged. Example: "41" becomes "42"
                        // both locally and in the written value.
                        MainActivity.this.firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + BibleConfig.firebaseKey_Leitura).setValue(BibleConfig.dailyVerseReadings = String.valueOf(Integer.parseInt(BibleConfig.dailyVerseReadings) + 1));
                    } catch (Exception e) {
                    }
                }
                // A null total means the read has not arrived, so no write is made.
                if (BibleConfig.totalReadings != null) {
                    try {
                        MainActivity.this.firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + "numeroLeiturastotal").setValue(BibleConfig.totalReadings = String.valueOf(Integer.parseInt(BibleConfig.totalReadings) + 1));
                    } catch (Exception e2) {
                    }
                }
                // Today's count is handled the same way. checkDailyVerse resets it to "0" on a new
                // day.
                if (BibleConfig.readingsToday != null) {
                    try {
                        MainActivity.this.firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + "numeroLeiturasHoje").setValue(BibleConfig.readingsToday = String.valueOf(Integer.parseInt(BibleConfig.readingsToday) + 1));
                    } catch (Exception e3) {
                    }
                }
            }
        }, 8000L);
    }

    // Mostra o nome da versao usada sem a extensao do arquivo.
    public final void showVersionText() {
        TextView versionText = findViewById(R.id.versaoBiblia);
        String versionFile = BibleConfig.arcDatabaseName;
        // Drops ".sqlite": "NVI.sqlite" shows as "NVI". A name shorter than seven characters
        // throws.
        versionText.setText("Versão do Texto : " + versionFile.substring(0, versionFile.length() - 7));
    }

    // Avisa o usuario antes de baixar uma versao.
    public final void confirmBibleDownload() {
        // Only one download at a time. During a download a toast names the file in progress.
        if (!BibleConfig.downloading) {
            // selectedVersion is set by the baixarAtivarVersaoBiblia handlers just before this
            // call.
            BibleConfig.downloadVersionFile = selectedVersion;
            // An installed version asks before downloading again.
            if (new File(BibleConfig.basePath, BibleConfig.downloadVersionFile).exists()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("contato@biblia.example");
                builder.setMessage("Esta versão já existe neste aparelho \n Deseja Baixar Novamente?");
                builder.setPositiveButton("Baixar Novamente", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        // A repeated download first deletes the installed file and any copies in
                        // the download and temp paths.
                        new File(BibleConfig.basePath, BibleConfig.downloadVersionFile).delete();
                        File downloadCopy = new File(BibleConfig.downloadPath + BibleConfig.downloadVersionFile);
                        if (downloadCopy.exists()) {
                            downloadCopy.delete();
                        }
                        File tempCopy = new File(BibleConfig.tempPath + BibleConfig.downloadVersionFile);
                        if (tempCopy.exists()) {
                            tempCopy.delete();
                        }
                        // The version list is rebuilt so the deleted file is no longer counted.
                        MainActivity.loadBibleVersions();
                        ((TextView) MainActivity.this.findViewById(R.id.TitluoBaixar)).setText("Aguarde... Baixando versão da Bíblia");
                        BibleConfig.downloading = true;
                        // "sim" downloads from cloud storage. Otherwise the server URL is used.
                        if (BibleConfig.firebaseDownload.equals("sim")) {
                            MainActivity.this.downloadBible();
                        } else {
                            MainActivity.this.startBibleDownload();
                        }
                    }
                });
                builder.setNegativeButton(" Cancelar", new NoOpClickListener());
                builder.create().show();
            } else {
                ((TextView) findViewById(R.id.TitluoBaixar)).setText("Aguarde... Baixando versão da Bíblia");
                BibleConfig.downloading = true;
                if (BibleConfig.firebaseDownload.equals("sim")) {
                    downloadBible();
                } else {
                    startBibleDownload();
                }
            }
        } else {
            // Toast.LENGTH_LONG shows for about 3.5 seconds.
            Toast.makeText(this, "Aguarde...Está Baixando a versão " + BibleConfig.downloadVersionFile, Toast.LENGTH_LONG).show();
        }
    }

    /* Exibir textos de ajuda */


    // Mostra os dados de ajuda como conteudo da tela.
    public void MostrarDadosAjuda(View v) {
        // The locked orientation holds the current one while help is shown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        this.recyclerView = findViewById(R.id.recycler1);
        setTitleText(" ");
        // helpListRows is filled by loadPrimaryEntries or loadSecondaryEntries before this call.
        this.recyclerView.setAdapter(new HymnAdapter(BibleConfig.helpListRows, this, this));
        // Each list keeps its own layout manager and scroll state. LinearLayoutManager ignores a
        // null saved state, so a first visit starts at the top.
        if (BibleConfig.helpListShown) {
            helpLayoutManager = new LinearLayoutManager(this);
            helpLayoutManager.onRestoreInstanceState(MainActivity.savedHelpScroll);
            this.recyclerView.setLayoutManager(helpLayoutManager);
            return;
        }
        // Otherwise the study list's manager and scroll are used.
        studyLayoutManager = new LinearLayoutManager(this);
        studyLayoutManager.onRestoreInstanceState(savedStudyScroll);
        this.recyclerView.setLayoutManager(studyLayoutManager);
    }

    // Mostra os versiculos marcados.
    public void MostrarMarcados(View v) {
        // Acts only when B2 shows "^", the label set by configureMarkButton.
        if (((Button) findViewById(R.id.B2)).getText().toString().equals("^")) {
            loadReadVerses();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().show();
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            BibleConfig.markedListShown = true;
            showVersionText();
        }
    }

    // Passa para a proxima versao da Biblia.
    public void MudarVersaoBlibliaExibir(View v) {
        // Moves forward through availableVersions, wrapping to the first with a snackbar offering
        // downloads, then rebuilds the current screen in the new version.
        BibleConfig.metadataShown = false;
        BibleConfig.downloadScreenShown = false;
        lastSwitchWasBackward = false;
        // The scroll is saved before the rebuild and restored afterwards, so the reader stays on
        // the same spot.
        savedRecyclerState = layoutManager.onSaveInstanceState();
        // switchingVersion makes the list builders keep the layout and leave the speech chunks
        // alone.
        switchingVersion = true;
        // With 3 versions installed, index 2 wraps to 0.
        if (BibleConfig.currentVersionIndex < BibleConfig.availableVersionCount - 1) {
            BibleConfig.currentVersionIndex = BibleConfig.currentVersionIndex + 1;
            BibleConfig.arcDatabaseName = BibleConfig.availableVersions[BibleConfig.currentVersionIndex];
        } else {
            BibleConfig.currentVersionIndex = 0;
            BibleConfig.arcDatabaseName = BibleConfig.availableVersions[BibleConfig.currentVersionIndex];
            showDownloadSnackbar();
        }
        // savedVersion records the version that is now current.
        BibleConfig.savedVersion = BibleConfig.arcDatabaseName;
        // Rebuilds the screen and restores its flags in the new version.
        restoreSearchState();
        if (savedRecyclerState != null) {
            layoutManager.onRestoreInstanceState(savedRecyclerState);
            savedRecyclerState = null;
        }
        // The marked list is rebuilt from the new version's marks file.
        if (BibleConfig.markedListShown) {
            loadReadVerses();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().show();
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            BibleConfig.markedListShown = true;
            showVersionText();
        }
        updateSearchPanelVisibility();
    }

    // Volta para a versao anterior da Biblia.
    public void MudarVersaoBlibliaExibirAnterior(View v) {
        // Same as MudarVersaoBlibliaExibir, but moving backwards.
        BibleConfig.metadataShown = false;
        BibleConfig.downloadScreenShown = false;
        switchingVersion = true;
        lastSwitchWasBackward = true;
        savedRecyclerState = layoutManager.onSaveInstanceState();
        // From the first version it wraps to the last, availableVersionCount - 1.
        if (BibleConfig.currentVersionIndex > 0) {
            BibleConfig.currentVersionIndex = BibleConfig.currentVersionIndex - 1;
            BibleConfig.arcDatabaseName = BibleConfig.availableVersions[BibleConfig.currentVersionIndex];
        } else {
            BibleConfig.currentVersionIndex = BibleConfig.availableVersionCount - 1;
            BibleConfig.arcDatabaseName = BibleConfig.availableVersions[BibleConfig.currentVersionIndex];
            showDownloadSnackbar();
        }
        BibleConfig.savedVersion = BibleConfig.arcDatabaseName;
        restoreSearchState();
        if (savedRecyclerState != null) {
            layoutManager.onRestoreInstanceState(savedRecyclerState);
            savedRecyclerState = null;
        }
        if (BibleConfig.markedListShown) {
            loadReadVerses();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().show();
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            BibleConfig.markedListShown = true;
            showVersionText();
        }
        updateSearchPanelVisibility();
    }

    public static Parcelable state;
    public static Integer scrollCount;
    public static String bookName2;
    public static SQLiteDatabase versionDatabase;
    public static Cursor cursor;
    public static String menu1;
    public static String wordFilter;
    public static Boolean aside;
    public static Boolean aside2;
    public static Boolean aside3;
    static public String cliqueNoLivro;
    public MenuItem myMenuItem;
    public Menu mymenu;



    /**
     * Publishes the verse picked by drawRandomVerse as the new verse of the day, 3 s after sync
     * starts. It writes the verse, the change time, optional per-verse counters, the next change
     * date and the book. Each write has its own try, so one failure does not stop the rest.
     */
    public final void scheduleVerseOfDay() {


        // Sync starts before the delayed writes.
        startSyncService();


        new Handler().postDelayed(new Runnable() {
            public void run() {


                try {

                    // First and last verse and the chapter are written before the book, which is
                    // written last.
                    firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/versiculoi").setValue(String.valueOf(pickedFirstVerse));
                } catch (Exception e) {
                }

                try {
                    firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/versiculoiF").setValue(String.valueOf(pickedLastVerse));
                } catch (Exception e) {
                }

                try {
                    firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/capituloi").setValue(String.valueOf(pickedChapterNumber));
                } catch (Exception e) {
                }


                try {
                    // The change time is written under a key with dayKey appended.
                    firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/UltimaTrocaVersiculo" + dayKey).setValue(String.valueOf(BibleConfig.dateTimeText));


                    // The local counters are zeroed only after the time write, inside the same
                    // try.
                    BibleConfig.dailyVerseLikes = "0";
                    BibleConfig.dailyVerseReadings = "0";
                    BibleConfig.errorText = "0";
                    BibleConfig.dailyVerseReaders = "0";


                } catch (Exception e) {
                }

                // A null value becomes "nulo", which is not "sim", so the counters are not
                // written.
                if(BibleConfig.registerDataAndLikes == null){
                    BibleConfig.registerDataAndLikes = "nulo";
                }


                // The per-verse node uses the keys built by setDailyVerseKeys.
                // scheduleDailyVerseKeys schedules that build 1 s after its call, earlier than
                // this 3 s write.
                if(BibleConfig.registerDataAndLikes.equals("sim")) {
                    try {
                        firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + BibleConfig.firebaseKey_HoraPublicado).setValue(String.valueOf(BibleConfig.dateTimeText));
                    } catch (Exception e) {
                    }



                    try {
                        firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + BibleConfig.firebaseKey_LeuUsuario).setValue("0");
                    } catch (Exception e) {
                    }

                    try {
                        firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + BibleConfig.firebaseKey_Curtidas).setValue("0");
                    } catch (Exception e) {
                    }

                    try {
                        firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + BibleConfig.firebaseKey_Leitura).setValue("0");
                    } catch (Exception e) {
                    }


                    try {


                        // The creator's install id goes under IdCriou with dayKey appended, and
                        // dayKey is then set back.
                        firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + BibleConfig.firebaseKey_IdCriou + dayKey).setValue(String.valueOf(BibleConfig.installId));
                         dayKey = "SorteadoN4";

                    } catch (Exception e) {
                    }

                }else {
                    try {
                        // Otherwise only the current setting and time are logged.
                        firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + "UltimaTrocaVersValorRegistrarDadoseCurtidas").setValue(BibleConfig.registerDataAndLikes + " " +BibleConfig.dateTimeText);
                    } catch (Exception e) {
                    }

                }


                    // data do versiculo
                try {
                    // The next change date is dateText plus dailyVerseDays through dateWithOffset,
                    // or today's date if that throws.
                    DatabaseReference ds = firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/dataVersiculoDoDia");

                    if (!BibleConfig.dateText.equals("errodata")) {

                        try {
                            ds.setValue(BibleConfig.dateWithOffset(BibleConfig.dateText, BibleConfig.dailyVerseDays));
                        } catch (Exception e) {
                            ds.setValue(BibleConfig.dateText);
                        }
                    }
                } catch (Exception e) {

                }





                try {
                    // Written last, so readers that see a new book also see the other new parts.
                    firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/livroi").setValue(String.valueOf(bookId));

                    // dailyVerseRetryCount counts runs and calls reloadRemoteValues on every run while it
                    // stays below 5. From 0 it goes 1, 2, 3 and 4 with the call each time. On the
                    // fifth run it is set back to 0 without the call. A null counter throws here,
                    // and the catch skips both branches.
                    dailyVerseRetryCount = dailyVerseRetryCount+1;

                    if(dailyVerseRetryCount<5) {

                        reloadRemoteValues();

                        }else {
                        dailyVerseRetryCount = 0;
                    }



                } catch (Exception e) {

                }
            }
        }, 3000);//time in milisecond

    }



    /**
     * Makes a just-downloaded file the current version, saves it in FONTE, leaves the download
     * screen and reports the version's name from its metadata.
     */
    public final void activateDownloadedVersion() {
        TextView title = findViewById(R.id.TitluoBaixar);

        try {
            // The downloaded file becomes the active version.
            BibleConfig.arcDatabaseName = BibleConfig.downloadVersionFile;
            title.setText("Abrir versões da Bíblia Sagrada");
            BibleConfig.downloading = false;
            // Stores the version in FONTE, so the next start opens it.
            saveFontSettings();
            resetState();
            // Leaves the download screen through the back key's download branch, which rebuilds
            // the previous screen in the new version.
            onBackPressed();

            // The new version's metadata table is read for the dialog.
            versionDatabase = openOrCreateDatabase(BibleConfig.basePath + BibleConfig.arcDatabaseName, MODE_PRIVATE, null);
            versionDatabase.execSQL("CREATE TABLE IF NOT EXISTS metadata ( key TEXT, value TEXT) ");
            metadataCursor = versionDatabase.rawQuery("select * from metadata", null);
            metadataCursor.moveToFirst();

            // the third row of metadata holds the version's name
            metadataCursor.moveToFirst();
            metadataCursor.moveToNext();
            metadataCursor.moveToNext();

            // Shows the value of the third metadata row.
            showMessageDialog("Baixada e Ativada versão " + metadataCursor.getString(metadataCursor.getColumnIndex("value")));
            metadataCursor.close();
            versionDatabase.close();
            // The list is rebuilt so the new file is counted and selected.
            loadBibleVersions();

        } catch (Exception e) {
        }
    }



    /**
     * Writes colours, voice and reading speed to row 1 of CONFIG, and keeps the list scroll in the
     * static state field.
     */
    public final void saveConfig() {

        try {

            // Throws if no layoutManager exists yet, and the catch shows a dialog.
            state = layoutManager.onSaveInstanceState();


            database = openOrCreateDatabase(BibleConfig.configDatabasePath, MODE_PRIVATE, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS CONFIG (idConfig INTEGER primary key asc, corLetra INTEGER, CorFundo INTEGER, CONFIG1 text,CONFIG2 text,CONFIG3 text,CONFIG4 INTEGER,CONFIG5 INTEGER,CONFIG6 INTEGER ) ");
            cursor = database.rawQuery("select * from CONFIG", null);
            ContentValues values = new ContentValues();
            values.put("corLetra", BibleConfig.mainTextColor);
            values.put("CONFIG5", BibleConfig.secondTextColor);

            values.put("CONFIG3", voiceName);
            values.put("CONFIG6", readingSpeedPercent);



            // Row 1 is the row inserted on the first run.
            database.update("CONFIG", values, "idConfig = 1", null);
            cursor.close();
            database.close();

        } catch (Exception e) {
            showMessageDialog("erro na pesquisa43569");


        }
    }

    /**
     * Stores the admin flag in CONFIG4 and reloads all settings. This method has no try, so a
     * database error reaches the caller.
     */
    public final void saveAdminFlag(Boolean enabled) {
        database = openOrCreateDatabase(BibleConfig.configDatabasePath, MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS CONFIG (idConfig INTEGER primary key asc, corLetra INTEGER, CorFundo INTEGER, CONFIG1 text,CONFIG2 text,CONFIG3 text,CONFIG4 INTEGER,CONFIG5 INTEGER,CONFIG6 INTEGER ) ");
        cursor = database.rawQuery("select * from CONFIG", null);
        ContentValues values = new ContentValues();
        // CONFIG4 holds 1 for admin and 0 otherwise. loadConfig reads it back into adminMode.
        values.put("CONFIG4", enabled ? 1 : 0);
        database.update("CONFIG", values, "idConfig = 1", null);
        cursor.close();
        database.close();
        // loadConfig re-reads every setting, so adminMode comes from the stored value.
        loadConfig();
    }



    /**
     * Stores the current dailyVerseId as the last seen one, so the first-view work in
     * showDailyVerseDialog runs once per verse.
     */
    public   final void saveSeenDailyVerseId() {

        try {

            database = openOrCreateDatabase(BibleConfig.configDatabasePath, MODE_PRIVATE, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS CONFIG (idConfig INTEGER primary key asc, corLetra INTEGER, CorFundo INTEGER, CONFIG1 text,CONFIG2 text,CONFIG3 text,CONFIG4 INTEGER,CONFIG5 INTEGER,CONFIG6 INTEGER ) ");
            cursor = database.rawQuery("select * from CONFIG", null);
            ContentValues values = new ContentValues();

            // lastSeenDailyVerseId is updated in memory before being stored, so both hold dailyVerseId.
            BibleConfig.lastSeenDailyVerseId = BibleConfig.dailyVerseId;
            values.put("CONFIG1", BibleConfig.lastSeenDailyVerseId);


            // Only row 1 is updated.
            database.update("CONFIG", values, "idConfig = 1", null);
            cursor.close();
            database.close();

        } catch (Exception e) {
            showMessageDialog("erro na pesquisa423523");

        }
    }



    /**
     * Handles a tap on a help or study row. The argument is the row index as text, or "erro".
     */
    public  final void onReferenceClick(String text) {


        // "erro" is a sentinel rather than an index. It shows a dialog only when adminMode is
        // set.
        if (text.equals("erro")) {

            if(adminMode) {
                showMessageDialog("ERRO NOS DADOS AJUDA");

            }
        } else {


            // studyListShown chooses the study targets. Otherwise the help targets are used.
            if (BibleConfig.studyListShown) {
                // A target longer than six characters that starts with "http" opens in a browser.
                if (studyEntryTargets.get(Integer.parseInt(text)).length() > 6 && studyEntryTargets.get(Integer.parseInt(text)).substring(0, 4).equals("http")) {
                    openLink(studyEntryTargets.get(Integer.parseInt(text)));
                } else {
                    // Targets starting with "_" do nothing.
                    if (studyEntryTargets.get(Integer.parseInt(text)).substring(0, 1).equals("_")) {

                    } else {
                        // Any other target is a "book~~chapter~~verse" reference for openVerses.
                        openVerses(studyEntryTargets.get(Integer.parseInt(text)));

                    }
                }


            } else {

                if (helpEntryTargets.get(Integer.parseInt(text)).length() > 6 && helpEntryTargets.get(Integer.parseInt(text)).substring(0, 4).equals("http")) {
                    openLink(helpEntryTargets.get(Integer.parseInt(text)));
                } else {
                    // Outside night mode, references open only while helpListShown is on.
                    if (!BibleConfig.helpListShown || helpEntryTargets.get(Integer.parseInt(text)).substring(0, 1).equals("_")) {

                    } else {
                        openVerses(helpEntryTargets.get(Integer.parseInt(text)));
                    }
                }
            }


        }
    }



    /**
     * Appends the chapter status item after the verses, indexed by chapterVerseCount.
     * setChapterStatusText later replaces its text.
     */
    public final void addTitleItem(String bookName) {
        chapterReadStatusText = bookName;

        currentSpanned = Html.fromHtml("<font size='100px' color='orange'><u><big><br> " + bookName + " <br></big></u></font>");

        verseSpan = new SpannableString(currentSpanned);

        // Book headers use textSize / 1.5, truncated, so a textSize of 60 gives 40. The span
        // covers the whole header.
        verseSpan.setSpan(new AbsoluteSizeSpan((int) (BibleConfig.textSize / 1.5)), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        verseSpan.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Placed last, which is why the loops over the verses stop at size() - 1.
        displayItems.add(new StyledText(verseSpan, chapterVerseCount));

    }

    /**
     * Shares the given text with an app line appended, through the system chooser.
     */
    public final void shareText(String text) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text + "\n\nBíblia Sagrada grátis sem anúncios: \n\nhttps://play.google.com/store/apps/details?id=com.solsadex.bibliasagrada2");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, null));

    }



    /**
     * Flips a chapter's read state in the chapters database. With no row, "Sim" is inserted; "Sim"
     * becomes "Nao" with the date cleared; "Nao" becomes "Sim" with a new date. Unlike verse
     * marks, the row is kept. The key must have the form isChapterRead looks up, e.g. "0-2" for
     * book 1, chapter 3.
     */
    public   final void  toggleChapterRead(String bookName){


        currentDate = BibleConfig.currentDateTime();


        String nao = "";
        Integer id = 0;
        try {
            cursor = null;
            database = null;
            // Chapters are tracked per version, in readChaptersDbPrefix plus the version file
            // name.
            database = openOrCreateDatabase(BibleConfig.readChaptersDbPrefix + BibleConfig.arcDatabaseName, MODE_PRIVATE, null);
           database.execSQL("CREATE TABLE IF NOT EXISTS lidos (Capitulo text,LidoSimOuNao text, dataLida text, idLidos INTEGER primary key asc) ");
            // The key is bound as an argument, so no quoting is needed.
            cursor = database.rawQuery("select * from lidos WHERE Capitulo = ?", new String[]{bookName});

            cursor.moveToFirst();


            if (cursor.getCount()>0) {

                nao = cursor.getString(cursor.getColumnIndex("LidoSimOuNao"));
                id = cursor.getInt(cursor.getColumnIndex("idLidos"));

            }  else {

                // The first toggle of a chapter marks it read.
                ContentValues values = new ContentValues();

                values.put("Capitulo", bookName);
                values.put("LidoSimOuNao", "Sim");
                values.put("dataLida", currentDate);
                database.insert("lidos", null, values);
                database.close();
            }
            cursor.close();


        } catch (Exception e) {
            showMessageDialog("erro na pesquisa34596");

        }

        // An existing row flips between "Sim" and "Nao".
        if (nao.equals("Sim")) {
            ContentValues values = new ContentValues();

            values.put("LidoSimOuNao", "Nao");
            values.put("dataLida", "");
            database.update("lidos", values, "idLidos =" + id, null);
            database.close();
        } else if (nao.equals("Nao")) {ContentValues values = new ContentValues();

            // Marking again stores the new date, which buildVerseList shows.
            values.put("LidoSimOuNao", "Sim");
            values.put("dataLida", currentDate);
            database.update("lidos", values, "idLidos =" + id, null);
            database.close();
        }

    }


    /**
     * Shares the chapter text built in compartilharHino with the extras and the app line.
     */
    public final void shareChapterText() {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, chapterShareText + shareExtraText1 + shareExtraText2 + selectionMessage + shareSuffix + "\n\nBíblia Sagrada grátis sem anúncios: \n\nhttps://play.google.com/store/apps/details?id=com.solsadex.bibliasagrada2 ");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, null));

    }




    /**
     * Writes serverUrl to DADOSSERVIDOR.TXT, then reads it back through loadServerData.
     */
    public final void createServerDataFile() {

        File out = new File(BibleConfig.basePath, "DADOSSERVIDOR.TXT"); // Create the txt file
        // The permissions are set before the file is written.
        out.setExecutable(true);
        out.setReadable(true);
        out.setWritable(true);

        FileOutputStream writer; // Write the text to the file
        try {
            writer = new FileOutputStream(out);
            writer.write(BibleConfig.serverUrl.getBytes());
            writer.close();
            // Reads the file back, so serverUrl comes from the first line.
            loadServerData();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Renders a title, which may contain HTML, into titulo1 in red at textSize / 1.3. Some titles
     * get extra colour.
     */
    public final void setTitleText(String text) {

        // The empty orange font tag at the end adds no text.
        spannedTitle = Html.fromHtml("<font color='red'>" + text + "</font><font color='orange'>");
        titleSpan = new SpannableString(spannedTitle);

        // The title size is textSize / 1.3, truncated, so a textSize of 65 gives 50.
        titleSpan.setSpan(new AbsoluteSizeSpan((int) (BibleConfig.textSize / 1.3)), 0, spannedTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        titleSpan.setSpan(new ForegroundColorSpan(BibleConfig.secondTextColor),0,spannedTitle.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        try {
            // A title with "Velho" at characters 23-27 of its HTML gets mainTextColor on rendered
            // characters 18-24. A shorter title throws and the catch skips this.
            if(text.substring(23, 28).equals("Velho")){

                titleSpan.setSpan(new ForegroundColorSpan(BibleConfig.mainTextColor), 18, 24, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            }
        } catch (Exception e) {}

        try {
            if(text.substring(0, 9).equals("Resultado")){
                String xString = resultCount+"";

                // The black bold range covers BibleConfig.searchWord.length characters of the rendered text.
                // It ends 6 characters plus the digit count of resultCount before the end. For
                // example, with a length of 50, a searchWord of "amor" and a resultCount of 12,
                // the range is 38 to 42. A range that falls outside the text throws, and the catch
                // drops the highlight.
                titleSpan.setSpan (new ForegroundColorSpan(Color.BLACK), spannedTitle.length()-BibleConfig.searchWord.length()-6-xString.length(), spannedTitle.length()-6-xString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                titleSpan.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), spannedTitle.length()-BibleConfig.searchWord.length()-6-xString.length(), spannedTitle.length()-6-xString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


            }
        } catch (Exception e) {}



        // titulo1 must exist in the current layout.
        TextView title1 = findViewById(R.id.titulo1);



        title1.setText(titleSpan);
    }




    /**
     * Overwrites the help file with the lines joined by "\n", then reloads helpFileLines from it.
     */
    public final void writeHelpFile(String[] lines) {

        File out = new File(BibleConfig.dataDirectory + BibleConfig.HELP_FILE_NAME); // Create the txt file
        out.setExecutable(true);
        out.setReadable(true);
        out.setWritable(true);

        FileOutputStream writer;
        try {
            writer = new FileOutputStream(out);
            String line = "";

            // Every line gets a trailing newline, including the last.
            for (int i = 0; i < lines.length; i++) {
                line = line + lines[i] + "\n";

            }

            writer.write(line.getBytes());
            writer.close();
            // Reloading keeps helpFileLines and firstMenuTitle in step with the file.
            loadFirstMenu();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Reads the server URL from the first line of DADOSSERVIDOR.TXT. If the file cannot be read,
     * it retries 7 s later, reading the file if it exists by then or creating it.
     */
    public final void loadServerData() {


        final File dadosServidorTxt = new File(BibleConfig.basePath, "DADOSSERVIDOR.TXT");

        try {
            FileInputStream fIn = new FileInputStream(dadosServidorTxt);
            InputStreamReader isr = new InputStreamReader(fIn);
            BufferedReader buffreader = new BufferedReader(isr);


            String inputString = buffreader.readLine();



            // Cleared only after the first line was read.
            serverDataLines.clear();

            while (inputString != null) {
                try {
                    serverDataLines.add(inputString);

                    inputString = buffreader.readLine();
                } catch (IOException e) {
                }

            }

            fIn.close();


            for (int i = 0; i < serverDataLines.size(); i++) {

                if (i == 0) {
                    BibleConfig.serverUrl = serverDataLines.get(i);
                }
            }
            // Returning skips the retry.
            return;

                }catch( IOException e){


        }

        // retry later: read the file if it exists by then, else create it
        new Handler().postDelayed(new Runnable() {
            // The retry checks again 7 s later.
            public void run() {
                File file = new File(BibleConfig.basePath, "DADOSSERVIDOR.TXT");
                try {
                    if (file.exists()) {
                        loadServerData();
                    } else {
                        createServerDataFile();
                    }
                } catch (Exception e) {
                }
            }
        }, 7000);
    }



    /**
     * Same as writeHelpFile, but for the study file.
     */
    public final void writeStudyFile(String[] lines) {

        File out = new File(BibleConfig.dataDirectory + BibleConfig.STUDY_FILE_NAME); // Create the txt file
        out.setExecutable(true);
        out.setReadable(true);
        out.setWritable(true);

        FileOutputStream writer;
        try {
            writer = new FileOutputStream(out);
            String line = "";

            for (int i = 0; i < lines.length; i++) {
                // The lines are joined in the same format as writeHelpFile, but into the study
                // file, followed by loadSecondMenu.
                line = line + lines[i] + "\n";

            }

            writer.write(line.getBytes());
            writer.close();
            loadSecondMenu();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }




    /**
     * Speaks the selected verses of the open chapter in order, then clears the selection.
     */
    public final void readSelectedVerses() {

        String line = "";
        int numberVerses = displayItems.size()-1;


        for (int i = 0; i <numberVerses; i++) {

            // A value of 1 in boundaries marks a selected verse. boundaries needs at least
            // displayItems.size() - 1 entries. Verse numbers passed on are 1-based, so i + 1
            // is used. The selected texts are joined with no separator.
            if(selectedVerseFlags[i] == 1){
                loadVerse(BibleConfig.currentBook, BibleConfig.chapterNumber, i+1);

                line = line + verseCursor.getString(verseCursor.getColumnIndex(titleColumn));

            }
        }




        // Re-applies the voice and rate before speaking.
        onInit(TextToSpeech.SUCCESS);
        speaking = true;
        // speaking is set first, so the polling in waitForSpeechEnd keeps running.
        speakText(line);
        selectionActive = false;
        selectionStart = -1;
        selectionEnd = -1;
    }



    /**
     * The dialog has no buttons, so it closes with back or a tap outside.
     */
    public final void showMessageDialog(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
        dialog.setTitle("Desenvolvimento contato@mail.example");
        dialog.setMessage(message);
        dialog.create().show();

    }




    /**
     * Acts on the third line of the help file. "link" followed by a URL opens it, "clear" resets
     * the list and asks for the remote help data again, and anything else shows the help list and
     * marks it read.
     */
    public final void openHelpMenu() {


        try {
            // The first "~~" field of the third line holds the action.
            String[] lines = helpFileLines.get(2).split("~~");

            // A field shorter than four characters throws, and the catch resets the list.
            if (lines[0].substring(0, 4).equals("link")) {

                openLink(lines[0].substring(4, lines[0].length()));

            } else {


                // "clear" resets the list and reloads the help data through applyRemoteHelpData.
                if (lines[0].substring(0, 5).equals("clear")) {
                    helpFileLines.clear();

                    // The list is reset to these four default entries before the help files are
                    // loaded again. adminMode chooses the test files over the regular ones.
                    helpFileLines.add("IDCLEAR");
                    helpFileLines.add("MENU2~~#000080&&20&&_");
                    helpFileLines.add("clear~~#000080&&20&&_");
                    helpFileLines.add(".~~#FF0000&&24&&_");
                    if (adminMode) {

                        loadRemoteValue("DADOSAJUDAADMTESTE2");
                        loadRemoteValue("DADOSAJUDAADMTESTE");
                        } else {

                        loadRemoteValue("DADOSAJUDA");
                        loadRemoteValue("DADOSAJUDA2");
                        }

                } else {


                    // Shows the list and appends the read marker.
                    markFirstFileAsRead();


                }
            }
        } catch (Exception ex) {
            // The defaults are restored, and the remote data is requested again.
            helpFileLines.clear();

            helpFileLines.add("IDCLEAR");
            helpFileLines.add("MENU2~~#000080&&20&&_");
            helpFileLines.add("clear~~#000080&&20&&_");
            helpFileLines.add(".~~#FF0000&&24&&_");


            if (adminMode) {
                showMessageDialog("ERRO NOS DADOS DO LINK=" + ex);

                loadRemoteValue("DADOSAJUDAADMTESTE2");
                loadRemoteValue("DADOSAJUDAADMTESTE");
            } else {

                loadRemoteValue("DADOSAJUDA");
                loadRemoteValue("DADOSAJUDA2");
            }


        }

    }



    /**
     * Binds displayItems to a new VerseAdapter and a new layoutManager. Saved scroll states must
     * be restored after this call.
     */
    public void abrirDados(View v){
        recyclerView = findViewById(R.id.recycler1);

        setTitleText(BibleConfig.screenTitle);

        verseAdapter = new VerseAdapter(MainActivity.displayItems, this, this);
        recyclerView.setAdapter(verseAdapter);
        // A new manager on each call.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }


    /**
     * Reapplies the last titleSpan and a new layout manager, keeping the current adapter.
     */
    public void abrirDados2(View v){

        titleView.setText(titleSpan);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Binds the book list with a fixed "whole Bible" title.
     */
    public void abrirDadosLivros(View v){
        recyclerView = findViewById(R.id.recycler1);

        // screenTitle keeps the same title, so abrirDados shows it again later.
        BibleConfig.screenTitle = "Toda Bíblia<br> Novo e Velho Testamento:";
        setTitleText("Toda Bíblia<br> Novo e Velho Testamento:");

        // allBookItems is shown through a VerseAdapter here.
        verseAdapter = new VerseAdapter(MainActivity.allBookItems, this, this);
        recyclerView.setAdapter(verseAdapter);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    public static String filterBooksThree;
    public static String filterBooksFour;
    public static String filterBooksFive;
    public static Integer currentChapterNumber;
    public static String currentVersion;
    public static Boolean isScrolling2;

    /**
     * Swaps in the main layout, restores the search word and routes Enter to the search.
     */
    public void ativarLayout(View view) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Cleared on every layout swap.
        BibleConfig.markedListFromButton = false;
        // After setContentView the old views are gone, so searchInput must be looked up again before
        // it is used.
        setContentView(R.layout.layout);
        searchInput = findViewById(R.id.pesquisa);
        searchInput.setText(BibleConfig.searchWord);
        // The one-line field keeps Enter for itself (it moves the focus on), so it hands the key
        // to onKeyUp, which starts the search.
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP && onKeyUp(keyCode, event);
            }
        });
    }

    /**
     * Enlarges the text by 2 up to 150, then redraws and restores the scroll.
     */
    public void aumentaTexto(View view) {
        selectionActive = false;
        selectionEnd = selectionStart = -1;

        // The cap keeps the size at most 150.
        if (BibleConfig.textSize < 150) {
            BibleConfig.textSize += 2;
            // Saved before the size changes, so the list returns to the same item.
            listState = layoutManager.onSaveInstanceState();
            refreshScreen();
            // A chapter opened from search is rebuilt through restoreState. Otherwise the size is
            // saved to FONTE.
            if (BibleConfig.lastChapterFromSearch) {
                restoreState();
            } else {
                saveFontSettings();
            }
            if (listState != null) {
                layoutManager.onRestoreInstanceState(listState);
                listState = null;
            }
        }
    }

    /**
     * Same actions as openHelpMenu, but for the study file.
     */
    public final void openStudyMenu() {
        ArrayList<String> lines = studyFileLines;
        try {
            String[] parts = lines.get(2).split("~~");

            // The first "~~" field of the third line decides the action.
            if (parts[0].substring(0, 4).equals("link")) {
                String url = parts[0];
                openLink(url.substring(4, url.length()));
            } else if (parts[0].substring(0, 5).equals("clear")) {
                // Resets studyFileLines to its four default entries. Each entry is a text, then "~~",
                // then a colour and further fields joined by "&&". The catch block below rebuilds
                // the same entries.
                lines.clear();
                lines.add("IDCLEAR");
                lines.add("MENU2~~#000080&&20&&_");
                lines.add("clear~~#000080&&20&&_");
                lines.add(".~~#FF0000&&24&&_");

                if (adminMode) {
                    loadRemoteValue("DADOSAJUDAADMTESTE2");
                    loadRemoteValue("DADOSAJUDAADMTESTE");
                } else {
                    loadRemoteValue("DADOSAJUDA");
                    loadRemoteValue("DADOSAJUDA2");
                }
            } else {
                // Shows the study list and appends the read marker.
                markSecondFileAsRead();
            }
        } catch (Exception e) {
            lines.clear();
            lines.add("IDCLEAR");
            lines.add("MENU2~~#000080&&20&&_");
            lines.add("clear~~#000080&&20&&_");
            lines.add(".~~#FF0000&&24&&_");

            // Only when adminMode is set does the error text reach the user, and that flag
            // also selects the alternate pair of data keys.
            if (adminMode) {
                showMessageDialog("ERRO NOS DADOS DO LINK=" + e);
                loadRemoteValue("DADOSAJUDAADMTESTE2");
                loadRemoteValue("DADOSAJUDAADMTESTE");
            } else {
                loadRemoteValue("DADOSAJUDA");
                loadRemoteValue("DADOSAJUDA2");
            }
        }
    }

    /**
     * Points lookupCursor at the book row of verseCursor's current row, reopening bookDatabase on
     * the current version.
     */
    public final void loadBookRows() {
        lookupCursor = null;
        // Opened on each call. buildSearchResultList calls it once per hit.
        MainActivity.bookDatabase = openOrCreateDatabase(BibleConfig.basePath + BibleConfig.arcDatabaseName, Context.MODE_PRIVATE, null);
        int i = verseCursor.getInt(verseCursor.getColumnIndex("book_id"));
        SQLiteDatabase db = MainActivity.bookDatabase;
        // An integer id is concatenated into the SQL.
        lookupCursor = db.rawQuery("select * from book WHERE book_reference_id LIKE " + i, null);
        lookupCursor.moveToFirst();
    }

    /**
     * confirmBibleDownload takes the chosen file from selectedVersion, so the name must be
     * set before the call. The other variants differ only in the file name.
     */
    public void baixarAtivarVersaoBiblia(View view) {
        selectedVersion = "ARA.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia1(View view) {
        selectedVersion = "ARC.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia10(View view) {
        selectedVersion = "NVT.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia11(View view) {
        selectedVersion = "KJF.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia12(View view) {
        selectedVersion = "TB.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia2(View view) {
        selectedVersion = "NVI.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia3(View view) {
        selectedVersion = "ACF.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia4(View view) {
        selectedVersion = "AS21.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia5(View view) {
        selectedVersion = "KJA.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia6(View view) {
        selectedVersion = "NAA.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia7(View view) {
        selectedVersion = "NBV.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia8(View view) {
        selectedVersion = "NTLH.sqlite";
        confirmBibleDownload();
    }

    public void baixarAtivarVersaoBiblia9(View view) {
        selectedVersion = "JFAA.sqlite";
        confirmBibleDownload();
    }

    // Checks every 2 seconds whether speech has finished, then schedules the next reading step.
    public final void waitForSpeechEnd() {
        if (tts.isSpeaking() && speaking) {
            speechStarted = true;
        }
        // speechStarted is set only if the engine is still speaking when this runs. On the tick two
        // seconds later, a set flag posts SpeechLoopRunnable after another two seconds, so at
        // least four seconds pass. Otherwise the method re-polls every two seconds for as long as
        // speaking holds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (speechStarted) {
                    new Handler().postDelayed(new SpeechLoopRunnable(MainActivity.this), 2000);
                    speechStarted = false;
                } else if (speaking) {
                    MainActivity.this.waitForSpeechEnd();
                }
            }
        }, 2000);
    }

    /**
     * Opens the single verse left in displayItems by loadVerse, then records the screen as a
     * chapter opened from the list.
     */
    public final void resetViewFlags() {
        // Reads item 0 of displayItems, which loadVerse made the only item, with verseCursor on
        // that verse.
        openVerse(0);

        // Only the last block's values survive, so the back key treats this as a chapter from the
        // list.
        BibleConfig.lastChapterFromSearch = false;
        BibleConfig.bookListShown = true;
        BibleConfig.chapterListShown = true;
        BibleConfig.searchMode = true;
        BibleConfig.chapterFromListShown = true;
        BibleConfig.searchResultsShown = true;
        BibleConfig.chapterFromSearchShown = false;
        BibleConfig.chapterOrSearchListShown = true;
        BibleConfig.versesShown = false;
        BibleConfig.listTapsEnabled = true;

        BibleConfig.bookListShown = false;
        BibleConfig.chapterListShown = true;
        BibleConfig.searchMode = false;
        BibleConfig.chapterFromListShown = false;
        BibleConfig.searchResultsShown = false;
        BibleConfig.chapterFromSearchShown = false;
        BibleConfig.chapterOrSearchListShown = true;
        BibleConfig.versesShown = false;

        BibleConfig.lastChapterFromSearch = false;
        BibleConfig.bookListShown = false;
        BibleConfig.chapterListShown = false;
        BibleConfig.searchMode = false;
        BibleConfig.chapterFromListShown = true;
        BibleConfig.searchResultsShown = false;
        BibleConfig.chapterFromSearchShown = false;
        BibleConfig.chapterOrSearchListShown = false;
        BibleConfig.versesShown = true;
    }

    /**
     * Shrinks the text by 2 down to 20, with the same redraw and scroll restore as aumentaTexto.
     */
    public void diminuiTexto(View view) {
        selectionActive = false;
        selectionEnd = selectionStart = -1;

        // Above 20, so the smallest size is 20.
        if (BibleConfig.textSize > 20) {
            // Saved before the size changes.
            listState = layoutManager.onSaveInstanceState();
            BibleConfig.textSize -= 2;
            refreshScreen();
            if (BibleConfig.lastChapterFromSearch) {
                restoreState();
            } else {
                saveFontSettings();
            }
            if (listState != null) {
                layoutManager.onRestoreInstanceState(listState);
                listState = null;
            }
        }
    }

    /**
     * Hides the play icon when no speech engine is available.
     */
    public final void hidePlayIcon() {
        if (!speechAvailable) {
            try {
                playIcon = findViewById(R.id.imageView3);
                playIcon.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                showMessageDialog("erroo3333");
            }
        }
    }

    /**
     * Fills displayItems from bookCursor's tituloHino column, one blue underlined line per row.
     */
    public void encheLista(View view) {
        ArrayList texts = displayItems;

        try {
            texts.clear();
            // Every row of bookCursor must have a tituloHino column. Any exception ends in the
            // dialog, keeping the items added so far.
            if (bookCursor.getCount() > 0) {
                int k = 0;
                while (k < bookCursor.getCount()) {
                    bookCursor.moveToPosition(k);

                    // The HTML gives the title its blue, underline and larger style. The
                    // AbsoluteSizeSpan then fixes the size to textSize pixels over the whole
                    // text.
                    currentSpanned
                            = Html.fromHtml(
                            "<font color='blue'><u><big>"
                                    + bookCursor.getString(bookCursor.getColumnIndex("tituloHino"))
                                    + "</big></u></font>");

                    verseSpan = new SpannableString(currentSpanned);
                    // The span covers the full title.
                    verseSpan.setSpan(
                            new AbsoluteSizeSpan(BibleConfig.textSize), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    verseSpan.setSpan(
                            new ForegroundColorSpan(BibleConfig.mainTextColor), 0, currentSpanned.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    // The row position is kept as the item's index.
                    texts.add(new StyledText(verseSpan, k));
                    k++;
                }
            }
        } catch (Exception e) {
            showMessageDialog("erro na pesquisa135");
        }
    }

    public final void speakText(String text) {
        // QUEUE_FLUSH: new text replaces whatever is still being spoken.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Rebuilds the current screen, then restores its flags. A chapter opened from search is
     * rebuilt as a chapter from the list, and afterwards restored to the search flags.
     */
    public final void restoreSearchState() {
        selectionActive = false;
        selectionEnd = selectionStart = -1;
        boolean needsRefresh = false;

        // The results scroll is dropped.
        savedSearchResultsScroll = null;
        // Redraws the screen with the current flags before restoreState.
        refreshScreen();
        if (BibleConfig.lastChapterFromSearch) {
            BibleConfig.chapterFromListShown = true;
            BibleConfig.chapterFromSearchShown = false;
            needsRefresh = true;
        }
        restoreState();

        // needsRefresh records lastChapterFromSearch as it was on entry, before restoreState runs. While
        // restoreState runs, chapterFromListShown is forced true and chapterFromSearchShown false. Afterwards the opposite
        // values are set and lastChapterFromSearch is turned back on.
        if (needsRefresh) {
            BibleConfig.chapterFromListShown = false;
            BibleConfig.chapterFromSearchShown = true;
            BibleConfig.lastChapterFromSearch = true;
        }
    }

    /**
     * Rewrites the help file from the remote text, split on "@@", when its first piece differs
     * from the current first line.
     */
    public final void applyRemoteHelpData() {
        try {
            // A BibleConfig.helpData that is null or shorter than six characters throws here. The empty
            // catch then leaves helpData as it was. Text starting with "ID06@ " is skipped and
            // also left unchanged.
            if (!BibleConfig.helpData.substring(0, 6).equals("ID06@ ")) {
                // Each "@@" piece becomes one line of the help file.
                String[] lines = BibleConfig.helpData.split("@@");

                if (BibleConfig.helpData != null) {
                    // Writes only when the first "@@" line differs from the first entry of
                    // helpFileLines and the text is not a single space. The pending text is cleared
                    // either way, so it is applied at most once.
                    if (!lines[0].equals(helpFileLines.get(0).toString()) && !BibleConfig.helpData.equals(" ")) {
                        writeHelpFile(lines);
                        // helpMenuItem must already exist, set by onCreateOptionsMenu. If it is
                        // null, this throws after the file was written, and helpData is not
                        // cleared.
                        helpMenuItem.setTitle("" + BibleConfig.firstMenuTitle.toString());

                        if (adminMode) {
                            showMessageDialog("dado inserido1");
                        }
                    }
                    BibleConfig.helpData = "";
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stops any reading, resets the play icon and orientation, and clears the share texts.
     */
    public final void stopSpeech() {
        if (speechAvailable) {
            // Clearing speaking ends the two-second polling loop in waitForSpeechEnd, so no
            // further SpeechLoopRunnable is scheduled after the stop.
            speaking = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            paused = true;
            tts.stop();
            playIcon = findViewById(R.id.imageView3);
            playIcon.setImageResource(R.mipmap.play);
            // The share texts are cleared together with the speech.
            chapterShareText = "";
            shareExtraText1 = "";
            shareExtraText2 = "";
            shareSuffix = "";
            // dayKey becomes empty here, and scheduleVerseOfDay sets it back after using it.
            dayKey = "";
        }
    }

    /**
     * Rewrites the study file the same way.
     */
    public final void applyRemoteStudyData() {
        try {
            // Same rules as applyRemoteHelpData, applied to secondHelpData, studyFileLines and the second
            // menu item.
            if (!BibleConfig.secondHelpData.substring(0, 6).equals("ID06@ ")) {
                String[] lines = BibleConfig.secondHelpData.split("@@");

                if (BibleConfig.secondHelpData != null) {
                    if (!lines[0].equals(studyFileLines.get(0).toString()) && !BibleConfig.secondHelpData.equals(" ")) {
                        writeStudyFile(lines);
                        studyMenuItem.setTitle("" + BibleConfig.secondMenuTitle.toString());

                        if (adminMode) {
                            showMessageDialog("dado inserido2");
                        }
                    }
                    BibleConfig.secondHelpData = "";
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the current version, points lookupCursor at the named book and verseCursor at all its
     * verses, and sets BibleConfig.chapterCount.
     */
    public final void loadBookVerses(String bookName) {
        lookupCursor = null;
        verseCursor = null;
        // Both handles open the same version file.
        MainActivity.bookDatabase = openOrCreateDatabase(BibleConfig.basePath + BibleConfig.arcDatabaseName, Context.MODE_PRIVATE, null);
        bookDatabase.execSQL("CREATE TABLE IF NOT EXISTS book (id INTEGER, book_reference_id INTEGER,  testament_reference_id INTEGER, name TEXT) ");
        MainActivity.verseDatabase = openOrCreateDatabase(BibleConfig.basePath + BibleConfig.arcDatabaseName, Context.MODE_PRIVATE, null);
        verseDatabase.execSQL("CREATE TABLE IF NOT EXISTS verse (id INTEGER, book_id INTEGER, chapter INTEGER, verse INTEGER, text TEXT) ");
        lookupCursor = bookDatabase.rawQuery("select * from book WHERE name LIKE ?", new String[]{bookName});
        lookupCursor.moveToFirst();
        // Rows are ordered by chapter, so the last row carries the highest chapter number of the
        // book. That number goes into chapterCount before the cursor returns to the first verse.
        // If no book name matches, reading the first cursor throws.
        verseCursor = verseDatabase.rawQuery("select * from verse WHERE book_id LIKE " + lookupCursor.getInt(lookupCursor.getColumnIndex("book_reference_id")) + " ORDER BY book_id ASC,chapter ASC, verse ASC", null);
        verseCursor.moveToLast();
        BibleConfig.chapterCount = verseCursor.getInt(verseCursor.getColumnIndex("chapter"));
        verseCursor.moveToFirst();
    }

    /**
     * Points allBooksCursor and verseCursor at the book rows. setupBookList and showBibleVersion
     * then iterate verseCursor.
     */
    public final void loadBookList() {
        MainActivity.bookDatabase = openOrCreateDatabase(BibleConfig.basePath + BibleConfig.arcDatabaseName, Context.MODE_PRIVATE, null);
        bookDatabase.execSQL("CREATE TABLE IF NOT EXISTS book (id INTEGER, book_reference_id INTEGER,  testament_reference_id INTEGER, name TEXT) ");
        // allBooksCursor starts on the first book.
        allBooksCursor = bookDatabase.rawQuery("select * from book", null);
        allBooksCursor.moveToFirst();
        verseCursor = null;
        // A second cursor over the same rows.
        verseCursor = bookDatabase.rawQuery("select * from book", null);
        verseCursor.moveToFirst();
    }

    /**
     * Lists every verse marked "Sim" in the current version's marks, with a count in the title, as
     * triples built by addVerseItems.
     */
    public final void loadReadVerses() {
        try {
            // markedListShown is raised first. onBackPressed checks it to return from this marked-verses
            // view to the search view and then clears it.
            BibleConfig.markedListShown = true;
            configCursor = null;
            MainActivity.database = null;
            database = openOrCreateDatabase(BibleConfig.readVersesDbPrefix + BibleConfig.arcDatabaseName, Context.MODE_PRIVATE, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS lidos (Versiculo text,LidoSimOuNao text, dataLida text, idLidos INTEGER primary key asc) ");
            // "WHERE 1" selects every row.
            configCursor = database.rawQuery("select * from lidos WHERE 1", null);
            configCursor.moveToFirst();
        } catch (Exception e) {
            showMessageDialog("erro na pesquisa234659845");
            return;
        }

        ArrayList texts = displayItems;
        try {
            texts.clear();
            for (int i = 0; i < configCursor.getCount(); ++i) {
                configCursor.moveToPosition(i);

                if (configCursor.getString(configCursor.getColumnIndex("LidoSimOuNao")).equals("Sim")) {
                    // Versiculo is stored as three dash-separated numbers, and the first is
                    // shifted up by one. For example, "0-3-16" calls addVerseItems(1, 3, 16). A value
                    // with fewer than three parts throws and shows the error dialog.
                    String[] verseReference = configCursor.getString(configCursor.getColumnIndex("Versiculo")).split("-");
                    addVerseItems(Integer.parseInt(verseReference[0]) + 1, Integer.valueOf(verseReference[1]), Integer.valueOf(verseReference[2]));
                }
            }
            // Closed after the list is built.
            configCursor.close();
            database.close();
            ativarLayout(null);
            abrirDados(null);
            BibleConfig.listTapsEnabled = true;
            BibleConfig.chapterListShown = true;
            BibleConfig.bookListShown = false;

            // Each mark adds three items, so (size + 1) / 3 counts them: 4 marks give 12 items and
            // 13 / 3 = 4.
            BibleConfig.screenTitle =
                    "<b><u>Versículos Marcados em Toda Bíblia:</u></b> ("
                            + ((texts.size() + 1) / 3) + ")";

            // With no marks, a hint explains how to mark verses.
            if (texts.size() < 1) {
                BibleConfig.screenTitle
                        = BibleConfig.screenTitle
                        + "<br><br><br>Para marcar Versículos abra os versículos dê click's longos nos extremos, e depois um click curto e selecione<br>'Marcar/Desmarcar versículo' ";
            }
            spannedTitle = Html.fromHtml(
                    "<font color='red'>" + BibleConfig.screenTitle + " </font><font color='orange'>");

            titleSpan = new SpannableString(spannedTitle);
            titleSpan.setSpan(new AbsoluteSizeSpan(BibleConfig.textSize), 0, spannedTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            ((TextView) findViewById(R.id.titulo1)).setText(titleSpan);
        } catch (Exception e) {
            showMessageDialog("erro na pesquisa234659845");
        }
    }

    /**
     * Clears the title and hides the home layouts and testament buttons for the help and study
     * lists.
     */
    public final void hideHomeLayout() {
        stopSpeech();
        savedSearchResultsScroll = null;
        BibleConfig.screenTitle = " ";

        this.setTitleText(" ");

        findViewById(R.id.LayoutInicial1).setVisibility(View.GONE);
        LinearLayout numberLayout = findViewById(R.id.LayoutInicial4);
        numberLayout.setVisibility(View.GONE);
        // The final state is INVISIBLE, so the number layout keeps its space. The other
        // layouts and buttons use GONE and take none.
        numberLayout.setVisibility(View.INVISIBLE);

        findViewById(R.id.LayoutInicial2).setVisibility(View.GONE);
        Button buttonA = findViewById(R.id.B5);
        Button buttonB = findViewById(R.id.B3);

        buttonA.setVisibility(View.GONE);
        buttonB.setVisibility(View.GONE);
    }

    /**
     * The back key, driven by the screen flags. It saves the help or study scroll, returns from a
     * verse to its list, or walks back through the marked list, download, version info, filter,
     * list, chapter and search screens. On the book list it offers an exit dialog.
     */
    @Override
    public final void onBackPressed() {
        // Saves the help or study list's scroll before leaving it.
        if (BibleConfig.helpListShown) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                savedHelpScroll = helpLayoutManager.onSaveInstanceState();
            } catch (Exception e) {
            }
        } else if (BibleConfig.studyListShown) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                savedStudyScroll = studyLayoutManager.onSaveInstanceState();
            } catch (Exception e) {
            }
        }

        // A verse opened from a study entry goes back to the study list, rebuilt from
        // studyFileLines.
        if (BibleConfig.verseFromStudyShown) {
            ativarLayoutAjuda(null);
            hideHomeLayout();
            loadSecondaryEntries();
        } else if (BibleConfig.verseFromHelpShown) {
            ativarLayoutAjuda(null);
            hideHomeLayout();
            loadPrimaryEntries();
        } else {
            // Any selection is dropped on every other path.
            selectionActive = false;
            selectionStart = -1;
            selectionEnd = -1;
            BibleConfig.listTapsEnabled = true;
            // The marked list returns to the book list.
            if (BibleConfig.markedListShown) {
                BibleConfig.chapterFromSearchShown = false;
                BibleConfig.chapterFromListShown = false;
                BibleConfig.chapterOrSearchListShown = false;
                BibleConfig.bookListShown = true;
                BibleConfig.chapterListShown = false;
                BibleConfig.searchMode = false;
                BibleConfig.searchResultsShown = false;
                BibleConfig.markedListFromButton = false;
                onCreateOptionsMenu(optionsMenu);

                setupBookList();
                showVersionText();
            } else if (BibleConfig.downloadScreenShown) {
                BibleConfig.helpListShown = false;
                BibleConfig.studyListShown = false;
                BibleConfig.downloadScreenShown = false;
                BibleConfig.menuRefreshPending = true;

                restoreSearchState();
                BibleConfig.markedListFromButton = false;
                onCreateOptionsMenu(optionsMenu);
            } else if (BibleConfig.metadataShown == true) {
                BibleConfig.metadataShown = false;
                BibleConfig.backFromVersionInfo = true;
                restoreState();
                BibleConfig.menuRefreshPending = true;

                BibleConfig.markedListFromButton = false;
                onCreateOptionsMenu(optionsMenu);
            } else if (BibleConfig.filterScreenShown == true) {
                BibleConfig.filterScreenShown = false;
                BibleConfig.menuRefreshPending = true;

                // Both testament labels fully selected means the whole Bible is searched.
                if (oldTestamentText.equals("+Velho Testamento selecionado<br>") && newTestamentText.equals("+Novo Testamento selecionado")) {
                    BibleConfig.searchScope = "Toda Bíblia";
                }
                restoreSearchState();
                BibleConfig.markedListFromButton = false;
                onCreateOptionsMenu(optionsMenu);
            } else if ((BibleConfig.chapterOrSearchListShown != false || BibleConfig.markedListFromButton != false || BibleConfig.helpListShown != false || BibleConfig.studyListShown != false)) {
                BibleConfig.helpListShown = false;
                BibleConfig.studyListShown = false;
                BibleConfig.chapterFromSearchShown = false;
                BibleConfig.chapterFromListShown = false;
                BibleConfig.chapterOrSearchListShown = false;
                BibleConfig.bookListShown = true;
                BibleConfig.chapterListShown = false;
                BibleConfig.searchMode = false;
                BibleConfig.searchResultsShown = false;
                BibleConfig.markedListFromButton = false;
                onCreateOptionsMenu(optionsMenu);

                setupBookList();
            } else if (BibleConfig.chapterFromListShown) {
                BibleConfig.bookTapped = 0;
                openBook(bookIndex);
                BibleConfig.chapterFromListShown = false;
            } else if (BibleConfig.searchResultsShown) {
                BibleConfig.searchResultsShown = false;
                openChapter(chapterIndex);
            } else if (BibleConfig.chapterFromSearchShown) {
                searchInput.setText(BibleConfig.searchWord);
                BibleConfig.chapterFromSearchShown = false;
                BibleConfig.chapterFromListShown = false;
                BibleConfig.chapterOrSearchListShown = true;
                BibleConfig.bookListShown = false;
                BibleConfig.chapterListShown = false;
                BibleConfig.searchMode = true;
                BibleConfig.lastChapterFromSearch = false;

                // The results scroll is restored after the search.
                PesquisaVersiculo(null);
                if (savedSearchResultsScroll != null) {
                    layoutManager.onRestoreInstanceState(savedSearchResultsScroll);
                    savedSearchResultsScroll = null;
                }
            } else {
                // On the book list the back key offers to leave or go to the start.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("autor@contato.example");
                dialog.setMessage("Desenvolvido pelo Paulo");
                dialog.setPositiveButton("Sair", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Before finishing, every entry of BibleConfig.selectedBooks is set true and
                        // the label reset, so the whole Bible is selected again.
                        int i = 0;
                        while (true) {
                            Boolean[] bookSelections = BibleConfig.selectedBooks;

                            if (i >= bookSelections.length) {
                                BibleConfig.searchScope = "Toda Bíblia";
                                finish();
                                return;
                            }
                            bookSelections[i] = true;

                            i++;
                        }
                    }
                });
                // "Início" shows the book list and keeps the activity open.
                dialog.setNegativeButton("Início", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        savedChaptersScroll = null;
                        setupBookList();
                        showVersionText();
                        MainActivity.this.updateSearchPanelVisibility();
                    }
                });
                dialog.create().show();
            }

            // This tail runs after every branch of the inner chain, including while the exit
            // dialog is still open. It always stops speech and clears markedListShown.

            showVersionText();
            stopSpeech();

            if (BibleConfig.markedListShown) {
                BibleConfig.markedListShown = false;
            }

            updateSearchPanelVisibility();
            return;
        }
        // Reached only from the verseFromHelpShown or verseFromStudyShown branches, after the help layout has been
        // activated.
        MostrarDadosAjuda(null);
    }

    public static String extraText;
    public static String secondaryText;
    public static final ArrayList extraItems = new ArrayList();
    public static Boolean readingFlag;
    public VerseAdapter customAdapter;

    public final void refreshScreen() {
        // filterScreenShown takes priority over all other flags. A combination not listed here, such as
        // bookListShown with chapterListShown, or searchMode with either of them, leaves displayItems as
        // it was.
        if (BibleConfig.filterScreenShown)
            setupBookFilterList();
        else if (!BibleConfig.bookListShown && BibleConfig.chapterListShown && !BibleConfig.searchMode) {
            buildBookChapterList();
        } else if (!BibleConfig.bookListShown && !BibleConfig.chapterListShown && !BibleConfig.searchMode) {
            buildVerseList();
        } else if (BibleConfig.bookListShown && !BibleConfig.chapterListShown && !BibleConfig.searchMode) {
            setupBookList();
        } else if (!BibleConfig.bookListShown && !BibleConfig.chapterListShown && BibleConfig.searchMode) {
            buildSearchResultList();
        }

        // The version label is redrawn with the list.
        showVersionText();
        // playIcon is looked up on every refresh before its image is set. It only changes while
        // speechAvailable: stop while speaking, play while paused.
        playIcon = findViewById(R.id.imageView3);
        // initSpeech sets the orientation to sensor on every call, and creates the engine only if
        // it is missing.
        initTextToSpeech();
        if (speechAvailable) {
            if (!paused) {
                playIcon.setImageResource(R.mipmap.stop);

            } else
                playIcon.setImageResource(R.mipmap.play);
        }
        // This runs when any of chapterOrSearchListShown, chapterFromListShown or chapterFromSearchShown is set.
        if (BibleConfig.chapterOrSearchListShown == true || BibleConfig.chapterFromListShown == true || BibleConfig.chapterFromSearchShown == true) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
        updateSearchPanelVisibility();
    }

    /**
     * searchPanelOpen must be non-null, and LayoutInicial2 must exist in the current layout.
     */
    public final void updateSearchPanelVisibility() {
        findViewById(R.id.LayoutInicial2).setVisibility(searchPanelOpen ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the options menu. Other methods call it again with optionsMenu to rebuild. The daily
     * verse item's visibility is carried over, and the help and study titles come from their menu
     * files.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Saved so later rebuilds can pass the same menu back. It is null until the system first
        // calls this.
        optionsMenu = menu;
        boolean menuVisible = false;

        // The visibility of VersiculoDiaMenu2 is read from the previous menu before clear()
        // discards it. It is restored only in the branch where markedListFromButton is false.
        if (optionsMenu2 != null
                && optionsMenu2.findItem(R.id.VersiculoDiaMenu2) != null) {

            menuVisible = optionsMenu2.findItem(R.id.VersiculoDiaMenu2).isVisible();

        }

        menu.clear();

        // Both branches inflate the same menu. Only the second restores visibility and titles.
        if (BibleConfig.markedListFromButton) {

            getMenuInflater().inflate(R.menu.layout_menu, menu);

            optionsMenu2 = menu;
            BibleConfig.markedListFromButton = true;

        } else {
            getMenuInflater().inflate(R.menu.layout_menu, menu);
            optionsMenu2 = menu;
            if (menuVisible) {
                if (optionsMenu2 != null
                        && optionsMenu2.findItem(R.id.VersiculoDiaMenu2) != null) {
                    optionsMenu2.findItem(R.id.VersiculoDiaMenu2).setVisible(true);
                }
            }

            // firstMenuTitle and secondMenuTitle must be non-null here.
            helpMenuItem = menu.findItem(R.id.ajuda);
            helpMenuItem.setTitle("" + BibleConfig.firstMenuTitle.toString());
            studyMenuItem = menu.findItem(R.id.ESTUDO);
            studyMenuItem.setTitle("" + BibleConfig.secondMenuTitle.toString());

        }
        optionsMenu2 = menu;
        return true;
    }

    @Override
    public final void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                               long pos) {

        // Reads the voice name at the chosen position.
        String value = arg0.getItemAtPosition(position).toString();

        // Only entries with a row id above 0 change the voice. The new voice is saved, then
        // onInit applies it again.
        if (pos > 0) {
            voiceName = value;
            saveConfig();
            onInit(TextToSpeech.SUCCESS);
            Toast.makeText(arg0.getContext(), "Selecionado a voz: " + value,
                    Toast.LENGTH_LONG).show();

        }

        String value2 = voiceNames.get(position);

    }


    // To check if Enter key was pressed
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Enter from anywhere in the activity starts the search, including when the search field's
        // key listener passes it here.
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


    /**
     * Loads colours, voice, speed, last seen daily verse and install id from CONFIG. It writes
     * defaults for a missing second colour or install id, and sets adminMode from CONFIG4.
     */
    public final void loadConfig() {

        try {
            configCursor = null;
            database = null;
            database = openOrCreateDatabase(BibleConfig.configDatabasePath, Context.MODE_PRIVATE, null);

            database.execSQL("CREATE TABLE IF NOT EXISTS CONFIG (idConfig INTEGER primary key asc, corLetra INTEGER, CorFundo INTEGER, CONFIG1 text,CONFIG2 text,CONFIG3 text,CONFIG4 INTEGER,CONFIG5 INTEGER,CONFIG6 INTEGER ) ");
            // The first row is read, while updates target idConfig 1.
            configCursor = database.rawQuery("select * from CONFIG", null);
            configCursor.moveToFirst();

            // getInt reads a NULL column as 0, which the checks below treat as unset.
            BibleConfig.mainTextColor = configCursor.getInt(configCursor.getColumnIndex("corLetra"));
            BibleConfig.secondTextColor = configCursor.getInt(configCursor.getColumnIndex("CONFIG5"));

            // CONFIG1 holds the last seen daily verse id.
            BibleConfig.lastSeenDailyVerseId = configCursor.getString(configCursor.getColumnIndex("CONFIG1"));
            BibleConfig.installId = configCursor.getString(configCursor.getColumnIndex("CONFIG2"));
            voiceName = configCursor.getString(configCursor.getColumnIndex("CONFIG3"));
            readingSpeedPercent = configCursor.getInt(configCursor.getColumnIndex("CONFIG6"));

            if (voiceName == null)
                voiceName = "pt-br-x-ptd-local";
            // A NULL or 0 CONFIG6 gets the default 26.
            if (readingSpeedPercent == 0) {
                readingSpeedPercent = 26;
            }
            // CONFIG6 is a percentage of baseSpeechRate. For example, a stored 150 gives 1.5 times
            // baseSpeechRate.
            speechRate = (readingSpeedPercent / 100.0F) * baseSpeechRate;


            // A zero second colour is replaced by a fixed default and written back.
            if (BibleConfig.secondTextColor == 0) {
                // Only secondTextColor and installId defaults are written back to row 1. The voiceName,
                // readingSpeedPercent, mainTextColor and lastSeenDailyVerseId defaults last only for this session.
                BibleConfig.secondTextColor = -15831026;

                // The handle is reopened before the update.
                configCursor.close();
                database.close();
                database = openOrCreateDatabase(BibleConfig.configDatabasePath, Context.MODE_PRIVATE, null);
                database.execSQL("CREATE TABLE IF NOT EXISTS CONFIG (idConfig INTEGER primary key asc, corLetra INTEGER, CorFundo INTEGER, CONFIG1 text,CONFIG2 text,CONFIG3 text,CONFIG4 INTEGER,CONFIG5 INTEGER,CONFIG6 INTEGER ) ");
                configCursor = database.rawQuery("select * from CONFIG", null);

                ContentValues values = new ContentValues();

                values.put("CONFIG5", BibleConfig.secondTextColor);
                database.update("CONFIG", values, "idConfig = 1", null);

                configCursor.moveToFirst();


            }
            if (BibleConfig.installId == null) {
                // A new installId is always stored together with CONFIG4 = 0, which turns
                // adminMode off.
                BibleConfig.installId = randomString(30);

                configCursor.close();
                database.close();
                database = openOrCreateDatabase(BibleConfig.configDatabasePath, Context.MODE_PRIVATE, null);
                database.execSQL("CREATE TABLE IF NOT EXISTS CONFIG (idConfig INTEGER primary key asc, corLetra INTEGER, CorFundo INTEGER, CONFIG1 text,CONFIG2 text,CONFIG3 text,CONFIG4 INTEGER,CONFIG5 INTEGER,CONFIG6 INTEGER ) ");
                configCursor = database.rawQuery("select * from CONFIG", null);

                ContentValues values = new ContentValues();

                values.put("CONFIG2", BibleConfig.installId);
                values.put("CONFIG4", 0);
                database.update("CONFIG", values, "idConfig = 1", null);

                configCursor.moveToFirst();


            }
            // The cursor is queried again after each default is written, so CONFIG4 here reflects
            // the reset to 0 when installId was just created.
            adminMode = configCursor.getInt(configCursor.getColumnIndex("CONFIG4")) == 1 ? true : false;
            // Closed once every value has been read.
            configCursor.close();
            database.close();

            // A zero main colour becomes blue for this session only.
            if (BibleConfig.mainTextColor == 0) BibleConfig.mainTextColor = Color.BLUE;
            if (BibleConfig.lastSeenDailyVerseId == null) BibleConfig.lastSeenDailyVerseId = "inicio";
        } catch (Exception e) {
            showMessageDialog("erro na pesquisa23476 " + e);
        }
    }

    /**
     * Writes the text size, then the version file name, to FONTE row 1, each with its own open and
     * close.
     */
    public final void saveFontSettings() {
        try {
            configCursor = null;
            database = null;
            database = openOrCreateDatabase(BibleConfig.bibleDatabasePath, Context.MODE_PRIVATE, null);

            database.execSQL("CREATE TABLE IF NOT EXISTS FONTE (TamanhoLetra INTEGER, versaoBiblia text, idFont INTEGER primary key asc) ");

            ContentValues values = new ContentValues();

            values.put("TamanhoLetra", BibleConfig.textSize);
            // With no row 1, the update changes nothing.
            database.update("FONTE", values, "idFont=1", null);
            database.close();


            configCursor = null;
            database = null;
            database = openOrCreateDatabase(BibleConfig.bibleDatabasePath, Context.MODE_PRIVATE, null);

            database.execSQL("CREATE TABLE IF NOT EXISTS FONTE (TamanhoLetra INTEGER, versaoBiblia text, idFont INTEGER primary key asc) ");

            ContentValues versionValues = new ContentValues();

            versionValues.put("versaoBiblia", BibleConfig.arcDatabaseName);
            // The version is saved, so the next start opens it.
            database.update("FONTE", versionValues, "idFont=1", null);
            database.close();


        } catch (Exception e) {
            showMessageDialog("erro na pesquisa3226979");
        }
    }

    /**
     * Builds the chapter list from the book's verse rows, one entry per chapter, grey when read,
     * and binds it unless a version switch is in progress.
     */
    public final void buildBookChapterList() {

        // The list is rebuilt from scratch.
        displayItems.clear();

        for (int index = 0; index < verseCursor.getCount(); index++) {
            verseCursor.moveToPosition(index);

            // This makes one entry per run of equal titleColumn values, so rows that share a value
            // must be adjacent in the cursor. previousGroupValue must be non-null, and it carries over
            // between calls: if the first row matches the value left from the last call, no entry
            // is made for it.
            if (!previousGroupValue.equals(verseCursor.getString(verseCursor.getColumnIndex(titleColumn)))) {

                previousGroupValue = verseCursor.getString(verseCursor.getColumnIndex(titleColumn));
                currentSpanned = Html.fromHtml("<font size='100px' color='blue'>" + "<u>" + "<big>" + verseCursor.getString(verseCursor.getColumnIndex(titleColumn)) + "</big>" + "</u>" + "<br>" + "</font>");
                verseSpan = new SpannableString(currentSpanned);
                verseSpan.setSpan(new AbsoluteSizeSpan(BibleConfig.textSize), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                // book_id of the row, used for the read key.
                int bookNumber = Integer.parseInt(verseCursor.getString(verseCursor.getColumnIndex("book_id")));
                int chapterNumber = Integer.parseInt(verseCursor.getString(verseCursor.getColumnIndex(titleColumn)));

                // The chapter key is zero-based on both parts. For example, book_id 1 with chapter
                // 3 gives "0-2". Read chapters are shown in gray, and all others in mainTextColor.
                if (isChapterRead((bookNumber - 1) + "-" + (chapterNumber - 1)))
                    verseSpan.setSpan(new ForegroundColorSpan(Color.GRAY), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                else verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.mainTextColor), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                // The index is the cursor row that openChapter reads the chapter from.
                displayItems.add(new StyledText(verseSpan, index));

            }

        }

        // titleSpan is built but not set here. abrirDados2 reapplies it.
        spannedTitle = Html.fromHtml("<font color='red'>Toda Bíblia " + "</font>" + "<font color='orange'>");

        titleSpan = new SpannableString(spannedTitle);
        titleSpan.setSpan(new AbsoluteSizeSpan(BibleConfig.textSize), 0, spannedTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // During a version switch the current layout is kept.
        if (!switchingVersion) {
            ativarLayout(null);
            abrirDados(null);
        }

    }


    /**
     * Returns whether a chapter key has a "Sim" row in the chapters database. It also sets
     * currentDate to that row's dataLida, which buildVerseList shows.
     */
    public final Boolean isChapterRead(String id) {
        // currentDate starts empty, so an unread chapter leaves it "".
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
            configCursor.close();
            database.close();

        } catch (Exception e) {
            showMessageDialog("erro na pesquisa34596");
        }
        // Errors show a dialog and return false.
        return notRead.equals("Sim");
    }

    /**
     * In English mode a title tap speaks a sample text, or stops it if it is already speaking.
     */
    public void testeOnclikNoTitulo(View view) {

        if (englishVersion) {

            englishSampleText = "From around 1600 the English colonization of North America resulted in the creation of a distinct American variety of English Some English pronunciations and words froze when they reached America In some ways American English is more like the English of Shakespeare than modern British English is Some expressions that the British call Americanisms are in fact original British expressions that were preserved in the colonies while lost for a time in Britain (for example trash for rubbish loan as a verb instead of lend and fall for autumn; another example frame-up was re-imported into Britain through Hollywood gangster movies) Spanish also had an influence on American English (and subsequently British English) with words like canyon ranch stampede and vigilante being examples of Spanish words that entered English through the settlement of the American West French words (through Louisiana) and West African words (through the slave trade) also influenced American English (and so to an extent British English)Today American English is particularly influential due to the USA's dominance of cinema television popular music trade and technology (including the Internet) But there are many other varieties of English around the world including for example Australian English New Zealand English Canadian English South African English Indian English and Caribbean English";
            // isSpeaking decides between stop and speak.
            if (tts.isSpeaking()) tts.stop();
            else
                speakText(englishSampleText);


        }


    }


    /**
     * Builds the open chapter's verse list from verseCursor, colours read verses, fills the speech
     * chunks and appends the chapter status item.
     */
    public final void buildVerseList() {


        // This is set before the list is rebuilt. chapterVerseCount then holds the number of rows
        // in this chapter.
        BibleConfig.versesShown = true;

        displayItems.clear();

        // chapterVerseCount is also the index of the status item.
        chapterVerseCount = verseCursor.getCount();
        speechChunk1 = "";
        speechChunk2 = "";
        speechChunk3 = "";
        speechChunk4 = "";
        speechChunk5 = "";

        blockFits1 = true;
        blockFits2 = true;
        blockFits3 = true;
        blockFits4 = true;


        for (int i = 0; i < verseCursor.getCount(); i++) {
            verseCursor.moveToPosition(i);
            // verse column text, the number shown in front of each verse.
            String verseNumber = verseCursor.getString(verseCursor.getColumnIndex("verse"));


            currentSpanned = Html.fromHtml("<font size='100px' color='blue'>" + "<big>" + verseNumber + "  " + verseCursor.getString(verseCursor.getColumnIndex(titleColumn)) + "</big></font>");

            verseSpan = new SpannableString(currentSpanned);
            verseSpan.setSpan(new AbsoluteSizeSpan(BibleConfig.textSize), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Only the verse digits are bold.
            verseSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, verseNumber.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // verses already read get the highlight color
            int bookId = Integer.parseInt(verseCursor.getString(verseCursor.getColumnIndex("book_id")));
            // The chapter in the key comes from chapterIndex, so it must match verseCursor's
            // chapter.
            int chapterNo = chapterIndex + 1;
            String verseId = (bookId - 1) + "-" + chapterNo + "-" + verseNumber;
            if (isVerseRead(verseId))
                verseSpan.setSpan(new ForegroundColorSpan(Color.parseColor(highlightColor)), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            else
                verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.mainTextColor), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // The index is the cursor row.
            displayItems.add(new StyledText(verseSpan, i));

            // collect the chapter text into up to five blocks of limited length
            int maxBlockLength = 3900;
            if (!switchingVersion && !restoringState) {
                // Each verse adds its text plus two spaces.
                if ((speechChunk1 + verseCursor.getString(verseCursor.getColumnIndex(titleColumn)).toString() + "  ").length() < maxBlockLength - 100 && blockFits1) {

                    speechChunk1 += verseCursor.getString(verseCursor.getColumnIndex(titleColumn)) + "  ";
                } else if ((speechChunk2 + verseCursor.getString(verseCursor.getColumnIndex(titleColumn)).toString() + "  ").length() < maxBlockLength && blockFits2) {
                    blockFits1 = false;
                    speechChunk2 += verseCursor.getString(verseCursor.getColumnIndex(titleColumn)) + "  ";
                } else if ((speechChunk3 + verseCursor.getString(verseCursor.getColumnIndex(titleColumn)).toString() + "  ").length() < maxBlockLength && blockFits3) {
                    blockFits2 = false;
                    speechChunk3 += verseCursor.getString(verseCursor.getColumnIndex(titleColumn)) + "  ";
                } else if ((speechChunk4 + verseCursor.getString(verseCursor.getColumnIndex(titleColumn)).toString() + "  ").length() < maxBlockLength && blockFits4) {
                    blockFits3 = false;
                    speechChunk4 += verseCursor.getString(verseCursor.getColumnIndex(titleColumn)) + "  ";
                } else if ((speechChunk5 + verseCursor.getString(verseCursor.getColumnIndex(titleColumn)).toString() + "  ").length() < maxBlockLength) {
                    blockFits4 = false;
                    // The fifth chunk has no flag, so shorter verses can still join it.
                    speechChunk5 += verseCursor.getString(verseCursor.getColumnIndex(titleColumn)) + "  ";
                }

            }


        }


        // shows whether the chapter has been read
        int bookId = Integer.parseInt(verseCursor.getString(verseCursor.getColumnIndex("book_id")));
        // The chapter read key uses the 0-based chapter, matching buildBookChapterList.
        String showReadChapterMessage;
        if (isChapterRead((bookId - 1) + "-" + chapterIndex))
            showReadChapterMessage = "Capítulo Lido em " + currentDate;
        else
            showReadChapterMessage = "Capítulo Não Lido";
        // The status item is appended last.
        addTitleItem(showReadChapterMessage);
        BibleConfig.listTapsEnabled = true;

        // During a version switch the current layout is kept.
        if (!switchingVersion) {
            ativarLayout(null);
            abrirDados(null);
        }
        Button button2 = findViewById(R.id.B2);
        Button button3 = findViewById(R.id.B3);
        ImageView imageView1 = findViewById(R.id.imageView2);
        ImageView imageView2 = findViewById(R.id.imageView3);

        // Shows the marked-list button, the share button and the icons.
        button2.setVisibility(View.VISIBLE);
        button3.setVisibility(View.VISIBLE);
        imageView1.setVisibility(View.VISIBLE);
        imageView2.setVisibility(View.VISIBLE);


    }

    /**
     * Returns whether a verse key has a "Sim" row in the marks database. It also sets currentDate
     * to that row's dataLida.
     */
    public final Boolean isVerseRead(String id) {
        currentDate = "";
        String notRead = "";
        try {
            configCursor = null;
            database = null;
            // Marks are tracked per version.
            database = openOrCreateDatabase(BibleConfig.readVersesDbPrefix + BibleConfig.arcDatabaseName, Context.MODE_PRIVATE, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS lidos (Versiculo text,LidoSimOuNao text, dataLida text, idLidos INTEGER primary key asc) ");

            configCursor = database.rawQuery("select * from lidos WHERE Versiculo = ?", new String[]{id});
            configCursor.moveToFirst();

            if (configCursor.getCount() > 0) {
                notRead = configCursor.getString(configCursor.getColumnIndex("LidoSimOuNao"));
                currentDate = configCursor.getString(configCursor.getColumnIndex("dataLida"));

            }
            configCursor.close();
            database.close();

        } catch (Exception e) {
            showMessageDialog("erro na pesquisa34593456");
        }
        // Errors show a dialog and return false.
        return notRead.equals("Sim");
    }


    /**
     * Builds the search results, two items per hit, from verseCursor and binds them.
     */
    public final void buildSearchResultList() {


        displayItems.clear();

        // Each cursor row adds two items with the same index i: a heading with the book name and
        // chapter in secondTextColor, then the verse with its number in secondTextColor and its text in
        // mainTextColor.
        for (int i = 0; i < verseCursor.getCount(); i++) {
            verseCursor.moveToPosition(i);

            // The book name is read from lookupCursor after loadBookRows runs for the current row.
            loadBookRows();
            String name = lookupCursor.getString(lookupCursor.getColumnIndex("name"));

            currentSpanned = Html.fromHtml("<font size='100px' color='blue'>" + "<big>" + name + " Capítulo " + verseCursor.getString(verseCursor.getColumnIndex("chapter")) + "</big>" + "</font>");
            verseSpan = new SpannableString(currentSpanned);
            verseSpan.setSpan(new AbsoluteSizeSpan(BibleConfig.textSize), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.secondTextColor), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // The heading and the verse share the index i.
            displayItems.add(new StyledText(verseSpan, i));


            String verseNumber = verseCursor.getString(verseCursor.getColumnIndex("verse"));
            currentSpanned = Html.fromHtml("<font size='100px' color='blue'>" + "<big>" + verseNumber + "  " + verseCursor.getString(verseCursor.getColumnIndex(titleColumn)) + "</big></font>");
            verseSpan = new SpannableString(currentSpanned);
            verseSpan.setSpan(new AbsoluteSizeSpan(BibleConfig.textSize), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The verse number is in secondTextColor and the rest in mainTextColor.
            verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.secondTextColor), 0, verseNumber.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.mainTextColor), verseNumber.length(), currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            displayItems.add(new StyledText(verseSpan, i));


        }

        spannedTitle = Html.fromHtml("<font color='red'>Toda Bíblia " + "</font>" + "<font color='orange'>");

        titleSpan = new SpannableString(spannedTitle);
        titleSpan.setSpan(new AbsoluteSizeSpan(BibleConfig.textSize), 0, spannedTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        // The layout is swapped and the results bound.
        ativarLayout(null);
        abrirDados(null);
        BibleConfig.listTapsEnabled = true;


    }

  public static Integer readingIndex;
  public static Integer selectedBookId;
  public static String filterText;
  public Spanned shareSpanned;
  public Menu mainMenu;
  
  /**
   * Builds the selection dialog. Admins get publish, daily verse data and mark actions. Other
   * users get share, voice and mark actions for the selected verse or range.
   */
  public final void showSelectionActionsDialog()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("contato@exemplo.example");
    builder.setMessage("Desenvolvido pelo Joaquim");
    DialogInterface.OnCancelListener cancelListener;
    // adminMode decides between two button sets: data and publishing actions, or sharing and
    // voice actions for the selected verses.
    if (adminMode)
    {
      // PublishListener handles publishing.
      builder.setNeutralButton("Publicar", new PublishListener(this));
      // Opens the admin daily verse data dialog.
      builder.setNegativeButton("Dados Versiculo dia", new DialogInterface.OnClickListener()
      {
        @Override
        public final void onClick(DialogInterface dialogInterface, int which)
        {
          MainActivity activity = MainActivity.this;
          View view = activity.getLayoutInflater().inflate(R.layout.layoutadm, null);
          EditText dateText = view.findViewById(R.id.dataDadoAdm);
          EditText daysText = view.findViewById(R.id.QDIAS);
          TextView titleText = view.findViewById(R.id.nome_mudaadmin);
          TextView readCountText = view.findViewById(R.id.textoquantleu);
          TextView readerText = view.findViewById(R.id.textousualeu);
          TextView daysLabel = view.findViewById(R.id.QDIATXT);
          TextView likesText = view.findViewById(R.id.textocurtida);
          TextView readButton = view.findViewById(R.id.lerdados);
          // Shows book:chapter:start:end, 1-based.
          readButton.setText(readButton.getText() + " " + (MainActivity.bookIndex + 1) + ":" + BibleConfig.chapterNumber
              + ":" + (MainActivity.selectionStart + 1) + ":"
              + (MainActivity.selectionEnd + 1));
          titleText.setText("Dados Vers\u00edculo do dia -" + MainActivity.currentDate + "-" + MainActivity.dayKey + "-"
              + MainActivity.currentVerse + "-" + MainActivity.dailyVerseLastVerse);
          readCountText.setText("Leitura do versiculo: " + BibleConfig.dailyVerseReadings);
          readerText.setText("Usu\u00e1rio que leu: " + BibleConfig.dailyVerseReaders);
          likesText.setText("Curtidas: " + BibleConfig.dailyVerseLikes);
          daysLabel.setText("troca Vers. depois de : " + BibleConfig.dailyVerseDays);
          dateText.setText("" + BibleConfig.dailyVerseEndDate);
          daysText.setText("" + BibleConfig.dailyVerseDays);
          // The picked range comes from the selection.
          MainActivity.pickedFirstVerse = MainActivity.selectionStart + 1;
          MainActivity.pickedLastVerse = MainActivity.selectionEnd + 1;
          daysText.setOnLongClickListener(new DaysLongClickListener(activity, daysText));
          dateText.setOnClickListener(new DatePickerListener(activity, dateText));
          view.findViewById(R.id.lerdados)
              .setOnClickListener(new PublishVerseClickListener(activity, titleText, readCountText, readerText, likesText, dateText));
          view.findViewById(R.id.CancelarAdm)
              .setOnClickListener(new CollectVersesClickListener(activity));
          AlertDialog.Builder adminBuilder = new AlertDialog.Builder(activity);
          adminBuilder.setTitle(MainActivity.dialogTitle);
          adminBuilder.setView(view);
          adminBuilder.setOnCancelListener(new CollectVersesCancelListener(activity));
          (activity.dialog = adminBuilder.create()).show();
          // The selection is cleared after the dialog opens.
          MainActivity.selectionActive = false;
          MainActivity.selectionStart = -1;
          MainActivity.selectionEnd = -1;
        }
      });
      // Marks or unmarks the selected verses.
      builder.setPositiveButton("Marcar/Desmarcar vers\u00edculo", new DialogInterface.OnClickListener()
      {
        @Override
        public final void onClick(DialogInterface dialogInterface, int which)
        {
          MainActivity.toggleVerseMark(MainActivity.this);
          MainActivity.selectionActive = false;
          MainActivity.selectionEnd = MainActivity.selectionStart = -1;
        }
      });
      // Cancelling goes through SelectionCancelListener.
      cancelListener = new SelectionCancelListener();
    }
    else
    {
      String shareLabel;
      DialogInterface.OnClickListener shareListener;
      // a second, different verse selected means a range is shared
      if (!selectionStart.equals(selectionEnd) && selectionEnd != -1)
      {
        // The range label shows both ends 1-based in selection order, for example "chapterNumber.3-5"
        // for indices 2 and 4.
        shareLabel = " Compartilhar " + BibleConfig.currentBook + " " + BibleConfig.chapterNumber + "." + (selectionStart + 1) + "-"
            + (selectionEnd + 1);
        shareListener = new DialogInterface.OnClickListener()
        {
          @Override
          public final void onClick(DialogInterface dialogInterface, int which)
          {
            MainActivity.this.shareSelectedVerseRange();
            MainActivity.selectionActive = false;
            MainActivity.selectionEnd = MainActivity.selectionStart = -1;
          }
        };
      }
      else
      {
        shareLabel = " Compartilhar " + BibleConfig.currentBook + " " + BibleConfig.chapterNumber + "." + (selectionStart + 1);
        shareListener = new DialogInterface.OnClickListener()
        {
          @Override
          public final void onClick(DialogInterface dialogInterface, int which)
          {
            MainActivity.this.shareSelectedVerse();
            MainActivity.selectionActive = false;
            MainActivity.selectionEnd = MainActivity.selectionStart = -1;
          }
        };
      }
      // The share label names the verse or range.
      builder.setPositiveButton(shareLabel, shareListener);
      // The voice button is offered only while speechAvailable is true.
      if (speechAvailable)
      {
        builder.setNeutralButton("Voz desse(s) vers\u00edculo(s)", new DialogInterface.OnClickListener()
        {
          @Override
          public final void onClick(DialogInterface dialogInterface, int which)
          {
            MainActivity.this.readSelectedVerses();
          }
        });
      }
      // Marks or unmarks the selected verses.
      builder.setNegativeButton("Marcar/Desmarcar vers\u00edculo", new DialogInterface.OnClickListener()
      {
        @Override
        public final void onClick(DialogInterface dialogInterface, int which)
        {
          MainActivity.toggleVerseMark(MainActivity.this);
          MainActivity.selectionActive = false;
          MainActivity.selectionEnd = MainActivity.selectionStart = -1;
        }
      });
      cancelListener = new SelectionCancelListener();
    }
    builder.setOnCancelListener(cancelListener);
    builder.create().show();
  }
  
  /**
   * Loads one verse by book id, leaves it as the only item of displayItems and returns its text
   * with a reference.
   */
  public final String loadVerse(Integer bookId, Integer chapter, Integer verse)
  {
    // A single verse is stored as a range whose first and last verse are the same. Both shownVerseFirst
    // and shownVerseLast get the verse number.
    BibleConfig.shownVerseBookId = bookId;
    BibleConfig.shownVerseFirst = verse;
    BibleConfig.shownVerseLast = verse;
    BibleConfig.shownVerseChapter = chapter;
    lookupCursor = null;
    verseCursor = null;
    (verseCursor = verseDatabase.rawQuery("select * from verse WHERE book_id = " + bookId + " AND chapter = " + chapter + " AND verse = " + verse
        + " ORDER BY book_id ASC,chapter ASC, verse ASC", null)).moveToLast();
    // The verse text is rendered as HTML.
    currentSpanned = Html.fromHtml("<font size='100px' color='blue'><big>" + verseCursor.getString(verseCursor.getColumnIndex("text")) + "</big></font>");
    ArrayList positions = displayItems;
    positions.clear();
    // The single item with index 0 is what resetViewFlags opens through openVerse(0).
    positions.add(new StyledText(currentSpanned, 0));
    // Called to set shownVerseBookName for the reference. It also moves lookupCursor.
    getChapterCount(bookId);
    // For example "text (Book 3.16)".
    return currentSpanned + " \n(" + BibleConfig.shownVerseBookName + " " + chapter + "." + verse + ") ";
  }
  
  /**
   * Opens a "book~~chapter~~verse" reference from a help or study entry, marking that list as the
   * one to return to.
   */
  public final void openVerses(String reference)
  {
    int index = 0;
    // referenceFromHelpList is set by loadPrimaryEntries.
    if (BibleConfig.referenceFromHelpList)
    {
      BibleConfig.referenceFromHelpList = false;
      BibleConfig.helpListShown = false;
      BibleConfig.verseFromHelpShown = true;
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
      savedHelpScroll = helpLayoutManager.onSaveInstanceState();
    }
    else
    {
      BibleConfig.studyListShown = false;
      BibleConfig.verseFromStudyShown = true;
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
      // The study scroll is saved for the return.
      savedStudyScroll = studyLayoutManager.onSaveInstanceState();
    }
    try
    {
      // The main layout is swapped in for the verse.
      setContentView(R.layout.layout);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeButtonEnabled(true);
      BibleConfig.markedListFromButton = false;
      // reference format: book~~chapter~~verse
      String[] parts = reference.split("~~");
      int book = -1;
      int chapter = -1;
      int verse = -1;
      // Parts that are missing stay -1.
      for (; index < parts.length; index++)
      {
        if (index == 0)
        {
          book = Integer.parseInt(parts[index]);
        }
        else if (index == 1)
        {
          chapter = Integer.parseInt(parts[index]);
        }
        else if (index == 2)
        {
          verse = Integer.parseInt(parts[index]);
        }
      }
      // Without a book number the dialog reports no data.
      if (book != -1)
      {
        randomVerseShown = false;
        loadVerse(book, chapter, verse);
        resetViewFlags();
      }
      else
      {
        showMessageDialog("Sem dados para abrir vers\u00edculos");
      }
    }
    catch (Exception e)
    {
      // A failure falls back to the previous screen.
      onBackPressed();
    }
  }
  
  /**
   * Loads the verses from first to last, in either order, and returns them with a range reference.
   */
  public final String loadVerseRange(Integer bookId, Integer chapter, Integer firstVerse, Integer lastVerse)
  {
    // Reversed bounds are swapped: 18 and 16 give 16 to 18.
    if (firstVerse > lastVerse)
    {
      Integer swap = firstVerse;
      firstVerse = lastVerse;
      lastVerse = swap;
    }
    BibleConfig.shownVerseBookId = bookId;
    BibleConfig.shownVerseFirst = firstVerse;
    BibleConfig.shownVerseLast = lastVerse;
    BibleConfig.shownVerseChapter = chapter;
    ArrayList positions = displayItems;
    positions.clear();
    String text = "";
    // One query per verse. A missing verse throws.
    for (int verse = firstVerse; verse < lastVerse + 1; verse++)
    {
      lookupCursor = null;
      verseCursor = null;
      (verseCursor = verseDatabase.rawQuery("select * from verse WHERE book_id = " + bookId + " AND chapter = " + chapter + " AND verse = "
          + verse + " ORDER BY book_id ASC,chapter ASC, verse ASC", null)).moveToLast();
      Cursor cursor = verseCursor;
      String verseNumber = cursor.getString(cursor.getColumnIndex("verse"));
      text = text + verseNumber + " " + cursor.getString(cursor.getColumnIndex("text")) + "<br>";
    }
    // The whole range is joined with line breaks.
    currentSpanned = Html.fromHtml("<font size='100px' color='blue'><big>" + text + "</big></font>");
    // verseCursor still points at the last verse of the loop. So displayItems gets only that
    // verse, while currentSpanned holds the whole range.
    Cursor cursor = verseCursor;
    Spanned lastSpanned = Html.fromHtml("<font size='100px' color='blue'><big>" + cursor.getString(cursor.getColumnIndex("text")) + "</big></font>");
    positions.add(new StyledText(lastSpanned, Integer.valueOf(0)));
    getChapterCount(bookId);
    return currentSpanned + " \n(" + BibleConfig.shownVerseBookName + " " + chapter + "." + firstVerse + "-" + lastVerse + ") ";
  }
  
  /**
   * Returns a book's name by its reference id, or "sem dados" if there is no match.
   */
  public final String getBookName(Integer bookReferenceId)
  {
    (bookDatabase = openOrCreateDatabase(BibleConfig.basePath + BibleConfig.arcDatabaseName, Context.MODE_PRIVATE, null))
        .execSQL("CREATE TABLE IF NOT EXISTS book (id INTEGER, book_reference_id INTEGER,  testament_reference_id INTEGER, name TEXT) ");
    (allBooksCursor = bookDatabase.rawQuery("select * from book WHERE book_reference_id = " + bookReferenceId, null)).moveToFirst();
    // With no match the placeholder is returned.
    if (allBooksCursor.getCount() > 0)
    {
      return allBooksCursor.getString(allBooksCursor.getColumnIndex("name"));
    }
    return "sem dados";
  }
  
  /**
   * Builds the help list rows from helpFileLines, scaling each entry's size, and fills
   * helpEntryTargets in parallel.
   */
  public final void loadPrimaryEntries()
  {
    String name = "";
    int index = 0;
    try
    {
      // Marks the help list, so openVerses returns to it.
      BibleConfig.referenceFromHelpList = true;
      BibleConfig.markedListFromButton = false;
      BibleConfig.helpListShown = true;
      BibleConfig.versesShown = false;
      BibleConfig.verseFromHelpShown = false;
      BibleConfig.verseFromStudyShown = false;
      displayItems.clear();
      // The rows are rebuilt from scratch.
      BibleConfig.helpListRows.clear();
      ArrayList<String> entries = helpEntryTargets;
      entries.clear();
      // entries are "name&&size&&value"; the first two lines are skipped
      for (index = 2; index < helpFileLines.size(); index++)
      {
        // Each entry is "name&&size&&target".
        String[] parts = helpFileLines.get(index).split("&&");
        name = parts[0];
        int size = Integer.parseInt(parts[1]);
        // The multiplication happens before the integer division, so little is lost to truncation.
        // For example, textSize 60 and size 10 give 60*10*3/180 = 10. size 1 with the same
        // textSize gives 1.
        int scaledSize = BibleConfig.textSize * size * 3 / 180;
        // Targets run parallel to the rows, so a row index finds its target.
        entries.add(parts[2]);
        BibleConfig.helpListRows.add(new String[] { name, String.valueOf(scaledSize) });
      }
    }
    catch (Exception e)
    {
      // The error is reported only when adminMode is set; otherwise the failure is silent.
      if (adminMode)
      {
        showMessageDialog("Erro ao abrir dados111 int=" + index + " texto=" + name);
      }
    }
  }
  
  /**
   * Builds the study list rows the same way from studyFileLines.
   */
  public final void loadSecondaryEntries()
  {
    String name = "";
    ArrayList<String> links = studyEntryTargets;
    int index = 0;
    try
    {
      links.clear();
      BibleConfig.markedListFromButton = false;
      BibleConfig.studyListShown = true;
      BibleConfig.versesShown = false;
      BibleConfig.verseFromHelpShown = false;
      BibleConfig.verseFromStudyShown = false;
      // Cleared, so openVerses returns to the study list.
      BibleConfig.referenceFromHelpList = false;
      displayItems.clear();
      BibleConfig.helpListRows.clear();
      // entries are "name&&size&&value"; the first two lines are skipped
      for (index = 2; index < studyFileLines.size(); index++)
      {
        String[] parts = studyFileLines.get(index).split("&&");
        name = parts[0];
        int size = Integer.parseInt(parts[1]);
        int scaledSize = BibleConfig.textSize * size * 3 / 180;
        links.add(parts[2]);
        BibleConfig.helpListRows.add(new String[] { name, String.valueOf(scaledSize) });
      }
    }
    catch (Exception e)
    {
      if (adminMode)
      {
        showMessageDialog("Erro ao abrir dados111 int=" + index + " texto=" + name);
      }
    }
  }
}
