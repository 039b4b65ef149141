package app.bible;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.widget.ImageView;

import com.solsadex.bibliasagrada2.MainActivity;
import com.solsadex.bibliasagrada2.R;

/**
 * Last link. Once TTS is idle it advances the chapter, then either restarts reading or ends
 * continuous reading.
 */
public final class ChapterAdvanceStep implements Runnable {

    public final MainActivity activity;

    public ChapterAdvanceStep(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {

        if (!activity.tts.isSpeaking() && MainActivity.speaking) {
            // The book and chapterNumber pair is captured before and after avancaCapitulos. Equal
            // strings mean nothing advanced.
            String chapterBefore = BibleConfig.currentBook + " " + BibleConfig.chapterNumber;
            MainActivity.flagThirteen = false;           
            activity.avancaCapitulos(null);
            String chapterAfter = BibleConfig.currentBook + " " + BibleConfig.chapterNumber;   
            if (!chapterAfter.equals(chapterBefore)) {

                // When audio is inactive, no further step is posted, and speaking stays true.
                if (MainActivity.speechAvailable) {
                    activity.lerTexto(null);
                }
            } else {
                // o capítulo não mudou: fim da leitura contínua
                MainActivity.speaking = false;
                // Ending continuous reading restores sensor orientation and the play icon.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                ImageView icon = activity.findViewById(R.id.imageView3);
                icon.setImageResource(R.mipmap.play);
                MainActivity.paused = true;
            }
        } else if (MainActivity.speaking) {
            new Handler().postDelayed(new ChapterAdvanceStep(activity), 2000);
        }
    }
}
