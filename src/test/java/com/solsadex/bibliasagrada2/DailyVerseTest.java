/*
 * Drives MainActivity under Robolectric through the verse of the day, its remote counters, version
 * download and administrator mode. Each test starts as a new install, because FreshStart's @Before
 * clears the remote store and static fields first; it then seeds keys under NODE, launches with
 * start, advances time with run, and checks remote values, the CONFIG table, dialogs or the title.
 * Every date is Brasília's dd-MM-yyyy from day, while per-verse counter keys use the yyyy-MM-dd
 * form from iso. The options field belongs to the latest start, so menu must follow the launch it
 * targets.
 */
package com.solsadex.bibliasagrada2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.bible.BibleConfig;
import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Verse of the day, its remote counters and the administrator, from the app's start. */
public class DailyVerseTest extends FreshStart {
    /**
     * seed, get and verse prepend this to every key, so keys such as "VersiculoDiaDados/..." nest
     * below it.
     */
    private static final String NODE = "APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/";
    /**
     * Searching this phrase turns administrator mode on, seen as the "Administrador" message and
     * CONFIG4 "1"; the phrase searched at the end of the last test turns it off.
     */
    private static final String ADMIN_ON = "JOAO SILVA É DO SENHOR JESUS";
    /**
     * Taken at construction, before deviceInUtc changes the default, so deviceZoneBack can put it
     * back.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();
    /**
     * Safe to compute in an initializer because day fixes its own GMT-3 zone, whatever the default
     * is.
     */
    private final String today = day(0);
    /**
     * Rebuilt by each start; after a second launch its items belong to the new activity.
     */
    private Menu options;

    @Before
    public void deviceInUtc() throws Exception {
        // A device outside Brasília time, so the GMT-3 rules show.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Unset, a reload between checkDailyVerse and VerseDayCheckRunnable makes the latter throw.
        seed("ColherVersiculosOnline", "sim", "AtualizarVersiculos", "nao");
    }

    @After
    public void deviceZoneBack() {
        TimeZone.setDefault(deviceZone);
    }

    /**
     * If the service formatted in the device's UTC zone, the parsed time would be three hours off
     * and fail the 60-second bound.
     */
    @Test
    public void syncServiceHandsBackTodayInBrasiliaTime() throws Exception {
        start();
        assertEquals(today, BibleConfig.dateText);
        // Two spaces between date and time, as dateTimeText is written.
        SimpleDateFormat brasilia = new SimpleDateFormat("dd-MM-yyyy  HH:mm:ss");
        brasilia.setTimeZone(TimeZone.getTimeZone("GMT-3:00"));
        assertTrue(Math.abs(brasilia.parse(BibleConfig.dateTimeText).getTime() - System.currentTimeMillis()) < 60000);
    }

    /**
     * A 2-4 range of John 3: one like adds one to each of likes, readers, reads and both reading
     * totals, so 4 2 9 5 50 become 5 3 10 6 51.
     */
    @Test
    public void rangeVerseCountsLikeReaderAndReadingsThenSharesAndOpensItsChapter() throws Exception {
        // The per-verse key is the iso date, "::", then book:chapter:first-last, ending with "/"
        // so counter names can be appended.
        String key = "VersiculoDiaDados/" + iso(today) + "::43:3:2-4/";
        verse(today, "43:3:2-4");
        seed("RegistrarDadoseCurtidas", "sim", key + "Curtidas", "4", key + "LeuUsuario", "2", key + "Leitura", "9",
                "numeroLeiturasHoje", "5", "numeroLeiturastotal", "50");
        MainActivity activity = start();
        AlertDialog dialog = menu(activity, R.id.menu_versiculo_dia);
        assertTrue(shadowOf(dialog).getTitle().toString().startsWith("Versículo do dia:"));
        assertTrue(text(dialog, R.id.textoVersoDia).matches("(?s).*versículo 3:.*\\(João 3.2-4\\) "));
        dialog.findViewById(R.id.curtirch).performClick();
        // Time for the remote increments and the app's delayed steps to finish.
        run(9000);
        assertEquals("5 3 10 6 51", get(key + "Curtidas", key + "LeuUsuario", key + "Leitura", "numeroLeiturasHoje",
                "numeroLeiturastotal"));
        // CONFIG1 keeps the liked key, which is why the second dialog hides the like button.
        assertEquals(iso(today) + "::43:3:2-4", config(activity, "CONFIG1"));
        // Sharing goes through a chooser, so the text sits in the wrapped EXTRA_INTENT.
        dialog.findViewById(R.id.compartilhaCh).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.matches("(?s).*versículo 4:.*\\(João 3.2-4\\).*"));

