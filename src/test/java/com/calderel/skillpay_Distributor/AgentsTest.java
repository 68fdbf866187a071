/*
 * Drives the agent screens: each test signs in through AppTest, opens home's agent list, taps a
 * row and checks the details screen once the server's reply has been posted back. The tap passes
 * the chosen agent to the details screen through the saved "AgentID" preference. The last test
 * turns the server to 404s only after the list has loaded, so the details request fails first and
 * then the list started again on back.
 */
package com.calderel.skillpay_Distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderel.skillpay_Distributor.Activity.AgentDetails;
import com.calderel.skillpay_Distributor.Activity.Agent_List;
import com.calderel.skillpay_Distributor.Activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AgentsTest extends AppTest {

    @Test
    public void listShowsTheDistributorsAgentsAndATapOpensThatOne() throws Exception {
        RecyclerView list = agentList();
        // The seed data gives the signed-in distributor two agents, so row 1 is the second of
        // them.
        assertEquals(2, list.getAdapter().getItemCount());
        View sita = row(list, 1);
        assertEquals("Devi Stores", text(sita, R.id.company));
        assertEquals("sita@example.com", text(sita, R.id.email));
        sita.performClick();
        assertEquals("A-2002", SplashActivity.getPreferences("AgentID", ""));
        AgentDetails details = next(AgentDetails.class);
        // Details fill in only after the reply is posted to the main looper, so every check waits
        // for the name before reading other fields.
        waitFor(() -> text(details, R.id.name).equals("Sita Devi"));
        TextView kyc = details.findViewById(R.id.kyc);
        assertEquals("Inactive", kyc.getText().toString());
        assertEquals(details.getColor(R.color.red), kyc.getCurrentTextColor());
    }

    @Test
    public void detailsShowTheAgentAndCallOnlyWithTheGrant() throws Exception {
        row(agentList(), 0).performClick();
        AgentDetails details = next(AgentDetails.class);
        waitFor(() -> text(details, R.id.name).equals("Ravi Kumar"));
        assertEquals("AEPS Wallet\n\u20B9 1520.00", text(details, R.id.aeps));
        assertEquals("Main Wallet\n\u20B9 310.50", text(details, R.id.wallet));
        TextView onboard = details.findViewById(R.id.onboard);
        assertEquals("Active", onboard.getText().toString());
        assertEquals(details.getColor(R.color.green_text), onboard.getCurrentTextColor());

        click(details, R.id.callagent);
        // Without CALL_PHONE granted, the click must start nothing. Granting it through the shadow
        // application lets the same click start the call.
        assertNull(shadowOf(details).getNextStartedActivity());
        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(details, R.id.callagent);
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9811111111", call.getDataString());
    }

    @Test
    public void aServerErrorShowsErrorOnTheDetailsThenOnTheList() throws Exception {
        RecyclerView list = agentList();
        // The switch comes after the list has loaded, so only the requests that follow it fail.
        serverAnswersNotFound();
        row(list, 0).performClick();
        AgentDetails details = next(AgentDetails.class);
        waitForToast("Error");
        // Back is expected to start Agent_List again. Its fresh request fails too, so two "Error"
        // toasts are counted in all.
        details.onBackPressed();
        next(Agent_List.class);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }
}
