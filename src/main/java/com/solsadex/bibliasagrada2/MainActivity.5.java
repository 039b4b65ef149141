package com.solsadex.bibliasagrada2;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.google.firebase.database.FirebaseDatabase;

import device.DeviceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Pattern;

import app.bible.BibleConfig;
import app.bible.BlueThemeListener;
import app.bible.ChapterListener;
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
import app.bible.VerseAdapter;

/**
 * Most state is kept in static fields so the separate listener classes can read and change it.
 */
public class MainActivity extends BaseActivity implements ChapterListener, TextToSpeech.OnInitListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener {

    public static Boolean defaultFlag;
    public static EditText editText;
    public static LinearLayoutManager layoutManager;
    public static MainActivity instance2;

    public static final ArrayList<String> verseList = new ArrayList<>();
    public static Spinner bookSpinner;
    public static ArrayList<String> bookNames;
    public static ArrayList<String> chapterNames;

    public static String activeVersion;
    public static String bookText;
    public static String chapterText;
    public static String verseText;
    public static String searchText;

    public static Float fontScale;
    public static final Float baseFontSize;
    public static String selectedText;
    public static Integer savedIndex;
    public static SpannableString verseSpan;

    public static SQLiteDatabase database;
    public static SQLiteDatabase activeDatabase;
    public static Integer bookCountO;

    public FirebaseDatabase firebaseDb;

    public static Cursor bookCursor;
    public static Cursor chapterCursor;
    public static Cursor bookCursor3;

    public static Integer configValue6;
    public static Integer chapterId;
    public static Cursor configCursor;
    public static Cursor configCursor2;
    public static final ArrayList allBookItems;

    public AlertDialog dialog;
    public static Boolean autoPlayFlag2;
    public static String dialogTitle;
    public TextToSpeech tts;
    public MenuItem searchMenuItem, bookMenuItem;
    public static TextView titleView;

    public VerseAdapter verseAdapter;
    public static Boolean flagTwelve;

    public RecyclerView recyclerView;


    public static File cacheFile2;

    public static Boolean englishVersion;

    public static  String voiceName;

    public static Boolean blockFits2;
    public static  Boolean blockFits1;

    public static  String storedText;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        firebaseDb = FirebaseDatabase.getInstance();

        getTitleBar().setDisplayHomeAsUpEnabled(true);
        getTitleBar().setHomeButtonEnabled(true);
        getTitleBar().show();

