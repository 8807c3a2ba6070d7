package com.melsaro.soundapp.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one sound over and over from the moment it is built.
 */
public class LooperMediaPlayer {

    MediaPlayer mPlayer;

    public LooperMediaPlayer(Context context, Uri uri) {
        mPlayer = MediaPlayer.create(context, uri);
        mPlayer.setLooping(true);
        mPlayer.start();
    }

    public void pause() {
        mPlayer.pause();
    }

    /**
     * Releasing twice is harmless: the service may stop the track and then be destroyed.
     */
    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void stopAndRelease() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
        release();
    }
}
