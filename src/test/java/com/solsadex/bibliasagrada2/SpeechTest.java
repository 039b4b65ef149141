/*
 * Tests text-to-speech reading in MainActivity using a custom TextToSpeech shadow, Engine, whose
 * static speaking flag stays true from speak() until stop() or the test clears it. listen()
 * advances the main looper's clock two seconds at a time and ends the current utterance after each
 * step, which lets the activity move on to its next block or chapter. Spoken text comes from the
 * shadow's list, the play icon from imageView3's drawable resource, and the speech rate from the
 * engine's mParams bundle read by reflection. The settings dialog is reached through the
 * configuracao menu item, and restart-based checks show that voice, speed and colour choices are
 * kept.
 */
package com.solsadex.bibliasagrada2;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LOCKED;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.BibleConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

@Config(shadows = SpeechTest.Engine.class)
public class SpeechTest extends FreshStart {
    /** The stock shadow never reports speaking; here an utterance lasts until the test ends it. */
    @Implements(TextToSpeech.class)
    public static class Engine extends ShadowTextToSpeech {
        /**
         * The flag is static, so tests can end an utterance without the shadow instance. Because
         * it outlives a test, quiet() clears it before each one.
         */
        static boolean speaking;

        @Implementation
        protected int speak(CharSequence text, int mode, Bundle params, String id) {
            speaking = true;
            // Calling super still records the text, so getSpokenTextList and getLastSpokenText see
            // it.
            return super.speak(text, mode, params, id);
        }

        @Implementation
        protected boolean isSpeaking() {
            return speaking;
        }

        @Implementation
        protected int stop() {
            speaking = false;
            return super.stop();
        }
    }

    private MainActivity activity;

    @Before
    public void quiet() {
        Engine.speaking = false;
    }

