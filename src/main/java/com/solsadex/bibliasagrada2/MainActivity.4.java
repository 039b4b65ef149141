package com.solsadex.bibliasagrada2;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import data.DataService;
import java.util.ArrayList;
import java.util.Objects;
import app.bible.BibleConfig;
import app.bible.ChapterListener;
import app.bible.DialogOkListener;
import app.bible.NoOpClickListener;
import app.bible.StyledText;
import app.bible.VerseAdapter;
import app.bible.BookAdapter;
import app.bible.VerseDayCheckRunnable;

// This file holds part of the MainActivity class. This part covers sharing the chapter and hymn text,
// the download snackbar, the daily verse check and the read-aloud button.
// Members used here and declared in other parts:
//   public static void loadLastVerse()
//   public final void setupDownloadScreen()
//   public final void loadDailyVerse(String query)
//   public final void startSyncService()
//   public final void onInit(int status)
//   public void voltaCapitulos(View view)
//   public final void scheduleDownloadCheck(String book, String chapter, String verse, String day)
//   public final void showSingleVerse()
//   public final void showSelectedVerses()
//   public final void resetFirebaseKeys()
//   public final void showVersionText()
//   public final void scheduleVerseOfDay()
//   public final void shareApp()
//   public final void readSelectedVerses()
//   public final void showMessageDialog(String message)
//   public final void waitForSpeechEnd()
//   public final void speakText(String text)
//   public final void loadReadVerses()
//   public final void updateLayoutVisibility()
//   public final Boolean isVerseRead(String key)
//   public final void showAboutDialog()
public class MainActivity extends BaseActivity implements ChapterListener, TextToSpeech.OnInitListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener {
    public static EditText editText;
    public static String bookName;
    public static ImageView playIcon;
    public static String chapterName;
    public static String dailyVerseChapter;
    public static SpannableString titleSpan;
    public static String currentVerse;
    public static SpannableString verseSpan;
    public static Integer bookCount;
    public static Integer chapterIndex;
    public static String searchQuery;
    public static Boolean blockFits1;
    public static Boolean blockFits2;
    public static Boolean blockFits3;
    public static Boolean blockFits4;
    public static LinearLayoutManager bookLayoutManager;
    public static LinearLayoutManager chapterLayoutManager;
    public static Integer bookId;
    public static Integer chapterIndex2;
    public static Integer adminVerseNumber;
    public static Integer adminChapterNumber;
    public static final ArrayList<String> tempList = new ArrayList<>();
    public static Integer[] verseCounts;
    public static Integer resultCount;
    public static Integer dailyVerseDate;
    public static Integer currentReadingText;
    public static Integer currentPosition;
    public static String versionName;
    public static String bookTitle;
    public static String chapterTitle;
    public static String verseText;
    public static String shareTitle;
    public static SQLiteDatabase verseDatabase;
    public static SQLiteDatabase bookDatabase;
    public static SQLiteDatabase metadataDatabase;
    public static SQLiteDatabase database;
    public static Cursor bookCursor;
    public static Cursor bookCursor2;
    public static Cursor chapterCursor;
    public static Cursor verseCursor;
    public static Cursor chapterCursor2;
    /**
     * Raw list whose entries are cast to StyledText wherever they are read.
     */
    public static final ArrayList chapterPositions;
    public static ArrayList<String> bookNames;
    public static ArrayList<String> chapterNames;
    public static TextView titleView;
    public static String audioText1;
    public static String audioText2;
    public static String audioText3;
    public static String selectionMessage;
    public static String shareSuffix;
    public static String dailyVerseText;
    public static String filterTextOne;
    public static String filterTextTwo;
    public static String filterTextThree;
    public static String filterTextFour;
    public static String filterTextFive;
    public static Boolean downloadingFlag;
    public static Boolean autoPlayFlag;
    public static Boolean isLoading;
    public static Boolean autoPlayFlag2;
    public static Boolean flagEleven;
    public static Boolean flagTwelve;
    public static Boolean isPaused;
    public static Integer dayCounter;
    public static Integer scrollOffset;
    public static String selectedText;
    /**
     * Parsed with Color.parseColor, so it must be a color string that method accepts.
     */
    public static final String highlightColor;
    public static Integer lastVerseIndex;
    public static Integer lastChapterIndex;
    public static Boolean isScrolling;
    public static Boolean isAudioActive;
    public TextToSpeech tts;
    public AlertDialog dialog;
    public VerseAdapter verseAdapter;
    public BookAdapter adapter;
    public Spanned spannedTitle;
    public DataService dataHelper;
    public MenuItem searchMenuItem;
    public Menu optionsMenu2;

