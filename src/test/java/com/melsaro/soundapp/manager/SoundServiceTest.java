/*
 * Drives SoundService through Robolectric: the playback tests start it with the intent that a tap
 * on Calm forest produces, then inspect the main player, the three effect players, the foreground
 * notification, the countdown logs and the alarm manager. The package-visible fields player and
 * player1 to player3 let the tests reach the MediaPlayers directly. ShadowMediaPlayer reports
 * State.END once a player has been released, and the alarm shadow fires a scheduled alarm at once
 * instead of waiting.
 */
package com.melsaro.soundapp.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;

import com.melsaro.soundapp.app.ListenActivity;
import com.melsaro.soundapp.app.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SoundServiceTest {

    /** Starts the service as a tap on "Calm forest" (three effects) does. */
    private static ServiceController<SoundService> startCalmForest() {
        // Row 1 of the list is Calm forest, and StartApp.launch makes every media source report a
        // playable duration.
        Intent intent = StartApp.tap(StartApp.launch(), 1);
        return Robolectric.buildService(SoundService.class, intent).create().startCommand(0, 1);
    }

    private static MediaPlayer[] effects(SoundService service) {
        return new MediaPlayer[]{service.player1, service.player2, service.player3};
    }

    @Test
    public void playsTheTrackAndEffectsLoopingInTheForeground() {
        SoundService service = startCalmForest().get();

        MediaPlayer track = service.player.mPlayer;
        assertTrue(track.isPlaying());
        assertTrue(track.isLooping());
        // Expected effect gain for the default volume 50 on a log scale: 1 - ln 50 / ln 100 = 1 -
        // 3.912 / 4.605, about 0.1505.
        float gain = (float) (1 - Math.log(50) / Math.log(100));
        for (MediaPlayer effect : effects(service)) {
            assertTrue(effect.isPlaying());
            assertTrue(effect.isLooping());
            // Compared with a 1e-4 tolerance because the gain is a float cut down from a double
            // logarithm.
            assertEquals(gain, shadowOf(effect).getLeftVolume(), 1e-4);
        }
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Forest Sounds", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Calm forest", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(ListenActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Copied now because the next start command may replace the effect fields.
        MediaPlayer[] oldEffects = effects(service);
        // A second start on the same service, with row 11 (Winter forest), must release the old
        // track and every old effect before the new track plays.
        service.onStartCommand(StartApp.tap(StartApp.launch(), 11), 0, 2);
        assertEquals(State.END, shadowOf(track).getState());
        for (MediaPlayer effect : oldEffects) {
            assertEquals(State.END, shadowOf(effect).getState());
        }
        assertTrue(service.player.mPlayer.isPlaying());
        notification = shadowOf(service).getLastForegroundNotification();
        // The new notification's content intent carries the new track's title extra.
        assertEquals("Winter forest", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("title"));
    }

    @Test
    public void pauseHoldsTrackAndEffectsAndResumePlaysAgain() {
        SoundService service = startCalmForest().get();

        service.pauseBackgroundMusic();
        assertFalse(service.player.mPlayer.isPlaying());
        for (MediaPlayer effect : effects(service)) {
            assertFalse(effect.isPlaying());
        }

        service.resumePlayer();
        assertTrue(service.player.mPlayer.isPlaying());
        for (MediaPlayer effect : effects(service)) {
            assertTrue(effect.isPlaying());
        }
    }

    @Test
    public void stopEndsTheTrackAndStopAppReleasesAllAndLeavesTheForeground() {
        ServiceController<SoundService> controller = startCalmForest();
        SoundService service = controller.get();
        MediaPlayer track = service.player.mPlayer;

        // Stopping the background music ends only the track; the first effect is still playing
        // afterwards.
        service.stopBackgroundMusic();
        assertEquals(State.END, shadowOf(track).getState());
        assertTrue(service.player1.isPlaying());

        // stopApp is expected to call stopSelf; effect release is checked only after the
        // controller runs onDestroy, as the system does after such a stop.
        service.stopApp();
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        for (MediaPlayer effect : effects(service)) {
            assertEquals(State.END, shadowOf(effect).getState());
        }
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void destroyAfterAStartWithoutASoundStillReleasesTheEffects() {
        ServiceController<SoundService> controller = startCalmForest();
        SoundService service = controller.get();
        MediaPlayer[] oldEffects = effects(service);

        // An empty URI extra is a start without a sound; destroy must still release the effects
        // left from the earlier Calm forest start and leave the foreground.
        service.onStartCommand(new Intent().putExtra("uri_sound", ""), 0, 2);
        controller.destroy();
        for (MediaPlayer effect : oldEffects) {
            assertEquals(State.END, shadowOf(effect).getState());
        }
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void binderGivesTheRunningService() {
        SoundService service = Robolectric.setupService(SoundService.class);
        // A bound client casts the IBinder to MusicBinder and gets back this same service
        // instance.
        assertSame(service, ((SoundService.MusicBinder) service.onBind(new Intent())).getService());
    }

    @Test
    public void countDownTicksAndFinishesIsReplacedAndStoppedByZero() {
        SoundService service = Robolectric.setupService(SoundService.class);

        // 3000 ms runs out within 3100 ms of looper time, giving at least one Tick log and exactly
        // one Finished.
        service.setCountDown(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(ShadowLog.getLogsForTag("COUNTDOWN").get(0).msg.startsWith("Tick"));
        assertEquals(1, finishes());

        // A 2000 ms countdown is replaced after 1000 ms by a 5000 ms one; 2500 ms later the first
        // would have ended at 2000 ms had it lived, so an unchanged count of 1 shows it was
        // cancelled.
        service.setCountDown(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        service.setCountDown(5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(1, finishes());

        // Zero ends the running 5000 ms countdown and adds no finish of its own, even after 10000
        // ms.
        service.setCountDown(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals(1, finishes());
    }

    /**
     * Counts every Finished entry logged so far in the test, so the count adds up across steps
     * rather than starting again at each one.
     */
    private static long finishes() {
        return ShadowLog.getLogsForTag("COUNTDOWN").stream().filter(log -> log.msg.equals("Finished")).count();
    }

    @Test
    public void timerAlarmStopsTheServiceAndCancelAlarmClearsIt() {
        SoundService service = Robolectric.setupService(SoundService.class);
        AlarmManager alarmManager = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
        SharedPreferences prefs = service.getSharedPreferences("soundapp", Context.MODE_PRIVATE);
        // Marks a timer as set, so the test can see cancelAlarm reset the flag to 0.
        prefs.edit().putInt("timerset", 1).commit();

        // Schedules the AlarmReciever broadcast at time 0 and fires it; the receiver's stopService
        // call is recorded on the application.
        alarmManager.set(AlarmManager.RTC_WAKEUP, 0, alarm(service));
        shadowOf(alarmManager).fireAlarm(shadowOf(alarmManager).peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SoundService.class.getName(),
                shadowOf(service.getApplication()).getNextStoppedService().getComponent().getClassName());

        // cancelAlarm must find and remove this alarm one minute ahead; AlarmManager matches a
        // PendingIntent by its request code and intent, so the service has to build the same
        // broadcast that alarm below builds.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000, alarm(service));
        service.cancelAlarm();
        assertNull(shadowOf(alarmManager).peekNextScheduledAlarm());
        assertEquals(0, prefs.getInt("timerset", -1));
    }

    private static PendingIntent alarm(Context context) {
        // Request code 9999, the AlarmReciever target and flags 0 must match the service's own
        // alarm intent for cancelAlarm to remove it.
        return PendingIntent.getBroadcast(context, 9999, new Intent(context, AlarmReciever.class), 0);
    }
}