        // Define a cor de fundo
        getTitleBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));

        // Set early so listener classes and static helpers can reach this activity.
        instance2 = this;
        // Ends with "/" so file names can be appended directly.
        BibleConfig.searchQuery = this.getFilesDir().getPath() + "/";

        titleView = this.findViewById(R.id.titulo1);
        startSyncService();

        englishVersion =  Boolean.FALSE;

        initTextToSpeech();
        try {
            loadDailyVerse("ColherVersiculosOnline");
            loadDailyVerse("DADOSAJUDAQUANTLIDO");
            loadDailyVerse("DADOSAJUDAQUANTLIDO2");

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // autoPlayFlag2 is read and unboxed when the runnable fires, 12 s after
                    // posting. It must be non-null by then, and a value set in between is the one
                    // that counts.
                    if (MainActivity.autoPlayFlag2) {
                        try {
                            firebaseDb.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/IdsAtivos/ADMs/" + BibleConfig.audioPath + "/AdmEntrou/").setValue("Entrou Ultima vez=" + BibleConfig.timeErrorLabel + " ID= " + BibleConfig.audioPath + " Usuario= " + DeviceInfo.getUserId(MainActivity.this.getContentResolver()));
                        } catch (Exception e5) {
                            showMessageDialog("Erro na escrita Firebase436  versiculo " + e5);
                        }
                    }
                }
            }, 12000);
            // Chooses which help keys to load 4 s after start, according to autoPlayFlag2 at that
            // moment.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (MainActivity.autoPlayFlag2) {
                        loadDailyVerse("DADOSAJUDAADMTESTE2");
                        loadDailyVerse("DADOSAJUDAADMTESTE");
                    } else {
                        loadDailyVerse("DADOSAJUDA");
                        loadDailyVerse("DADOSAJUDA2");
                    }
                }
            }, 4000);
            loadDailyVerse("QDIASDOVERSICULODIA");
            loadDailyVerse("url");
            loadDailyVerse("baixaDoFirebase");
            loadDailyVerse("QbaixadoNoServidor");
        } catch (Exception e4) {
            if (autoPlayFlag2) {
                showMessageDialog("erro leitura inicial firebase  " + e4);
            }
        }
        // The derived paths below depend on basePath being set first. For example, bibliaDbPath
        // ends in "/biblisagrada2/biblia2.db".
        BibleConfig.basePath = getExternalFilesDir(null).getPath() + "/biblisagrada2/";
        // A prefix, not a full file name. "LIDOS_" and, below, "MARCADOS_" are completed by the
        // code that uses them.
        String sb = BibleConfig.basePath +
                "lidos/" +
                "LIDOS_";
        BibleConfig.pendingText = sb;
        String sb2 = BibleConfig.basePath +
                "lidos/" +
                "MARCADOS_";
        BibleConfig.otherText = sb2;
        BibleConfig.bibliaDbPath = BibleConfig.basePath + "biblia2.db";
        BibleConfig.basePath = getExternalFilesDir(null).getPath() + "/biblisagrada2/";
        BibleConfig.configDbPath = BibleConfig.basePath + BibleConfig.configDbName;

        // The existence of the config database decides between loading the saved settings and
        // first-run setup.
        File f = new File(BibleConfig.basePath, BibleConfig.configDbName);

        if (f.exists()) {
            loadConfig();

            try {
                String pesquisar = null;
                configCursor2 = null;
                activeDatabase = null;
                activeDatabase = openOrCreateDatabase(BibleConfig.configDbPath, MODE_PRIVATE, null);
                activeDatabase.execSQL("CREATE TABLE IF NOT EXISTS CONFIG2 (idConfig INTEGER primary key asc, CONFIG1 text,CONFIG2 text,CONFIG3 text,CONFIG4 INTEGER,CONFIG5 INTEGER,CONFIG6 INTEGER,CONFIG7 text,CONFIG8 text,CONFIG9 text,CONFIG10 INTEGER,CONFIG11 INTEGER,CONFIG12 INTEGER ) ");
                configCursor2 = activeDatabase.rawQuery("select * from CONFIG2", null);
                // moveToFirst is harmless on an empty cursor. The getCount check keeps getString
                // from reading a missing row, so an empty table leaves pesquisar null.
                configCursor2.moveToFirst();
                if (configCursor2.getCount() > 0) {
                    pesquisar = configCursor2.getString(configCursor2.getColumnIndex("CONFIG1"));
                }


                // A null value means no CONFIG2 row yet. Any value other than "abre" or "fecha"
                // leaves defaultFlag unchanged.
                if (pesquisar == null) {
                    createConfigTable();
                } else if (pesquisar.equals("abre")) {
                    defaultFlag = Boolean.TRUE;
                } else if (pesquisar.equals("fecha")) {
                    defaultFlag = Boolean.FALSE;
                }

            } catch (Exception e6) {
                showMessageDialog("erro na pesquisa23598 " + e6);
            }
        } else {
            try {

                database = openOrCreateDatabase(BibleConfig.configDbPath, MODE_PRIVATE, null);
                database.execSQL("CREATE TABLE IF NOT EXISTS CONFIG (idConfig INTEGER primary key asc, corLetra INTEGER, CorFundo INTEGER, CONFIG1 text,CONFIG2 text,CONFIG3 text,CONFIG4 INTEGER,CONFIG5 INTEGER,CONFIG6 INTEGER ) ");
                configCursor = database.rawQuery("select * from CONFIG", null);
                // First run only, because the config file did not exist. A default row is written.
                String data = "01-01-01";
                ContentValues contentValues = new ContentValues();
                contentValues.put("corLetra", BibleConfig.blueColor);
                contentValues.put("CONFIG1", data);
                // The 30-character random string becomes this install's id. It is stored in
                // CONFIG2, kept in BibleConfig.audioPath, used in the Firebase path written above
                // and shown in the version dialog.
                String randomString = MainActivity.randomString(30);
                BibleConfig.audioPath = randomString;
                contentValues.put("CONFIG2", randomString);
                contentValues.put("CONFIG4", 0);
                contentValues.put("CONFIG5", BibleConfig.greenColor);
                // If voiceName or configValue6 are still null here, the columns are stored as
                // NULL.
                contentValues.put("CONFIG3", voiceName);
                contentValues.put("CONFIG6", configValue6);
                database.insert("CONFIG", null, contentValues);


                // The new-install count is loaded and reported only in this first-run branch, 8 s
                // after start.
                loadDailyVerse("QntdNovasInstalacao");
                new Handler().postDelayed(new NewInstallCountTask(this), 8000);

            } catch (Exception e) {
                showMessageDialog("erro na pesquisa24639");
            }
            // Runs even when the insert above threw, because it sits after the catch.
            createConfigTable();
        }
        restoreState();
        // The long-press handler is attached only if autoPlayFlag2 is true at this point in
        // onCreate.
        if (autoPlayFlag2) {
            TextView textView = findViewById(R.id.titulo1);
            titleView = textView;
            textView.setOnLongClickListener(new View.OnLongClickListener() {


                @Override // android.view.View.OnLongClickListener
                public boolean onLongClick(View view) {
                    MainActivity mContext = MainActivity.this;
                    AlertDialog.Builder aleatVersiculos = new AlertDialog.Builder(mContext);
                    aleatVersiculos.setTitle("admin@app.example");
                    aleatVersiculos.setMessage("Mudança de Versiculos aleatório. \nAtual= " + BibleConfig.outputPath);
                    aleatVersiculos.setPositiveButton("Desabilita", new UpdateVersesDialogListener2(mContext));
                    aleatVersiculos.setNegativeButton("Habilita", new UpdateVersesDialogListener(mContext));
                    aleatVersiculos.setNeutralButton("VERS. MAIS UM DIA", new ReadingStartListener(mContext));
                    AlertDialog see = aleatVersiculos.create();
                    see.show();
                    return true;
                }
            });
        }
        updateLayoutVisibility();
        try {
            readSelectedVerses();
            readVerseFile();
            readChapterFile();

        } catch (Exception e6) {
            if (autoPlayFlag2) {
                showMessageDialog("eroo357222= " + e6);
            }
        }
    }

    @Override
    public final void onInit(int i) {
        String str = "male";

        HashSet<String> hashSet = new HashSet<>();
        hashSet.add(str);
        // The pt-BR branch sets a named voice but no progress listener. Only the English branch
        // registers TtsProgressListener.
        if (!englishVersion) {
            tts.setVoice(new Voice(voiceName, new Locale("pt", "BR"), 400, 200, true, hashSet));
        } else {


            Toast.makeText(this, "ATIVADA VERSÃO INGLESA" , Toast.LENGTH_LONG).show();
            tts.setLanguage(Locale.ENGLISH);
            tts.setLanguage(Locale.ENGLISH);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                Toast.makeText(MainActivity.this, "ttttttt66666 ", Toast.LENGTH_LONG).show();
                tts.setOnUtteranceProgressListener(new TtsProgressListener(MainActivity.this));
            }
            Toast.makeText(MainActivity.this, "ttttttt55555", Toast.LENGTH_LONG).show();

        }
        // Applied in both branches; fontScale is used as the speech rate.
        tts.setSpeechRate(fontScale);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == 16908332) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.aumentar) {
            // When paused, it goes back first and clears the flag, then resizes the text.
            if (BibleConfig.isPaused) {
                onBackPressed();
                BibleConfig.isPaused = false;
            }
            aumentaTexto(null);
            return true;
        } else if (itemId == R.id.id_instacacao) {
            View inflate = getLayoutInflater().inflate(R.layout.layoutversdia, null);
            Button btnCancel = inflate.findViewById(R.id.CancelarCh);
            btnCancel.setVisibility(View.INVISIBLE);
            if (autoPlayFlag2) {
                dialogTitle = "Versão N14.2 URL= " + BibleConfig.serverUrl;
            } else {
                dialogTitle = "Versão14.2";
            }
            TextView text1 = inflate.findViewById(R.id.textoVersoDia);
            text1.setVisibility(View.VISIBLE);
            text1.setText(BibleConfig.audioPath);



            // Text size is maxLength divided by 2.4. For example, 24 gives 10.
            text1.setTextSize((float) (BibleConfig.maxLength /2.4));

            inflate.findViewById(R.id.textoVersoDia).setOnLongClickListener(new ResetAdminLongClickListener(this));
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(dialogTitle);
            builder.setView(inflate);
            builder.setOnCancelListener(new DismissCancelListener(this));
            AlertDialog create = builder.create();
            this.dialog = create;
            create.show();
            return true;
        } else if (itemId == R.id.VersiculoDiaMenu2) {
            showDailyVerse();
            return true;
        } else if (itemId == R.id.diminuir) {
            if (BibleConfig.isPaused) {
                onBackPressed();
                BibleConfig.isPaused = false;
            }
            diminuiTexto(null);
            return true;
        } else if (itemId == R.id.mudar_versao) {
            if (BibleConfig.isPaused) {
                onBackPressed();
                BibleConfig.isPaused = false;
            }
            stopSpeech();
            setupDownloadScreen();

            return true;
        } else if (itemId == R.id.versao_Texto_biblia) {
            // Unlike the other items, the paused case only goes back and returns, so version info
            // appears only when not paused.
            if (BibleConfig.isPaused) {
                onBackPressed();
                BibleConfig.isPaused = false;
                return true;
            }
            stopSpeech();

            showVersionInfo();

            return true;
        } else if (itemId == R.id.configuracao) {
            View inflate2 = getLayoutInflater().inflate(R.layout.layoutconfig, null);
            SeekBar seekBar = inflate2.findViewById(R.id.seekBar2);
            RadioGroup radioGroup = inflate2.findViewById(R.id.RGch);
            RadioGroup radioGroup2 = inflate2.findViewById(R.id.RGch2);
            RadioGroup radioGroup3 = inflate2.findViewById(R.id.RGch3);
            TextView velocidadetexto = inflate2.findViewById(R.id.titulovelovoz);
            Spinner spinner = inflate2.findViewById(R.id.select_vozes);
            bookSpinner = spinner;
            spinner.setOnItemSelectedListener(this);
            bookNames = new ArrayList<>();
            chapterNames = new ArrayList<>();
            // Position 0 is a prompt and not a voice. chapterNames and bookNames stay parallel, so
            // bookNames holds the position of each entry as text ("0", "1", ...).
            chapterNames.add("Voz, Selecione:");
            bookNames.add("0");
            savedIndex = 0;
            // Extrai da lista do TTS os nomes das vozes pt_BR
            String[] split = tts.getVoices().toString().split("Name: ");
            String split2 = "pt_BR";
            Pattern compile = Pattern.compile(split2);
            int find = 0;
            int i = 0;
            // Compacts the pt_BR entries to the front of the same array. The write index i never
            // passes the index being read, so no entry is overwritten before it is checked. After
            // the loop, only split[0..i-1] is meaningful.
            for (String str : split) {
                if (compile.matcher(str).find()) {
                    split[i] = str;
                    i+=1;
                }
            }
            String[] vozListDecodificada = new String[i];
            for (int k = 0; k < i; k++) {
                // Keeps the text before ", locale:" as the voice name. For example,
                // "pt-br-x-afs-network, locale: pt_BR, ..." becomes "pt-br-x-afs-network".
                vozListDecodificada[k] = split[k].toString().split(", locale:")[0];
            }
            for (int k = 0; k < i; k++) {
                chapterNames.add("" + vozListDecodificada[k]);
                Integer num = savedIndex;
                savedIndex = Integer.valueOf(num.intValue() + 1);
                bookNames.add("" + savedIndex);
            }
            ArrayAdapter adaptar = new ArrayAdapter(this, 17367048, chapterNames);
            adaptar.setDropDownViewResource(17367049);
            bookSpinner.setAdapter(adaptar);
            // savedIndex ends equal to the number of voices, so this scans every spinner entry
            // including the prompt. If several entries match, the last one wins. If voiceName
            // matches none, the spinner stays on the prompt.
            while (find < savedIndex.intValue() + 1) {
                if (chapterNames.get(find).equals(voiceName)) {
                    bookSpinner.setSelection(find);

                }
                find++;
            }
            // Reading speed shown as a percentage of baseFontSize. For example, fontScale 1.5 with
            // baseFontSize 1.0 gives 150. A zero baseFontSize makes the quotient infinite, and
            // Math.round then yields Integer.MAX_VALUE.
            configValue6 = Integer.valueOf(Math.round(((fontScale.floatValue() * ((float) 100)) / baseFontSize.floatValue())));
            seekBar.setProgress(configValue6.intValue());
            velocidadetexto.setText("Velocidade da leitura:" + configValue6);
            seekBar.setOnSeekBarChangeListener(new ReadingSpeedListener(this, velocidadetexto));
            inflate2.findViewById(R.id.masculino).setOnClickListener(new MaleVoiceListener(this, radioGroup3));
            inflate2.findViewById(R.id.feminino).setOnClickListener(new FemaleVoiceListener(this, radioGroup3));
            inflate2.findViewById(R.id.AZUL).setOnClickListener(new BlueThemeListener(this, radioGroup, seekBar));
            inflate2.findViewById(R.id.Vermelho).setOnClickListener(new RedThemeListener(this, radioGroup2, seekBar));
            inflate2.findViewById(R.id.verde).setOnClickListener(new GreenThemeListener(this, radioGroup2, seekBar));
            inflate2.findViewById(R.id.ROSA).setOnClickListener(new PinkThemeListener(this, radioGroup, seekBar));
            inflate2.findViewById(R.id.PRETO).setOnClickListener(new ColorSelectListener(this, radioGroup, seekBar));
            inflate2.findViewById(R.id.CancelarCh).setOnClickListener(new PlayButtonClickListener(this, seekBar));
            RadioButton azul = inflate2.findViewById(R.id.AZUL);
            RadioButton rosa = inflate2.findViewById(R.id.ROSA);
            RadioButton preto = inflate2.findViewById(R.id.PRETO);
            RadioButton vermelho = inflate2.findViewById(R.id.Vermelho);
            RadioButton verde = inflate2.findViewById(R.id.verde);
            RadioButton masculino = inflate2.findViewById(R.id.masculino);
            RadioButton feminino = inflate2.findViewById(R.id.feminino);
            // Checks the radio button whose color equals the stored value. If none matches, no
            // button in that group is checked.
            if (BibleConfig.blueColor.intValue() == -16776961) {
                azul.setChecked(true);
            } else if (BibleConfig.blueColor.intValue() == -65281) {
                rosa.setChecked(true);
            } else if (BibleConfig.blueColor.intValue() == Color.BLACK) {
                preto.setChecked(true);
            }
            if (BibleConfig.greenColor.intValue() == Color.parseColor("#FF0E700E")) {
                verde.setChecked(true);
            } else if (BibleConfig.greenColor.intValue() == Color.RED) {
                vermelho.setChecked(true);
            }
            // selectedText must be non-null here. Voice names other than these two leave both
            // buttons unchecked.
            if (selectedText.equals("pt-br-x-ptd-local")) {
                masculino.setChecked(true);
            } else if (selectedText.equals("pt-br-x-afs-network")) {
                feminino.setChecked(true);
            }
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            builder2.setTitle("configurações de cor");
            builder2.setView(inflate2);
            AlertDialog create2 = builder2.create();
            this.dialog = create2;
            create2.show();
            return true;
        } else if (itemId == R.id.Abrir_Fechar_Pesquisa) {
            abrir_fechar(null);
            return true;
        } else if (itemId == R.id.ajuda) {
            handleDataCommand();
            return true;
        } else if (itemId == R.id.ESTUDO) {
            processMenuAction();
            return true;
        } else if (itemId == R.id.menu_versiculo_dia) {
            showDailyVerse();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

}
