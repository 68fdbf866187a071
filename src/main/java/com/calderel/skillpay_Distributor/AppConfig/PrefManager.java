/*
 * Serializes the signed-in record to JSON with Gson under one key of the "distributor"
 * preferences, and parses it back on each read.
 */
package com.calderel.skillpay_Distributor.AppConfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.calderel.skillpay_Distributor.Model.Data;
import com.google.gson.Gson;

/**
 * Keeps the signed-in distributor's record, which every screen reads.
 */
public class PrefManager {
    private static final String USER_DATA = "user_data";
    private final SharedPreferences preferences;

    private PrefManager(Context context) {
        preferences = context.getSharedPreferences("distributor", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new wrapper on every call; all of them open the same file, so a record written
     * through one is read by the next.
     */
    public static PrefManager getInstance(Context context) {
        return new PrefManager(context);
    }

    /**
     * Stores the record the sign-in reply carries.
     */
    public void userLogin(Data data) {
        preferences.edit().putString(USER_DATA, new Gson().toJson(data)).apply();
    }

    /**
     * The stored distributor, or null when nobody has signed in.
     */
    public Data getUserData() {
        // With nothing stored the string is null and Gson returns null, which SplashActivity uses
        // to choose the sign-in screen.
        return new Gson().fromJson(preferences.getString(USER_DATA, null), Data.class);
    }
}
