package com.solsadex.bibliasagrada2;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.bible.BibleConfig;

/**
 * Works out today's date and date-time in Brasília time and hands them back through the
 * ResultReceiver in the "result_receiver_extra" extra. MainActivity.startSyncService also calls
 * onHandleIntent directly, on its own thread, with the intent kept in startIntent.
 */
public class SyncService extends IntentService {

    public static Intent startIntent;

    public SyncService() {
        super("SyncService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra("result_receiver_extra");
        Bundle result = new Bundle();
        result.putString("date", BibleConfig.currentDate());
        result.putString("dateTime", BibleConfig.currentDateTime());
        receiver.send(0, result);
    }

    /**
     * Stores the answer in BibleConfig.dateText and BibleConfig.dateTimeText, on the thread of the
     * Handler it was built with.
     */
    public static class ResultHandler extends ResultReceiver {

        public final MainActivity activity;

        public ResultHandler(Handler handler, MainActivity mainActivity) {
            super(handler);
            this.activity = mainActivity;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            BibleConfig.dateText = resultData.getString("date");
            BibleConfig.dateTimeText = resultData.getString("dateTime");
        }
    }
}
