/*
 * Tests the three transaction history screens reached from the first agent's details. history()
 * opens a screen and keeps it in the history field so that pick() can choose further days on the
 * same screen. pick() taps proceed, picks a day and waits for the progress dialog to close before
 * returning the list. Counts and row texts follow the seed data for each day picked.
 */
package com.calderel.skillpay_Distributor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calderel.skillpay_Distributor.Activity.Aeps_Transaction;
import com.calderel.skillpay_Distributor.Activity.AgentDetails;
import com.calderel.skillpay_Distributor.Activity.DMT_Transaction;
import com.calderel.skillpay_Distributor.Activity.Recharge_transaction;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HistoryTest extends AppTest {
    private Activity history;

    /** Ravi Kumar's history behind the button: today's rows (none in the seed), then those of the day picked. */
    private RecyclerView history(int button, Class<? extends Activity> screen, int day) throws Exception {
        row(agentList(), 0).performClick();
        AgentDetails details = next(AgentDetails.class);
        waitFor(() -> text(details, R.id.name).equals("Ravi Kumar"));
        click(details, button);
        history = next(screen);
        // The empty layout becomes visible once the first load for today finds no rows. That is
        // the sign the screen is ready for a pick.
        waitFor(() -> history.findViewById(R.id.rl_wl_trans_recharge).getVisibility() == View.VISIBLE);
        return pick(day);
    }

    private RecyclerView pick(int day) throws Exception {
        click(history, R.id.proceed);
        pickDate(2026, 2, day);
        // pickDate has already idled the looper, so a dialog shown for the request is the latest
        // one. The wait lasts until it hides.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        return history.findViewById(R.id.recyclerview_transaction_recharge);
    }

    @Test
    public void aepsListsTheAgentsRowsOfTheDayPicked() throws Exception {
        RecyclerView rows = history(R.id.aeps_btn, Aeps_Transaction.class, 5);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("AE5030001", text(row(rows, 0), R.id.txnid));
        assertEquals("Balance Enquiry", text(row(rows, 1), R.id.type));
        // The same screen asks again for another day, and its list is replaced.
        rows = pick(6);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("FAILED", text(row(rows, 0), R.id.status));
    }

    @Test
    public void dmtListsTheAgentsTransfersAndADayWithoutShowsNoData() throws Exception {
        RecyclerView rows = history(R.id.dmt_btn, DMT_Transaction.class, 5);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("DM5030001", text(row(rows, 0), R.id.txnid));
        // The empty layout is hidden once rows arrive.
        assertEquals(View.GONE, history.findViewById(R.id.rl_wl_trans_recharge).getVisibility());
        rows = pick(7);
        // A day without rows hides the list rather than showing an empty one.
        assertEquals(View.GONE, rows.getVisibility());
    }

    @Test
    public void rechargeListsTheAgentsRecharges() throws Exception {
        RecyclerView rows = history(R.id.recharge_btn, Recharge_transaction.class, 5);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Jio", text(row(rows, 0), R.id.type));
        assertEquals("9500000031", text(row(rows, 0), R.id.mobile));
    }

    @Test
    public void aServerErrorShowsError() throws Exception {
        history(R.id.aeps_btn, Aeps_Transaction.class, 5);
        // Failing only after the first load makes the error come from the second day's request.
        serverAnswersNotFound();
        pick(6);
        waitForToast("Error");
    }
}
