/*
 * Turns TextToSpeech utterance events into Toasts on the UI thread. onStart includes the utterance
 * id in its message. onDone and onError show fixed messages. onRangeStart first calls the base
 * implementation, then on the UI thread shows several Toasts and builds a green span using the
 * reported start and end offsets. The listener holds only the activity, which it uses as the Toast
 * context and to reach runOnUiThread.
 */
package app.bible;

import android.graphics.Color;
import android.speech.tts.UtteranceProgressListener;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.solsadex.bibliasagrada2.MainActivity;

/**
 * Receives TextToSpeech progress callbacks. Each callback posts its toasts, and onRangeStart its
 * span work, to the UI thread.
 */
public final class TtsProgressListener extends UtteranceProgressListener {

    public final MainActivity activity;

    public TtsProgressListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDone(String utteranceId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(activity, "TTSonDone: ", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public final void onError(String utteranceId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(activity, "TTSonError: ", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public final void onRangeStart(String utteranceId, int start, int end, int frame) {
        // The base implementation is called synchronously on the callback thread, before any UI
        // work is posted.
        super.onRangeStart(utteranceId, start, end, frame);
        // Callbacks may arrive off the UI thread, so the toasts and the span work are posted to it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(activity, "ttttttt33333 ", Toast.LENGTH_LONG).show();
                Toast.makeText(activity, "onRangeStart: ", Toast.LENGTH_LONG).show();
                // This Toast uses the static MainActivity.instance as its context instead of the
                // listener's own activity.
                Toast.makeText(MainActivity.instance, "ATIVOU", Toast.LENGTH_LONG).show();
                Spannable s = null;
                s = new SpannableString(s);
                ForegroundColorSpan fcs3 = new ForegroundColorSpan(Color.GREEN);
                // The start and end offsets from the engine become the span bounds, with both ends
                // inclusive.
                s.setSpan(fcs3, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                Toast.makeText(activity, "Color: ", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public final void onStart(String utteranceId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // The anonymous Runnable captures the utteranceId parameter, which works because
                // the parameter is never reassigned.
                Toast.makeText(activity, "onStart: " + utteranceId, Toast.LENGTH_LONG).show();
            }
        });
    }
}
