package com.melsaro.soundapp.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;

import com.melsaro.forest.sounds.R;
import com.melsaro.soundapp.manager.SoundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app in Robolectric, which stands in for the Android device: prints the titles that
 * the start screen lists, taps the row titled as -Dsound gives (the first one without it), and
 * prints what the playing service then shows. Its name keeps it out of the test run; the README
 * says how to start it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Opens the start screen as the launcher does, on a device that can play the app's sounds. */
    public static ListenActivity launch() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ListenActivity activity = Robolectric.setupActivity(ListenActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps a row of the list and returns the intent that the tap hands to startService. */
    public static Intent tap(ListenActivity activity, int row) {
        ListView list = activity.findViewById(R.id.list_sound);
        shadowOf(list).performItemClick(row);
        return shadowOf(activity).getNextStartedService();
    }

    @Test
    public void start() {
        ListenActivity activity = launch();
        ListView list = activity.findViewById(R.id.list_sound);
        String wanted = System.getProperty("sound", String.valueOf(list.getItemAtPosition(0)));
        int row = -1;
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(list.getItemAtPosition(i));
            if (wanted.equals(list.getItemAtPosition(i))) {
                row = i;
            }
        }
        if (row < 0) {
            System.out.println("No track is titled " + wanted);
            return;
        }
        SoundService service = Robolectric.buildService(SoundService.class, tap(activity, row))
                .create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                + " | " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        int playing = 0;
        for (MediaPlayer effect : new MediaPlayer[]{service.player1, service.player2, service.player3}) {
            if (effect != null && effect.isPlaying()) {
                playing++;
            }
        }
        System.out.println("Effects playing: " + playing);
    }
}
