package app.bible;

import android.os.Handler;

import com.solsadex.bibliasagrada2.MainActivity;

/**
 * First link of a polling chain. It waits until TTS is idle, speaks speechChunk3, then
 * schedules SecondSpeechStep 2000 ms later.
 */
public final class FirstSpeechStep implements Runnable {

    public final MainActivity activity;

    public FirstSpeechStep(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {

        if (!activity.tts.isSpeaking() && MainActivity.speaking) {
            activity.speakText(MainActivity.speechChunk3);
            new Handler().postDelayed(new SecondSpeechStep(activity), 2000);
        } else if (MainActivity.speaking) {
            new Handler().postDelayed(new FirstSpeechStep(activity), 2000);
        }
    }
}
