/*
 * Updates the reading speed when the user drags the seek bar. Each user move stops speech, marks
 * playback paused and not speaking, hands screen orientation back to the sensor, shows the play
 * icon, derives the speech rate and a percent from the progress, updates the label, reinitializes
 * speech and saves the settings. Progress changes made from code, where fromUser is false, do
 * nothing, and both touch callbacks are left empty.
 */
package app.bible;

import android.content.pm.ActivityInfo;
import android.speech.tts.TextToSpeech;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solsadex.bibliasagrada2.MainActivity;
import com.solsadex.bibliasagrada2.R;

public final class ReadingSpeedListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;
    public final TextView speedLabel;

    public ReadingSpeedListener(MainActivity main, TextView text) {
        activity = main;
        speedLabel = text;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.tts.stop();
            MainActivity.paused = Boolean.TRUE;
            MainActivity.speaking = Boolean.FALSE;
            // The sensor-driven orientation releases any lock set while speaking.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            MainActivity.playIcon = activity.findViewById(R.id.imageView3);
            MainActivity.playIcon.setImageResource(R.mipmap.play);
            float seekValue = seekBar.getProgress() / 100.0f;
            MainActivity.speechRate = MainActivity.baseSpeechRate * seekValue;
            // Dividing by baseSpeechRate gives back the progress value: progress 75 gives a rate
            // of 0.75 × base and then 75 as the percent. If baseSpeechRate is 0, the division is
            // 0/0, which is NaN, and Math.round returns 0.
            MainActivity.readingSpeedPercent = Math.round(MainActivity.speechRate * 100.0f / MainActivity.baseSpeechRate);
            speedLabel.setText("Velocidade da leitura:" + MainActivity.readingSpeedPercent);
            activity.onInit(TextToSpeech.SUCCESS);
            // Saves the settings on every user move, not only when the drag ends, because
            // onStopTrackingTouch does nothing.
            activity.saveConfig();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