    /**
     * A "^" label on B2 switches back to reading mode. Any other label makes this method either
     * apply read or unread colors to the current selection, or share the whole chapter text.
     */
    public void compartilharHino(View view) {
       final String bt = "^";
       String BTP2 = ((Button) findViewById(R.id.B2)).getText().toString();
        if(BTP2.equals(bt)){
            loadReadVerses();
            actionBar().setDisplayHomeAsUpEnabled(true);
            actionBar().setDisplayShowHomeEnabled(true);
            actionBar().show();
            actionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
            BibleConfig.canRead = true;
            showVersionText();
        }else {
           audioText1 = BibleConfig.currentChapter + "\n\n";
            audioText2 = "";
            audioText3 = "";
            selectionMessage = "";
            shareSuffix = "";
            if (isScrolling) {
                isScrolling = false;
                // The loop stops before the last entry, so that entry keeps its current span.
                Integer highlightEnd = chapterPositions.size() - 1;
                for (int positionIndex = 0; positionIndex < highlightEnd; positionIndex++) {
                    StyledText styledText = (StyledText) chapterPositions.get(positionIndex);

                    // The key is (book_id - 1), then chapterIndex + 1, then the 1-based position,
                    // joined by "-". For example, book_id 1, chapterIndex 0 and positionIndex 0
                    // give "0-1-1". verseCursor must already sit on a row.
                    String keyPrefix = String.valueOf(Integer.valueOf(verseCursor.getString(verseCursor.getColumnIndex("book_id"))).intValue() - 1).concat("-");
                    String chapterIndexKey = String.valueOf(Integer.valueOf(chapterIndex.intValue() + 1));
                    String highlightKey = keyPrefix + chapterIndexKey + "-" + (positionIndex + 1);

                    // Verses already marked get the highlight color, the others the default text color
                    if (!isVerseRead(highlightKey)) {
                        verseSpan = new SpannableString(styledText.text);
                        // 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                        verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.blueColor.intValue()), 0, styledText.text.length(), 18);
                        StyledText searchViewReference3=new StyledText(verseSpan, styledText.color);
                        // Update the data structure
                        chapterPositions.set(positionIndex, searchViewReference3);
                        verseAdapter.notifyItemChanged(positionIndex);
                    } else {
                        verseSpan = new SpannableString(styledText.text);
                        verseSpan.setSpan(new ForegroundColorSpan(Color.parseColor(highlightColor)), 0, styledText.text.length(), 18);
                        StyledText searchViewReference2 =new StyledText(verseSpan, styledText.color);
                        // Update the data structure
                        chapterPositions.set(positionIndex, searchViewReference2);
                        verseAdapter.notifyItemChanged(positionIndex);
                    }
                }



                if(autoPlayFlag2){

                    // Equal start and end indices, or an unset end (-1), mean a single verse is
                    // selected.
                    if (Objects.equals(lastVerseIndex, lastChapterIndex) || lastChapterIndex.intValue() == -1) {
                        showSingleVerse();
                    } else {
                        showSelectedVerses();
                    }
                    isScrolling = false;
                    // -1 marks both selection ends as unset for the next selection.
                    lastVerseIndex = -1;
                    lastChapterIndex = -1;
                }else {
                    showAboutDialog();
                }


            }else{
                // chapterPositions needs at least as many entries as chapterCursor2 has rows, or
                // get throws IndexOutOfBoundsException.
                for (int i = 0; i < chapterCursor2.getCount(); i++) {
                    chapterCursor2.moveToPosition(i);
                    audioText1 = audioText1 + "\n" + ((StyledText) chapterPositions.get(i)).text;
                }

                int charCount = audioText1.length();
                   // Beyond 4020 characters the user is warned first, and sharing continues only
                   // through the dialog's positive button.
                   if(charCount > 4020){
                    AlertDialog dialog = new AlertDialog.Builder(this)
                            .setTitle("Aviso! \nCAPÍTULO GRANDE\n")
                            .setMessage(BibleConfig.currentChapter + " é muito grande, dependendo do aplicativo será melhor compartilhar primeiro para o \"copiar\", e depois colar direto no aplicativo, \nAssim evita de omitir parte do capítulo.")
                            .setCancelable(false)
                            .setPositiveButton("COMPARTILHAR", new DialogOkListener(this))
                            .setNegativeButton("Cancelar", new NoOpClickListener())
                            .create();

                    dialog.show();
                    }else{
                        shareApp();
                    }
            }
    }
        // This runs after both the read-mode branch and the share branch.
        updateLayoutVisibility();
}

