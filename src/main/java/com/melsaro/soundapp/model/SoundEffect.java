/*
 * A parcelable value holding an effect's title, raw resource id, icon id and volume, so that
 * effect lists can travel inside intent extras. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, so changing one side without the other mixes up the values.
 */
package com.melsaro.soundapp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An effect sound that loops beside a track. The volume is on the 0 to 99 scale that
 * SoundService maps to a gain, and starts in the middle.
 */
public class SoundEffect implements Parcelable {

    private String mTitle;
    private int rawId;
    private int iconId;
    /**
     * The volume is parcelled like the other fields, so it reaches the service unchanged;
     * ListenActivityTest expects 50 for an effect whose volume nothing has changed.
     */
    private int volume = 50;

    public SoundEffect(String title, int rawId, int iconId) {
        mTitle = title;
        this.rawId = rawId;
        this.iconId = iconId;
    }

    protected SoundEffect(Parcel in) {
        mTitle = in.readString();
        rawId = in.readInt();
        iconId = in.readInt();
        volume = in.readInt();
    }

    public int getRawId() {
        return rawId;
    }

    public int getVolume() {
        return volume;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeInt(rawId);
        dest.writeInt(iconId);
        dest.writeInt(volume);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SoundEffect> CREATOR = new Creator<SoundEffect>() {
        @Override
        public SoundEffect createFromParcel(Parcel in) {
            return new SoundEffect(in);
        }

        @Override
        public SoundEffect[] newArray(int size) {
            return new SoundEffect[size];
        }
    };
}
