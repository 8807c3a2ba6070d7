/*
 * Plays a soundscape as a foreground service. Each start command carries a main sound URI, an
 * effect list with volumes, and the SoundObject. initMusicPlayer releases the previous players,
 * starts a LooperMediaPlayer for the main sound and one looping MediaPlayer per effect, and posts
 * a notification that reopens ListenActivity with the same extras. Bound clients reach the
 * instance through MusicBinder to pause, resume, stop or set the countdown. The start intent is
 * kept in mIntent so that resumePlayer can rebuild playback from it.
 */
package com.melsaro.soundapp.manager;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.melsaro.forest.sounds.R;
import com.melsaro.soundapp.app.ListenActivity;
import com.melsaro.soundapp.helper.AppLog;
import com.melsaro.soundapp.helper.CountDownTimerClass;
import com.melsaro.soundapp.model.SoundEffect;
import com.melsaro.soundapp.model.SoundObject;

import java.util.ArrayList;

public class SoundService extends Service {

	/**
	 * Effect players, filled in order by initMusicPlayer for the first, second and third effect;
	 * unused ones stay null.
	 */
	public MediaPlayer player1,player2,player3;
	Intent mIntent;
	public LooperMediaPlayer player;
	private Context mContext;
	private static final String TAG = "SOUNDSERVICE";
	public CountDownTimerClass countDown;
	private long timeDifference;

	public SoundService() {
	}
	private final IBinder musicBind = new MusicBinder();
	public AudioManager mAudioManager;
	/**
	 * Top of the effect volume scale used in the logarithmic mapping in initMusicPlayer.
	 */
	int maxVolume=100;
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		mIntent=intent;

