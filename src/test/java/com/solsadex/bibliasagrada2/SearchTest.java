/*
 * Exercises the search panel of MainActivity in several ways: a term entered and submitted by B1
 * or Enter, the book filter opened by filtro, hits tapped to open their verse, and panel and
 * filter state kept across a new start or a recreate. Results land in MainActivity.displayItems as
 * a heading row followed by its verse row, so four hits make eight rows and headings() reads every
 * other row. Each helper that clicks or goes back drains the main looper, so posted list updates
 * have landed before the title or rows are read. Filter rows are reached by fixed zero-based
 * positions in the 66-row canonical list.
 */
package com.solsadex.bibliasagrada2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.BibleConfig;
import app.bible.StyledText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class SearchTest extends FreshStart {
    private static final int SALMOS = 18, CORINTIOS = 45, APOCALIPSE = 65; // filter rows
    /**
     * This is the tail of the filter title when both testament boxes are ticked.
     */
    private static final String BOTH = "+Velho Testamento selecionado\n+Novo Testamento selecionado";

    @Test
    public void searchNeedsTwoLettersAndListsHitsInBookOrder() {
        MainActivity a = start();
        menu(a, R.id.Abrir_Fechar_Pesquisa);
        // A single letter is refused with a dialog and no search runs.
        search(a, "f");
        assertEquals("Insira um texto com no mínimo 2 caracteres para pesquisar.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // "farol" hits four chapters of the sample data. The title ends with the hit count in
        // brackets, and the headings come in canonical book order.
        search(a, "farol");
        assertTrue(title(a), title(a).startsWith("Resultado da pesquisa") && title(a).endsWith("(4)"));
        assertEquals("[Gênesis Capítulo 1, Salmos Capítulo 2, Mateus Capítulo 1, Apocalipse Capítulo 3]", headings());

        EditText field = a.findViewById(R.id.pesquisa);
        field.setText("girassol");
        field.requestFocus();
        // Enter is sent as a down/up pair to the focused field, and this path must search just as
        // B1 does.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals("[Êxodo Capítulo 1, Rute Capítulo 2, João Capítulo 3]", headings());
    }

    @Test
    public void tappingAHitOpensItsVerseAndBackReturnsToTheResults() {
        MainActivity a = start();
        search(a, "farol");
        String results = title(a);
        // Row 1 is the verse under the first heading, Gênesis 1.
        row(a, 1, R.id.itemHino).performClick();
        idle();
        assertEquals("Livro de Gênesis capítulo 1:", title(a));
        // A 100-pixel-high layout fits few rows, so a first visible position of 4 shows the
        // chapter was scrolled to the hit rather than left at the top.
        RecyclerView list = layout(a, 100);
        assertEquals(4, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // Back restores the same result list: eight rows, one heading and one verse for each of
        // the four hits.
        back(a);
        assertEquals(results, title(a));
        assertEquals(8, MainActivity.displayItems.size());
    }

    @Test
    public void filterLimitsTheNextSearchToTheTickedBooks() {
        MainActivity a = start();
        click(a, R.id.filtro);
        // The 1920-pixel layout creates holders for the filter rows, one per book.
        assertEquals(66, layout(a, 1920).getAdapter().getItemCount());
        // B5 and B3 untick the two testaments, which leaves no book ticked.
        click(a, R.id.B5);
        click(a, R.id.B3);
        assertTrue(title(a).endsWith("-Velho Testamento desmarcado\n-Novo Testamento desmarcado"));
        // Ticking only Salmos and Apocalipse limits the next search to those two books.
        row(a, SALMOS, R.id.ChecarLivro).performClick();
        row(a, APOCALIPSE, R.id.ChecarLivro).performClick();
        idle();
        back(a);
        assertTrue(title(a).startsWith("Toda Bíblia"));
        search(a, "farol");
        assertEquals("[Salmos Capítulo 2, Apocalipse Capítulo 3]", headings());

        // Re-ticking both testaments and leaving the filter resets searchScope to "Toda Bíblia".
        // displayItems then holds 8 rows again, the size of the unfiltered "farol" result.
        click(a, R.id.filtro);
        click(a, R.id.B5);
        click(a, R.id.B3);
        assertTrue(title(a).endsWith(BOTH));
        back(a);
        assertEquals("Toda Bíblia", BibleConfig.searchScope);
        assertEquals(8, MainActivity.displayItems.size());
    }

    @Test
    public void menuShowsOrHidesThePanelAndTheNextStartKeepsIt() {
        MainActivity a = start();
        // On a fresh install the panel starts hidden, and the menu item toggles it.
        assertEquals(View.GONE, a.findViewById(R.id.LayoutInicial2).getVisibility());
        menu(a, R.id.Abrir_Fechar_Pesquisa);
        assertEquals(View.VISIBLE, a.findViewById(R.id.LayoutInicial2).getVisibility());
        MainActivity.searchPanelOpen = false; // forgotten in memory: the next start reads CONFIG2
        assertEquals(View.VISIBLE, start().findViewById(R.id.LayoutInicial2).getVisibility());
    }

    @Test
    public void backFromTheFilterAfterAnEmptySearchRedrawsTheTestamentBoxes() {
        MainActivity a = start();
        // A term with no hits gives an empty result with a zero count.
        search(a, "xyzzy");
        click(a, R.id.filtro);
        assertTrue(((CheckBox) row(a, CORINTIOS, R.id.ChecarLivro)).isChecked());
        // B3 unticks the testament that holds 1 Coríntios, and that row's checkbox must redraw
        // unticked.
        click(a, R.id.B3);
        assertFalse(((CheckBox) row(a, CORINTIOS, R.id.ChecarLivro)).isChecked());
        back(a);
        // Back from the filter still shows the zero-hit title.
        assertTrue(title(a).endsWith("(0)"));
    }

    @Test
    public void nextChapterKeepsThePanelChoiceAndTheFilterTitle() {
        MainActivity a = start();
        // Opens Êxodo and then its chapter 1 from the book list, without ever opening the panel.
        row(a, 1, R.id.itemHino).performClick();
        idle();
        row(a, 0, R.id.itemHino).performClick();
        idle();
        // B3 advances to Êxodo 2 and leaves the panel hidden.
        click(a, R.id.B3);
        assertEquals("Livro de Êxodo capítulo 2:", title(a));
        assertEquals(View.GONE, a.findViewById(R.id.LayoutInicial2).getVisibility());
        click(a, R.id.filtro);
        // The filter still shows both testaments, and back returns to the chapter rather than the
        // book list.
        assertTrue(title(a).endsWith(BOTH));
        back(a);
        assertEquals("Livro de Êxodo capítulo 2:", title(a));
    }

    @Test
    public void turningThePhoneBringsBackTheDownloadScreenAndTheFilter() {
        // An ActivityController is kept so that recreate() can replay a configuration change on
        // the activity.
        ActivityController<MainActivity> turn = Robolectric.buildActivity(MainActivity.class).setup();
        // mudar_versao opens the version download screen, which must be shown again after
        // recreation.
        menu(turn.get(), R.id.mudar_versao);
        turn.recreate();
        assertEquals("Baixar versões da Bíblia Sagrada:", ((TextView) turn.get().findViewById(R.id.TitluoBaixar)).getText().toString().trim());
        back(turn.get());
        // The filter screen, with its title and ticked rows, must also come back after recreation.
        click(turn.get(), R.id.filtro);
        turn.recreate();
        assertTrue(title(turn.get()).endsWith(BOTH));
        assertTrue(((CheckBox) row(turn.get(), CORINTIOS, R.id.ChecarLivro)).isChecked());
    }

    private static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void back(MainActivity a) {
        a.onBackPressed();
        idle();
    }

    private static void menu(MainActivity a, int id) {
        Menu menu = new PopupMenu(a, a.findViewById(R.id.titulo1)).getMenu();
        a.onCreateOptionsMenu(menu);
        a.onOptionsItemSelected(menu.findItem(id));
    }

    private static void search(MainActivity a, String term) {
        ((EditText) a.findViewById(R.id.pesquisa)).setText(term);
        // B1 runs the search on whatever text the field holds.
        click(a, R.id.B1);
    }

    private static String title(MainActivity a) {
        return ((TextView) a.findViewById(R.id.titulo1)).getText().toString().trim();
    }

    /**
     * The height decides how many rows get holders; 1920 is used where rows far down the list must
     * exist.
     */
    private static RecyclerView layout(MainActivity a, int height) {
        RecyclerView list = a.findViewById(R.id.recycler1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    /** The view with this id in list row pos, scrolled to the top of a laid-out list. */
    private static View row(MainActivity a, int pos, int id) {
        RecyclerView list = a.findViewById(R.id.recycler1);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        // Scrolling with a zero offset puts pos at the top, so the row falls inside the laid-out
        // height.
        return layout(a, 1920).findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    /** The "Livro Capítulo c" headings of the search results, every other row. */
    private static String headings() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < MainActivity.displayItems.size(); i += 2) {
            rows.add(((StyledText) MainActivity.displayItems.get(i)).text.toString().trim());
        }
        return rows.toString();
    }
}