    /**
     * Shares the chapter title with only the entry at index 1, so chapterPositions needs at least
     * two entries.
     */
    public void compartilharHino2(View view) {

        audioText1 = BibleConfig.currentChapter+"\n"+"\n";
        audioText2 = "";
        audioText3 = "";
        selectionMessage = "";
        shareSuffix = "";

       audioText1= audioText1 +"\n"+ ((StyledText) chapterPositions.get(1)).text;

        showMessageDialog(audioText1);
        showMessageDialog(audioText1 + audioText2);
        Intent enviar = new Intent();
        enviar.setAction(Intent.ACTION_SEND);
        enviar.putExtra(Intent.EXTRA_TEXT, audioText1 + audioText2 + audioText3 + selectionMessage + shareSuffix +
                "\n\nBíblia Sagrada grátis sem anúncios: " + "\n\nhttps://play.google.com/store/apps/details?id="+"com.example.bibleapp"+" ");
        enviar.setType("text/plain");
        startActivity(Intent.createChooser(enviar, null));
    }

    /**
     * Checks if there are more Bible versions available to download and shows a snackbar if needed.
     */
    public final void showDownloadSnackbar() {
        int totalBooks = BibleConfig.bookNames.length;
        int downloadedBooks = BibleConfig.endCount.intValue();
        // For example, 5 known versions with 2 downloaded gives "mais 3".
        int remainingBooks = totalBooks - downloadedBooks;
        if (downloadedBooks < totalBooks) {
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Você pode baixar mais " + remainingBooks + " versões de texto", Snackbar.LENGTH_INDEFINITE);
            // 0 equals Snackbar.LENGTH_LONG, so it replaces the indefinite duration given to make
            // and the bar hides itself.
            snackbar.setDuration(0);

            int textColor = Color.parseColor("#000000");;

            // The cast depends on the Material snackbar putting its SnackbarContentLayout at child
            // 0. Any other layout there throws ClassCastException.
            TextView textView = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView();

            textView.setTextColor(textColor);

            snackbar.setAction("Baixar...", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setupDownloadScreen();
                }
            });

