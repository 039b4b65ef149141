/*
 * Checks that a first launch of MainActivity, built and started through Robolectric, shows the
 * whole-Bible title and lists the 66 books with Genesis first.
 */
package com.solsadex.bibliasagrada2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.StyledText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

public class StartTest extends FreshStart {
    @Test
    public void cleanInstallShowsTheBooks() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.titulo1)).getText().toString().startsWith("Toda Bíblia"));
        RecyclerView list = activity.findViewById(R.id.recycler1);
        // Only the adapter's count is read, so no measure or layout pass is needed here.
        assertEquals(66, list.getAdapter().getItemCount());
        // Reads the static allBookItems list directly and trims the first entry's styled text
        // before comparing it.
        assertEquals("Gênesis", ((StyledText) MainActivity.allBookItems.get(0)).text.toString().trim());
    }
}
