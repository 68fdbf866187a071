/*
 * Base class for the screen tests. Before each test it points the app's Configuration.BASE_URL at
 * a server started for that test on a free port, or at the one named by api.url, and afterwards it
 * stops only a server it started itself. The static helpers drive the screens as the system would:
 * next() takes the last started intent and launches that activity, and waitFor() pumps the main
 * looper until a condition holds. signIn() and agentList() chain these into the usual path to home
 * and then to the agent list.
 */
package com.calderel.skillpay_Distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderel.skillpay_Distributor.Activity.Agent_List;
import com.calderel.skillpay_Distributor.Activity.LoginActivity;
import com.calderel.skillpay_Distributor.Activity.MainActivity;
import com.calderel.skillpay_Distributor.Activity.SplashActivity;
import com.calderel.skillpay_Distributor.AppConfig.Configuration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stub.ApiServer;

/**
 * Runs the app in Robolectric against a fresh replacement server (stubs/) on a free port, or against the one that the
 * system property api.url names (Configuration reads it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Null when api.url names an outside server. In that case the test leaves the server running
     * and resets none of its state.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        String url = System.getProperty("api.url");
        if (url == null) {
            // Port 0 lets the system choose a free port, and url() reads back the port it got, so
            // each test gets its own fresh server.
            server = new ApiServer(0);
            url = server.url();
        }
        Configuration.BASE_URL = url;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The toast text expected when a call fails with a 404: the exception's class name followed by
     * its message.
     */
    static final String NOT_FOUND = "retrofit2.HttpException: HTTP 404 Not Found";

    /** From here on every request gets the server's 404 Not Found, as for a path that it doesn't serve. */
    static void serverAnswersNotFound() {
        // This works only while BASE_URL contains "/distributorapi/". A URL from api.url without
        // that segment is left unchanged, and its requests keep being answered.
        Configuration.BASE_URL = Configuration.BASE_URL.replace("/distributorapi/", "/missing/");
    }

    /** Replies arrive on OkHttp's thread and are posted to the main looper: idle it until done. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of idling plus a 25 ms sleep, about 5 seconds in all, before giving
        // up. The final idle and assert then fail the test if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** Starts the activity the app asked for last, as the system would, after checking it is the expected one. */
    static <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // matched only once. An intent without a component fails here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searches the whole window, so ids in any part of the activity's layout are found.
        return text(activity.getWindow().getDecorView(), id);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Picks a day in the date picker that the last click opened. */
    static void pickDate(int year, int month, int day) {
        // The cast fails unless the latest dialog is the date picker. Months are zero-based, so
        // the 2 that HistoryTest passes is the third month.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher, then the sign-in screen with the seed's distributor, then home. */
    static MainActivity signIn(String password) throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.mobile, "9800000001");
        type(login, R.id.pass, password);
        click(login, R.id.btnLogin);
        // The login screen finishing is the sign of success. A refused sign-in makes waitFor time
        // out instead.
        waitFor(login::isFinishing);
        return next(MainActivity.class);
    }

    /** Home's Agent List, once the agents have arrived. */
    static RecyclerView agentList() throws InterruptedException {
        click(signIn("meera123"), R.id.agent_list);
        // The wait treats a set adapter as a sign that the agents have arrived.
        RecyclerView list = next(Agent_List.class).findViewById(R.id.Agent_recycler);
        waitFor(() -> list.getAdapter() != null);
        // One more idle runs any work posted along with the adapter before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    static View row(RecyclerView list, int position) {
        // A detached RecyclerView has no child views until it is measured and laid out. A measure
        // spec of 0 is unspecified. The 1000 by 2000 box must hold the wanted position, or
        // findViewHolderForAdapterPosition returns null and itemView throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
