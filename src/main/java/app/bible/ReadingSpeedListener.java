package app.bible;

import android.content.pm.ActivityInfo;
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
            activity.tts.stop();
            MainActivity.flagTwelve = Boolean.TRUE;
            MainActivity.flagEleven = Boolean.FALSE;
            // The sensor-driven orientation releases any lock set while speaking.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            MainActivity.playIcon = activity.findViewById(R.id.imageView3);
            MainActivity.playIcon.setImageResource(R.mipmap.play);
            float seekValue = seekBar.getProgress() / 100.0f;
            MainActivity.fontScale = MainActivity.baseFontSize * seekValue;
            // This gives back the progress itself. For example, progress 150 with base 20 makes
            // scale 30, and round(30*100/20) is 150. A zero base gives NaN here, which rounds to
            // 0.
            MainActivity.configValue6 = Math.round(MainActivity.fontScale * 100.0f / MainActivity.baseFontSize);
            speedLabel.setText("Velocidade da leitura:" + MainActivity.configValue6);
            activity.onInit(0);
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
