/*
 * Holds shared string keys (twelve sound keys and a set of timer and intent-extra keys) plus a
 * lazily created singleton that holds an ordered list of colour resource IDs. Callers are expected
 * to use getInstance, which builds one instance from the application context; its constructor
 * fills the colour list once.
 */
package com.melsaro.soundapp.utils;

import android.content.Context;

import com.melsaro.forest.sounds.R;

import java.util.ArrayList;

public class Constants {

    public static final String SUMMER_FOREST_WIND = "summer_forest_wind";
    public static final String FOREST_WINDY_RAIN = "forest_windy_rain";
    public static final String AUTUMN_FOREST = "autumn_forest";
    public static final String ENCHANTED_FOREST = "enchanted_forest";
    public static final String FLOODED_FOREST = "flooded_forest";
    public static final String CREEK_IN_THE_FOREST = "creek_in_the_forest";
    public static final String CALM_FOREST = "calm_forest";
    public static final String MORNING_FOREST = "morning_forest";
    public static final String FOREST_AT_NIGHT = "forest_at_night";
    public static final String WALKING_IN_FOREST = "walking_in_forest";
    public static final String WINTER_FOREST = "winter_forest";
    public static final String FOREST_WATERFALL = "forest_waterfall";

    public static final String INTENTFILTER_TIMER = "com.melsaro.forest.sounds";
    public static final String HOCUS_FOCUS_TIMER = "hokusFokusTimer";
    public static final String SOUNDTIMER = "soundtimer";
    public static final String PAUSETIMER = "pausetimer";
    public static final String HOCUS_FOCUS_TIMER_MILLI_SECOND = "hokusFokusTimerMilliSecond";
    public static final String SOUND_OBJECT = "sound_obj";
    public static final String SOUND_EFFECT = "sound_effect";
    public static final String SOUND_PLAYING = "sound_eplaying";
    public static final String STARTED_SERVICE = "started_service";

    Context mContext;
    /**
     * Created on the first getInstance call and then returned to every later caller.
     */
    private static Constants sInstance;
    /**
     * Stores R.color resource IDs, not resolved colour values, so each entry must still be
     * resolved through a Context before use.
     */
    public ArrayList<Integer> mListColor = new ArrayList<>();

    /**
     * Each direct call creates a separate instance with its own filled list; only getInstance
     * shares one.
     */
    public Constants(Context context) {
        mContext = context;
        loadColour();
    }

    /**
     * The method is synchronized so two threads cannot both see null and build two instances.
     * Storing the application context keeps the singleton from holding an Activity.
     */
    public static synchronized Constants getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Constants(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * This appends without clearing, so a second call on the same instance repeats all 18 IDs,
     * giving 36. The order is not numeric: index 0 is color17, index 9 is color18, and index 10 is
     * color1.
     */
    public void loadColour() {
        mListColor.add(R.color.color17);
        mListColor.add(R.color.color9);
        mListColor.add(R.color.color10);
        mListColor.add(R.color.color11);
        mListColor.add(R.color.color12);
        mListColor.add(R.color.color13);
        mListColor.add(R.color.color14);
        mListColor.add(R.color.color15);
        mListColor.add(R.color.color16);
        mListColor.add(R.color.color18);
        mListColor.add(R.color.color1);
        mListColor.add(R.color.color2);
        mListColor.add(R.color.color3);
        mListColor.add(R.color.color4);
        mListColor.add(R.color.color5);
        mListColor.add(R.color.color6);
        mListColor.add(R.color.color7);
        mListColor.add(R.color.color8);
    }
}