        dialog = menu(activity, R.id.menu_versiculo_dia);
        assertEquals(View.GONE, dialog.findViewById(R.id.curtirch).getVisibility());
        // Tapping the verse text counts one more reader (2 to 3) and opens John 3.
        dialog.findViewById(R.id.textoVersoDia).performClick();
        run(9000);
        assertEquals("3", get(key + "LeuUsuario"));
        assertEquals("Livro de João capítulo 3:", title(activity));
    }

    /**
     * The first start counts one open and one install; the second start, in the same process, must
     * add neither, so 10 and 3 end as 11 and 4.
     */
    @Test
    public void newDailyVerseShowsItsMenuItemAndASecondStartCountsNoNewInstallNorOpen() throws Exception {
        verse(day(-1), "1:1:1-1");
        seed("QuatidadesAplicativosAberto", "10", "QntdNovasInstalacao", "3");
        menu(start(), R.id.menu_versiculo_dia).cancel();
        // Changing only the book remotely makes the second start see a new verse, Exodus 1:1,
        // which shows the extra menu item until it is opened.
        seed("livroi", "2");
        MainActivity activity = start();
        assertTrue(options.findItem(R.id.VersiculoDiaMenu2).isVisible());
        assertTrue(text(menu(activity, R.id.VersiculoDiaMenu2), R.id.textoVersoDia).endsWith("(Êxodo 1.1) "));
        assertFalse(options.findItem(R.id.VersiculoDiaMenu2).isVisible());
        // AtualizarVersiculos "nao": the outdated verse stays.
        assertEquals(day(-1) + " 2 11 4", get("dataVersiculoDoDia", "livroi", "QuatidadesAplicativosAberto",
                "QntdNovasInstalacao"));
    }

    /**
     * A date with no book, chapter or verse keys makes the app draw a random verse; the regex only
     * checks the "text (Book c.v) " shape.
     */
    @Test
    public void withoutDailyVerseARandomOneShowsAndOkReturns() throws Exception {
        seed("dataVersiculoDoDia", today);
        MainActivity activity = start();
        AlertDialog dialog = menu(activity, R.id.menu_versiculo_dia);
        assertEquals("Versículo do dia Sorteado - sem conexão", shadowOf(dialog).getTitle().toString());
        assertTrue(text(dialog, R.id.textoVersoDia).matches("(?s).+\\(.+ \\d+\\.\\d+\\) "));
        dialog.findViewById(R.id.sortearVersiculo).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Versículo Sorteado", shadowOf(dialog).getTitle().toString());
        dialog.findViewById(R.id.CancelarCh).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(title(activity).startsWith("Toda Bíblia"));
    }

    /**
     * Verse 99 is absent from John 3, so the app logs an "erro" entry and, with updating on,
     * writes a replacement verse.
     */
    @Test
    public void dailyVerseMissingFromTheTextIsLoggedAndReplaced() throws Exception {
        verse(today, "43:3:99-99");
        seed("AtualizarVersiculos", "sim");
        AlertDialog dialog = menu(start(), R.id.menu_versiculo_dia);
        assertEquals("Versículo do dia Sorteado - ERRO DA CONEXÃO", shadowOf(dialog).getTitle().toString());
        run(7000);
        assertTrue(get("erro").startsWith("ERRO AO USAR DADOS LIDOS DE VERSÍCULOS. QUANT:1"));
        assertNotEquals("99", get("versiculoi"));
    }

    /**
     * Yesterday's verse with updating on and a two-day rotation: the next date is today plus 2,
     * the new verse's counters and today's readings start at 0, dataHoje moves to today, and opens
     * and installs each rise by one.
     */
    @Test
    public void outdatedVerseRotatesWithResetCountersAndTheStartCounters() throws Exception {
        verse(day(-1), "43:3:2-4");
        seed("AtualizarVersiculos", "sim", "QDIASDOVERSICULODIA", "2", "RegistrarDadoseCurtidas", "sim", "dataHoje", day(-1),
                "numeroLeiturasHoje", "5", "QuatidadesAplicativosAberto", "10", "QntdNovasInstalacao", "3");
        start();
        run(10000);
        assertEquals(day(2), get("dataVersiculoDoDia"));
        // Rebuilds the new verse's key from whatever book, chapter and verses the app wrote.
        String key = "VersiculoDiaDados/" + iso(today) + "::" + get("livroi") + ":" + get("capituloi") + ":"
                + get("versiculoi") + "-" + get("versiculoiF") + "/";
        assertEquals("0 0 0 0 " + today + " 11 4", get(key + "Curtidas", key + "LeuUsuario", key + "Leitura",
                "numeroLeiturasHoje", "dataHoje", "QuatidadesAplicativosAberto", "QntdNovasInstalacao"));
    }

    /**
     * A local server on a free port answers every path with the bundled ARC.sqlite, and
     * baixaDoFirebase "nao" sends the NVI download to the url key.
     */
    @Test
    public void serverDownloadAddsOneDownload() throws Exception {
        byte[] version = Files.readAllBytes(Paths.get("src/main/assets/ARC.sqlite"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, version.length);
            exchange.getResponseBody().write(version);
            exchange.close();
        });
        server.start();
        seed("url", "http://127.0.0.1:" + server.getAddress().getPort(), "baixaDoFirebase", "nao", "QbaixadoNoServidor", "7");
        MainActivity activity = start();
        menu(activity, R.id.mudar_versao);
        activity.findViewById(R.id.NVI).performClick();
        // Polls at most 40 times, about 4 s of real sleep and 20 s of looper time, until the
        // counter goes from 7 to 8.
        for (int i = 0; i < 40 && !"8".equals(get("QbaixadoNoServidor")); i++) {
            Thread.sleep(100);
            run(500);
        }
        // Stopped before the assertion, so the port is freed even when it fails.
        server.stop(0);
        assertEquals("8", get("QbaixadoNoServidor"));
    }

    /**
     * Administrator flow: rotation, update switch, reading a verse's counters for a past date,
     * then publishing the selected range.
     */
    @Test
    public void administratorSetsRotationReadsVerseDataAndPublishes() throws Exception {
        verse(today, "43:3:1-1");
        seed("QDIASDOVERSICULODIA", "1");
        MainActivity activity = start();
        search(activity, ADMIN_ON);
        assertEquals("Administrador", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // CONFIG4 lives in the config database, so the next start is still administrator.
        assertEquals("1", config(activity, "CONFIG4"));

        activity = start();
        activity.findViewById(R.id.titulo1).performLongClick();
        // In the dialog opened by long-pressing the title, the negative button turns remote
        // updating on and the neutral one rotates the verse, here one day ahead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        run(500);
        assertEquals("sim", get("AtualizarVersiculos"));
        activity.findViewById(R.id.titulo1).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        run(500);
        assertEquals(day(1), get("dataVersiculoDoDia"));

        menu(activity, R.id.menu_versiculo_dia).findViewById(R.id.textoVersoDia).performClick();
        run(12000);
        // Counters seeded for yesterday's entry of verses 2-4, which lerdados must read back.
        String key = "VersiculoDiaDados/" + iso(day(-1)) + "::43:3:2-4/";
        seed(key + "Leitura", "12", key + "LeuUsuario", "7", key + "Curtidas", "5");
        // The selection spans rows 1 to 3, verses 2 to 4; the negative button opens the data
        // dialog.
        select(activity).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        run(500);
        AlertDialog data = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) data.findViewById(R.id.QDIAS)).setText("3");
        // The long press stores the typed 3 as the remote rotation length.
        data.findViewById(R.id.QDIAS).performLongClick();
        assertEquals("3", get("QDIASDOVERSICULODIA"));
        data.findViewById(R.id.dataDadoAdm).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] yesterday = day(-1).split("-");
        // updateDate takes year, 0-based month and day, so the dd-MM-yyyy parts are reversed and
        // the month drops by one, e.g. "07" becomes 6.
        picker.updateDate(Integer.parseInt(yesterday[2]), Integer.parseInt(yesterday[1]) - 1, Integer.parseInt(yesterday[0]));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        run(500);
        data.findViewById(R.id.lerdados).performClick();
        run(11000);
        assertEquals("Leitura do versiculo: 12|Usuário que leu: 7|Curtidas: 5", text(data, R.id.textoquantleu) + "|"
                + text(data, R.id.textousualeu) + "|" + text(data, R.id.textocurtida));

        // The neutral button publishes the selection: indices 1 and 3 plus one give verses 2 to 4
        // of book 43, and the 3-day rotation dates it day(3); the 2.5 s delay falls inside
        // run(7000).
        select(activity).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        run(7000);
        assertEquals("43 3 2 4 " + day(3), get("livroi", "capituloi", "versiculoi", "versiculoiF", "dataVersiculoDoDia"));
    }

    /**
     * Besides the phrase, a remote IdFirebase/AdmVersiculoDia pair sets administrator mode only
     * when IdFirebase equals this install's id.
     */
    @Test
    public void administratorIsTurnedOffByPhraseAndByTheRemotePairForThisInstallOnly() throws Exception {
        MainActivity activity = start();
        search(activity, ADMIN_ON);
        search(activity, "JOAO SILVA DO SENHOR JESUS");
        assertEquals("Não Administrador", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("0", config(activity, "CONFIG4"));

        // The id_instacacao dialog shows the install id in the same text view the verse dialog
        // uses.
        String installId = text(menu(activity, R.id.id_instacacao), R.id.textoVersoDia);
        seed("IdFirebase", "outra" + installId, "AdmVersiculoDia", "sim");
        assertEquals("0", config(start(), "CONFIG4"));
        // AdmVersiculoDia is still "sim" from the previous seed; only the id changes to match.
        seed("IdFirebase", installId);
        assertEquals("1", config(start(), "CONFIG4"));
        // Once applied, the app marks the id by appending "IdAtivado", so it no longer matches on
        // later starts.
        assertEquals(installId + "IdAtivado", get("IdFirebase"));
        seed("IdFirebase", installId, "AdmVersiculoDia", "não");
        assertEquals("0", config(start(), "CONFIG4"));
    }

    /** Launches the app and makes its options menu, as Android does. */
    private MainActivity start() throws Exception {
        // setup() runs create, start and resume; onCreateOptionsMenu then fills a real Menu from a
        // PopupMenu, so item visibility can be checked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        options = new PopupMenu(activity, activity.findViewById(R.id.titulo1)).getMenu();
        activity.onCreateOptionsMenu(options);
        // Lets the start-up remote reads, SyncService reply and delayed runnables finish.
        run(12000);
        return activity;
    }

    /** Runs the main looper forward, giving the SyncService thread time to answer. */
    private static void run(long millis) throws Exception {
        // Each 250 ms looper step is paired with 5 ms of real sleep for background threads;
        // run(12000) is 48 steps, about 240 ms of real time.
        for (long t = 0; t < millis; t += 250) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    private AlertDialog menu(MainActivity activity, int id) {
        activity.onOptionsItemSelected(options.findItem(id));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void search(MainActivity activity, String phrase) {
        // The menu item toggles the search layout, so pressing it while the layout is visible
        // would close it.
        if (activity.findViewById(R.id.LayoutInicial2).getVisibility() != View.VISIBLE) {
            menu(activity, R.id.Abrir_Fechar_Pesquisa);
        }
        ((EditText) activity.findViewById(R.id.pesquisa)).setText(phrase);
        activity.findViewById(R.id.B1).performClick();
    }

    /** Long-presses verses 2 and 4 of the open chapter, then taps verse 3: the selection dialog. */
    private static AlertDialog select(MainActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler1);
        // A tall exact layout binds every needed row; findViewHolderForAdapterPosition returns
        // null for rows not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        // Adapter positions are 0-based: long presses on 1 and 3 mark verses 2 and 4, the tap on 2
        // opens the dialog.
        for (int row : new int[] {1, 3, 2}) {
            View verse = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.itemHino);
            if (row == 2) {
                verse.performClick();
            } else {
                verse.performLongClick();
            }
            run(250);
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Seeds the remote daily verse: its date and "book:chapter:first-last". */
    private static void verse(String date, String reference) {
        // Splitting on colon or hyphen turns "43:3:2-4" into 43, 3, 2, 4.
        String[] parts = reference.split("[:-]");
        seed("dataVersiculoDoDia", date, "livroi", parts[0], "capituloi", parts[1], "versiculoi", parts[2],
                "versiculoiF", parts[3]);
    }

    /**
     * Arguments alternate key and value; an odd count throws at pairs[i + 1].
     */
    private static void seed(String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            FirebaseDatabase.getInstance().getReference(NODE + pairs[i]).setValue(pairs[i + 1]);
        }
    }

    /** The remote values of the keys, joined by spaces. */
    private static String get(String... keys) throws Exception {
        StringBuilder joined = new StringBuilder();
        for (String key : keys) {
            // A missing key appends "null", since Map.get returns null and StringBuilder prints
            // it.
            joined.append(joined.length() > 0 ? " " : "").append(remote().get(NODE + key));
        }
        return joined.toString();
    }

    private static Map<?, ?> remote() throws Exception {
        // Reads the store's private values map by reflection, keyed by full path, so a value is
        // read at once without a listener.
        Field values = FirebaseDatabase.class.getDeclaredField("values");
        values.setAccessible(true);
        return (Map<?, ?>) values.get(FirebaseDatabase.getInstance());
    }

    private static String config(MainActivity activity, String column) {
        // Reads the named column of the first CONFIG row in the database at
        // BibleConfig.configDatabasePath; the table must have a row.
        Cursor cursor = activity.openOrCreateDatabase(BibleConfig.configDatabasePath, 0, null)
                .rawQuery("select " + column + " from CONFIG", null);
        cursor.moveToFirst();
        return cursor.getString(0);
    }

    /** The date in Brasília time, offset days from today. */
    private static String day(int offset) {
        SimpleDateFormat brasilia = new SimpleDateFormat("dd-MM-yyyy");
        brasilia.setTimeZone(TimeZone.getTimeZone("GMT-3:00"));
        // The long constant keeps offset times a day's milliseconds from overflowing int; GMT-3
        // makes it Brasília's date under any device zone.
        return brasilia.format(System.currentTimeMillis() + offset * 86400000L);
    }

    private static String iso(String date) {
        String[] parts = date.split("-");
        // Reverses dd-MM-yyyy into yyyy-MM-dd, the order used in per-verse keys.
        return parts[2] + "-" + parts[1] + "-" + parts[0];
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.titulo1)).getText().toString();
    }
}
