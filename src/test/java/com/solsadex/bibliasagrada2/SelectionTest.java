/*
 * Tests verse selection in MainActivity's verse list, covering several paths. Long presses set a
 * range that greys its rows, and a tap on a selected row opens a dialog to share, speak or mark
 * it. Marks are stored and listed, and B2 shares a range or the whole chapter. The activity is
 * held in field a, filled by start(), so every helper acts on the latest launch. The static
 * selectionStart, selectionEnd and selectionActive hold the range between calls, and shared()
 * pulls intents from the Robolectric shadow and unwraps the chooser to reach the ACTION_SEND text.
 */
package com.solsadex.bibliasagrada2;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.BibleConfig;
import app.bible.StyledText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class SelectionTest extends FreshStart {
    /**
     * Selected rows are GREY and marked verses ORANGE, as the assertions below expect.
     */
    private static final int GREY = 0xFF888888, ORANGE = 0xFFFF8800;
    private MainActivity a;

    /** Starts the app; with a book row given, opens that book's chapter 1. */
    private void start(int... book) {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        for (int b : book) {
            tap(b);
            tap(0);
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int pos) {
        RecyclerView list = a.findViewById(R.id.recycler1);
        // A 100000-pixel height lays out every row of a chapter at once, so any position has a
        // holder without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000);
        return list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.itemHino);
    }

    private void tap(int pos) {
        row(pos).performClick();
        idle();
    }

    private void press(int... positions) {
        for (int pos : positions) {
            row(pos).performLongClick();
            idle();
        }
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private AlertDialog dialog() {
        // getLatestDialog gives null when no dialog has been shown, and the status-row test relies
        // on that.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void button(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    private String title() {
        return ((TextView) a.findViewById(R.id.titulo1)).getText().toString();
    }

    private String item(int pos) {
        return ((StyledText) MainActivity.displayItems.get(pos)).text.toString();
    }

    /** The colour a row shows: the last foreground span set on it. */
    private int color(int pos) {
        Spanned text = ((StyledText) MainActivity.displayItems.get(pos)).text;
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        return spans[spans.length - 1].getForegroundColor();
    }

    private String shared() {
        // Each call takes one intent off the shadow's queue, so successive shares are read in
        // order.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private void backToBooks() {
        // Three backs are enough to climb from verses through chapters to books. The loop stops
        // early once the book-list title shows.
        for (int i = 0; i < 3 && !title().startsWith("Toda Bíblia"); i++) {
            a.onBackPressed();
            idle();
        }
        assertTrue(title().startsWith("Toda Bíblia"));
    }

    @Test
    public void longPressesGreyARangeAndTapOpensTheVerseDialog() {
        start(0);
        // Pressing 3 and then 1 selects rows 1..3 whichever end comes first, and row 4 stays
        // outside.
        press(3, 1);
        assertEquals(GREY, color(1));
        assertEquals(GREY, color(3));
        assertFalse(GREY == color(4));
        // Pressing 0 and then 2 extends the range down to row 0 while the end stays at 3. Rows
        // 0..3 are verses 1..4, hence the button text "Gênesis 1.1-4".
        press(0, 2);
        assertEquals(GREY, color(0));
        assertEquals(Integer.valueOf(3), MainActivity.selectionEnd);
        tap(2);
        assertEquals(" Compartilhar Gênesis 1.1-4", dialog().getButton(BUTTON_POSITIVE).getText());
        assertEquals("Voz desse(s) versículo(s)", dialog().getButton(BUTTON_NEUTRAL).getText());
        assertEquals("Marcar/Desmarcar versículo", dialog().getButton(BUTTON_NEGATIVE).getText());
    }

    @Test
    public void newRangeAfterADialogClosedByTurningAndPressDuringAnUpdate() {
        start(0);
        press(5, 8);
        tap(5);
        // dismiss() closes the dialog without any button, and a new range must still start
        // afterwards.
        dialog().dismiss();
        // The new range 2..4 must not keep row 6 from the earlier 5..8 range.
        press(2, 4);
        assertEquals(GREY, color(4));
        assertFalse(GREY == color(6));

        // The view is fetched before notifyDataSetChanged and long-pressed afterwards. A press
        // arriving while the list is rebound must still land on row 3, inside 2..4, so the end
        // stays 4.
        View pressed = row(3);
        a.verseAdapter.notifyDataSetChanged();
        pressed.performLongClick();
        idle();
        assertEquals(Integer.valueOf(4), MainActivity.selectionEnd);
    }

    @Test
    public void longPressOnTheBookListOrTheStatusRowSelectsNothing() {
        start();
        // A long press on the book list selects nothing.
        press(2);
        assertFalse(MainActivity.selectionActive);
        tap(0);
        tap(0);
        // Gênesis 1 has 31 verses in rows 0..30, so row 31 is the status row. Long-pressing it and
        // then tapping a verse must open no dialog.
        press(31);
        tap(2);
        assertFalse(MainActivity.selectionActive);
        assertNull(dialog());
    }

    @Test
    public void markKeepsVersesOrangeUnmarksAndCancelEndsSelection() {
        start(1);
        press(1, 3);
        tap(2);
        // NEGATIVE is the mark button, and it colours the whole range orange.
        button(BUTTON_NEGATIVE);
        assertEquals(ORANGE, color(1));
        assertEquals(ORANGE, color(3));
        // Pressing row 2 alone and marking again toggles that verse back to mainTextColor, leaving
        // rows 1 and 3 marked.
        press(2);
        tap(2);
        button(BUTTON_NEGATIVE);
        assertEquals(BibleConfig.mainTextColor.intValue(), color(2));
        SQLiteDatabase marks = a.openOrCreateDatabase(BibleConfig.basePath + "lidos/MARCADOS_ARC.sqlite", 0, null);
        // Marks are the rows whose LidoSimOuNao is "Sim". Two remain, and the first key in
        // Versiculo order is compared as written.
        Cursor rows = marks.rawQuery("select Versiculo from lidos where LidoSimOuNao = 'Sim' order by Versiculo", null);
        assertEquals(2, rows.getCount());
        rows.moveToFirst();
        assertEquals("1-1-2", rows.getString(0));
        rows.close();
        marks.close();

        press(4);
        tap(4);
        AlertDialog dialog = dialog();
        // cancel() ends the selection and resets selectionStart to -1. A tap on row 4 afterwards
        // shows no new dialog, so the latest dialog is still the same one.
        dialog.cancel();
        idle();
        assertFalse(MainActivity.selectionActive);
        assertEquals(Integer.valueOf(-1), MainActivity.selectionStart);
        tap(4);
        assertSame(dialog, dialog());
    }

    @Test
    public void markedListShowsVersesAndOpensTheirChapter() {
        start();
        // With nothing marked, imageView2 shows a zero count and a hint for marking.
        click(R.id.imageView2);
        assertTrue(title().contains("(0)") && title().contains("Para marcar Versículos"));
        backToBooks();
        tap(1);
        tap(0);
        // Rows 1..3 of Êxodo 1, verses 2..4, are marked through the dialog.
        press(1, 3);
        tap(1);
        button(BUTTON_NEGATIVE);
        backToBooks();

        // B2 on the book list opens the marked list for the whole Bible, with the count of three
        // in the title.
        click(R.id.B2);
        assertEquals("Versículos Marcados em Toda Bíblia: (3) ", title());
        assertEquals("Êxodo Capítulo 1", item(4));
        assertTrue(item(5).startsWith("3 Texto de exemplo do livro de Êxodo, capítulo 1, versículo 3:"));
        // Tapping a heading row leaves the marked list open. Tapping the verse opens its chapter
        // scrolled so that verse 3, row 2, is first visible.
        tap(4);
        assertTrue(title().startsWith("Versículos Marcados"));
        tap(5);
        assertEquals("Livro de Êxodo capítulo 1:", title());
        RecyclerView list = a.findViewById(R.id.recycler1);
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        backToBooks();
        click(R.id.imageView2);
        a.onBackPressed();
        idle();
        assertTrue(title().startsWith("Toda Bíblia"));
    }

    @Test
    public void sharesAVerseARangeAndTheChapter() {
        start(0);
        press(4);
        tap(4);
        // POSITIVE shares the one selected verse followed by its reference "(Gênesis 1.5)".
        button(BUTTON_POSITIVE);
        String text = shared();
        assertTrue(text, text.startsWith("Texto de exemplo do livro de Gênesis, capítulo 1, versículo 5:"));
        assertTrue(text, text.contains(" (Gênesis 1.5)"));

        press(1, 3);
        // With a range selected, B2 opens that range's dialog. The share covers verses 2..4 and
        // stops before verse 5.
        click(R.id.B2);
        button(BUTTON_POSITIVE);
        text = shared();
        assertTrue(text, text.startsWith("2 Texto") && text.contains("\n4 Texto") && !text.contains("\n5 Texto"));
        assertTrue(text, text.contains(" (Gênesis 1.2-4)"));

        // With nothing selected, B2 offers the whole chapter behind a large-chapter warning, and
        // no intent is sent until POSITIVE is pressed.
        click(R.id.B2);
        AlertDialog warning = dialog();
        assertEquals("Aviso! \nCAPÍTULO GRANDE\n", shadowOf(warning).getTitle().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
        button(BUTTON_POSITIVE);
        assertTrue(shared().startsWith("Livro de Gênesis capítulo 1:\n\n\n1 Texto"));

        // After moving to chapter 2, B2 shares at once. The latest dialog is still the earlier
        // warning, so no new one was shown.
        click(R.id.B3);
        click(R.id.B2);
        assertSame(warning, dialog());
        text = shared();
        assertTrue(text, text.startsWith("Livro de Gênesis capítulo 2:\n\n\n1 Texto") && text.contains("\n6 Texto"));
    }
}