            ColorStateList backgroundTint = ColorStateList.valueOf(getResources().getColor(android.R.color.darker_gray));
            snackbar.getView().setBackgroundTintList(backgroundTint);
            int buttonTextColor = getResources().getColor(android.R.color.holo_orange_light);
            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(buttonTextColor);
            snackbar.show();
        }
    }



    /**
     * Decides whether the verse of the day must be refreshed. It also schedules delayed follow-up
     * work with Handler and retries, using dayCounter to limit the attempts.
     */
    public final void checkDailyVerse() {
        // Default values for fields that are not set yet
        if (BibleConfig.outputPath == null) BibleConfig.outputPath = "nao";
        if (BibleConfig.errorLabel == null) BibleConfig.errorLabel = "erro";
        if (BibleConfig.dateErrorLabel == null) BibleConfig.dateErrorLabel = "errodata";
        // These defaults survive only when parsing throws, including for the "erro" and "errodata"
        // placeholders, which are too short for substring(6, 10). Because 999999 is not less than
        // 888888, a failed parse never counts as an older daily verse.
        int dailyVerseDateValue = 999999;
        int currentDateValue = 888888;
        try {
            // The substrings take characters 6-9, 3-4 and 0-1, so a label laid out as two-digit
            // day, two-digit month and four-digit year with one separator between them becomes a
            // single yyyyMMdd integer, and a larger value means a later day.
            dailyVerseDateValue = Integer.valueOf(
                    BibleConfig.errorLabel.substring(6, 10) + BibleConfig.errorLabel.substring(3, 5) + BibleConfig.errorLabel.substring(0, 2)
            );
            currentDateValue = Integer.valueOf(
                    BibleConfig.dateErrorLabel.substring(6, 10) + BibleConfig.dateErrorLabel.substring(3, 5) + BibleConfig.dateErrorLabel.substring(0, 2)
            );
        } catch (Exception e) {
        }

        // The refresh runs when the stored daily verse date is earlier than the current date with
        // both labels real and outputPath "sim", or when syncing is set and outputPath is "sim".
        if ((dailyVerseDateValue < currentDateValue && !BibleConfig.dateErrorLabel.equals("errodata") && !BibleConfig.errorLabel.equals("erro") && BibleConfig.outputPath.equals("sim")) || (BibleConfig.syncing && BibleConfig.outputPath.equals("sim"))) {
            if (!BibleConfig.syncFlag.equals("sim")) {
                loadDailyVerse("RegistrarDadoseCurtidas");
            }
            loadLastVerse();
            scheduleDownloadCheck(String.valueOf(bookId), String.valueOf(chapterIndex2), String.valueOf(adminVerseNumber), String.valueOf(adminChapterNumber));
            String errorText = "ENTROU!!!!!\n" +
                    "CH.MudarVersiculoDia= " + BibleConfig.syncing + "\n" +
                    "CH.dataVersiculoDia = " + BibleConfig.errorLabel + " CH.DataBrasilIternet =" + BibleConfig.dateErrorLabel + "\n" +
                    "CH.dataVersiculoDia dif CH.DataBrasilIternet\n" +
                    "Ou Ambors diff erro.\n" +
                    " ou CH.MudarVersiculoDia dif true\n" +
                    "não entra\n" +
                    "hora: " + BibleConfig.timeErrorLabel + "\n" +
                    "curtidas_antes_mudar= " + BibleConfig.pendingValue;
            try {
                dataHelper.reference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/erroMudarVersiculo").setValue(errorText);
            } catch (Exception e) {
            }
            // Clearing syncing makes the forced branch run once per request, not on every later
            // check.
            BibleConfig.syncing = false;
            startSyncService();
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (!BibleConfig.dateErrorLabel.equals("errodata")) {
                        BibleConfig.colorChanged = false;
                        scheduleVerseOfDay();
                    }
                }
            }, 2500L);
        } else {
            if (currentVerse != null && chapterName != null && bookName != null) {
                BibleConfig.colorChanged = true;
                // A changed hashText with a real date resets the remote reading count and the
                // local counters to "0". The date write is in its own try, so it still runs if the
                // reset fails.
                if (BibleConfig.hashText != null && BibleConfig.dateErrorLabel != null && !BibleConfig.hashText.equals(BibleConfig.dateErrorLabel) && !BibleConfig.dateErrorLabel.equals("errodata")) {
                    try {

                        dataHelper.reference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/numeroLeiturasHoje").setValue("0");
                        BibleConfig.errorText = "0";
                        BibleConfig.emptyMarker = "0";
                        BibleConfig.unsetValue = "0";
                        BibleConfig.pendingValue = "0";
                    } catch (Exception e) {
                    }
                    try {
                        dataHelper.reference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/dataHoje").setValue(BibleConfig.dateErrorLabel);
                    } catch (Exception e) {
                    }
                }
                scheduleDownloadCheck(bookName, chapterName, currentVerse, dailyVerseChapter);
                // The counter allows four retries, on values 1 to 4, before it wraps to 0. A null
                // dayCounter throws NullPointerException on unboxing here.
                dayCounter = Integer.valueOf(dayCounter.intValue() + 1);
                if (dayCounter.intValue() < 5) {
                    // The three queries load 3 s from now, and the verse check follows 7 s after
                    // that, 10 s after this call in total.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            loadDailyVerse(BibleConfig.queryText);
                            loadDailyVerse(BibleConfig.extraKey);
                            loadDailyVerse(BibleConfig.yearText);
                            new Handler().postDelayed(new VerseDayCheckRunnable(MainActivity.this), 7000L);
                        }
                    }, 3000L);
                } else {
                    dayCounter = 0;
                }
                startSyncService();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // This runs 4 s later, so the label is read again at that time and not
                        // when the callback was posted.
                        if (!BibleConfig.dateErrorLabel.equals("errodata")) {
                            if (BibleConfig.versionText == null) {
                                BibleConfig.versionText = "inicio";
                            }
                            if (BibleConfig.startScreen == null) {
                                BibleConfig.startScreen = "inicio";
                            }
                            // The menu item appears only when both values were set, differ from
                            // each other, neither is "inicio", and the menu has been created.
                            if (!BibleConfig.startScreen.equals(BibleConfig.versionText) && !BibleConfig.startScreen.equals("inicio") && !BibleConfig.versionText.equals("inicio") && optionsMenu2 != null && optionsMenu2.findItem(R.id.VersiculoDiaMenu2) != null) {
                                optionsMenu2.findItem(R.id.VersiculoDiaMenu2).setVisible(true);
                            }
                        }
                    }
                }, 4000L);
                // Returning here keeps colorChanged true, so the reset below is skipped.
                return;
            }
            BibleConfig.colorChanged = false;
            dayCounter = Integer.valueOf(dayCounter.intValue() + 1);
            if (dayCounter.intValue() < 5) {
                resetFirebaseKeys();
            } else {
                dayCounter = 0;
            }
        }
    }

    /**
     * In selection mode, this resets the highlight colors and reads the selected verses. Otherwise
     * flagTwelve toggles between stopping playback and starting it.
     */
    public void lerTexto(View v) {

        if(autoPlayFlag2 && isScrolling){
            isScrolling = false;
            Integer highlightEnd = chapterPositions.size() - 1;
            for (int positionIndex = 0; positionIndex < highlightEnd; positionIndex++) {
                StyledText styledText = (StyledText) chapterPositions.get(positionIndex);
                // Reset to the default text color
                verseSpan = new SpannableString(styledText.text);
                    verseSpan.setSpan(new ForegroundColorSpan(BibleConfig.blueColor), 0, styledText.text.length(), 18);
                StyledText searchViewReference3=new StyledText(verseSpan, styledText.color);
                // Update the data structure
                chapterPositions.set(positionIndex, searchViewReference3);
                verseAdapter.notifyItemChanged(positionIndex);
            }
            readSelectedVerses();
        }else{

        // A false flagTwelve means playback is running, so this branch stops it and clears the
        // five text chunks.
        if(!flagTwelve) {

            if (isAudioActive) {
                tts.stop();

                flagTwelve = true;
            }
            filterTextOne = "";
            filterTextTwo = "";
            filterTextThree = "";
            filterTextFour = "";
            filterTextFive = "";
            blockFits1 = true;
            blockFits2 = true;
            blockFits3 = true;
            blockFits4 = true;
            playIcon.setImageResource(R.mipmap.play);
            flagEleven = false;
            // 4 is SCREEN_ORIENTATION_SENSOR and 14 is SCREEN_ORIENTATION_LOCKED. Applying them in
            // that order lets the sensor pick an orientation before locking it.
            setRequestedOrientation(4);
            setRequestedOrientation(14);
            BibleConfig.fontSize = BibleConfig.fontSize + 1;
            voltaCapitulos(v);
        }else{

            // 0 equals TextToSpeech.SUCCESS, so the init callback runs as if the engine had just
            // started.
            onInit(0);

            // An empty first chunk after init makes the chapter reload before speaking.
            if(filterTextOne.equals("")){
                BibleConfig.fontSize = BibleConfig.fontSize + 1;
                voltaCapitulos(v);
            }

            playIcon= (ImageView)findViewById(R.id.imageView3);
            flagTwelve= false;
            playIcon.setImageResource(R.mipmap.stop);
            flagEleven= true;
            // The orientation stays locked while the text is read aloud.
            setRequestedOrientation(14);
            titleView= (TextView) findViewById(R.id.titulo1);
            String titleStr = titleView.getText().toString();
            // The title must be at least 10 characters long, or substring throws
            // StringIndexOutOfBoundsException. A leading book number gets "º" added, so "Livro de
            // 2 X" becomes "Livro de 2º X".
            if(titleStr.substring(0,10).equals("Livro de 1")){
                titleStr = "Livro de 1º" + titleStr.substring(10 , titleStr.length());
            }else if(titleStr.substring(0,10).equals("Livro de 2")){
                titleStr = "Livro de 2º" + titleStr.substring(10 , titleStr.length());
            }else if(titleStr.substring(0,10).equals("Livro de 3")){
                titleStr = "Livro de 3º" + titleStr.substring(10 , titleStr.length());
            }
            speakText(titleStr + ". " + filterTextOne);
            waitForSpeechEnd();
        }
        }
    }



}
