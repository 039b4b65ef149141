package app.bible;

import android.os.Handler;

import com.solsadex.bibliasagrada2.MainActivity;

/**
 * First link of a polling chain. It waits until TTS is idle, speaks filterTextThree, then
 * schedules SecondSpeechStep 2000 ms later.
 */
public final class FirstSpeechStep implements Runnable {

    public final MainActivity activity;

    public FirstSpeechStep(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {

        if (!activity.tts.isSpeaking() && MainActivity.flagEleven) {
            activity.speakText(MainActivity.filterTextThree);
            new Handler().postDelayed(new SecondSpeechStep(activity), 2000);
        } else if (MainActivity.flagEleven) {
            new Handler().postDelayed(new FirstSpeechStep(activity), 2000);
        }
    }
}
