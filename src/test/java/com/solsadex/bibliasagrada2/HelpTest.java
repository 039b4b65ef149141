/*
 * Drives the help and study menus, remote replacement of the help file and the install-id dialog,
 * each from a new install via FreshStart. Help text starts with an "IDnn@ name" line, then a title
 * entry, then rows of "text~~#color&&size&&action", where "_" does nothing, a URL opens a browser
 * and "book~~chapter~~verse" opens a chapter; remote values use "@@" between lines. Helpers launch
 * and idle the main looper, build the options menu from a PopupMenu, lay out the list to reach
 * rows, and read or write keys under NODE.
 */
package com.solsadex.bibliasagrada2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.*;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

public class HelpTest extends FreshStart {
    /**
     * The same remote prefix the app's help counters and DADOSAJUDA keys use.
     */
    static final String NODE = "APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/";

    /**
     * The second line gives the menu title, so list row 0 is "Simples"; opening help takes the
     * reads counter from 41 to 42.
     */
    @Test
    public void helpMenuShowsEntriesOpensLinkAndVerseAndCountsTheReading() throws Exception {
        remote("DADOSAJUDAQUANTLIDO", "41");
        MainActivity activity = startWithHelp("ID02@ M\nMinha Ajuda~~#000080&&20&&_\nSimples~~#112233&&30&&_\n"
                + "Site~~#0000FF&&20&&https://exemplo.org/x\nJoao~~#0E700E&&20&&43~~3~~4\n");
        Menu menu = menu(activity);
        assertEquals("Minha Ajuda", menu.findItem(R.id.ajuda).getTitle().toString());
        activity.onOptionsItemSelected(menu.findItem(R.id.ajuda));
        TextView plain = row(activity, 0);
        assertEquals("Simples", plain.getText().toString());
        // "#112233" parses to opaque ARGB, hence the ff alpha.
        assertEquals(0xff112233, plain.getCurrentTextColor());
        assertEquals(22f, plain.getTextSize(), 0.01f); // 45 * 30 * 3 / 180
        assertEquals("42", read("DADOSAJUDAQUANTLIDO"));
        click(plain);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Row 1's action is a URL, opened with ACTION_VIEW; row 2's "43~~3~~4" opens John 3.
        click(row(activity, 1));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://exemplo.org/x", view.getDataString());
        click(row(activity, 2));
        assertEquals("Livro de João capítulo 3:", title(activity));
        // Back returns from the chapter to the help list, then to the whole Bible.
        activity.onBackPressed();
        assertEquals("Simples", row(activity, 0).getText().toString());
        activity.onBackPressed();
        assertTrue(title(activity).startsWith("Toda Bíblia"));
    }

    /**
     * Uses the bundled study file: opening it takes DADOSAJUDAQUANTLIDO2 from 7 to 8, row 5 opens
     * a link and row 3 opens Psalms 1.
     */
    @Test
    public void studyMenuOpensLinkAndVerseAndCountsTheReading() {
        remote("DADOSAJUDAQUANTLIDO2", "7");
        MainActivity activity = start();
        Menu menu = menu(activity);
        assertEquals("Estudo Bíblico", menu.findItem(R.id.ESTUDO).getTitle().toString());
        activity.onOptionsItemSelected(menu.findItem(R.id.ESTUDO));
        assertEquals("8", read("DADOSAJUDAQUANTLIDO2"));
        click(row(activity, 5));
        assertEquals("https://www.example.org/estudo", shadowOf(activity).getNextStartedActivity().getDataString());
        click(row(activity, 3));
        assertEquals("Livro de Salmos capítulo 1:", title(activity));
        activity.onBackPressed();
        assertTrue(row(activity, 3).getText().toString().startsWith("Abrir Salmos"));
        activity.onBackPressed();
        assertTrue(title(activity).startsWith("Toda Bíblia"));
    }

