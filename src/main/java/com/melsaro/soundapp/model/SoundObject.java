/*
 * A parcelable track record that is filled through setters and addSoundEffect, then sent whole to
 * the service in an intent. Parceling writes the title, the URI, the two drawable ids and the
 * effect list in a fixed order that the Parcel constructor mirrors, rebuilding each effect through
 * SoundEffect.CREATOR.
 */
package com.melsaro.soundapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One forest track: its title, its raw resource URI, its background and icon drawables, and the
 * effects that loop with it.
 */
public class SoundObject implements Parcelable {

    private String mTitleSound;
    private String mUriSound;
    private int resourceBackgroundId;
    private int resourceIconId;
    /**
     * Created with the object, so addSoundEffect works on a new SoundObject and readTypedList has
     * a list to fill; an object with no effects parcels as an empty list.
     */
    private ArrayList<SoundEffect> mListEffect = new ArrayList<>();

    public SoundObject() {
    }

    protected SoundObject(Parcel in) {
        mTitleSound = in.readString();
        mUriSound = in.readString();
        resourceBackgroundId = in.readInt();
        resourceIconId = in.readInt();
        in.readTypedList(mListEffect, SoundEffect.CREATOR);
    }

    public String getmTitleSound() {
        return mTitleSound;
    }

    public void setmTitleSound(String mTitleSound) {
        this.mTitleSound = mTitleSound;
    }

    public String getmUriSound() {
        return mUriSound;
    }

    public void setmUriSound(String mUriSound) {
        this.mUriSound = mUriSound;
    }

    public void setResourceBackgroundId(int resourceBackgroundId) {
        this.resourceBackgroundId = resourceBackgroundId;
    }

    public void setResourceIconId(int resourceIconId) {
        this.resourceIconId = resourceIconId;
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it changes this object;
     * ListenActivity puts this same list into the service intent.
     */
    public ArrayList<SoundEffect> getmListEffect() {
        return mListEffect;
    }

    public void addSoundEffect(SoundEffect soundEffect) {
        mListEffect.add(soundEffect);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitleSound);
        dest.writeString(mUriSound);
        dest.writeInt(resourceBackgroundId);
        dest.writeInt(resourceIconId);
        dest.writeTypedList(mListEffect);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SoundObject> CREATOR = new Creator<SoundObject>() {
        @Override
        public SoundObject createFromParcel(Parcel in) {
            return new SoundObject(in);
        }

        @Override
        public SoundObject[] newArray(int size) {
            return new SoundObject[size];
        }
    };
}
