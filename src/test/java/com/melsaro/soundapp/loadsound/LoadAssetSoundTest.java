/*
 * Tests LoadAssetSound in two ways: a full load, with a method reference acting as the onLoadSound
 * callback, and its bubbleSort helper on its own. The load test runs the task's work inline and
 * then drains the main looper, so the callback has run before any assertion. Only the sort is
 * exercised in the second test, so it passes a null context and a null listener.
 */
package com.melsaro.soundapp.loadsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.melsaro.forest.sounds.R;
import com.melsaro.soundapp.model.SoundEffect;
import com.melsaro.soundapp.model.SoundObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadAssetSoundTest {

    @Test
    public void handsTheTwelveTracksInRankOrderWithTheirEffects() {
        // Runs AsyncTask work on the calling thread, so execute finishes the background part
        // before it returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<SoundObject> loaded = new ArrayList<>();
        new LoadAssetSound(context, loaded::addAll).execute();
        // Runs whatever the task queued on the main thread, which is what fills loaded.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> titles = new ArrayList<>();
        for (SoundObject sound : loaded) {
            titles.add(sound.getmTitleSound());
        }
        assertEquals(Arrays.asList("Autumn forest", "Calm forest", "Creek in the forest", "Enchanted forest",
                "Flooded forest", "Forest at night", "Forest waterfall", "Forest windy rain", "Morning forest",
                "Summer forest wind", "Walking in forest", "Winter forest"), titles);
        assertEquals("android.resource://com.melsaro.forest.sounds/" + R.raw.calm_forest, loaded.get(1).getmUriSound());
        // Index 1 is Calm forest, with three effects in this order; index 9, Summer forest wind,
        // has one.
        assertEquals(Arrays.asList(R.raw.crows_sound_in_field, R.raw.string_music, R.raw.piano_new), rawIds(loaded.get(1)));
        assertEquals(Arrays.asList(R.raw.inscet), rawIds(loaded.get(9)));
    }

    @Test
    public void bubbleSortKeepsEachObjectWithItsRank() {
        SoundObject third = new SoundObject(), first = new SoundObject(), second = new SoundObject();
        // Ranks and objects are parallel lists, so sorting 3, 1, 2 must carry each object along
        // with its rank, giving 1, 2, 3 and then first, second, third.
        ArrayList<Integer> ranks = new ArrayList<>(Arrays.asList(3, 1, 2));
        ArrayList<SoundObject> sounds = new ArrayList<>(Arrays.asList(third, first, second));

        new LoadAssetSound(null, null).bubbleSort(ranks, sounds);

        assertEquals(Arrays.asList(1, 2, 3), ranks);
        assertSame(first, sounds.get(0));
        assertSame(second, sounds.get(1));
        assertSame(third, sounds.get(2));
    }

    private static List<Integer> rawIds(SoundObject sound) {
        List<Integer> ids = new ArrayList<>();
        for (SoundEffect effect : sound.getmListEffect()) {
            ids.add(effect.getRawId());
        }
        return ids;
    }
}
