package com.melsaro.soundapp.loadsound;

import com.melsaro.soundapp.model.SoundObject;

import java.util.ArrayList;

/**
 * Receives the track list that LoadAssetSound builds.
 */
public interface onLoadSound {
    void loadSuccessfull(ArrayList<SoundObject> list);
}