    /**
     * ID07 differs from the bundled help id, so the file is rewritten with each "@@" as a newline
     * plus a final one; the ID01 study value leaves file and title as they were.
     */
    @Test
    public void remoteHelpReplacesItsFileButTheSameIdChangesNothing() throws Exception {
        remote("DADOSAJUDA", "ID07@ N@@Nova Ajuda~~#000080&&20&&_@@Linha nova~~#000000&&20&&_");
        remote("DADOSAJUDA2", "ID01@ ESTUDO@@Outro~~#000080&&20&&_@@x~~#000000&&20&&_");
        MainActivity activity = start();
        Menu menu = menu(activity);
        String study = file(activity, "estudobiblicoe.txt");
        // Gives the remote reads and file writes five seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Nova Ajuda", menu.findItem(R.id.ajuda).getTitle().toString());
        assertEquals("ID07@ N\nNova Ajuda~~#000080&&20&&_\nLinha nova~~#000000&&20&&_\n", file(activity, "dadosajudae1.txt"));
        assertEquals("Estudo Bíblico", menu.findItem(R.id.ESTUDO).getTitle().toString());
        assertEquals(study, file(activity, "estudobiblicoe.txt"));

        // The verse-of-day dialog shows the help title, and its ajuda1 view closes the dialog and
        // opens the help list.
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_versiculo_dia));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Nova Ajuda", ((TextView) dialog.findViewById(R.id.textoajuda1)).getText().toString());
        dialog.findViewById(R.id.ajuda1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Linha nova", row(activity, 0).getText().toString());
    }

    /**
     * A 30-character id is made on the first start and kept by the second; its dialog title
     * carries the version.
     */
    @Test
    public void installIdIsMadeOnceAndALongPressSharesIt() {
        MainActivity activity = start();
        activity.onOptionsItemSelected(menu(activity).findItem(R.id.id_instacacao));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Versão14.2", shadowOf(dialog).getTitle().toString());
        String id = ((TextView) dialog.findViewById(R.id.textoVersoDia)).getText().toString();
        assertEquals(30, id.length());
        start();
        activity.onOptionsItemSelected(menu(activity).findItem(R.id.id_instacacao));
        TextView again = ShadowDialog.getLatestDialog().findViewById(R.id.textoVersoDia);
        assertEquals(id, again.getText().toString());
        // A long press shares through a chooser, so the send intent is the wrapped EXTRA_INTENT.
        again.performLongClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(id));
    }

    /**
     * An ID06 remote value leaves the help file untouched, and with DADOSAJUDAQUANTLIDO unset,
     * opening help writes no count, so read gives null.
     */
    @Test
    public void id06ValueAndUnsetCountChangeNothing() throws Exception {
        remote("DADOSAJUDA", "ID06@ N@@Nova Ajuda~~#000080&&20&&_@@Linha nova~~#000000&&20&&_");
        MainActivity activity = start();
        String help = file(activity, "dadosajudae1.txt");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(help, file(activity, "dadosajudae1.txt"));
        activity.onOptionsItemSelected(menu(activity).findItem(R.id.ajuda));
        assertNull(read("DADOSAJUDAQUANTLIDO"));
    }

    /**
     * A first entry starting with "link" opens its URL as soon as help opens; a "clear" entry
     * makes opening help fetch the remote value into the file.
     */
    @Test
    public void firstEntryLinkOpensItAndClearFetchesTheRemoteHelp() throws Exception {
        MainActivity activity = startWithHelp("ID03@ L\nL~~#000080&&20&&_\nlinkhttps://exemplo.org/l~~#000000&&20&&_\n");
        activity.onOptionsItemSelected(menu(activity).findItem(R.id.ajuda));
        assertEquals("https://exemplo.org/l", shadowOf(activity).getNextStartedActivity().getDataString());

        activity = startWithHelp("ID04@ C\nC~~#000080&&20&&_\nclear~~#000000&&20&&_\n");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        remote("DADOSAJUDA", "ID05@ R@@Remota~~#000080&&20&&_");
        activity.onOptionsItemSelected(menu(activity).findItem(R.id.ajuda));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ID05@ R\nRemota~~#000080&&20&&_\n", file(activity, "dadosajudae1.txt"));
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A single idle runs only what is already due, unlike DailyVerseTest's timed run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // A clean install copies the sample files, so the own file goes in before a second start.
    private static MainActivity startWithHelp(String text) throws Exception {
        // Written into the first install's files after the samples were copied; restart resets
        // statics as a new process so the next start reads it.
        Files.write(new File(start().getFilesDir(), "dadosajudae1.txt").toPath(), text.getBytes("UTF-8"));
        restart();
        return start();
    }

    private static Menu menu(MainActivity activity) {
        // Anchored to the title view only to get a Menu that onCreateOptionsMenu can fill.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.titulo1)).getMenu();
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    private static TextView row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler1);
        // Raw ints act as MeasureSpecs with zero mode bits, UNSPECIFIED; the layout then binds the
        // first rows.
        list.measure(1000, 5000);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.itemHino);
    }

    private static void click(TextView row) {
        row.performClick();
        // Idling runs the work the click posted, such as opening a chapter.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.titulo1)).getText().toString();
    }

    private static String file(MainActivity activity, String name) throws Exception {
        return new String(Files.readAllBytes(new File(activity.getFilesDir(), name).toPath()), "UTF-8");
    }

    private static void remote(String key, String value) {
        FirebaseDatabase.getInstance().getReference(NODE + key).setValue(value);
    }

    private static String read(String key) {
        // A one-element array lets the listener hand back its value; it stays null if the key is
        // absent or the listener never runs during the idle.
        String[] value = new String[1];
        FirebaseDatabase.getInstance().getReference(NODE + key).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(String.class);
            }

            public void onCancelled(DatabaseError error) {}
        });
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }
}
