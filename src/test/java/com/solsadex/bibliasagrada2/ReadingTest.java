/*
 * Drives MainActivity under Robolectric through its three reading screens (book list, chapter
 * list, verse list) and checks several things: the title line, the rows in the static displayItems
 * and allBookItems lists, and the SQLite files written under BibleConfig.basePath. Each test
 * launches through start(), which runs the full activity setup and then drains the main looper, so
 * posted list updates have finished before anything is asserted. Row taps go through tap(), which
 * scrolls, forces a 480x800 layout so a view holder exists, and then clicks that row's itemHino
 * view. Tests that span two launches call the inherited restart() between them.
 */
package com.solsadex.bibliasagrada2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.BibleConfig;
import app.bible.StyledText;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ReadingTest extends FreshStart {
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Draining the looper runs the work the activity posted while being created; asserting
        // before this could see lists that are not yet filled.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * RecyclerView only creates view holders during a layout pass, and no window drives one here.
     * An explicit measure and layout at a fixed 480x800 size is therefore needed before
     * findViewHolderForAdapterPosition can return a row.
     */
    private static RecyclerView layOut(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static void tap(MainActivity activity, int pos) {
        RecyclerView list = activity.findViewById(R.id.recycler1);
        // Scrolling first brings the target into the laid-out window. A row outside the 800-pixel
        // height would have no holder, and the chained call would throw a NullPointerException.
        list.scrollToPosition(pos);
        layOut(activity).findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.itemHino).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(int button) {
        // The button belongs to the most recently shown AlertDialog. Draining the looper
        // afterwards lets the handler's posted work complete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(MainActivity activity, int button) {
        // Unlike tap and click, this does not drain the looper, so later assertions see only what
        // the click handler does synchronously.
        activity.findViewById(button).performClick();
    }

    private static void menu(MainActivity activity, int item) {
        // A throwaway PopupMenu supplies an empty Menu. The activity inflates its options into it,
        // and the chosen item is then delivered as if picked from the action bar.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.titulo1)).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(item));
    }

    private static String title(MainActivity activity) {
        // Collapsing runs of whitespace lets titles that contain line breaks be compared as
        // single-spaced strings.
        return ((TextView) activity.findViewById(R.id.titulo1)).getText().toString().replaceAll("\\s+", " ").trim();
    }

    private static Spanned row(List<?> items, int i) {
        return ((StyledText) items.get(i)).text;
    }

    private static String text(List<?> items, int i) {
        return row(items, i).toString().trim();
    }

    private static int color(List<?> items, int i) {
        ForegroundColorSpan[] spans = row(items, i).getSpans(0, row(items, i).length(), ForegroundColorSpan.class);
        // The colour is taken from the last entry in getSpans order. A row with no
        // ForegroundColorSpan gives an empty array, and the index throws.
        return spans[spans.length - 1].getForegroundColor();
    }

    private static String lastRow() {
        return text(MainActivity.displayItems, MainActivity.displayItems.size() - 1);
    }

    private static int rows(String db, String from) {
        // The database is opened directly at basePath plus the file name. The from argument is
        // appended after "select * from", so callers pass a table name, optionally followed by a
        // WHERE clause, e.g. "FONTE WHERE TamanhoLetra = 45".
        SQLiteDatabase database = SQLiteDatabase.openDatabase(BibleConfig.basePath + db, null, 0);
        Cursor cursor = database.rawQuery("select * from " + from, null);
        int count = cursor.getCount();
        database.close();
        return count;
    }

    private static int firstVisible(MainActivity activity) {
        // The list is laid out again first, because the layout manager's visible range is only
        // current after a layout pass.
        return ((LinearLayoutManager) layOut(activity).getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void firstStartCreatesFilesAndShowsColouredBooksSecondStartLoadsThem() throws Exception {
        MainActivity activity = start();
        assertTrue(new File(activity.getExternalFilesDir(null), "biblisagrada2/ARC.sqlite").exists());
        assertEquals(1, rows("BDCONFIGLETRABIBLILA.sqlite", "CONFIG"));
        assertEquals(1, rows("BDCONFIGLETRABIBLILA.sqlite", "CONFIG2"));
        assertEquals(1, rows("biblia2.db", "FONTE WHERE TamanhoLetra = 45"));
        // allBookItems holds one entry per book in canonical order.
        assertEquals(66, MainActivity.allBookItems.size());
        // Row 38 is Malaquias, as the restart half confirms, and row 39 follows it. The two rows
        // sit on either side of the testament boundary and carry different colours.
        assertEquals(Color.BLUE, color(MainActivity.allBookItems, 38));
        assertEquals(Color.parseColor("#FF0E700E"), color(MainActivity.allBookItems, 39));

        // installId is kept so the second launch can show it is read back rather than created
        // anew.
        String installId = BibleConfig.installId;
        restart();
        start();
        assertEquals(installId, BibleConfig.installId);
        // The counts staying at one show that the second launch reuses the existing config rows
        // instead of inserting duplicates.
        assertEquals(1, rows("BDCONFIGLETRABIBLILA.sqlite", "CONFIG"));
        assertEquals(1, rows("BDCONFIGLETRABIBLILA.sqlite", "CONFIG2"));
        assertEquals(1, rows("biblia2.db", "FONTE"));
        assertEquals("Malaquias", text(MainActivity.allBookItems, 38));
    }

    @Test
    public void bookShowsChaptersAndChapterShowsNumberedVersesAndStatus() {
        MainActivity activity = start();
        // On the book list, row 1 is Êxodo. On its chapter list, row 1 is chapter 2.
        tap(activity, 1);
        assertEquals("Livro de Êxodo capítulos:", title(activity));
        assertEquals("2", text(MainActivity.displayItems, 1));
        tap(activity, 1);
        assertEquals("Livro de Êxodo capítulo 2:", title(activity));
        assertTrue(text(MainActivity.displayItems, 0).startsWith("1 Texto de exemplo do livro de Êxodo, capítulo 2, versículo 1:"));
        // The last row of a verse list is a status row, and it reads unread until tapped.
        assertEquals("Capítulo Não Lido", lastRow());
        assertEquals(0, openFiles(BibleConfig.basePath + "lidos/"));
    }

    @Test
    public void nextAndPreviousChapterCrossBooks() {
        MainActivity activity = start();
        tap(activity, 0);
        tap(activity, 1);
        // From Gênesis 2, the first B3 reaches Gênesis 3 and the second crosses into Êxodo 1,
        // because Gênesis has three chapters in this data. B4 then walks back across the same
        // boundary.
        press(activity, R.id.B3);
        press(activity, R.id.B3);
        assertEquals("Livro de Êxodo capítulo 1:", title(activity));
        press(activity, R.id.B4);
        assertEquals("Livro de Gênesis capítulo 3:", title(activity));
        press(activity, R.id.B4);
        assertEquals("Livro de Gênesis capítulo 2:", title(activity));
        // Each move rebuilds the verse list, including its trailing status row.
        assertTrue(lastRow().startsWith("Capítulo"));
    }

    @Test
    public void nothingMovesBeforeGenesisOneOrAfterTheLastChapter() {
        MainActivity activity = start();
        tap(activity, 0);
        tap(activity, 0);
        // B4 on Gênesis 1 leaves the title unchanged.
        press(activity, R.id.B4);
        assertEquals("Livro de Gênesis capítulo 1:", title(activity));
        // Two backs climb from verses to chapters to the book list.
        activity.onBackPressed();
        activity.onBackPressed();
        // Row 65 is Apocalipse and row 2 its third chapter, the last one. B3 there must leave
        // bookIndex at 65 and chapterIndex at 2.
        tap(activity, 65);
        tap(activity, 2);
        press(activity, R.id.B3);
        assertEquals("Livro de Apocalipse capítulo 3:", title(activity));
        assertEquals(65, MainActivity.bookIndex.intValue());
        assertEquals(2, MainActivity.chapterIndex.intValue());
    }

    @Test
    public void previousOnTheBookListTogglesNameAndCanonicalOrder() {
        MainActivity activity = start();
        // B4 on the book list re-sorts allBookItems by name, which puts 1 Coríntios first.
        press(activity, R.id.B4);
        assertEquals("1 Coríntios", text(MainActivity.allBookItems, 0));
        int exodo = -1;
        // The loop finds Êxodo's row in the sorted list. It keeps the last match and stays -1 if
        // there is none.
        for (int i = 0; i < 66; i++) {
            exodo = text(MainActivity.allBookItems, i).equals("Êxodo") ? i : exodo;
        }
        assertEquals("Ester", text(MainActivity.allBookItems, exodo - 1));
        assertEquals("Ezequiel", text(MainActivity.allBookItems, exodo + 1));
        // Tapping the sorted row must open Êxodo, so the tap maps the row back to the book it
        // shows rather than its canonical position.
        tap(activity, exodo);
        assertEquals("Livro de Êxodo capítulos:", title(activity));
        // Back keeps the name order; a second B4 restores canonical order with Gênesis first.
        activity.onBackPressed();
        assertEquals("1 Coríntios", text(MainActivity.allBookItems, 0));
        press(activity, R.id.B4);
        assertEquals("Gênesis", text(MainActivity.allBookItems, 0));
    }

    @Test
    public void textSizeMenuRedrawsInPlaceAndIsKeptAfterRestart() throws Exception {
        MainActivity activity = start();
        tap(activity, 0);
        tap(activity, 0);
        ((RecyclerView) activity.findViewById(R.id.recycler1)).scrollToPosition(20);
        // The top visible row is recorded after scrolling to 20, so the size change can be shown
        // not to jump back to the top.
        int first = firstVisible(activity);
        // aumentar raises the size from 45 to 47. It redraws the rows in place, keeps the title
        // and stores 47 in the FONTE table.
        menu(activity, R.id.aumentar);
        assertEquals(first, firstVisible(activity));
        // The applied size is read from the AbsoluteSizeSpan on the first character of row 0.
        assertEquals(47, row(MainActivity.displayItems, 0).getSpans(0, 1, AbsoluteSizeSpan.class)[0].getSize());
        assertEquals("Livro de Gênesis capítulo 1:", title(activity));
        assertEquals(1, rows("biblia2.db", "FONTE WHERE TamanhoLetra = 47"));

        // After a restart the stored 47 is applied to the book list too. diminuir then brings the
        // stored value back to 45.
        restart();
        activity = start();
        assertEquals(47, BibleConfig.textSize.intValue());
        assertEquals(47, row(MainActivity.allBookItems, 0).getSpans(0, 1, AbsoluteSizeSpan.class)[0].getSize());
        menu(activity, R.id.diminuir);
        assertEquals(1, rows("biblia2.db", "FONTE WHERE TamanhoLetra = 45"));
    }

    @Test
    public void textSizeStaysWithin20And150() {
        MainActivity activity = start();
        // The static size is set straight to each bound before the menu step, so the clamp keeps
        // it at 150 going up and at 20 going down.
        BibleConfig.textSize = 150;
        menu(activity, R.id.aumentar);
        assertEquals(150, BibleConfig.textSize.intValue());
        BibleConfig.textSize = 20;
        menu(activity, R.id.diminuir);
        assertEquals(20, BibleConfig.textSize.intValue());
    }

    @Test
    public void statusRowMarksTheChapterReadOrUnreadAndTheChapterListGreysIt() {
        MainActivity activity = start();
        tap(activity, 0);
        tap(activity, 1);
        // Tapping the status row, the last row, marks the chapter read. The row gains the first
        // ten characters of currentDateTime, and the read record lands in lidos/LIDOS_ARC.sqlite.
        tap(activity, MainActivity.displayItems.size() - 1);
        // 27 characters is the 17 of "Capítulo Lido em " plus the ten date characters.
        assertEquals("Capítulo Lido em " + BibleConfig.currentDateTime().substring(0, 10), lastRow().substring(0, 27));
        assertTrue(new File(BibleConfig.basePath, "lidos/LIDOS_ARC.sqlite").exists());
        activity.onBackPressed();
        // Back on the chapter list, read chapter 2 (row 1) is grey while unread chapter 1 (row 0)
        // stays blue.
        assertEquals(Color.GRAY, color(MainActivity.displayItems, 1));
        assertEquals(Color.BLUE, color(MainActivity.displayItems, 0));
        tap(activity, 1);
        assertTrue(lastRow().startsWith("Capítulo Lido em "));
        // A second tap on the status row clears the mark, and the chapter returns to blue.
        tap(activity, MainActivity.displayItems.size() - 1);
        assertEquals("Capítulo Não Lido", lastRow());
        activity.onBackPressed();
        assertEquals(Color.BLUE, color(MainActivity.displayItems, 1));
    }

    @Test
    public void backGoesVersesChaptersBooksThenExitDialog() {
        MainActivity activity = start();
        tap(activity, 0);
        tap(activity, 0);
        activity.onBackPressed();
        assertEquals("Livro de Gênesis capítulos:", title(activity));
        activity.onBackPressed();
        assertEquals("Toda Bíblia Novo e Velho Testamento:", title(activity));
        // A third back, on the book list, opens the exit dialog instead of leaving.
        activity.onBackPressed();
        // The adapter is captured before NEGATIVE, so the test can show that declining rebuilds
        // the book list with a new adapter.
        Object books = activity.verseAdapter;
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(books != activity.verseAdapter);
        assertEquals("Toda Bíblia Novo e Velho Testamento:", title(activity));
        assertEquals(66, MainActivity.allBookItems.size());
        activity.onBackPressed();
        // Back on the book list shows the dialog again without finishing. Only POSITIVE ends the
        // activity.
        assertTrue(!activity.isFinishing() && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
