package com.solsadex.bibliasagrada2;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.e;

import app.bible.AssetCopier;
import app.bible.BibleConfig;
import app.bible.BookAdapter;
import app.bible.ChapterListener;
import app.bible.PublishedCountTask;
import app.bible.StyledText;
import app.bible.VerseAdapter;

import c3.h_2;
import c3.j_2;
import c3.m_2;
import c3.o_2;

import h2.f_2;
import java.io.File;
import java.util.ArrayList;

public class MainActivity extends e implements ChapterListener, TextToSpeech.OnInitListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener {

    public static EditText editText;
    public static String currentBookTitle;
    public static String shareSuffix;
    public static String voiceName;
    public static Parcelable savedBooksScroll;
    public static SpannableString verseSpan;
    public static String currentDate;
    public static Parcelable savedFilterState;
    public static Parcelable savedChaptersScroll;
    public static Parcelable listState;
    public static Integer bookCountO;
    public static Integer chapterCount;
    public static File cacheFile;
    public static LinearLayoutManager layoutManager;
    public static Integer savedIndex;
    public static Integer chapterPosition;
    public static final ArrayList<String> verseList = new ArrayList<>();
    public static final ArrayList<String> chapterList;
    public static Integer chapterId;
    public static Integer dailyVerseDate;
    public static Integer searchResultPosition;
    public static Integer bookPosition;
    public static Integer currentReadingText;
    public static Integer currentPosition;
    public static Integer resultCount;
    public static String readingMode;
    public static String dailyVerseKey;
    public static String dailyVerseChapter;
    public static String chapterDisplayValue;
    public static String dayKey;
    public static String dialogTitle;
    public static MainActivity instance;

    //Database

    public static SQLiteDatabase verseDatabase;
    public static SQLiteDatabase bookDatabase;
    public static SQLiteDatabase database;
    public static SQLiteDatabase activeDatabase;
    public static Cursor chapterCursor2;
    public static Cursor verseCursor;
    public static Cursor bookCursor3;
    public static Cursor configCursor;
    public static Cursor bookCursor;
    public static final ArrayList chapterPositions;
    public static final ArrayList allBookItems;
    public static final ArrayList<String> s_totalAnswerStatusList;
    public static String audioText1;
    public static String audioText2;
    public static String audioText3;
    public static String filterTextOne;
    public static String filterTextTwo;
    public static String filterTextThree;
    public static String filterTextFour;
    public static String filterBooksOne; //Texto de ajuda para exibir os livros do VT
    public static String filterBooksTwo; //Texto de ajuda para exibir os livros do NT
    public static String filterTextFive;
    public static String dadosAjudaQuantLido;
    public static String dadosAjudaQuantLido2;
    public static String selectedText;
    public static String subject;
    public static Boolean busy;
    public static Boolean autoPlayFlag;
    public static Boolean changeDayFlag;
    public static Boolean englishVersion;
    public static Boolean flagThirteen;
    public static Boolean autoPlayFlag2;
    public static Boolean bloqueiaVersao;
    public static Button actionButton;
    public static Integer bookCount;
    public static String currentPin;
    public static final Float fontScale;
    public static Integer lastChapterIndex;
    public static Integer lastVerseIndex;
    public static Boolean isAudioActive;
    public static Boolean isScrolling;
    public TextToSpeech tts;
    public AlertDialog alertDialog;
    public BookAdapter bookAdapter;
    public VerseAdapter adapter;
    public RecyclerView recyclerView;
    public Spanned currentSpanned;
    public Spanned secondarySpanned;
    public f_2 dataService;
    public Menu menu;

