package app.bible;

import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.solsadex.bibliasagrada2.MainActivity;

/**
 * Applies the color and font-size choices from the settings dialog, then saves the configuration
 * and redraws the screen.
 */
public final class ColorSelectListener implements View.OnClickListener {

    public final RadioGroup colorGroup;

    public final SeekBar speedSeekBar;

    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
                try {
// Obtém o RadioButton selecionado através do RadioGroup usando findViewById
            RadioButton selectedRadioButton = colorGroup.findViewById(colorGroup.getCheckedRadioButtonId());
            // Only the option labelled "preto" changes the color, and any other choice keeps
            // BibleConfig.mainTextColor. With nothing checked the lookup yields null, the error dialog
            // is shown, and the size below is still applied.
            if (selectedRadioButton.getText().toString().equals("preto")) {
                BibleConfig.mainTextColor = Color.BLACK;
            }
        }catch (Exception e){
            this.activity.showMessageDialog("erro no Valor da cor "+e);
        }

                        int progress = speedSeekBar.getProgress();
                        // The slider is a percentage of the base size. For example, progress 50
                        // gives 0.5 × baseSpeechRate.
                        float speedFraction = progress / 100f;
                        MainActivity.speechRate = speedFraction * MainActivity.baseSpeechRate;

                        // speechRate is set before saveConfig and refreshScreen so that both use
                        // the new value.
                        this.activity.onInit(TextToSpeech.SUCCESS);
                        this.activity.dialog.dismiss();
                        this.activity.saveConfig();
                        this.activity.refreshScreen();
                        this.activity.restoreState();
    }

    public ColorSelectListener(MainActivity mainActivity , RadioGroup radioGroup , SeekBar seekBar ) {
        this.activity = mainActivity;
        this.colorGroup = radioGroup;
        this.speedSeekBar = seekBar;


    }
}
