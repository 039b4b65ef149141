package com.solsadex.bibliasagrada2;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.e;

import b0.b_2;
import h2.f_2;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import app.bible.ChapterListener;
import app.bible.HymnAdapter;
import app.bible.BookAdapter;
import app.bible.BibleConfig;

public class MainActivity extends e  implements ChapterListener,TextToSpeech.OnInitListener,SeekBar.OnSeekBarChangeListener ,AdapterView.OnItemSelectedListener {

    public static String lastSearchText;
    public static ImageView playIcon;
    public static String pendingBookName;
    public static Parcelable savedListState;
    public static String pendingVerseText;
    public static Parcelable savedBookListState;
    public static SpannableString highlightedText;
    public static SpannableString highlightedTitle;
    public static Parcelable savedRecyclerState;
    public static MainActivity instance;
    public static Boolean defaultFlag;
    public static Boolean blockFits2;
    public static Boolean blockFits3;
    public static Boolean blockFits4;
    public static LinearLayoutManager layoutManager;
    public static LinearLayoutManager chapterLayoutManager;
    public static LinearLayoutManager layoutManagerThree;
    public static Integer savedPosition;
    public static final ArrayList<String> bookNamesPt = new ArrayList<>();
    public static final ArrayList<String> verseList = new ArrayList<>();
    public static final ArrayList<String> chapterList;
    public static Integer[] boundaries;
    public static Integer bookIndex;
    public static Integer chapterIndex;
    public static Integer verseIndex;
    public static Integer chapterCount;
    public static Integer verseCount;
    public static String textColumn;
    public static String searchTerm;
    public static String lastQuery;
    public static SQLiteDatabase verseDatabase;
    public static SQLiteDatabase bookDatabase;
    public static SQLiteDatabase searchDatabase;
    public static SQLiteDatabase markDatabase;
    public static SQLiteDatabase activeDatabase;
    public static Cursor chapterCursor;
    public static Cursor chapterCursor2;
    public static Cursor verseCursor;
    public static Cursor bookCursor3;
    public static Cursor configCursor2;
    public static Cursor searchCursor;
    public static final ArrayList bookPosition;
    public static final ArrayList allBookItems;
    public static final ArrayList<String> versionNames;
    public static String currentBookText;
    public static String dadosAjudaQuantLido2;
    public static String dadosAjudaQuantLido;
    public static String helpTitle;
    public static String helpText;
    public static String selectionMessage;
    public static String filterBooksTwo;
    public static String filterTextOne;
    public static String filterTextTwo;
    public static String filterTextThree;
    public static Boolean busy;
    public static Boolean changeDayFlag;
    public static Boolean autoPlayFlag2;
    public static Boolean readingPaused;
    public static Boolean chapterShown;
    public static Boolean blockFits1;
    public static Integer fontSize;
    public static String sharedVerse;
    public static Float fontScale;
    public static Integer firstSelectedVerse;
    public static Integer lastSelectedVerse;
    public static Boolean isScrolling;
    public static Boolean isAudioActive;
    public static Boolean closeRequested;
    public TextToSpeech tts;
    public AlertDialog dialog;
    public BookAdapter adapter;
    public RecyclerView recyclerView;
    public Spanned currentSpanned;
    public f_2 dataHelper;
    public Menu optionsMenu;
    public Menu optionsMenu2;

    // Busca o versiculo pedido do livro e capitulo informados.
    public static void loadVerse(String bookName, Integer verse, Integer number) {
        bookCursor3 = null;
        verseCursor = null;
        bookCursor3 = bookDatabase.rawQuery("select * from book WHERE name LIKE ?", new String[]{bookName});
        bookCursor3.moveToFirst();
        // The second argument is matched against the chapter column and the third against verse;
        // the book id comes from the first book row whose name matches bookName as a LIKE pattern.
        // Callers read the result from the static verseCursor.
        verseCursor = verseDatabase.rawQuery("select * from verse WHERE book_id = " + bookCursor3.getInt(bookCursor3.getColumnIndex("book_reference_id")) + " AND chapter = " + verse + " AND verse = " + number + " ORDER BY book_id ASC,chapter ASC, verse ASC", null);
        verseCursor.moveToLast();
    }