    // Restaura a tela de acordo com o estado salvo em BibleConfig
    public final void restoreState() {
        autoPlayFlag = true;

        if (BibleConfig.isPlaying) {
            setupDownloadScreen();
        } else if (BibleConfig.isReady) {
            showVersionInfo();
        } else if (BibleConfig.filterOpen) {
            AbrirLayoutFiltro(null);
        } else if (BibleConfig.paused && !BibleConfig.rotated) {
            BibleConfig.stepCount = 0;
            if (!busy) {
                ativarLayout(null);
                openBook(bookCountO);
            } else {
                BibleConfig.canRead = false;
                openBook(bookCountO);
                bookAdapter.notifyDataSetChanged();
                busy = false;
            }
        } else if (!BibleConfig.dirty) {
            if (BibleConfig.highlighted) {
                ativarLayout(null);
                editText.setText(BibleConfig.currentVerse);
                PesquisaVersiculo(null);
            } else if (BibleConfig.bookmarked) {
                ativarLayout(null);
                if (BibleConfig.isLoaded) {
                    BibleConfig.isLoaded = false;
                    editText.setText(BibleConfig.currentVerse);
                    BibleConfig.bookmarked = false;
                    BibleConfig.dirty = false;
                    BibleConfig.paused = true;
                    BibleConfig.readAloud = false;
                    BibleConfig.fullScreen = false;
                    BibleConfig.searchMode = true;
                    BibleConfig.isOnline = false;
                    PesquisaVersiculo(null);
                    openVerse(searchResultPosition);
                }
                BibleConfig.fontSize = BibleConfig.fontSize + 1;
                voltaCapitulos(null);
            } else {
                setContentView(R.layout.activity_main);
                o().b(true);
                o().c(true);
                o().d();
                o().a(new ColorDrawable(Color.parseColor("#000000")));
                BibleConfig.canRead = true;

                recyclerView = (RecyclerView) findViewById(R.id.recycler1);

                BibleConfig.basePath = this.getExternalFilesDir(null).getPath() + "/biblisagrada2/";

                BibleConfig.arcDatabaseName = "ARC.sqlite";

                File databaseFile = new File(BibleConfig.basePath, BibleConfig.arcDatabaseName);  //Database da versão ARC
                if (!(databaseFile.exists())) {
                    BibleConfig.wordFilter = BibleConfig.arcDatabaseName;
                    AssetCopier.copyAssets(this);
                    try {
                        database = openOrCreateDatabase(BibleConfig.bibliaDbPath, Context.MODE_PRIVATE, null);

                        database.execSQL("CREATE TABLE IF NOT EXISTS FONTE (TamanhoLetra INTEGER, versaoBiblia text, idFont INTEGER primary key asc) ");
                        configCursor = database.rawQuery("select * from FONTE", null);

                        ContentValues values = new ContentValues();
                        values.put("TamanhoLetra", BibleConfig.maxLength);
                        values.put("versaoBiblia", BibleConfig.arcDatabaseName);
                        database.insert("FONTE", null, values);

                    } catch (Exception e) {
                        showMessageDialog("erro na pesquisa25889");
                    }
                }

                File helpFile = new File(BibleConfig.searchQuery, BibleConfig.helpFileName);
                if (!(helpFile.exists())) {
                    AssetCopier.copyAssets(this);
                }

                File studyFile = new File(BibleConfig.searchQuery, BibleConfig.studyFileName);
                if (!(studyFile.exists())) {
                    AssetCopier.copyAssets(this);
                }

                try {
                    configCursor = null;
                    database = null;
                    database = openOrCreateDatabase(BibleConfig.bibliaDbPath, Context.MODE_PRIVATE, null);
                    database.execSQL("CREATE TABLE IF NOT EXISTS FONTE (TamanhoLetra INTEGER, versaoBiblia text, idFont INTEGER primary key asc) ");
                    configCursor = database.rawQuery("select * from FONTE", null);
                    configCursor.moveToFirst();
                    BibleConfig.maxLength = (configCursor.getInt(configCursor.getColumnIndex("TamanhoLetra")));
                    BibleConfig.wordFilter = (configCursor.getString(configCursor.getColumnIndex("versaoBiblia")));
                    if (BibleConfig.wordFilter.equals("")) {
                        BibleConfig.wordFilter = "ARC.sqlite";
                    }
                    BibleConfig.arcDatabaseName = BibleConfig.wordFilter;
                } catch (Exception e) {
                    showMessageDialog("erro na pesquisa3326545279");
                }

                if (BibleConfig.bookFlags[3] == null) {
                    for (int i = 0; i < BibleConfig.bookFlags.length; i++) {
                        BibleConfig.bookFlags[i] = true;
                    }
                    filterBooksOne = "+Velho Testamento selecionado" + "<br>";
                    filterBooksTwo = "+Novo Testamento selecionado";
                    loadBibleVersions();
                    refreshSelection();
                } else {
                    ativarLayout(null);
                    configureMarkButton();
                    abrirDadosLivros(null);
                }
                busy = false;
                showVersionText();
            }
        } else {
            BibleConfig.stepCount = 0;
            if (!busy) {
                ativarLayout(null);
                abrirDadosLivros(null);
                openBook(bookCountO);
                openChapter(chapterCount);
            } else {
                BibleConfig.canRead = false;
                openBook(bookCountO);
                openChapter(chapterCount);
                bookAdapter.notifyDataSetChanged();
                busy = false;
            }
        }
        busy = false;
        if (listState != null) {
            layoutManager.onRestoreInstanceState(listState);
            listState = null;
        }
        autoPlayFlag = false;
    }

