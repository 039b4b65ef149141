package app.bible;

import android.widget.ImageView;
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
        // Only drags by the user act, so setting progress from code does not stop speech or save
        // config.
        if (fromUser) {
            MainActivity main = activity;
            main.tts.stop();
            MainActivity.flagTwelve = Boolean.TRUE;
            MainActivity.flagEleven = Boolean.FALSE;
            // Value 4 is the sensor-driven orientation, which releases any lock set while
            // speaking.
            main.setRequestedOrientation(4);
            MainActivity.playIcon = (ImageView) main.findViewById(R.id.imageView3);
            MainActivity.playIcon.setImageResource(R.mipmap.play);
            float seekValue = seekBar.getProgress() / 100.0f;
            Float baseFontSize = MainActivity.baseFontSize;
            MainActivity.fontScale = Float.valueOf(baseFontSize.floatValue() * seekValue);
            // This gives back the progress itself. For example, progress 150 with base 20 makes
            // scale 30, and round(30*100/20) is 150. A zero base gives NaN here, which rounds to
            // 0.
            MainActivity.configValue6 = Math.round(MainActivity.fontScale.floatValue() * 100.0f / baseFontSize.floatValue());
            TextView speedText = this.speedLabel;
            speedText.setText("Velocidade da leitura:" + MainActivity.configValue6);
            main.onInit(0);
            main.saveConfig();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