    private MainActivity start() {
        return activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void open(int book, int chapter) {
        start();
        row(book).performClick();
        idle();
        row(chapter).performClick();
        idle();
    }

    private TextView row(int position) {
        RecyclerView list = activity.findViewById(R.id.recycler1);
        // measure(0, 0) gives unspecified specs. The layout then sets a 100000-pixel height, so
        // every row of a chapter gets a holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 100000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.itemHino);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each pass lets two seconds go by, then the utterance being spoken ends. */
    private void listen(int passes) {
        for (int i = 0; i < passes; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Engine.speaking = false;
        }
    }

    private List<String> spoken() {
        return shadowOf(activity.tts).getSpokenTextList();
    }

    private String lastSpoken() {
        return shadowOf(activity.tts).getLastSpokenText();
    }

    private void tapPlay() {
        activity.findViewById(R.id.imageView3).performClick();
    }

    private int icon() {
        return shadowOf(((ImageView) activity.findViewById(R.id.imageView3)).getDrawable()).getCreatedFromResId();
    }

    private Object rate() {
        // The engine keeps its parameters in a private mParams bundle, and the "rate" entry there
        // is what the settings write.
        return ((Bundle) ReflectionHelpers.getField(activity.tts, "mParams")).get("rate");
    }

    private AlertDialog settings() {
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.recycler1)).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.configuracao));
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static int colour(CharSequence text) {
        ForegroundColorSpan[] spans = ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class);
        return spans[spans.length - 1].getForegroundColor();
    }

    @Test
    public void playReadsTheChapterInBlocksThenGoesOnUntilTappedAgain() {
        open(0, 0); // Gênesis 1: 31 long verses, two blocks
        tapPlay();
        assertEquals(R.mipmap.stop, icon());
        // Orientation is locked while reading and goes back to SENSOR once reading stops.
        assertEquals(SCREEN_ORIENTATION_LOCKED, activity.getRequestedOrientation());
        String first = lastSpoken();
        assertTrue(first.startsWith("Livro de Gênesis capítulo 1:. Texto de exemplo do livro de Gênesis, capítulo 1, versículo 1:"));
        // at is the index of the next utterance, so after two passes spoken().get(at) is the
        // second block.
        int at = spoken().size();
        listen(2);
        String both = first + spoken().get(at);
        // Verse 31 is missing from the first block, so the chapter was split, yet the two blocks
        // together hold all 31 verses.
        assertFalse(first.contains("versículo 31:"));
        for (int verse = 1; verse <= 31; verse++) {
            assertTrue(both.contains("capítulo 1, versículo " + verse + ":"));
        }
        // Up to ten more passes are allowed before chapter 2 starts with its own title.
        for (int i = 0; i < 10 && !lastSpoken().startsWith("Livro de Gênesis capítulo 2:"); i++) {
            listen(1);
        }
        assertTrue(lastSpoken().startsWith("Livro de Gênesis capítulo 2:. Texto de exemplo do livro de Gênesis, capítulo 2, versículo 1:"));
        assertEquals(R.mipmap.stop, icon());
        assertEquals(SCREEN_ORIENTATION_LOCKED, activity.getRequestedOrientation());

        tapPlay();
        assertEquals(R.mipmap.play, icon());
        assertEquals(SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        at = spoken().size();
        // After stopping, ten passes add no new utterance.
        listen(10);
        assertEquals(at, spoken().size());
    }

    @Test
    public void readingEndsAfterTheLastChapterAndCanStartAgain() {
        open(65, 2); // Apocalipse 3
        tapPlay();
        // Eight passes finish Apocalipse 3. Five more speak nothing, because no chapter follows,
        // and the title stays on the last chapter.
        listen(8);
        int at = spoken().size();
        listen(5);
        assertEquals(at, spoken().size());
        assertEquals("Livro de Apocalipse capítulo 3:", BibleConfig.screenTitle);
        assertEquals(R.mipmap.play, icon());
        assertEquals(SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        // Play again restarts the same chapter from its title.
        tapPlay();
        assertTrue(lastSpoken().startsWith("Livro de Apocalipse capítulo 3:. "));
        assertEquals(R.mipmap.stop, icon());
    }

    @Test
    public void numberedBookIsSpokenAsOrdinal() {
        // Row 8 is 1 Samuel, and its leading digit is spoken as the ordinal "1º".
        open(8, 0); // 1 Samuel 1
        tapPlay();
        assertTrue(lastSpoken().startsWith("Livro de 1º Samuel capítulo 1:. "));
    }

    @Test
    public void verseDialogSpeaksTheSelectedVerses() {
        open(0, 1); // Gênesis 2
        row(1).performLongClick();
        idle();
        row(3).performLongClick();
        idle();
        // The range is rows 1..3, verses 2..4, and NEUTRAL is the voice button. Only those verses
        // are spoken.
        row(2).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        String said = lastSpoken();
        assertTrue(said.startsWith("Texto de exemplo do livro de Gênesis, capítulo 2, versículo 2:"));
        assertTrue(said.contains("versículo 3:") && said.contains("versículo 4:"));
        assertFalse(said.contains("versículo 1:") || said.contains("versículo 5:"));
    }

    @Test
    public void settingsAreSavedAndShownAgainAfterARestart() throws Exception {
        // Three voices are registered with the shadow, but the spinner lists the prompt plus only
        // the two Portuguese ones.
        ShadowTextToSpeech.addVoice(new Voice("pt-br-x-afs-network", new Locale("pt", "BR"), 400, 200, true, Collections.emptySet()));
        ShadowTextToSpeech.addVoice(new Voice("pt-br-x-ptd-local", new Locale("pt", "BR"), 400, 200, false, Collections.emptySet()));
        ShadowTextToSpeech.addVoice(new Voice("en-us-x-sfg-local", Locale.US, 400, 200, false, Collections.emptySet()));
        start();
        AlertDialog dialog = settings();
        Spinner voices = dialog.findViewById(R.id.select_vozes);
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < voices.getAdapter().getCount(); i++) {
            names.add(voices.getAdapter().getItem(i));
        }
        assertEquals(3, names.size());
        assertEquals("Voz, Selecione:", names.get(0));
        assertTrue(names.contains("pt-br-x-ptd-local"));
        voices.setSelection(names.indexOf("pt-br-x-afs-network"));
        idle();
        assertEquals("pt-br-x-afs-network", shadowOf(activity.tts).getCurrentVoice().getName());

        SeekBar speed = dialog.findViewById(R.id.seekBar2);
        speed.setProgress(50);
        // The listener is called with fromUser true, as a drag would call it. The title then shows
        // 50 and the engine rate changes.
        shadowOf(speed).getOnSeekBarChangeListener().onProgressChanged(speed, 50, true);
        assertEquals("Velocidade da leitura:50", ((TextView) dialog.findViewById(R.id.titulovelovoz)).getText().toString());
        assertEquals(170, rate()); // 50 % of 3.4

        // ROSA recolours row 0 (Gênesis), and Vermelho recolours row 39, the first row after
        // Malaquias. Each choice closes the dialog.
        dialog.findViewById(R.id.ROSA).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Color.MAGENTA, colour(row(0).getText()));
        settings().findViewById(R.id.Vermelho).performClick();
        assertEquals(Color.RED, colour(row(39).getText()));

        // After a restart, the colours, voice, speed and both radio choices are shown again.
        restart();
        start();
        assertEquals(Color.MAGENTA, colour(row(0).getText()));
        dialog = settings();
        assertEquals("pt-br-x-afs-network", ((Spinner) dialog.findViewById(R.id.select_vozes)).getSelectedItem());
        assertEquals(50, ((SeekBar) dialog.findViewById(R.id.seekBar2)).getProgress());
        assertTrue(((RadioButton) dialog.findViewById(R.id.ROSA)).isChecked());
        assertTrue(((RadioButton) dialog.findViewById(R.id.Vermelho)).isChecked());

        speed = dialog.findViewById(R.id.seekBar2);
        // A speed saved as 0 comes back as 26 on the next start.
        speed.setProgress(0);
        shadowOf(speed).getOnSeekBarChangeListener().onProgressChanged(speed, 0, true);
        restart();
        start();
        assertEquals(26, ((SeekBar) settings().findViewById(R.id.seekBar2)).getProgress());
    }

    @Test
    public void voiceButtonsAndOkApplyAndCloseTheDialog() {
        start();
        AlertDialog dialog = settings();
        // masculino and feminino each set a fixed Portuguese voice and close the dialog.
        dialog.findViewById(R.id.masculino).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("pt-br-x-afs#male_2-local", shadowOf(activity.tts).getCurrentVoice().getName());
        settings().findViewById(R.id.feminino).performClick();
        assertEquals("pt-br-x-afs#female_2-local", shadowOf(activity.tts).getCurrentVoice().getName());
        dialog = settings();
        ((SeekBar) dialog.findViewById(R.id.seekBar2)).setProgress(100);
        // The bar is moved to 100 without calling the listener, then CancelarCh closes the dialog.
        // The rate reads 340, the value for 100 on the 3.4 scale noted above.
        dialog.findViewById(R.id.CancelarCh).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(340, rate());
    }
}
