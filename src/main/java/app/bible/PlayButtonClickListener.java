package app.bible;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.solsadex.bibliasagrada2.MainActivity;
import com.solsadex.bibliasagrada2.R;

/**
 * Applies the slider's font size, stops speech and shows the play icon again.
 */
public final class PlayButtonClickListener implements View.OnClickListener {

    public final SeekBar seekBar;

    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        int brightness = seekBar.getProgress();
        // Progress 80 gives 0.8 × baseFontSize.
        float brightnessLevel = brightness / 100f;
        MainActivity.fontScale = brightnessLevel * MainActivity.baseFontSize;


        this.activity.onInit(0);
        this.activity.tts.stop();
        // With flagEleven false, SpeechLoopRunnable returns without reposting, so its loop ends.
        MainActivity.flagTwelve = Boolean.valueOf(true);
        MainActivity.flagEleven = Boolean.valueOf(false);
        // 4 is ActivityInfo.SCREEN_ORIENTATION_SENSOR, which lets the sensor rotate the screen.
        this.activity.setRequestedOrientation(4);


        MainActivity.playIcon = (ImageView) this.activity.findViewById(R.id.imageView3);
        MainActivity.playIcon.setImageResource(R.mipmap.play);
        this.activity.dialog.dismiss();
    }

    public PlayButtonClickListener (MainActivity mainActivity , SeekBar seekBar ) {
        this.activity = mainActivity;
        this.seekBar = seekBar;


    }
}
