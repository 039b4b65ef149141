/*
 * Handles the voice choice click. It first stops speech, marks playback as paused and resets the
 * play icon, then sets the voice name from the checked radio label: the female local voice for
 * "feminino" and a network voice for any other label. After that it reinitializes speech, closes
 * the dialog and saves. If the label cannot be read, the voice and the init are skipped, but the
 * dialog still closes and the settings are saved.
 */
package app.bible;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solsadex.bibliasagrada2.MainActivity;
import com.solsadex.bibliasagrada2.R;

public final class FemaleVoiceListener implements View.OnClickListener {

    public final MainActivity activity;
    public final RadioGroup voiceRadioGroup;

    public FemaleVoiceListener(MainActivity main, RadioGroup radioGroup) {
        this.activity = main;
        this.voiceRadioGroup = radioGroup;
    }

    @Override
    public final void onClick(View view) {
        activity.tts.stop();
        MainActivity.paused = Boolean.TRUE;
        // The static playIcon is looked up again from this activity each time, so the icon change
        // applies to the current layout's view.
        MainActivity.playIcon = activity.findViewById(R.id.imageView3);
        MainActivity.playIcon.setImageResource(R.mipmap.play);
        try {
            String voiceType = ((RadioButton) voiceRadioGroup.findViewById(voiceRadioGroup.getCheckedRadioButtonId())).getText().toString();
            if (voiceType.equals("feminino")) {
                MainActivity.voiceName = "pt-br-x-afs#female_2-local";
            } else {
                MainActivity.voiceName = "pt-br-x-afs-network";
            }
            activity.onInit(TextToSpeech.SUCCESS);
        } catch (Exception e) {
            activity.showMessageDialog("erro no tipo de voz " + e);
        }
        activity.dialog.dismiss();
        activity.saveConfig();
    }
}
