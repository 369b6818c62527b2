/*
 * Reads emergency phone numbers per country from a bundled JSON asset and remembers a chosen index
 * in private shared preferences. Every getINSTANCE call overwrites the static context and
 * preferences that all the other methods read, so it must be called before any of them.
 * getSOSCountryList parses the text from loadJSONFromAsset into name and number pairs in file
 * order.
 */
package com.dallevex.sdknavigation.navigation.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dallevex.sdknavigation.navigation.models.MpSosCountry;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MpSOSManager {

    private static MpSOSManager INSTANCE;

    private static Context context;
    private static SharedPreferences prefs;
    public static MpSOSManager getINSTANCE(Context ctx) {
        context = ctx ;
        prefs = context.getApplicationContext().getSharedPreferences("sosSharedPreferences", Context.MODE_PRIVATE);
        if (INSTANCE != null)
            return INSTANCE;
        else {
            INSTANCE = new MpSOSManager();
            return INSTANCE;
        }
    }

    /**
     * commit writes to disk synchronously before returning, unlike apply.
     */
    public void saveIndexSosCountryInShared(int index, String prefKey) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(prefKey, index);
        editor.commit();
    }

    public int retrieveSosCountryFromShared(String prefKey) {
        // Returns -1 when nothing has been stored under prefKey.
        return prefs.getInt(prefKey, -1);
    }

    public ArrayList<MpSosCountry> getSOSCountryList() {
        ArrayList<String> formList = new ArrayList<>();
        JSONObject obj;
        JSONArray arr;
        ArrayList<MpSosCountry> practiceArrayList = new ArrayList<>();
        try {
            obj = new JSONObject(loadJSONFromAsset());
            arr = obj.getJSONArray("Country");
            // Each element needs string fields Name and EmergencyNumber; a missing one throws
            // JSONException, which ends the loop and returns only the countries parsed before it.
            for (int i = 0; i < arr.length(); i++) {
                JSONObject json_data = arr.getJSONObject(i);
                Log.d("Name-->",json_data.getString("Name"));
                String name = json_data.getString("Name");
                String phoneSOS = json_data.getString("EmergencyNumber");
                practiceArrayList.add(new MpSosCountry(name, phoneSOS));
            }
            Log.i("formList", "==>" + formList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return practiceArrayList;
    }

    /**
     * Returns the asset text, or null if the file cannot be opened or read.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = context.getResources().getAssets().open("Emergency_Number.json");

            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");
            Log.i("Emergency_Number", "==>" + json);


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }
}
