/*
 * Exercises the version-download screen of MainActivity under Robolectric, against two local
 * sources for version files: a temp folder that the storage client reads through the
 * firebase.storage.dir property, and a local HTTP server whose address is written to the in-memory
 * database under url. start writes sim or nao to baixaDoFirebase before building the activity, and
 * the tests pair sim with the storage folder and nao with the HTTP folder. download plants a
 * marked copy of the bundled ARC.sqlite in one source, taps version buttons and polls until
 * BibleConfig.downloading clears. The assertions then read dialogs, toasts, the version label and
 * list rows.
 */
package com.solsadex.bibliasagrada2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.BibleConfig;

import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VersionsTest extends FreshStart {
    private File store;
    private File web;
    private HttpServer server;

    @Before
    public void freshInstallAndServers() throws Exception {
        store = Files.createTempDirectory("storage").toFile();
        System.setProperty("firebase.storage.dir", store.getPath());
        web = Files.createTempDirectory("web").toFile();
        // Port 0 lets the system pick a free port, which is read back below and published as the
        // url value.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request path is resolved under web, so GET /ACF.sqlite serves web/ACF.sqlite;
            // anything that is not a file gets 404 with length -1, which sends no body.
            File file = new File(web, exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, file.isFile() ? file.length() : -1);
            if (file.isFile()) {
                Files.copy(file.toPath(), exchange.getResponseBody());
            }
            exchange.close();
        });
        server.start();
        remote("url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stop() {
        // Stops with no delay for exchanges still open.
        server.stop(0);
    }

    @Test
    public void menuOpensDownloadScreenWithDownloadedVersionsBlue() {
        MainActivity activity = start("sim");
        menu(activity, R.id.mudar_versao);
        assertEquals("Baixar versões da Bíblia Sagrada:", text(activity, R.id.TitluoBaixar).trim());
        ViewGroup column = (ViewGroup) activity.findViewById(R.id.ARC).getParent();
        // Counts only direct Button children of the column that holds the ARC button, one per
        // offered version: 13 here.
        int buttons = 0;
        for (int i = 0; i < column.getChildCount(); i++) {
            buttons += column.getChildAt(i) instanceof Button ? 1 : 0;
        }
        assertEquals(13, buttons);
        // Blue marks a version already on the device; on a clean install ARC is present and NVI is
        // not.
        assertEquals(Color.BLUE, ((Button) activity.findViewById(R.id.ARC)).getCurrentTextColor());
        assertNotEquals(Color.BLUE, ((Button) activity.findViewById(R.id.NVI)).getCurrentTextColor());
    }

    @Test
    public void storageDownloadActivatesVersionAndKeepsIt() throws Exception {
        MainActivity activity = start("sim");
        // Under sim the copy is put at versoesbibliasagrada/NVI.sqlite inside the storage folder,
        // where the storage client looks it up.
        download(activity, new File(store, "versoesbibliasagrada/NVI.sqlite"), R.id.NVI);
        assertEquals("Baixada e Ativada versão NVI amostra", message());
        menu(activity, R.id.mudar_versao);
        assertEquals(Color.BLUE, ((Button) activity.findViewById(R.id.NVI)).getCurrentTextColor());
        activity.onBackPressed();
        // A second activity built after going back must still show NVI, so the choice outlives the
        // first activity.
        assertEquals("Versão do Texto : NVI", text(start("sim"), R.id.versaoBiblia));
    }

    @Test
    public void httpDownloadShowsProgressAndActivatesVersion() throws Exception {
        MainActivity activity = start("nao");
        download(activity, new File(web, "ACF.sqlite"), R.id.ACF);
        // getShownDialogs keeps every dialog shown so far, so the ProgressDialog is found even if
        // a later dialog is now the latest.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
        assertEquals("Baixada e Ativada versão ACF amostra", message());
        assertEquals("Versão do Texto : ACF", text(activity, R.id.versaoBiblia));
    }

    @Test
    public void versionTappedDuringDownloadLeavesTheOneInFlight() throws Exception {
        MainActivity activity = start("nao");
        // KJF is tapped while KJA is still downloading; the toast names the file in flight and KJF
        // must never reach BibleConfig.basePath.
        download(activity, new File(web, "KJA.sqlite"), R.id.KJA, R.id.KJF);
        assertEquals("Aguarde...Está Baixando a versão KJA.sqlite", ShadowToast.getTextOfLatestToast());
        assertEquals("Baixada e Ativada versão KJA amostra", message());
        assertEquals("Versão do Texto : KJA", text(start("nao"), R.id.versaoBiblia));
        assertFalse(new File(BibleConfig.basePath, "KJF.sqlite").exists());
    }

    @Test
    public void presentVersionAsksFailedDownloadResetsTitleAndNoUrlSays() throws Exception {
        MainActivity activity = start("nao");
        menu(activity, R.id.mudar_versao);
        // ARC is already installed, so tapping it asks whether to download it again instead of
        // starting at once.
        activity.findViewById(R.id.ARC).performClick();
        assertTrue(message().contains("Deseja Baixar Novamente?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // web holds no ARC.sqlite, so the server answers 404 and this download fails, after which
        // the title must read the reset text.
        waitForDownload();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals("Abrir versões da Bíblia Sagrada", text(activity, R.id.TitluoBaixar));
        // With serverUrl emptied, tapping TB must stop before any download and leave downloading
        // false.
        BibleConfig.serverUrl = "";
        activity.findViewById(R.id.TB).performClick();
        assertEquals("sem dados do servidor para baixar dados", message());
        assertFalse(BibleConfig.downloading);
    }

    @Test
    public void nextVersionShowsSameChapterAndWrapsWithSnackbar() throws Exception {
        MainActivity activity = start("sim");
        download(activity, new File(store, "versoesbibliasagrada/NVI.sqlite"), R.id.NVI);
        // Position 1 of the book list, then position 0 of the list shown next, opens Êxodo chapter
        // 1, as the row check below confirms.
        tap(activity, 1);
        tap(activity, 0);
        // With NVI active, the first press moves to ARC and the second wraps back to NVI while
        // keeping the same chapter.
        activity.findViewById(R.id.mudaVersaoExibir).performClick();
        assertEquals("Versão do Texto : ARC", text(activity, R.id.versaoBiblia));
        activity.findViewById(R.id.mudaVersaoExibir).performClick();
        // Runs work posted by the second press before the label and snackbar are read.
        idle();
        assertEquals("Versão do Texto : NVI", text(activity, R.id.versaoBiblia));
        assertTrue(row(activity, 0).contains("NVI amostra Texto de exemplo do livro de Êxodo, capítulo 1,"));
        // 11 is the 13 offered versions minus the two now on the device, ARC and NVI.
        assertEquals("Você pode baixar mais 11 versões de texto", text(activity, com.google.android.material.R.id.snackbar_text));
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals("Baixar versões da Bíblia Sagrada:", text(activity, R.id.TitluoBaixar).trim());
    }

    @Test
    public void versionInfoMenuListsMetadataAndBackReturns() {
        MainActivity activity = start("sim");
        tap(activity, 1);
        menu(activity, R.id.mudar_versao);
        activity.onBackPressed(); // back from another screen: the menu is rebuilt once more
        menu(activity, R.id.versao_Texto_biblia);
        // Row 2 of the info list shows a metadata key and its value, here the name entry of the
        // bundled ARC database, which download never touches.
        assertEquals("name ARC - Almeida Revista e Corrigida (amostra)", row(activity, 2));
        activity.onBackPressed();
        assertTrue(text(activity, R.id.titulo1).matches("Livro de Êxodo\\s+capítulos:"));
    }

    private static void remote(String key, String value) {
        // The in-memory database lasts for the whole JVM, so a value set here carries over into
        // later tests until it is overwritten.
        FirebaseDatabase.getInstance().getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/" + key).setValue(value);
    }

    private static MainActivity start(String fromStorage) {
        remote("baixaDoFirebase", fromStorage);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void menu(MainActivity activity, int item) {
        // PopupMenu is used only to get an empty Menu for onCreateOptionsMenu to fill before the
        // item is selected.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.titulo1)).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(item));
        // Idles the main looper so work posted by the selection runs before the caller looks at
        // views.
        idle();
    }

    // Serves a second version (the sample database, its name and verses marked) and taps its button.
    private static void download(MainActivity activity, File file, int... buttons) throws Exception {
        // For example NVI.sqlite gives code NVI, so the copy's name becomes NVI amostra and every
        // verse text starts with NVI amostra.
        String code = file.getName().replace(".sqlite", "");
        file.getParentFile().mkdirs();
        // Files.copy without options fails if the target already exists, which holds here since
        // each test gets fresh temp folders and plants each file once.
        Files.copy(activity.getAssets().open("ARC.sqlite"), file.toPath());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, 0);
        db.execSQL("UPDATE metadata SET value = ? WHERE key = 'name'", new Object[]{code + " amostra"});
        db.execSQL("UPDATE verse SET text = ? || text", new Object[]{code + " amostra "});
        db.close();
        menu(activity, R.id.mudar_versao);
        for (int button : buttons) {
            activity.findViewById(button).performClick();
        }
        waitForDownload();
    }

    private static void waitForDownload() throws Exception {
        idle();
        // Polls at most 400 times 25 ms, about 10 seconds, idling the looper each round so
        // callbacks posted to the main thread can run; a timeout just returns and the following
        // assertions fail.
        for (int i = 0; i < 400 && BibleConfig.downloading; i++) {
            Thread.sleep(25);
            idle();
        }
    }

    private static String message() {
        // Reads the message text of the most recently shown dialog, whatever its kind.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tap(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler1);
        // Without a measure and a tall layout the list binds no rows and
        // findViewHolderForAdapterPosition returns null; 100000 pixels leaves room for every row
        // tapped here.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 100000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.itemHino).performClick();
        idle();
    }

    private static String row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler1);
        // Binds a fresh holder of view type 0 instead of using laid-out rows, so any position can
        // be read without layout or scrolling.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.itemHino)).getText().toString().trim();
    }
}
