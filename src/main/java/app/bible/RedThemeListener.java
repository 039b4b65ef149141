/*
 * Handles a click in the color and speed dialog. The secondary text color becomes red only when
 * the checked radio label is "vermelho"; any other label keeps the current color. After that the
 * seek bar sets the speech rate, the activity's speech init callback runs, the dialog closes, and
 * the settings are saved, redrawn and restored in that order. A label that cannot be read shows an
 * error, but the later steps still run.
 */
package app.bible;

import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.solsadex.bibliasagrada2.MainActivity;

public final class RedThemeListener implements View.OnClickListener {

    public final MainActivity activity;
    public final RadioGroup colorRadioGroup;
    public final SeekBar speedSeekBar;

    public RedThemeListener(MainActivity main, RadioGroup radioGroup, SeekBar seekBar) {
        this.activity = main;
        this.colorRadioGroup = radioGroup;
        this.speedSeekBar = seekBar;
    }

    @Override
    public final void onClick(View view) {
        try {
            String colorValue = ((RadioButton) colorRadioGroup.findViewById(colorRadioGroup.getCheckedRadioButtonId())).getText().toString();
            if (colorValue.equals("vermelho")) {
                BibleConfig.secondTextColor = Color.RED;
            }
        } catch (Exception e) {
            activity.showMessageDialog("erro no Valor da cor " + e);
        }
        // The font scale is reapplied even when the color read failed. Progress 100 gives exactly
        // baseSpeechRate, and 50 gives half.
        float speedFraction = this.speedSeekBar.getProgress() / 100.0f;
        MainActivity.speechRate = MainActivity.baseSpeechRate * speedFraction;
        activity.onInit(TextToSpeech.SUCCESS);
        activity.dialog.dismiss();
        activity.saveConfig();
        activity.refreshScreen();
        activity.restoreState();
    }
}
