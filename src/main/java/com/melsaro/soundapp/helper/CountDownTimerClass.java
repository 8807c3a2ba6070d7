/*
 * Passes its duration and tick interval unchanged to CountDownTimer and adds nothing but logging
 * under the COUNTDOWN tag, which SoundServiceTest filters on; finishing takes no other action.
 */
package com.melsaro.soundapp.helper;

import android.os.CountDownTimer;

/**
 * The sleep countdown: logs each tick and the finish.
 */
public class CountDownTimerClass extends CountDownTimer {

    private static final String TAG = "COUNTDOWN";

    public CountDownTimerClass(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AppLog.showLog(TAG, "Tick " + millisUntilFinished);
    }

    @Override
    public void onFinish() {
        AppLog.showLog(TAG, "Finished");
    }
}
