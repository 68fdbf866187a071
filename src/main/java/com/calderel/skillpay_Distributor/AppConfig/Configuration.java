/*
 * Holds the server address that screens read when they build a Retrofit client, and a shared
 * result dialog that ends the current screen once acknowledged.
 */
package com.calderel.skillpay_Distributor.AppConfig;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.calderel.skillpay_Distributor.Activity.MainActivity;

public class Configuration {

    /**
     * The distributor API every screen calls. The system property "api.url" replaces it, so a run
     * or a test can point the app at the replacement server on this machine.
     */
    public static String BASE_URL = System.getProperty("api.url", "https://www.distributor-portal.example/distributorapi/");

    /**
     * Shows the message in a dialog of the given style, titled with the status. Its button finishes
     * the activity and, for the back target "main", opens MainActivity.
     */
    public static void openPopupUpDownBack(final Activity activity, int style, final String back, String status, String message) {
        // Not cancelable, so back or an outside tap cannot dismiss it; the only way out is OK,
        // which always finishes the activity.
        new AlertDialog.Builder(activity, style)
                .setTitle(status)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // back must not be null; any value other than "main" only finishes,
                        // returning to whatever screen lies below.
                        if (back.equals("main")) {
                            activity.startActivity(new Intent(activity, MainActivity.class));
                        }
                        activity.finish();
                    }
                })
                .show();
    }
}
