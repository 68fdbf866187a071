/*
 * Routes the launch by whether PrefManager holds a distributor record, then finishes so back never
 * returns here; it also opens the "splash" preferences file that other screens reach through the
 * static accessors.
 */
package com.calderel.skillpay_Distributor.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calderel.skillpay_Distributor.AppConfig.PrefManager;

/**
 * The launcher: opens the home screen when a distributor is stored, the sign-in screen otherwise.
 * It also opens the preferences that the static getters and setters below serve.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Assigned only in onCreate, so getPreferences and setPreferences work only after this
     * activity has been created in the running process.
     */
    private static SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("splash", MODE_PRIVATE);
        if (PrefManager.getInstance(this).getUserData() == null) {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        finish();
    }

    public static String getPreferences(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void setPreferences(String key, String value) {
        // apply writes to disk in the background but updates memory at once, so a getPreferences
        // call right after it already sees the value.
        preferences.edit().putString(key, value).apply();
    }
}