		initMusicPlayer(intent);
		initSounds(this);
		// START_STICKY lets the system recreate the service after it is killed. In that case the
		// intent can arrive null, and initMusicPlayer then plays nothing.
		return START_STICKY;
	}
	public void initSounds(Context theContext) {
		mContext = theContext;
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
	}
	int isStop=0;

	/**
	 * Calls straight into player, so a main player must exist; effect players are not touched
	 * here.
	 */
	public void stopBackgroundMusic() {
		player.stopAndRelease();
	}


	public void pauseBackgroundMusic() {
		try{
		if (player!=null){
			player.pause();
			// These run only while a main player exists. A null effect player throws into the
			// catch below, which logs and leaves the later effect players as they were.
			if(player1.isPlaying()){
				player1.pause();
			}
			if( player2.isPlaying()){
				player2.pause();
			}
			if( player3.isPlaying()){
				player3.pause();
			}
		}
		}catch (Exception e){
			Log.e("NULL","Player null");
		}
	}
	public void stopApp(){

		stopSelf();
	}

	/**
	 * Nothing is started unless the intent has a non-empty uri_sound extra, but the old main
	 * player is released in any case.
	 */
	public void initMusicPlayer( Intent intent) {

		if (player!=null) {
			player.release();
			 player = null;

		}
		if(intent!=null){
			if(!intent.getExtras().getString("uri_sound","").equals("")) {
				player = new LooperMediaPlayer(this, Uri.parse(intent.getExtras().getString("uri_sound")));

				int value;
				float volume;
				ArrayList<SoundEffect> mListEffect = intent.getExtras().getParcelableArrayList("effect");
				// Releases the previous start's effect players before new ones take their place.
				if (player1!=null) player1.release();
				if (player2!=null) player2.release();
				if (player3!=null) player3.release();
				player1 = player2 = player3 = null;
				// one looping player per effect, volume mapped on a log scale
				switch (mListEffect.size()) {
					// Each case creates, loops and starts the first N effects in list order; a
					// list of any other size matches no case and starts no effect players.
					case 1:
						player1 = MediaPlayer.create(this, mListEffect.get(0).getRawId());
						player1.setLooping(true);
						player1.start();
						// Effect volume v maps to 1 - ln(100 - v)/ln(100): v = 0 gives 0, v = 50
						// gives about 0.15, and v = 99 gives 1.0.
						value = maxVolume - mListEffect.get(0).getVolume();
						volume = (float) (Math.log(value) / Math.log(maxVolume));
						player1.setVolume(1 - volume, 1 - volume);
						break;
					case 2:
						player1 = MediaPlayer.create(this, mListEffect.get(0).getRawId());
						player1.setLooping(true);
						player1.start();
						value = maxVolume - mListEffect.get(0).getVolume();
						volume = (float) (Math.log(value) / Math.log(maxVolume));
						player1.setVolume(1 - volume, 1 - volume);
						player2 = MediaPlayer.create(this, mListEffect.get(1).getRawId());
						player2.setLooping(true);
						player2.start();
						value = maxVolume - mListEffect.get(1).getVolume();
						volume = (float) (Math.log(value) / Math.log(maxVolume));
						player2.setVolume(1 - volume, 1 - volume);
						break;
					case 3:
						player1 = MediaPlayer.create(this, mListEffect.get(0).getRawId());
						player1.setLooping(true);
						player1.start();
						value = maxVolume - mListEffect.get(0).getVolume();
						volume = (float) (Math.log(value) / Math.log(maxVolume));
						player1.setVolume(1 - volume, 1 - volume);

						player2 = MediaPlayer.create(this, mListEffect.get(1).getRawId());
						player2.setLooping(true);
						player2.start();
						value = maxVolume - mListEffect.get(1).getVolume();
						volume = (float) (Math.log(value) / Math.log(maxVolume));
						player2.setVolume(1 - volume, 1 - volume);

						player3 = MediaPlayer.create(this, mListEffect.get(2).getRawId());
						player3.setLooping(true);
						player3.start();
						value = maxVolume - mListEffect.get(2).getVolume();
						volume = (float) (Math.log(value) / Math.log(maxVolume));
						player3.setVolume(1 - volume, 1 - volume);

						break;

				}
				SoundObject soundObject = intent.getExtras().getParcelable("sound_obj");
				// Tapping the notification reopens ListenActivity with the same sound object,
				// effect list and title.
				Intent notificationIntent = new Intent(this, ListenActivity.class);
				notificationIntent.putExtra("sound_obj", (Parcelable) intent.getExtras().getParcelable("sound_obj"));
				notificationIntent.putParcelableArrayListExtra("effect",mListEffect);
				notificationIntent.putExtra("title", soundObject.getmTitleSound());
				// Extras do not count when matching, so FLAG_UPDATE_CURRENT puts this sound's extras
				// into an existing PendingIntent.
				PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

				Notification notification = new NotificationCompat.Builder(this)
						.setSmallIcon(R.drawable.ic_notif_playing)
						.setContentTitle(getString(R.string.app_name))
						.setContentIntent(pendingIntent)
						.setContentText(intent.getExtras().getString("title", "Sound"))
						.build();

				// Moves the service to the foreground under a fixed notification id, so a later
				// start replaces the same notification.
				startForeground(ServiceId, notification);
			}
		}

	}
	int ServiceId=1000;

	/**
	 * Stops and releases the main player and any effect players that exist, then removes the
	 * notification.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		try{
		if (player!=null) player.stopAndRelease();
			if (player1!=null) {
				player1.stop();
				player1.release();
			}

			if (player2!=null) {
				player2.stop();
				player2.release();
			}

			if (player3!=null) {
				player3.stop();
				player3.release();
			}
            stopForeground(true);

		stopSelf();
			isStop=0;
		}catch (Exception e){

		}
	}


	/**
	 * Rebuilds every player from the stored start intent instead of resuming the paused ones, so
	 * the effect tracks start again from their beginning.
	 */
	public void resumePlayer(){
		initMusicPlayer(mIntent);
	}
	@Override
	public IBinder onBind(Intent intent) {
		return musicBind;
	}
	public class MusicBinder extends Binder {

		public SoundService getService() {
			return SoundService.this;
		}

	}
	/**
	 * Returning false means onRebind is not called when clients bind again.
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		return false;
	}
	/**
	 * Sets the timerset preference to 0, then cancels the alarm for the AlarmReciever broadcast
	 * with request code 9999 and that PendingIntent itself.
	 */
	public void cancelAlarm(){
		AlarmManager mAM = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent=new Intent(this, AlarmReciever.class);
		PendingIntent alarmIntent = PendingIntent.
				getBroadcast(this, 9999, intent,PendingIntent.FLAG_CANCEL_CURRENT);
		SharedPreferences prefs=getSharedPreferences("soundapp", Context.MODE_PRIVATE);
		// commit writes the preference synchronously, before the alarm is cancelled.
		prefs.edit().putInt("timerset",0).commit();

		mAM.cancel(alarmIntent);
		alarmIntent.cancel();

	}
	/**
	 * A nonzero time replaces any running timer with a new one that ticks every 1000 ms, while 0
	 * only cancels. The catch absorbs the failure from cancel while countDown is still null on the
	 * first call.
	 */
	public void setCountDown(long timeInMillies){
		if (timeInMillies != 0) {
			try {
				countDown.cancel();
				AppLog.showLog(TAG, "Timer Stopped");
			} catch (Exception e) {

			}
			countDown = new CountDownTimerClass(timeInMillies, 1000);
			countDown.start();

		} else {
			try {
				countDown.cancel();
				AppLog.showLog(TAG, "Timer Stopped");
			} catch (Exception e) {

			}
		}
	}
}
