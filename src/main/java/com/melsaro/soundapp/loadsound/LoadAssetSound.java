/*
 * Builds, off the main thread, the list of forest soundscapes by scanning every field of R.raw.
 * Each recognised resource name becomes a SoundObject with its title, playback URI, background,
 * icon and effect set. doInBackground fills mList and a parallel list of rank numbers in field
 * order. bubbleSort then reorders both lists together by rank, and onPostExecute hands the ordered
 * list to the listener on the main thread. Raw resources whose names match none of the twelve
 * cases are skipped. An AsyncTask instance can execute only once, so mList is filled a single
 * time.
 */
package com.melsaro.soundapp.loadsound;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.melsaro.forest.sounds.R;
import com.melsaro.soundapp.model.SoundEffect;
import com.melsaro.soundapp.model.SoundObject;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Takes no input and returns no result; the built list lives in mList and reaches the caller only
 * through the listener callback.
 */
public class LoadAssetSound extends AsyncTask<Void,Void,Void> {

    Context mContext;
    /**
     * Collected soundscapes; until bubbleSort finishes, each entry is paired by index with a rank
     * in doInBackground's listSort.
     */
    ArrayList<SoundObject> mList=new ArrayList<>();
    /**
     * Receives the finished list in onPostExecute, so it must not be null or the callback throws.
     */
    private onLoadSound mListener;
    public LoadAssetSound(Context context,onLoadSound listener){
        mContext=context;
        mListener=listener;

    }