    // Acrescenta o marcador de lido ao final da lista e grava o arquivo
    public final void markFirstFileAsRead() {
        BibleConfig.nightMode = false;
        readVerseFile();
        ativarLayoutAjuda(null);
        hideHomeLayout();
        loadPrimaryEntries();
        MostrarDadosAjuda(null);
        readVerseFile();
        if (!verseList.get(verseList.size() - 1).toString().equals(".~~#FF0000&&24&&_")) {
            verseList.add(".~~#FF0000&&24&&_");
            String[] verseArray = new String[verseList.size()];
            verseList.toArray(verseArray);
            if (verseArray.length > 1) {
                writeLinesFile(verseArray);
            } else {
                if (autoPlayFlag2)
                    showMessageDialog("ERRO AO GRAVAR COMO LIDO");
            }
            if (autoPlayFlag2)
                showMessageDialog("FILE MARCADO COMO LIDO");
        }
        incrementReadCount();
    }

    // Acrescenta o marcador de lido ao final da segunda lista e grava o arquivo
    public final void markSecondFileAsRead() {
        BibleConfig.autoScroll = false;
        readChapterFile();
        ativarLayoutAjuda(null);
        hideHomeLayout();
        loadSecondaryEntries();
        MostrarDadosAjuda(null);
        readChapterFile();
        if (!chapterList.get(chapterList.size() - 1).toString().equals(".~~#FF0000&&24&&_")) {
            chapterList.add(".~~#FF0000&&24&&_");
            String[] selectedArray = new String[chapterList.size()];
            chapterList.toArray(selectedArray);
            if (selectedArray.length > 1) {
                writeLinesFileAlt(selectedArray);
            } else {
                if (autoPlayFlag2)
                    showMessageDialog("ERRO AO GRAVAR COMO LIDO");
            }
            if (autoPlayFlag2)
                showMessageDialog("FILE MARCADO COMO LIDO");
        }
        incrementReadCount();
    }

    // Baixa o arquivo da versão bíblica do armazenamento remoto
    public final void downloadBible() {
        try {
            c3.c_2 storage = c3.c_2.a();
            Uri localUri = Uri.fromFile(new File(BibleConfig.basePath + BibleConfig.separator));
            h_2 rootRef = storage.c();
            String childName = "versoesbibliasagrada/" + BibleConfig.separator;
            a.b_2.j(!TextUtils.isEmpty(childName), "childName cannot be null or empty");
            String normalizedPath = a.b_2.E(childName);
            Uri.Builder builder = rootRef.c.buildUpon();
            String encodedPath;
            if (TextUtils.isEmpty(normalizedPath)) {
                encodedPath = "";
            } else {
                String encoded = Uri.encode(normalizedPath);
                a.b_2.o(encoded);
                encodedPath = encoded.replace("%2F", "/");
            }
            Uri childUri = builder.appendEncodedPath(encodedPath).build();
            h_2 childRef = new h_2(childUri, rootRef.d);
            m_2 task = new c3.b_2(childRef, localUri);
            if (task.H(2)) {
                j_2 runnable = new j_2(task);
                o_2.a.execute(runnable);
            }
            b1.d_2 successListener = new b1.d_2() {
                @Override
                public final void b(Object result) {
                    c3.b_2.a_2 snapshot = (c3.b_2.a_2) result;
                    MainActivity.this.openVersionDatabase();
                }
            };
            task.d.a(null, successListener);
            b1.c_2 failureListener = new b1.c_2() {
                @Override
                public final void c(Exception e) {
                    EditText searchField = MainActivity.editText;
                    MainActivity.this.refreshScreen();
                }
            };
            task.e.a(null, failureListener);
        } catch (Exception e2) {
            refreshScreen();
        }
    }

