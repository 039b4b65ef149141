/*
 * While text-to-speech is still busy and MainActivity.speaking stays true, a new SecondSpeechStep
 * polls again every 2000 ms. Once speaking is false, neither branch posts anything and the chain
 * stops.
 */
package app.bible;

import android.os.Handler;

import com.solsadex.bibliasagrada2.MainActivity;

/**
 * Second link. When TTS is idle it speaks speechChunk4, then schedules ThirdSpeechStep 2000 ms
 * later.
 */
public final class SecondSpeechStep implements Runnable {

    public final MainActivity activity;

    public SecondSpeechStep(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
       
        if (!activity.tts.isSpeaking() && MainActivity.speaking) {
            activity.speakText(MainActivity.speechChunk4);
            new Handler().postDelayed(new ThirdSpeechStep(activity), 2000);
        } else if (MainActivity.speaking) {
            // Each new Handler binds to the looper of the thread that runs this step.
            new Handler().postDelayed(new SecondSpeechStep(activity), 2000);
        }
    }
}