    /**
     * Runs on a background thread, so it only builds data and touches no views. Class.getFields
     * returns fields in no specified order, which is why a rank is recorded for each match.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        Field[] fields= R.raw.class.getFields();
        // Holds one rank per added SoundObject, from 1 for autumn_forest to 12 for winter_forest;
        // its size always equals the number of entries added to mList here.
        ArrayList<Integer>  listSort=new ArrayList<>();
        for (int count=0; count < fields.length; count++) {
            // An exception while handling one field skips only that field; the loop goes on with
            // the next.
            try {

                // Looks the field name up again as a raw resource of this package; a result of 0
                // means no such resource, and the field is skipped.
                int resourceID = mContext.getResources().getIdentifier(fields[count].getName(), "raw", mContext.getPackageName());
                if(resourceID!=0){
                    SoundObject soundObject=new SoundObject();
                    // The title comes from the resource name with underscores turned to spaces and
                    // the first letter upper-cased, so forest_at_night becomes "Forest at night".
                    String title=fields[count].getName().replace("_"," ");
                    String mTitleFirstLetter = title.substring(0,1).toUpperCase() + title.substring(1);
                    soundObject.setmTitleSound(mTitleFirstLetter);
                    Uri uri = Uri.parse("android.resource://"+mContext.getPackageName()+"/" + resourceID);
                    soundObject.setmUriSound(uri.toString());

                    // Only these twelve names are added to the list. Any other raw name, including
                    // the effect clips referenced below, builds a SoundObject that is then
                    // dropped.
                    switch (fields[count].getName()){
                        case "autumn_forest":
                            //BG and thumbnail
                            soundObject.setResourceBackgroundId(R.drawable.bg_autumn_forest);
                            soundObject.setResourceIconId(R.drawable.circle_autumn_forest);
                            //effects
                            soundObject.addSoundEffect(new SoundEffect("Crackling fire sound",R.raw.crackling_fire_sound,R.drawable.instrument));
                            soundObject.addSoundEffect(new SoundEffect("Crows in the field",R.raw.crows_sound_in_field,R.drawable.crow_sound_in_field));
                            // Adding to mList and to listSort in the same case keeps both lists
                            // the same length and aligned by index, which bubbleSort relies on.
                            mList.add(soundObject);
                            listSort.add(1);
                            break;
                        case "calm_forest":
                            soundObject.setResourceBackgroundId(R.drawable.bg_calm_forest);
                            soundObject.setResourceIconId(R.drawable.circle_calm_forest);
                            //effects
                            soundObject.addSoundEffect(new SoundEffect("Crows in the field",R.raw.crows_sound_in_field,R.drawable.crow_sound_in_field));
                            soundObject.addSoundEffect(new SoundEffect("String music",R.raw.string_music,R.drawable.stringmusic));
                            soundObject.addSoundEffect(new SoundEffect("Piano sound",R.raw.piano_new,R.drawable.piano));
                            mList.add(soundObject);
                            listSort.add(2);
                            break;
                        case "creek_in_the_forest":
                            soundObject.setResourceBackgroundId(R.drawable.bg_creek_in_forest);
                            soundObject.setResourceIconId(R.drawable.circle_creek_in_forest);
                            //effects
                            soundObject.addSoundEffect(new SoundEffect("Piano sound",R.raw.piano_new,R.drawable.piano));
                            soundObject.addSoundEffect(new SoundEffect("Light Thunderstorme",R.raw.light_thunderstorme_liight_sound,R.drawable.light_thunderstorme));
                            mList.add(soundObject);
                            listSort.add(3);
                            break;
                        case "enchanted_forest":
                            soundObject.setResourceBackgroundId(R.drawable.bg_enchanted_forest);
                            soundObject.setResourceIconId(R.drawable.circle_enchanted_forest);
                            //effects
                            soundObject.addSoundEffect(new SoundEffect("Mouse sound",R.raw.mouse_sound,R.drawable.mouse));
                            soundObject.addSoundEffect(new SoundEffect("Crows in the field",R.raw.crows_sound_in_field,R.drawable.crow_sound_in_field));

                            mList.add(soundObject);
                            listSort.add(4);
                            break;
                        case "flooded_forest":
                            soundObject.setResourceBackgroundId(R.drawable.bg_flooded_forest);
                            soundObject.setResourceIconId(R.drawable.circle_flooded_forest);
                            //effects
                            soundObject.addSoundEffect(new SoundEffect("Light Thunderstorme",R.raw.light_thunderstorme_liight_sound,R.drawable.light_thunderstorme));
                            soundObject.addSoundEffect(new SoundEffect("String music",R.raw.string_music,R.drawable.stringmusic));
                            mList.add(soundObject);
                            listSort.add(5);
                            break;
                        case "forest_at_night":
                            soundObject.setResourceBackgroundId(R.drawable.bg_forest_at_night);
                            soundObject.setResourceIconId(R.drawable.circle_forest_at_night);
                            //effects
                            soundObject.addSoundEffect(new SoundEffect("Violin sound",R.raw.violin_new,R.drawable.violon));
                            soundObject.addSoundEffect(new SoundEffect("Wolf sound",R.raw.wolf_sound,R.drawable.wolf));
                            soundObject.addSoundEffect(new SoundEffect("Crackling fire sound",R.raw.crackling_fire_sound,R.drawable.instrument));
                            mList.add(soundObject);
                            listSort.add(6);
                            break;
                        case "forest_waterfall":
                            soundObject.setResourceBackgroundId(R.drawable.bg_forest_waterfall);
                            soundObject.setResourceIconId(R.drawable.circle_forest_waterfall);
                            //effects
                            soundObject.addSoundEffect(new SoundEffect("Crackling fire sound",R.raw.crackling_fire_sound,R.drawable.instrument));
                            soundObject.addSoundEffect(new SoundEffect("Frog sound",R.raw.frog,R.drawable.frog));
                            soundObject.addSoundEffect(new SoundEffect("Piano sound",R.raw.piano_new,R.drawable.piano));
                            mList.add(soundObject);
                            listSort.add(7);
                            break;
                        case "forest_windy_rain":
                            soundObject.setResourceBackgroundId(R.drawable.bg_forest_windy_rain);
                            soundObject.setResourceIconId(R.drawable.circle_forest_windy_rain);
                            //effects
                            soundObject.addSoundEffect(new SoundEffect("Light Thunderstorme",R.raw.light_thunderstorme_liight_sound,R.drawable.light_thunderstorme));
                            soundObject.addSoundEffect(new SoundEffect("Wolf sound",R.raw.wolf_sound,R.drawable.wolf));
                            soundObject.addSoundEffect(new SoundEffect("Violin sound",R.raw.violin_new,R.drawable.violon));
                            mList.add(soundObject);
                            listSort.add(8);
                            break;
                        case "morning_forest":
                            soundObject.setResourceBackgroundId(R.drawable.bg_morning_forest);
                            soundObject.setResourceIconId(R.drawable.circle_morning_forest);
                            //effects
                            soundObject.addSoundEffect(new SoundEffect("Frog in groups",R.raw.frog_group_sound,R.drawable.frog));
                            soundObject.addSoundEffect(new SoundEffect("String music",R.raw.string_music,R.drawable.stringmusic));
                            mList.add(soundObject);
                            listSort.add(9);
                            break;
                        case "summer_forest_wind":
                            soundObject.setResourceBackgroundId(R.drawable.bg_summer_forest_wind);
                            soundObject.setResourceIconId(R.drawable.circle_summer_forest_wind);
                            //effects
                            soundObject.addSoundEffect(new SoundEffect("Insect sound",R.raw.inscet,R.drawable.insect));
                            mList.add(soundObject);
                            listSort.add(10);
                            break;
                        case  "walking_in_forest":
                            soundObject.setResourceBackgroundId(R.drawable.bg_walking_in_forest);
                            soundObject.setResourceIconId(R.drawable.circle_walking_in_forest);
                            //effects
                            soundObject.addSoundEffect(new SoundEffect("Crackling fire sound",R.raw.crackling_fire_sound,R.drawable.instrument));
                            soundObject.addSoundEffect(new SoundEffect("Insect sound",R.raw.inscet,R.drawable.insect));
                            mList.add(soundObject);
                            listSort.add(11);
                            break;
                        case "winter_forest":
                            soundObject.setResourceBackgroundId(R.drawable.bg_winter_forest);
                            soundObject.setResourceIconId(R.drawable.circle_winter_forest);
                            //effects
                            soundObject.addSoundEffect(new SoundEffect("Crackling fire sound",R.raw.crackling_fire_sound,R.drawable.instrument));
                            soundObject.addSoundEffect(new SoundEffect("Violin",R.raw.violin_new,R.drawable.violon));
                            mList.add(soundObject);
                            listSort.add(12);
                            break;
                    }
                }
            } catch (Exception e) {
                }
        }
        // Puts the soundscapes into rank order 1 to 12, whatever order the fields were returned
        // in.
        bubbleSort(listSort,mList);

        return null;
    }
    /**
     * Sorts numArray ascending and applies every swap to mListSound at the same index, so the two
     * lists stay paired; both must have the same size. Each pass moves the largest remaining rank
     * to the end. For example, ranks [6, 1, 3] become [1, 3, 6] after the first pass, and the
     * SoundObjects move with them.
     */
    public void bubbleSort(ArrayList<Integer> numArray,ArrayList<SoundObject> mListSound)
    {
        int n = numArray.size();
        Integer temp;
        SoundObject tempObject;
        for(int i=0; i < n; i++){
            // After i passes, the last i items are already in place, so the inner loop stops at
            // n-i.
            for(int j=1; j < (n-i); j++){
                // The strict greater-than leaves equal ranks in their current order.
                if(numArray.get(j-1) > numArray.get(j)){
                    //swap elements
                     temp = numArray.get(j-1);
                    numArray.set(j-1,numArray.get(j));
                    numArray.set(j,temp);

                    // Applies the same swap to the SoundObjects so each one keeps its rank.
                    tempObject=mListSound.get(j-1);
                    mListSound.set(j-1,mListSound.get(j));
                    mListSound.set(j,tempObject);
                }

            }
        }
    }
    /**
     * Runs on the main thread after doInBackground returns and hands the sorted list to the
     * listener.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        mListener.loadSuccessfull(mList);
    }
}
