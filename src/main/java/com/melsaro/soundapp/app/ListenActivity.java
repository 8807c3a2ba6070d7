/*
 * Shows the titles that LoadAssetSound hands to the onLoadSound callback in a plain list, and
 * starts SoundService with the chosen track when a row is tapped. onCreate must set the layout and
 * find mListView before the loader starts, because loadSuccessfull fills that view. The click
 * listener reads the same list the titles were built from, so a row and its track stay matched.
 */
package com.melsaro.soundapp.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melsaro.forest.sounds.R;
import com.melsaro.soundapp.loadsound.LoadAssetSound;
import com.melsaro.soundapp.loadsound.onLoadSound;
import com.melsaro.soundapp.manager.SoundService;
import com.melsaro.soundapp.model.SoundObject;
import com.melsaro.soundapp.utils.Constants;

import java.util.ArrayList;

/**
 * Start screen: lists the tracks and plays the one that is tapped.
 */
public class ListenActivity extends Activity implements onLoadSound {

    ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen);
        mListView = findViewById(R.id.list_sound);
        // The activity is both the context and the listener, so the loaded tracks arrive in
        // loadSuccessfull below.
        new LoadAssetSound(this, this).execute();
    }

    @Override
    public void loadSuccessfull(final ArrayList<SoundObject> list) {
        ArrayList<String> titles = new ArrayList<>();
        for (SoundObject soundObject : list) {
            titles.add(soundObject.getmTitleSound());
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match list indexes because the titles were added in list order; for
                // example, tapping row 1 picks the second loaded track.
                SoundObject soundObject = list.get(position);
                Intent intent = new Intent(ListenActivity.this, SoundService.class);
                // The track travels four ways: its URI, its effect list, the whole parcelable
                // object under Constants.SOUND_OBJECT, and its title, each under its own extra
                // key.
                intent.putExtra("uri_sound", soundObject.getmUriSound());
                intent.putParcelableArrayListExtra("effect", soundObject.getmListEffect());
                intent.putExtra(Constants.SOUND_OBJECT, soundObject);
                intent.putExtra("title", soundObject.getmTitleSound());
                // Android delivers a repeated tap to an already running service as another start
                // command that carries the new track.
                startService(intent);
            }
        });
    }
}
