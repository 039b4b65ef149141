package app.bible;

import android.os.Handler;

import com.solsadex.bibliasagrada2.MainActivity;

public final  class SpeechLoopRunnable implements Runnable {

	public final MainActivity activity;

	@Override
	public final void run() {
		// While speech continues, this checks again every 2 s. Once speech stops, it speaks
		// speechChunk2 and hands off to FirstSpeechStep.
		if (this.activity.tts.isSpeaking() || !MainActivity.speaking) {
			if (MainActivity.speaking) {
				new Handler().postDelayed(new SpeechLoopRunnable(this.activity), 2000);
			}
			return;
		}
		this.activity.speakText(MainActivity.speechChunk2);
		new Handler().postDelayed(new FirstSpeechStep(this.activity), 2000);
	}

	public SpeechLoopRunnable(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

}