    /*
     Libros do Velho Testamento
     */
    public void FiltroVT(View objButton) {
        filterBooksOne = ""; // Troca entre +Velho Testamento e -Velho Testamento
        if (BibleConfig.bookFlags[0]) {
            for (int i = 0; i < 39; i++) {
                BibleConfig.bookFlags[i] = false;
                filterBooksOne = "-Velho Testamento desmarcado" + "<br>";
            }
        } else {
            for (int i = 0; i < 39; i++) {
                BibleConfig.bookFlags[i] = true;
                filterBooksOne = "+Velho Testamento selecionado" + "<br>";
            }
        }
        BibleConfig.currentChapter = "Selecione os livros para pesquisar versículos" + ":" + "<br>" + filterBooksOne + filterBooksTwo;
        setTitleText(BibleConfig.currentChapter);
        adapter.notifyDataSetChanged();
        buildSelectedVerseList();
    }

    public final void showTitle(String data) {
        chapterDisplayValue = data;
        currentSpanned = b0.b_2.a("<font size='100px' color='orange'><u><big><br> " + data + " <br></big></u></font>");
        verseSpan = new SpannableString(currentSpanned);
        verseSpan.setSpan(new AbsoluteSizeSpan((int) (BibleConfig.maxLength / 1.5)), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        verseSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, currentSpanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ((StyledText) chapterPositions.get(currentReadingText)).text = verseSpan;
    }

    public final void openBook(int bookCount) {
        if (savedBooksScroll == null) {
            savedBooksScroll = layoutManager.onSaveInstanceState();
        }
        chapterId = bookCount;
        bookCountO = bookCount;
        o().b(true);
        o().c(true);
        o().d();
        o().a(new ColorDrawable(Color.parseColor("#000000")));
        currentPosition = bookCount;
        BibleConfig.firstRun = true;
        StyledText selectedItem = (StyledText) allBookItems.get(currentPosition);
        if (BibleConfig.stepCount == 1) {
            BibleConfig.currentBook = (selectedItem.text.toString().substring(0, selectedItem.text.toString().length() - 1));
        }
        chapterId = selectedItem.color;
        try {
            loadBookVerses(BibleConfig.currentBook);
            readingMode = "chapter";
            BibleConfig.currentChapter = "Livro de " + BibleConfig.currentBook + "<br><br>" + " capítulos" + ":";
            setTitleText(BibleConfig.currentChapter);
            dailyVerseKey = "";
            buildBookList();
            BibleConfig.readAloud = false;
            BibleConfig.fullScreen = true;
            BibleConfig.searchMode = false;
            BibleConfig.dirty = false;
            BibleConfig.highlighted = false;
            BibleConfig.bookmarked = false;
            BibleConfig.paused = true;
            BibleConfig.cancelled = false;
            o().b(true);
            o().c(true);
            showVersionText();
            if (savedChaptersScroll != null) {
                layoutManager.onRestoreInstanceState(savedChaptersScroll);
                savedChaptersScroll = null;
            }
        } catch (Exception e) {
            String versionName = BibleConfig.wordFilter.substring(0, BibleConfig.wordFilter.length() - 7);
            showMessageDialog("Erro na vesão baixada: " + versionName + ". Baixe-a novamente.");
            if (changeDayFlag) {
                MudarVersaoBlibliaExibirAnterior(null);
            } else {
                MudarVersaoBlibliaExibir(null);
            }
        }
        updateLayoutVisibility();
    }

    public final void openChapter(int position) {
        savedChaptersScroll = layoutManager.onSaveInstanceState();
        BibleConfig.isOnline = false;
        dailyVerseDate = position;
        chapterCount = position;
        o().b(true);
        o().c(true);
        o().d();
        o().a(new ColorDrawable(Color.parseColor("#000000")));
        currentPosition = position;
        loadBookVerses(BibleConfig.currentBook);
        Integer index;
        if (BibleConfig.otherText) {
            BibleConfig.fontSize = ((StyledText) chapterPositions.get(currentPosition - 1)).color;
            index = ((StyledText) chapterPositions.get(currentPosition - 2)).color - 1;
            BibleConfig.currentBook = getBookName(((StyledText) chapterPositions.get(currentPosition)).color);
            chapterCount = BibleConfig.fontSize - 1;
        } else {
            verseCursor.moveToPosition(((StyledText) chapterPositions.get(currentPosition)).color);
            BibleConfig.fontSize = (verseCursor.getInt(verseCursor.getColumnIndex("chapter")));
            index = null;
        }
        loadChapter(BibleConfig.currentBook, BibleConfig.fontSize);
        readingMode = "text";
        bookCountO = bookCursor3.getInt(bookCursor3.getColumnIndex("book_reference_id")) - 1;
        BibleConfig.currentChapter = "Livro de " + BibleConfig.currentBook + " capítulo " + BibleConfig.fontSize + ":";
        setTitleText(BibleConfig.currentChapter);
        buildVerseList();
        BibleConfig.readAloud = false;
        BibleConfig.fullScreen = false;
        BibleConfig.searchMode = false;
        BibleConfig.dirty = true;
        BibleConfig.highlighted = false;
        BibleConfig.bookmarked = false;
        BibleConfig.paused = false;
        BibleConfig.cancelled = true;
        o().b(true);
        o().c(true);
        showVersionText();
        initTextToSpeech();
        if (BibleConfig.otherText) {
            layoutManager.i0(index);
            BibleConfig.otherText = false;
        }
        updateLayoutVisibility();
    }

    public final void openVerse(int currentVerse) {
        initTextToSpeech();
        if (isScrolling) {
            stopSpeech();
        }
        BibleConfig.isOnline = true;
        searchResultPosition = currentVerse;
        savedFilterState = layoutManager.onSaveInstanceState();
        o().b(true);
        o().c(true);
        o().d();
        o().a(new ColorDrawable(Color.parseColor("#000000")));
        currentPosition = currentVerse;
        verseCursor.moveToPosition(((StyledText) chapterPositions.get(currentPosition)).color);
        BibleConfig.fontSize = (verseCursor.getInt(verseCursor.getColumnIndex("chapter")));
        Integer chapterNumber = (verseCursor.getInt(verseCursor.getColumnIndex("verse")));
        loadBookRows();
        chapterCount = BibleConfig.fontSize - 1;
        BibleConfig.currentBook = (bookCursor3.getString(bookCursor3.getColumnIndex("name")));
        chapterId = bookCountO = bookCursor3.getInt(bookCursor3.getColumnIndex("book_reference_id")) - 1;
        loadChapter(BibleConfig.currentBook, BibleConfig.fontSize);
        readingMode = "text";
        BibleConfig.currentChapter = "Livro de " + BibleConfig.currentBook + " capítulo " + BibleConfig.fontSize + ":";
        setTitleText(BibleConfig.currentChapter);
        buildVerseList();
        BibleConfig.readAloud = false;
        BibleConfig.fullScreen = false;
        BibleConfig.searchMode = false;
        BibleConfig.dirty = false;
        BibleConfig.highlighted = false;
        BibleConfig.bookmarked = true;
        BibleConfig.paused = false;
        BibleConfig.cancelled = true;
        loadBookVerses(BibleConfig.currentBook);
        o().b(true);
        o().c(true);
        showVersionText();
        layoutManager.i0(chapterNumber - 1);
        hideImageView();
        updateLayoutVisibility();
    }

    /*
     |***************************
     | Pesquisa avançada. Janela de Pesquisa. Editbox da Pesquisa
     |***************************
     */
    public void PesquisaVersiculo(View objButton) {
        isAudioActive = false;
        lastVerseIndex = lastChapterIndex = -1;
        String databaseName = BibleConfig.arcDatabaseName;
        actionButton = (Button) findViewById(R.id.B1);
        actionButton.setText("Aguarde...");

        if ((editText = (EditText) findViewById(R.id.pesquisa)).getText().toString().length() < 2) {
            showMessageDialog("Insira um texto com no mínimo 2 caracteres para pesquisar.");
            actionButton.setText("PESQUISAR");
        } else if (editText.getText().toString().equals("JOAO SILVA É DO SENHOR JESUS")) {
            setConfigFlag(autoPlayFlag2 = true);
            showMessageDialog("Administrador");
            actionButton.setText("PESQUISAR");
        } else if (!(editText.getText().toString().equals("JOAO SILVA DO SENHOR JESUS"))) {
            BibleConfig.hasNotes = false;
            BibleConfig.showTitles = false;
            BibleConfig.bookmarked = false;
            BibleConfig.dirty = false;
            BibleConfig.fullScreen = false;
            BibleConfig.readAloud = false;
            BibleConfig.searchMode = true;
            BibleConfig.rotated = true;
            BibleConfig.highlighted = true;
            BibleConfig.paused = true;
            BibleConfig.isOnline = false;
            String searchTerm = editText.getText() + "";
            BibleConfig.currentVerse = searchTerm;
            verseDatabase = openOrCreateDatabase(BibleConfig.basePath + BibleConfig.arcDatabaseName, Context.MODE_PRIVATE, null);
            verseDatabase.execSQL("CREATE TABLE IF NOT EXISTS verse (id INTEGER, book_id INTEGER, chapter INTEGER, verse INTEGER, text TEXT) ");
            String[] searchArgs = {"%" + searchTerm + "%"};
            if (BibleConfig.allBibleLabel.equals("Toda Bíblia")) {
                verseCursor = verseDatabase.rawQuery("select * from verse WHERE text LIKE ? ORDER BY book_id ASC,chapter ASC, verse ASC", searchArgs);
            } else {
                verseCursor = verseDatabase.rawQuery("select * from verse WHERE text LIKE ? AND book_id IN (" + BibleConfig.selectedBook + ") ORDER BY book_id ASC,chapter ASC, verse ASC", searchArgs);
            }
            verseCursor.moveToFirst();
            resultCount = verseCursor.getCount();
            readingMode = "text";
            BibleConfig.currentChapter = "Resultado da pesquisa. \n " + "Versículos com o termo: " + BibleConfig.currentVerse + "" + ". :";
            BibleConfig.currentChapter = "Resultado da pesquisa. \n " + "Versículos com o termo: " + BibleConfig.currentVerse + "" + ". :" + " (" + resultCount + ")";
            setTitleText(BibleConfig.currentChapter);
            buildChapterList();
        } else {
            autoPlayFlag2 = false;
            setConfigFlag(autoPlayFlag2);
            showMessageDialog("Não Administrador");
            actionButton.setText("PESQUISAR");
        }
        actionButton.setText("Pesquisar");
        o().b(true);
        o().c(true);
        showVersionText();
        updateLayoutVisibility();
    }

    public final void handleDownloadStatus(String data) {
        if (data.equals("baixou")) {
            openVersionDatabase();
            loadDailyVerse("QbaixadoNoServidor");
            Handler handler = new Handler();
            handler.postDelayed(new PublishedCountTask(this), 8000L);
        } else {
            TextView tituloBaixar = (TextView) findViewById(R.id.TitluoBaixar);
            BibleConfig.isDownloading = false;
            tituloBaixar.setText("Abrir versões da Bíblia Sagrada");
        }
    }

}
