package com.solsadex.bibliasagrada2;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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
import android.widget.EditText;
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

import b.e;

import b0.b_2;

import h2.d_2;
import h2.f_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Most state is static. It outlives any single instance of the activity and is shared by every
 * instance.
 */
public class MainActivity extends e   implements ChapterListener,
        android.speech.tts.TextToSpeech.OnInitListener , SeekBar.OnSeekBarChangeListener,
        AdapterView.OnItemSelectedListener
      {

    public static EditText editText;
    public static String selectedText, dadosAjudaQuantLido2, dailyVerseChapter;
    public static SpannableString titleSpan;
    public static SpannableString verseSpan;
    public static Parcelable state;
    public static Integer chapterIndex;
    public static Integer scrollCount;
    public static String activeVersion;
    public static Spinner bookSpinner;
    public static Boolean changeDayFlag;
    public static Boolean isLoading;
    public static LinearLayoutManager layoutManager;
    public static Integer bookId;
    public static Integer chapterIndex2;
    public static Integer adminVerseNumber;
    public static Integer adminChapterNumber;
    public static final ArrayList<String> bookNamesPt = new ArrayList<>();
    public static final ArrayList<String> verseList = new ArrayList<>();
    public static Integer[] boundaries;
    public static Integer chapterCount;
    public static Integer currentReadingText;
    public static Integer currentPosition;
    public static Integer resultCount;
    public static String verseColumn;
    public static String chapterName;
    public static String bookName, bookName2;
    public static String chapterDisplayValue;
    public static String currentDate;
    public static String voiceName;
    public static MainActivity instance;
    public static SQLiteDatabase bookDatabase;
    public static SQLiteDatabase verseDatabase;
    public static SQLiteDatabase versionDatabase;
    public static SQLiteDatabase database;
    public static Cursor bookCursor;
    public static Cursor bookCursor2;
    public static Cursor metadataCursor;
    public static Cursor verseCursor;
    public static Cursor bookCursor3;
    public static Cursor cursor;
    public static final ArrayList chapterPositions;
    public static final ArrayList allBookItems;
    public static final ArrayList<String> primaryEntries;
    public static final ArrayList<String> bookLinks;
    public static TextView titleView;
    public static String audioText1;
    public static String audioText2;
    public static String audioText3;
    public static String selectionMessage;
    public static String shareSuffix;
    public static  String dayKey;
    public static String menu1;
    public static String wordFilter;
    public static Boolean autoPlayFlag;
    public static Boolean downloadingFlag;
    public static Boolean aside;
    public static Boolean aside2;
    public static Boolean aside3;
    public static Boolean flagTwelve;
    public static Boolean autoPlayFlag2;
    public static Boolean flagEleven;
    public static Boolean englishVersion;
    static public Integer dayCounter;
    static public String cliqueNoLivro;
    public static Integer configValue6;
    public static Integer lastVerseIndex;
    public static Integer lastChapterIndex;
    public static  Boolean isScrolling;
    public VerseAdapter verseAdapter;
    public BookAdapter bookAdapter;
    public RecyclerView recyclerView;
    public Spanned currentSpanned;
    public Spanned spannedTitle;
    public f_2 dataHelper;
    public MenuItem myMenuItem;
    public Menu mymenu;



    public final void scheduleVerseOfDay() {


        startSyncService();


        // The run is delayed 3000 ms after the sync service starts. Each call sits in its own try,
        // so one failure does not stop the ones after it.
        new Handler().postDelayed(new Runnable() {
            public void run() {


                try {

                    dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/versiculoi").b(String.valueOf(adminVerseNumber));
                } catch (Exception e) {
                }

                try {
                    dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/versiculoiF").b(String.valueOf(adminChapterNumber));
                } catch (Exception e) {
                }

                try {
                    dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/capituloi").b(String.valueOf(chapterIndex2));
                } catch (Exception e) {
                }


                try {
                    dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/UltimaTrocaVersiculo" + dayKey).b(String.valueOf(BibleConfig.timeErrorLabel));


                    // These four fields are zeroed only when the write on the line above did not
                    // throw. A failed write leaves them as they were.
                    BibleConfig.pendingValue = "0";
                    BibleConfig.emptyMarker = "0";
                    BibleConfig.errorText = "0";
                    BibleConfig.unsetValue = "0";


                } catch (Exception e) {
                }

                // A null flag becomes "nulo" so the equals check below cannot throw. The else
                // branch then records "nulo" along with the time label.
                if(BibleConfig.syncFlag == null){
                    BibleConfig.syncFlag = "nulo";
                }


                if(BibleConfig.syncFlag.equals("sim")) {
                    try {
                        dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + BibleConfig.zoneText).b(String.valueOf(BibleConfig.timeErrorLabel));
                    } catch (Exception e) {
                    }



                    try {
                        dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + BibleConfig.yearText).b("0");
                    } catch (Exception e) {
                    }

                    try {
                        dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + BibleConfig.queryText).b("0");
                    } catch (Exception e) {
                    }

                    try {
                        dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + BibleConfig.keyName).b("0");
                    } catch (Exception e) {
                    }


                    try {


                        dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + BibleConfig.dayText + dayKey).b(String.valueOf(BibleConfig.audioPath));
                         // The key suffix changes only after the write above succeeds. Later runs
                         // then use "SorteadoN4" on both suffixed paths. If that write throws,
                         // dayKey keeps its old value.
                         dayKey = "SorteadoN4";

                    } catch (Exception e) {
                    }

                }else {
                    try {
                        dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + "UltimaTrocaVersValorRegistrarDadoseCurtidas").b(BibleConfig.syncFlag + " " +BibleConfig.timeErrorLabel);
                    } catch (Exception e) {
                    }

                }


                    // data do versiculo
                try {
                    d_2 ds = dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/dataVersiculoDoDia");

                    // "errodata" marks a date that could not be obtained, and nothing is written
                    // then. If adding the days fails, the unshifted date is stored instead.
                    if (!BibleConfig.dateErrorLabel.equals("errodata")) {

                        try {
                            ds.b(BibleConfig.addDaysFormatted(BibleConfig.dateErrorLabel, BibleConfig.defaultChapter));
                        } catch (Exception e) {
                            ds.b(BibleConfig.dateErrorLabel);
                        }
                    }
                } catch (Exception e) {

                }





                try {
                    dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/livroi").b(String.valueOf(bookId));

                    // dayCounter counts runs and calls resetFirebaseKeys on every run while it
                    // stays below 5. From 0 it goes 1, 2, 3 and 4 with the call each time. On the
                    // fifth run it is set back to 0 without the call. A null counter throws here,
                    // and the catch skips both branches.
                    dayCounter = dayCounter+1;

                    if(dayCounter<5) {

                        resetFirebaseKeys();

                        }else {
                        dayCounter = 0;
                    }



                } catch (Exception e) {

                }
            }
        }, 3000);//time in milisecond

    }



    public final void activateDownloadedVersion() {
        TextView title = findViewById(R.id.TitluoBaixar);

        try {
            // The downloaded file becomes active before settings are saved and state is reset. The
            // steps below then open that file.
            BibleConfig.activeVersionFile = BibleConfig.downloadedVersionFile;
            title.setText("Abrir versões da Bíblia Sagrada");
            BibleConfig.downloadInProgress = false;
            saveFontSettings();
            resetState();
            onBackPressed();

            // The CREATE TABLE lets the query run even on a file without a metadata table. With
            // fewer than three rows, getString throws and the catch swallows it, so
            // loadBibleVersions is skipped.
            versionDatabase = openOrCreateDatabase(BibleConfig.basePath + BibleConfig.activeVersionFile, MODE_PRIVATE, null);
            versionDatabase.execSQL("CREATE TABLE IF NOT EXISTS metadata ( key TEXT, value TEXT) ");
            metadataCursor = versionDatabase.rawQuery("select * from metadata", null);
            metadataCursor.moveToFirst();

            // the third row of metadata holds the version's name
            metadataCursor.moveToFirst();
            metadataCursor.moveToNext();
            metadataCursor.moveToNext();

            showMessageDialog("Baixada e Ativada versão " + metadataCursor.getString(metadataCursor.getColumnIndex("value")));
            loadBibleVersions();

        } catch (Exception e) {
        }
    }



    public final void saveConfig() {

        try {

            // The scroll state is captured before the save. A null layoutManager throws and ends
            // up in the error dialog.
            state = layoutManager.onSaveInstanceState();


            database = openOrCreateDatabase(BibleConfig.configDbPath, MODE_PRIVATE, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS CONFIG (idConfig INTEGER primary key asc, corLetra INTEGER, CorFundo INTEGER, CONFIG1 text,CONFIG2 text,CONFIG3 text,CONFIG4 INTEGER,CONFIG5 INTEGER,CONFIG6 INTEGER ) ");
            cursor = database.rawQuery("select * from CONFIG", null);
            ContentValues values = new ContentValues();
            values.put("corLetra", BibleConfig.blueColor);
            values.put("CONFIG5", BibleConfig.greenColor);

            values.put("CONFIG3", voiceName);
            values.put("CONFIG6", configValue6);



            // Only the row with idConfig 1 is updated, and only these four columns. If that row
            // does not exist, nothing changes.
            database.update("CONFIG", values, "idConfig = 1", null);

        } catch (Exception e) {
            showMessageDialog("erro na pesquisa43569");


        }
    }

    public final void setConfigFlag(Boolean enabled) {
        database = openOrCreateDatabase(BibleConfig.configDbPath, MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS CONFIG (idConfig INTEGER primary key asc, corLetra INTEGER, CorFundo INTEGER, CONFIG1 text,CONFIG2 text,CONFIG3 text,CONFIG4 INTEGER,CONFIG5 INTEGER,CONFIG6 INTEGER ) ");
        cursor = database.rawQuery("select * from CONFIG", null);
        ContentValues values = new ContentValues();
        // The flag is stored as 1 or 0. A null argument throws on unboxing, and there is no catch
        // here. loadConfig then reloads the stored values.
        values.put("CONFIG4", enabled ? 1 : 0);
        database.update("CONFIG", values, "idConfig = 1", null);
        loadConfig();
    }



    public   final void saveVersionConfig() {

        try {

            database = openOrCreateDatabase(BibleConfig.configDbPath, MODE_PRIVATE, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS CONFIG (idConfig INTEGER primary key asc, corLetra INTEGER, CorFundo INTEGER, CONFIG1 text,CONFIG2 text,CONFIG3 text,CONFIG4 INTEGER,CONFIG5 INTEGER,CONFIG6 INTEGER ) ");
            cursor = database.rawQuery("select * from CONFIG", null);
            ContentValues values = new ContentValues();

            // startScreen is updated in memory before being stored, so both hold versionText.
            BibleConfig.startScreen = BibleConfig.versionText;
            values.put("CONFIG1", BibleConfig.startScreen);


            database.update("CONFIG", values, "idConfig = 1", null);


        } catch (Exception e) {
            showMessageDialog("erro na pesquisa423523");

        }
    }



    public  final void onReferenceClick(String text) {


        // "erro" is a sentinel rather than an index. It shows a dialog only when autoPlayFlag2 is
        // set.
        if (text.equals("erro")) {

            if(autoPlayFlag2) {
                showMessageDialog("ERRO NOS DADOS AJUDA");

            }
        } else {


            if (BibleConfig.nightMode) {
                // text is a list index and must parse as an int within the list's range. Entries
                // longer than 6 characters that start with "http" open as links. Entries starting
                // with "_" do nothing. An empty entry throws on substring, and nothing catches
                // that here.
                if (bookLinks.get(Integer.valueOf(text)).toString().length() > 6 && bookLinks.get(Integer.valueOf(text)).toString().substring(0, 4).equals("http")) {
                    openLink(bookLinks.get(Integer.valueOf(text)).toString());
                } else {
                    if (bookLinks.get(Integer.valueOf(text)).toString().substring(0, 1).equals("_")) {

                    } else {
                        openVerses(bookLinks.get(Integer.valueOf(text)).toString());

                    }
                }


            } else {

                if (primaryEntries.get(Integer.valueOf(text)).toString().length() > 6 && primaryEntries.get(Integer.valueOf(text)).toString().substring(0, 4).equals("http")) {
                    openLink(primaryEntries.get(Integer.valueOf(text)).toString());
                } else {
                    // Outside night mode, references open only while autoScroll is on.
                    if (!BibleConfig.autoScroll || primaryEntries.get(Integer.valueOf(text)).toString().substring(0, 1).equals("_")) {

                    } else {
                        openVerses(primaryEntries.get(Integer.valueOf(text)).toString());
                    }
                }
            }


        }
    }



    public final void addTitleItem(String bookName) {
        chapterDisplayValue = bookName;

        currentSpanned = b_2.a("<font size='100px' color='orange'><u><big><br> " + bookName + " <br></big></u></font>");

        verseSpan = new SpannableString(currentSpanned);

        // Book headers use maxLength / 1.5, truncated, so a maxLength of 60 gives 40. The span
        // covers the whole header.
        verseSpan.setSpan(new AbsoluteSizeSpan((int) (BibleConfig.maxLength / 1.5)), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        verseSpan.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        chapterPositions.add(new StyledText(verseSpan, currentReadingText));

    }

    public final void shareText(String text) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text + "\n\nBíblia Sagrada grátis sem anúncios: \n\nhttps://play.google.com/store/apps/details?id=com.solsadex.bibliasagrada2");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, null));

    }



    public   final void  toggleChapterRead(String bookName){


        currentDate = BibleConfig.currentDateTime();


        String nao = "";
        Integer id = 0;
        try {
            cursor = null;
            database = null;
            database = openOrCreateDatabase(BibleConfig.pendingText + BibleConfig.arcDatabaseName, MODE_PRIVATE, null);
           database.execSQL("CREATE TABLE IF NOT EXISTS lidos (Capitulo text,LidoSimOuNao text, dataLida text, idLidos INTEGER primary key asc) ");
            cursor = database.rawQuery("select * from lidos WHERE Capitulo = ?", new String[]{bookName});

            cursor.moveToFirst();


            if (cursor.getCount()>0) {

                nao = cursor.getString(cursor.getColumnIndex("LidoSimOuNao"));
                id = cursor.getInt(cursor.getColumnIndex("idLidos"));

            }  else {

                // The first toggle of a chapter creates its row already marked "Sim" with the
                // current date.
                ContentValues values = new ContentValues();

                values.put("Capitulo", bookName);
                values.put("LidoSimOuNao", "Sim");
                values.put("dataLida", currentDate);
                database.insert("lidos", null, values);
            }


        } catch (Exception e) {
            showMessageDialog("erro na pesquisa34596");

        }

        // An existing row toggles between "Sim" and "Nao", and the date is cleared when it becomes
        // "Nao". Any other stored value leaves the row unchanged. Only the first row matching the
        // chapter is read.
        if (nao.equals("Sim")) {
            ContentValues values = new ContentValues();

            values.put("LidoSimOuNao", "Nao");
            values.put("dataLida", "");
            database.update("lidos", values, "idLidos =" + id, null);
        } else if (nao.equals("Nao")) {ContentValues values = new ContentValues();

            values.put("LidoSimOuNao", "Sim");
            values.put("dataLida", currentDate);
            database.update("lidos", values, "idLidos =" + id, null);
        }

    }


    public final void shareApp() {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, audioText1 + audioText2 + audioText3 + selectionMessage + shareSuffix + "\n\nBíblia Sagrada grátis sem anúncios: \n\nhttps://play.google.com/store/apps/details?id=com.solsadex.bibliasagrada2 ");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, null));

    }




    public final void createServerDataFile() {

        File out = new File(BibleConfig.basePath, "DADOSSERVIDOR.TXT"); // Create the txt file
        out.setExecutable(true);
        out.setReadable(true);
        out.setWritable(true);

        FileOutputStream writer = null; // Write the text to the file
        try {
            writer = new FileOutputStream(out);
            // The file holds just the current URL, and reading it back sets serverUrl from its
            // first line.
            writer.write(BibleConfig.serverUrl.getBytes());
            writer.close();
            loadServerData();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    public final void setTitleText(String text) {

        spannedTitle = Html.fromHtml("<font color='red'>" + text + "</font><font color='orange'>");
        titleSpan = new SpannableString(spannedTitle);

        // The title size is maxLength / 1.3, truncated, so a maxLength of 65 gives 50.
        titleSpan.setSpan(new AbsoluteSizeSpan((int) (BibleConfig.maxLength / 1.3)), 0, spannedTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        titleSpan.setSpan(new ForegroundColorSpan(BibleConfig.greenColor),0,spannedTitle.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        try {
            // The check runs on the raw argument, while the span indices apply to the text after
            // HTML parsing. Text shorter than 28 characters throws and is ignored.
            if(text.substring(23, 28).equals("Velho")){

                titleSpan.setSpan(new ForegroundColorSpan(BibleConfig.blueColor), 18, 24, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            }
        } catch (Exception e) {}

        try {
            if(text.substring(0, 9).equals("Resultado")){
                String xString = resultCount+"";

                // The black bold range covers currentVerse.length characters of the rendered text.
                // It ends 6 characters plus the digit count of resultCount before the end. For
                // example, with a length of 50, a currentVerse of "amor" and a resultCount of 12,
                // the range is 38 to 42. A range that falls outside the text throws, and the catch
                // drops the highlight.
                titleSpan.setSpan (new ForegroundColorSpan(Color.BLACK), spannedTitle.length()-BibleConfig.currentVerse.length()-6-xString.length(), spannedTitle.length()-6-xString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                titleSpan.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), spannedTitle.length()-BibleConfig.currentVerse.length()-6-xString.length(), spannedTitle.length()-6-xString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


            }
        } catch (Exception e) {}



        TextView title1 = findViewById(R.id.titulo1);



        title1.setText(titleSpan);
    }




    public final void writeLinesFile(String[] lines) {

        File out = new File(BibleConfig.searchQuery + BibleConfig.helpFileName); // Create the txt file
        out.setExecutable(true);
        out.setReadable(true);
        out.setWritable(true);

        FileOutputStream writer = null;
        try {
            writer = new FileOutputStream(out);
            String line = "";

            for (int i = 0; i < lines.length; i++) {
                // Each line, the last one included, is followed by "\n", and the file is
                // overwritten. An empty array yields an empty file.
                line = line + lines[i] + "\n";

            }

            writer.write(line.getBytes());
            writer.close();
            readVerseFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    public final void loadServerData() {


        final File dadosServidorTxt = new File(BibleConfig.basePath, "DADOSSERVIDOR.TXT");

        try {
            FileInputStream fIn = new FileInputStream(dadosServidorTxt);
            InputStreamReader isr = new InputStreamReader(fIn);
            BufferedReader buffreader = new BufferedReader(isr);


            String inputString = "";

            // Every line is kept, but only the first is used, as the server URL. An empty file
            // leaves serverUrl unchanged.
            inputString = buffreader.readLine();


            bookNamesPt.clear();

            while (inputString != null) {
                try {
                    bookNamesPt.add(inputString);

                    inputString = buffreader.readLine();
                } catch (IOException e) {
                }

            }

            fIn.close();


            for (int i = 0; i < bookNamesPt.size(); i++) {

                if (i == 0) {
                    BibleConfig.serverUrl = bookNamesPt.get(i);
                }
            }
            // The return skips the retry when the read succeeds. Only a failed open or read falls
            // through to the delayed attempt below.
            return;

                }catch( IOException e){


        }

        // retry later: read the file if it exists by then, else create it
        new Handler().postDelayed(new Runnable() {
            // After 7000 ms the file is read if it exists by then, otherwise it is created.
            // Creating it writes the current serverUrl and reads it back.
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



    public final void writeLinesFileAlt(String[] lines) {

        File out = new File(BibleConfig.searchQuery + BibleConfig.studyFileName); // Create the txt file
        out.setExecutable(true);
        out.setReadable(true);
        out.setWritable(true);

        FileOutputStream writer = null;
        try {
            writer = new FileOutputStream(out);
            String line = "";

            for (Integer i = 0; i < lines.length; i++) {
                // The lines are joined in the same format as writeLinesFile, but into the study
                // file, followed by readChapterFile.
                line = line + lines[i] + "\n";

            }

            writer.write(line.getBytes());
            writer.close();
            readChapterFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }




    public final void readSelectedVerses() {

        String line = "";
        Integer numberVerses = chapterPositions.size()-1;


        for (int i = 0; i <numberVerses; i++) {

            // A value of 1 in boundaries marks a selected verse. boundaries needs at least
            // chapterPositions.size() - 1 entries. Verse numbers passed on are 1-based, so i + 1
            // is used. The selected texts are joined with no separator.
            if(boundaries[i] == 1){
                loadVerse(BibleConfig.currentBook, BibleConfig.fontSize, i+1);

                line = line + verseCursor.getString(verseCursor.getColumnIndex(verseColumn));

            }
        }




        onInit(0);
        flagEleven = true;
        speakText(line);
        isScrolling = false;
        // Setting both to -1 clears any remembered position after reading aloud.
        lastVerseIndex = -1;
        lastChapterIndex = -1;
    }



    public final void showMessageDialog(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
        dialog.setTitle("Desenvolvimento contato@mail.example");
        dialog.setMessage(message);
        dialog.create().show();

    }




    public final void handleDataCommand() {


        try {
            // Entries have the form "text~~colour&&size&&_". Only the third entry is examined. A
            // list with fewer than three entries, or a first field too short for the substring
            // checks, ends in the catch below. That catch rebuilds the same defaults as the
            // "clear" branch.
            String[] lines = verseList.get(2).split("~~");

            if (lines[0].substring(0, 4).equals("link")) {

                // Everything after the 4-character "link" prefix is used as the URL.
                openLink(lines[0].substring(4, lines[0].length()));

            } else {


                if (lines[0].substring(0, 5).equals("clear")) {
                    verseList.clear();

                    // The list is reset to these four default entries before the help files are
                    // loaded again. autoPlayFlag2 chooses the test files over the regular ones.
                    verseList.add("IDCLEAR");
                    verseList.add("MENU2~~#000080&&20&&_");
                    verseList.add("clear~~#000080&&20&&_");
                    verseList.add(".~~#FF0000&&24&&_");
                    if (autoPlayFlag2) {

                        loadDailyVerse("DADOSAJUDAADMTESTE2");
                        loadDailyVerse("DADOSAJUDAADMTESTE");
                        } else {

                        loadDailyVerse("DADOSAJUDA");
                        loadDailyVerse("DADOSAJUDA2");
                        }

                } else {


                    markFirstFileAsRead();


                }
            }
        } catch (Exception ex) {
            verseList.clear();

            verseList.add("IDCLEAR");
            verseList.add("MENU2~~#000080&&20&&_");
            verseList.add("clear~~#000080&&20&&_");
            verseList.add(".~~#FF0000&&24&&_");


            if (autoPlayFlag2) {
                showMessageDialog("ERRO NOS DADOS DO LINK=" + ex);

                loadDailyVerse("DADOSAJUDAADMTESTE2");
                loadDailyVerse("DADOSAJUDAADMTESTE");
            } else {

                loadDailyVerse("DADOSAJUDA");
                loadDailyVerse("DADOSAJUDA2");
            }


        }

    }



    public void abrirDados(View v){
        recyclerView = findViewById(R.id.recycler1);

        setTitleText(BibleConfig.currentChapter);

        verseAdapter = new VerseAdapter(MainActivity.chapterPositions, this, this);
        recyclerView.setAdapter(verseAdapter);
        // Each open installs a fresh layout manager, so the list starts at the top. saveConfig
        // later reads its state through the static field.
        layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }


    public void abrirDados2(View v){

        titleView.setText(titleSpan);
        layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void abrirDadosLivros(View v){
        recyclerView = findViewById(R.id.recycler1);

        // currentChapter keeps the same title, so abrirDados shows it again later.
        BibleConfig.currentChapter = "Toda Bíblia<br> Novo e Velho Testamento:";
        setTitleText("Toda Bíblia<br> Novo e Velho Testamento:");

        verseAdapter = new VerseAdapter(MainActivity.allBookItems, this, this);
        recyclerView.setAdapter(verseAdapter);
        layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    }