    // Gera um texto aleatorio com digitos e letras.
    public static String randomString(Integer length) {
        Random random = new Random();
        Random typeRandom = new Random();
        String result = "";
        int upper = 66;
        int lower = 65;
        // Each character first picks a class: 1 gives digits 48..57, 2 gives uppercase 65..90, 3
        // gives lowercase 97..122. The starting bounds are always replaced. A length of zero or
        // less returns "".
        for (int i = 0; i < length; i++) {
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
            // The bound is inclusive: for uppercase, nextInt(26) + 65 yields 'A' through 'Z'.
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
        files[9] = "JFAA.sqlite";
        files[10] = "NVT.sqlite";
        years[10] = "2016";
        files[11] = "KJF.sqlite";
        years[11] = "1611";
        files[12] = "TB.sqlite";
        years[12] = "2010";
        BibleConfig.availableVersionCount = 0;
        // 13 slots match the 13 names above. Found versions are packed from index 0, so positions
        // here need not match positions in versionFiles.
        BibleConfig.availableVersions = new String[13];
        for (int i = 0; i < BibleConfig.versionFiles.length; i++) {
            String[] names = BibleConfig.versionFiles;
            if (new File(BibleConfig.biblesDir, names[i]).exists()) {
                BibleConfig.availableVersions[BibleConfig.availableVersionCount] = names[i];
                BibleConfig.availableVersionCount = BibleConfig.availableVersionCount + 1;
            }
            // currentVersionIndex is the count of versions found so far, minus one. If the current
            // version's file is absent, it points at the last present version before it, or -1 if
            // none came earlier.
            if (BibleConfig.currentVersion.equals(names[i])) {
                BibleConfig.currentVersionIndex = BibleConfig.availableVersionCount - 1;
            }
        }
    }

    // Monta a lista dos numeros marcados separados por virgula.
    public static void buildSelectedVerseList() {
        BibleConfig.selectedNumbers = "";
        Boolean hasSelected = Boolean.TRUE;
        // Flags are zero-based and numbers one-based. Example: flags F,T,F,T,T give "2,4,5". With
        // no flag set the result is "" and selectionLabel is left as it was.
        for (int i = 0; i < BibleConfig.selectedFlags.length; i++) {
            if (BibleConfig.selectedFlags[i] && hasSelected) {
                BibleConfig.selectionLabel = "";
                BibleConfig.selectedNumbers = "" + (i + 1);
                hasSelected = Boolean.FALSE;
            } else if (BibleConfig.selectedFlags[i] && !hasSelected) {
                BibleConfig.selectedNumbers = BibleConfig.selectedNumbers + "," + (i + 1);
            }
        }
    }

    // Mostra o botao dos marcados e o icone de marcar.
    public final void configureMarkButton() {
        Button markButton = (Button) findViewById(R.id.B2);
        markButton.setVisibility(View.VISIBLE);
        markButton.setText("^");
        markButton.setBackgroundColor(Color.parseColor("#FFF3F1F1"));
        // This second call replaces the colour set on the line above.
        markButton.setBackgroundColor(findViewById(R.id.mudaVersaoExibir).getSolidColor());
        markButton.setTextSize(20.0F);
        ImageView markIcon = (ImageView) findViewById(R.id.imageView2);
        markIcon.setImageResource(R.mipmap.marcar);
        markIcon.setBackgroundColor(Color.parseColor("#FFF3F1F1"));
        markIcon.setVisibility(View.VISIBLE);
    }

    public void AbrirVersiculoDia(View v) {
    }

    // Volta a exibir o capitulo atual e limpa a selecao.
    public final void resetReadingState() {
        Boolean flag1 = isScrolling = Boolean.FALSE;
        lastSelectedVerse = firstSelectedVerse = -1;
        readingPaused = flag1;
        // Orientation is released only if blockFits1 was true before it is set to true below. A
        // null Boolean here or in isAudioActive throws on unboxing.
        if (blockFits1) {
            setRequestedOrientation(4);
        }
        Boolean flag2 = Boolean.TRUE;
        blockFits1 = flag2;
        chapterShown = flag2;
        selectionMessage = "";
        filterBooksTwo = "";
        filterTextOne = "";
        filterTextTwo = "";
        filterTextThree = "";
        defaultFlag = flag2;
        blockFits2 = flag2;
        blockFits3 = flag2;
        blockFits4 = flag2;
        if (isAudioActive) {
            this.tts.stop();
            playIcon = (ImageView) findViewById(R.id.imageView3);
            playIcon.setImageResource(R.mipmap.play);
        }
        // The chapter is loaded before the title and the verse list are rebuilt from
        // BibleConfig.bookName and chapter.
        loadChapter(BibleConfig.bookName, BibleConfig.chapter);
        textColumn = "text";
        String title = "Livro de " + BibleConfig.bookName + " capítulo " + BibleConfig.chapter + ":";
        BibleConfig.titleText = title;
        setTitleText(title);
        buildVerseList();
        showVersionText();
        BibleConfig.viewingSearch = false;
        BibleConfig.viewingDailyVerse = false;
        BibleConfig.viewingHelp = false;
        o().b(true);
        o().c(true);
        hideImageView();
        updateLayoutVisibility();
    }

    // Depois de um segundo grava as chaves do versiculo do dia, se a data for valida.
    public final void scheduleDownloadCheck(final String str, final String str2, final String str3, final String str4) {
        startSyncService();
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Keys are stored only when dateStatus is not "errodata" one second after sync
                // starts.
                if (!BibleConfig.dateStatus.equals("errodata")) {
                    MainActivity.setDailyVerseKeys(str, str2, str3, str4);
                }
            }
        }, 1000L);
    }

    // Monta a tela com a lista de versiculos.
    public final void setupVerseList() {
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler1);
        setTitleText(BibleConfig.titleText);
        this.adapter = new BookAdapter(allBookItems, this, this);
        this.recyclerView.setAdapter(this.adapter);
        // Kept in a static field because the version switchers read from it and restore it.
        layoutManager = new LinearLayoutManager(1);
        this.recyclerView.setLayoutManager(layoutManager);
    }

    // Compartilha o versiculo selecionado.
    public final void showSingleVerse() {
        // firstSelectedVerse is zero-based, so the verse asked for is one higher.
        loadVerse(BibleConfig.bookName, BibleConfig.chapter, firstSelectedVerse + 1);
        this.currentSpanned = b_2.a("<font size='100px' color='blue'><big>" + verseCursor.getString(verseCursor.getColumnIndex(textColumn)) + "</big></font>");
        // Concatenating the Spanned into a String keeps only its plain text. The verse number is
        // firstSelectedVerse + 1, e.g. 15 gives ".16".
        shareText(this.currentSpanned + " (" + BibleConfig.bookName + " " + BibleConfig.chapter + "." + String.valueOf(firstSelectedVerse + 1) + ")");
    }

    // Abre o link escolhido na tela.
    public final void openLink(String url) {
        // Strings of six characters or fewer are ignored.
        if (url.length() > 6) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
    }

    // Compartilha os versiculos marcados e limpa a selecao.
    public final void showSelectedVerses() {
        // Only the first size()-1 entries of boundaries are visited, and a 1 marks a selected
        // verse. Example: boundaries 0,1,1 shares verses 2 and 3, each followed by "<br>". An
        // empty bookPosition gives -1, so nothing is added or cleared.
        Integer qntb = bookPosition.size() - 1;
        String str;
        String str2 = "";
        for (int i = 0; i < qntb; i++) {
            if (boundaries[i] == 1) {
                loadVerse(BibleConfig.bookName, BibleConfig.chapter, i + 1);
                str = str2 + verseCursor.getString(verseCursor.getColumnIndex("verse")) + " " + verseCursor.getString(verseCursor.getColumnIndex(textColumn)) + "<br>";
            } else {
                str = str2;
            }
            str2 = str;
        }
        this.currentSpanned = b_2.a("<font size='100px' color='blue'><big>" + str2 + "</big></font>");
        // The range label is read before firstSelectedVerse and lastSelectedVerse are reset below.
        // Moving the reset earlier would make the label "0-0".
        shareText(this.currentSpanned + " (" + BibleConfig.bookName + " " + BibleConfig.chapter + "." + String.valueOf(firstSelectedVerse + 1) + "-" + String.valueOf(lastSelectedVerse + 1) + ")");
        firstSelectedVerse = -1;
        lastSelectedVerse = -1;
        for (int j = 0; j < qntb; j++) {
            boundaries[j] = 0;
        }
    }

    // Cria a tabela de configuracao e grava um registro nela.
    public final void createConfigTable() {
        try {
            // Mode 0 is MODE_PRIVATE. Each call inserts a further row with CONFIG1 set to "fecha",
            // so repeated calls add rows.
            activeDatabase = openOrCreateDatabase(BibleConfig.configDatabaseName, 0, null);
            activeDatabase.execSQL("CREATE TABLE IF NOT EXISTS CONFIG2 (idConfig INTEGER primary key asc, CONFIG1 text,CONFIG2 text,CONFIG3 text,CONFIG4 INTEGER,CONFIG5 INTEGER,CONFIG6 INTEGER,CONFIG7 text,CONFIG8 text,CONFIG9 text,CONFIG10 INTEGER,CONFIG11 INTEGER,CONFIG12 INTEGER ) ");
            configCursor2 = activeDatabase.rawQuery("select * from CONFIG2", null);
            ContentValues values = new ContentValues();
            values.put("CONFIG1", "fecha");
            closeRequested = Boolean.FALSE;
            activeDatabase.insert("CONFIG2", null, values);
        } catch (Exception e) {
            showMessageDialog("erro na pesquisa3578");
        }
    }

    // Liga a leitura em voz alta quando o celular suporta.
    public final void initTextToSpeech() {
        try {
            // isAudioActive becomes true when initSpeech does not throw. Engine readiness is
            // reported later through onInit. On failure the play icon is hidden.
            initSpeech();
            isAudioActive = Boolean.TRUE;
        } catch (Exception e) {
            try {
                playIcon = (ImageView) findViewById(R.id.imageView3);
                playIcon.setVisibility(View.INVISIBLE);
                isAudioActive = Boolean.FALSE;
            } catch (Exception e2) {
            }
        }
    }

    // Carrega os valores do servidor depois de iniciar a sincronizacao.
    public final void resetFirebaseKeys() {
        startSyncService();
        new Handler().postDelayed(new Runnable() {
            // Runs 300 ms after startSyncService, on the thread whose Looper created the Handler.
            @Override
            public final void run() {
                MainActivity.this.loadDailyVerse("ADMINISTRADOR_PUBLICAR");
                MainActivity.this.loadDailyVerse("baixaDoFirebase");
                MainActivity.this.loadDailyVerse("RegistrarDadoseCurtidas");
                MainActivity.this.loadDailyVerse("dataVersiculoDoDia");
                MainActivity.this.loadDailyVerse("AtualizarVersiculos");
                MainActivity.this.loadDailyVerse("url");
                MainActivity.this.loadDailyVerse("QbaixadoNoServidor");
                MainActivity.this.loadDailyVerse("QuatidadesAplicativosAberto");
                MainActivity.this.loadDailyVerse("numeroLeiturastotal");
                MainActivity.this.loadDailyVerse("QDIASDOVERSICULODIA");
                MainActivity.this.loadDailyVerse("livroi");
                MainActivity.this.loadDailyVerse("capituloi");
                MainActivity.this.loadDailyVerse("versiculoi");
                MainActivity.this.loadDailyVerse("versiculoiF");
                MainActivity.this.loadDailyVerse("ValorMinimoCurtida");
                MainActivity.this.loadDailyVerse("ValorMinimoLeitura");
                MainActivity.this.loadDailyVerse("dataHoje");
                // autoPlayFlag2 chooses between the test help keys and the normal help keys. A
                // null value throws on unboxing.
                if (MainActivity.autoPlayFlag2.booleanValue()) {
                    MainActivity.this.loadDailyVerse("DADOSAJUDAADMTESTE2");
                    MainActivity.this.loadDailyVerse("DADOSAJUDAADMTESTE");
                } else {
                    MainActivity.this.loadDailyVerse("DADOSAJUDA");
                    MainActivity.this.loadDailyVerse("DADOSAJUDA2");
                }
                // These four keys are requested a second time, after the help keys.
                MainActivity.this.loadDailyVerse("QDIASDOVERSICULODIA");
                MainActivity.this.loadDailyVerse("url");
                MainActivity.this.loadDailyVerse("baixaDoFirebase");
                MainActivity.this.loadDailyVerse("QbaixadoNoServidor");
            }
        }, 300L);
    }

    // Registra o id no servidor e se o aparelho e de administrador.
    public final void saveDailyVerseFirebase(String changeKey, Boolean adm) {
        try {
            this.dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/IdFirebase").b(String.valueOf(changeKey));
        } catch (Exception e) {
        }
        // Kept in its own try, so it runs even if the IdFirebase write throws. setConfigFlag is
        // called only if the line before it does not throw.
        try {
            this.dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/IdsAtivos/" + changeKey).b("Adm=" + adm + "::" + BibleConfig.userInfo);
            setConfigFlag(adm);
        } catch (Exception e2) {
        }
    }

    // Prepara a voz de leitura do aplicativo.
    public final void initSpeech() {
        HashMap<String, String> hash = new HashMap<>();
        hash.put("utteranceId", "UniqueID");
        readingPaused = Boolean.FALSE;
        // 4 is SCREEN_ORIENTATION_SENSOR, letting the screen rotate freely again.
        setRequestedOrientation(4);
        instance = this;
        // The engine is created only once per activity. instance is set first because it is passed
        // as the Context.
        if (this.tts == null) {
            this.tts = new TextToSpeech(instance, this, "com.google.android.tts");
            fontScale = 0.1F;
            // fontScale is set to about 0.9 (0.1F + 0.8F), and only when the engine is first
            // created.
            fontScale = fontScale + 0.8F;
            this.tts.stop();
        }
    }

    // Soma uma leitura no contador dos dados de ajuda no servidor.
    public final void incrementReadCount() {
        try {
            // showingHelp2 advances dadosAjudaQuantLido under the DADOSAJUDAQUANTLIDO2 key, and
            // showingHelp advances dadosAjudaQuantLido2 under DADOSAJUDAQUANTLIDO. A value of "0"
            // is never incremented. Example: "41" is written as "42".
            if (BibleConfig.showingHelp2) {
                if (!dadosAjudaQuantLido.equals("0")) {
                    Integer count = Integer.parseInt(dadosAjudaQuantLido) + 1;
                    this.dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/DADOSAJUDAQUANTLIDO2").b("" + count);
                    dadosAjudaQuantLido = "" + count;
                }
            } else if (BibleConfig.showingHelp) {
                if (!dadosAjudaQuantLido2.equals("0")) {
                    Integer count = Integer.parseInt(dadosAjudaQuantLido2) + 1;
                    this.dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/DADOSAJUDAQUANTLIDO").b("" + count);
                    dadosAjudaQuantLido2 = "" + count;
                }
            }
        } catch (Exception e) {
            // Any failure in either branch resets only dadosAjudaQuantLido2, including a null
            // value reaching equals.
            dadosAjudaQuantLido2 = "0";
        }
    }

    // Depois de oito segundos soma uma leitura nos contadores do servidor.
    public final void updateReadStatistics() {
        loadDailyVerse(BibleConfig.readCountKey);
        loadDailyVerse("numeroLeiturasHoje");
        loadDailyVerse("numeroLeiturastotal");
        // The three values requested above get eight seconds to arrive before they are
        // incremented.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Null values get defaults so the checks below cannot throw. With countReads
                // defaulting to "nao", no readCount write happens. "vazio" also skips the write.
                if (BibleConfig.readCount == null) {
                    BibleConfig.readCount = "0";
                }
                if (BibleConfig.countReads == null) {
                    BibleConfig.countReads = "nao";
                }
                if (BibleConfig.countReads.equals("sim") && !BibleConfig.readCount.equals("vazio")) {
                    try {
                        // parseInt runs before the assignment, so a non-numeric readCount throws,
                        // is swallowed, and leaves the field unchanged. Example: "41" becomes "42"
                        // both locally and in the written value.
                        MainActivity.this.dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + BibleConfig.readCountKey).b(BibleConfig.readCount = String.valueOf(Integer.valueOf(Integer.parseInt(BibleConfig.readCount) + 1)));
                    } catch (Exception e) {
                    }
                }
                if (BibleConfig.totalReads != null) {
                    try {
                        MainActivity.this.dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + "numeroLeiturastotal").b(BibleConfig.totalReads = String.valueOf(Integer.valueOf(Integer.parseInt(BibleConfig.totalReads) + 1)));
                    } catch (Exception e2) {
                    }
                }
                if (BibleConfig.todayReads != null) {
                    try {
                        MainActivity.this.dataHelper.a("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + "numeroLeiturasHoje").b(BibleConfig.todayReads = String.valueOf(Integer.valueOf(Integer.parseInt(BibleConfig.todayReads) + 1)));
                    } catch (Exception e3) {
                    }
                }
            }
        }, 8000L);
    }

    // Mostra o nome da versao usada sem a extensao do arquivo.
    public final void showVersionText() {
        TextView versionText = (TextView) findViewById(R.id.versaoBiblia);
        String str = BibleConfig.currentVersion;
        // Drops the seven characters of ".sqlite", e.g. "NVI.sqlite" shows "NVI". A name shorter
        // than seven characters throws.
        versionText.setText("Versão do Texto : " + str.substring(0, str.length() - 7));
    }

    // Avisa o usuario antes de baixar uma versao.
    public final void confirmBibleDownload() {
        // While downloading is true, a second request only shows a toast, so two downloads never
        // start at once.
        if (!BibleConfig.downloading) {
            BibleConfig.downloadVersion = BibleConfig.selectedVersion;
            if (new File(BibleConfig.biblesDir, BibleConfig.downloadVersion).exists()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("contato@biblia.example");
                builder.setMessage("Esta versão já existe neste aparelho \n Deseja Baixar Novamente?");
                builder.setPositiveButton("Baixar Novamente", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        File downloadDir = new File(BibleConfig.biblesDir, BibleConfig.downloadVersion);
                        // The stored file and any copies under downloadPath and tempPath are
                        // removed before loadBibleVersions runs again, so the version leaves the
                        // available list while it is fetched anew.
                        downloadDir.delete();
                        File downloadDir2 = new File(BibleConfig.downloadPath + BibleConfig.downloadVersion);
                        if (downloadDir2.exists()) {
                            downloadDir2.delete();
                        }
                        File downloadDir3 = new File(BibleConfig.tempPath + BibleConfig.downloadVersion);
                        if (downloadDir3.exists()) {
                            downloadDir3.delete();
                        }
                        MainActivity.loadBibleVersions();
                        ((TextView) MainActivity.this.findViewById(R.id.TitluoBaixar)).setText("Aguarde... Baixando versão da Bíblia");
                        BibleConfig.downloading = Boolean.TRUE;
                        if (BibleConfig.useMainDownload.equals("sim")) {
                            MainActivity.this.downloadBible();
                        } else {
                            MainActivity.this.downloadBibleAlternate();
                        }
                    }
                });
                builder.setNegativeButton(" Cancelar", new CancelListener());
                builder.create().show();
            } else {
                ((TextView) findViewById(R.id.TitluoBaixar)).setText("Aguarde... Baixando versão da Bíblia");
                BibleConfig.downloading = Boolean.TRUE;
                if (BibleConfig.useMainDownload.equals("sim")) {
                    downloadBible();
                } else {
                    downloadBibleAlternate();
                }
            }
        } else {
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(this, "Aguarde...Está Baixando a versão " + BibleConfig.downloadVersion, 1).show();
        }
    }

    /* Exibir textos de ajuda */


    // Mostra os dados de ajuda como conteudo da tela.
    public void MostrarDadosAjuda(View v) {
        // 14 is SCREEN_ORIENTATION_LOCKED, which holds the current orientation while help is
        // shown.
        setRequestedOrientation(14);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler1);
        setTitleText(" ");
        HymnAdapter helpAdapter = new HymnAdapter(BibleConfig.helpData, this, this);
        this.recyclerView.setAdapter(helpAdapter);
        // The two help lists use separate layout managers and separate saved states.
        if (BibleConfig.showingHelp) {
            chapterLayoutManager = new LinearLayoutManager(1);
            chapterLayoutManager.Y(MainActivity.savedListState);
            this.recyclerView.setLayoutManager(chapterLayoutManager);
            return;
        }
        layoutManagerThree = new LinearLayoutManager(1);
        layoutManagerThree.Y(savedBookListState);
        this.recyclerView.setLayoutManager(layoutManagerThree);
    }

    // Mostra os versiculos marcados.
    public void MostrarMarcados(View v) {
        // Acts only while B2 shows "^", the text that configureMarkButton sets.
        if (((Button) findViewById(R.id.B2)).getText().toString().equals("^")) {
            loadReadVerses();
            o().b(true);
            o().c(true);
            o().d();
            o().a(new ColorDrawable(Color.parseColor("#000000")));
            BibleConfig.markedShown = true;
            showVersionText();
        }
    }

    // Passa para a proxima versao da Biblia.
    public void MudarVersaoBlibliaExibir(View v) {
        boolean z = BibleConfig.historyShown = false;
        BibleConfig.favoritesShown = z;
        changeDayFlag = z;
        savedRecyclerState = layoutManager.Z();
        busy = true;
        // Past the last available version the index wraps to 0 and the download snackbar is shown.
        // Example: with 3 versions, index 2 goes to 0.
        if (BibleConfig.currentVersionIndex < BibleConfig.availableVersionCount - 1) {
            BibleConfig.currentVersionIndex = BibleConfig.currentVersionIndex + 1;
            BibleConfig.currentVersion = BibleConfig.availableVersions[BibleConfig.currentVersionIndex];
        } else {
            BibleConfig.currentVersionIndex = 0;
            BibleConfig.currentVersion = BibleConfig.availableVersions[BibleConfig.currentVersionIndex];
            showDownloadSnackbar();
        }
        BibleConfig.savedVersion = BibleConfig.currentVersion;
        restoreSearchState();
        // savedRecyclerState is taken before restoreSearchState and handed back to layoutManager
        // after it, then cleared so it is not reused.
        if (savedRecyclerState != null) {
            layoutManager.Y(savedRecyclerState);
            savedRecyclerState = null;
        }
        if (BibleConfig.markedMode) {
            loadReadVerses();
            o().b(true);
            o().c(true);
            o().d();
            o().a(new ColorDrawable(Color.parseColor("#000000")));
            BibleConfig.markedShown = true;
            showVersionText();
        }
        updateLayoutVisibility();
    }

    // Volta para a versao anterior da Biblia.
    public void MudarVersaoBlibliaExibirAnterior(View v) {
        boolean z = BibleConfig.historyShown = false;
        BibleConfig.favoritesShown = z;
        boolean z2 = true;
        busy = true;
        changeDayFlag = z2;
        savedRecyclerState = layoutManager.Z();
        // Before the first version the index wraps to the last available one and the download
        // snackbar is shown.
        if (BibleConfig.currentVersionIndex > 0) {
            BibleConfig.currentVersionIndex = BibleConfig.currentVersionIndex - 1;
            BibleConfig.currentVersion = BibleConfig.availableVersions[BibleConfig.currentVersionIndex];
        } else {
            BibleConfig.currentVersionIndex = BibleConfig.availableVersionCount - 1;
            BibleConfig.currentVersion = BibleConfig.availableVersions[BibleConfig.currentVersionIndex];
            showDownloadSnackbar();
        }
        BibleConfig.savedVersion = BibleConfig.currentVersion;
        restoreSearchState();
        if (savedRecyclerState != null) {
            layoutManager.Y(savedRecyclerState);
            savedRecyclerState = null;
        }
        if (BibleConfig.markedMode) {
            loadReadVerses();
            o().b(true);
            o().c(true);
            o().d();
            o().a(new ColorDrawable(Color.parseColor("#000000")));
            BibleConfig.markedShown = true;
            showVersionText();
        }
        updateLayoutVisibility();
    }
}
