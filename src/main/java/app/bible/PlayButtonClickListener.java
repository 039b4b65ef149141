/*
 * Stops text-to-speech playback from the dialog. It applies the slider's rate, stops the engine,
 * clears the speaking flags, lets the screen rotate, shows the play icon and closes the dialog.
 */
package app.bible;

import android.content.pm.ActivityInfo;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.SeekBar;

import com.solsadex.bibliasagrada2.MainActivity;
import com.solsadex.bibliasagrada2.R;

public final class PlayButtonClickListener implements View.OnClickListener {

    public final SeekBar seekBar;

    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        int progress = seekBar.getProgress();
        // Progress 80 gives 0.8 × baseSpeechRate.
        float speedFraction = progress / 100f;
        MainActivity.speechRate = speedFraction * MainActivity.baseSpeechRate;


        this.activity.onInit(TextToSpeech.SUCCESS);
        this.activity.tts.stop();
        // With speaking false, SpeechLoopRunnable returns without reposting, so its loop ends.
        MainActivity.paused = true;
        MainActivity.speaking = false;
        // The sensor rotates the screen again.
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);


        // The play icon view is looked up again and kept in the static MainActivity.playIcon
        // before its image is switched to the play icon.
        MainActivity.playIcon = this.activity.findViewById(R.id.imageView3);
        MainActivity.playIcon.setImageResource(R.mipmap.play);
        // The activity's shared dialog is closed last, after the playback state has been reset.
        this.activity.dialog.dismiss();
    }

    public PlayButtonClickListener (MainActivity mainActivity , SeekBar seekBar ) {
        this.activity = mainActivity;
        this.seekBar = seekBar;


    }
}
