/*
 * Checks the start screen end to end under Robolectric: StartApp.launch loads the twelve titles, a
 * tap on row 1 yields a service intent, and the intent's extras are parcelled and read back. The
 * round trip proves that the track, its effects and the whole SoundObject survive writeToParcel,
 * which an in-process Bundle never calls on its own.
 */
package com.melsaro.soundapp.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.ListView;

import com.melsaro.forest.sounds.R;
import com.melsaro.soundapp.manager.SoundService;
import com.melsaro.soundapp.model.SoundEffect;
import com.melsaro.soundapp.model.SoundObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ListenActivityTest {

    @Test
    public void listsTheTitlesAndATapStartsTheServiceWithThatTrack() {
        ListenActivity activity = StartApp.launch();
        ListView list = activity.findViewById(R.id.list_sound);
        assertEquals(12, list.getCount());
        assertEquals("Calm forest", list.getItemAtPosition(1));

        Intent started = StartApp.tap(activity, 1);
        assertEquals(SoundService.class.getName(), started.getComponent().getClassName());

        // The extras survive the parcel that carries them to the service.
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // Without this class loader the Bundle cannot rebuild the app's own Parcelable types from
        // the parcel.
        received.setExtrasClassLoader(SoundObject.class.getClassLoader());
        Bundle extras = received.getExtras();

        assertEquals("android.resource://com.melsaro.forest.sounds/" + R.raw.calm_forest, extras.getString("uri_sound"));
        assertEquals("Calm forest", extras.getString("title"));
        ArrayList<SoundEffect> effects = extras.getParcelableArrayList("effect");
        // Index 2 is the third of Calm forest's three effects, and its volume is the default
        // because nothing changed it.
        assertEquals(R.raw.piano_new, effects.get(2).getRawId());
        assertEquals(50, effects.get(2).getVolume());
        SoundObject sound = extras.getParcelable("sound_obj");
        assertEquals("Calm forest", sound.getmTitleSound());
        assertEquals(3, sound.getmListEffect().size());
    }
}
