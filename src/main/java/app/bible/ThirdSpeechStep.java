/*
 * While text-to-speech is busy and MainActivity.speaking stays true, a new ThirdSpeechStep is
 * posted every 2000 ms to check again. Clearing speaking stops the chain, because neither branch
 * then posts anything.
 */
package app.bible;

import android.os.Handler;

import com.solsadex.bibliasagrada2.MainActivity;

/**
 * Third link. When TTS is idle it speaks speechChunk5, then schedules ChapterAdvanceStep 2000 ms
 * later.
 */
public final class ThirdSpeechStep implements Runnable {

    public final MainActivity activity;

    public ThirdSpeechStep(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
       
        if (!activity.tts.isSpeaking() && MainActivity.speaking) {
            activity.speakText(MainActivity.speechChunk5);
            new Handler().postDelayed(new ChapterAdvanceStep(activity), 2000);
        } else if (MainActivity.speaking) {
            // Each retry is a new instance. No state is carried between polls except the activity.
            new Handler().postDelayed(new ThirdSpeechStep(activity), 2000);
        }
    }
}
