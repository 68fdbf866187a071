/*
 * Drives the Add Agent screen end to end: sign in, open the form from home, fill it, choose state,
 * district and business, then submit. The helpers fill the thirteen text fields and the date of
 * birth the same way in every test. Each test then changes the server's answer or leaves a choice
 * empty, and checks the toast, field error or popup that follows. The success test also follows
 * the new agent into the agent list and its details screen.
 */
package com.calderel.skillpay_Distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calderel.skillpay_Distributor.Activity.Add_Agent;
import com.calderel.skillpay_Distributor.Activity.AgentDetails;
import com.calderel.skillpay_Distributor.Activity.Agent_List;
import com.calderel.skillpay_Distributor.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddAgentTest extends AppTest {
    private Add_Agent add;
    private Spinner state, district, business;

    /** Home's Add Agent, once states and business types have arrived, with the state picked and the fields filled. */
    private void open(int statePosition, int districts) throws Exception {
        open(signIn("meera123"));
        waitFor(() -> state.getAdapter() != null && business.getAdapter() != null);
        state.setSelection(statePosition, false);
        waitFor(() -> district.getCount() == districts);
    }

    private void open(MainActivity home) {
        click(home, R.id.add_agent);
        add = next(Add_Agent.class);
        state = add.findViewById(R.id.state);
        district = add.findViewById(R.id.district);
        business = add.findViewById(R.id.business);
        // ids and values are paired by index, so both arrays must keep the same length and order.
        int[] ids = {R.id.name, R.id.company, R.id.email, R.id.mobile, R.id.amobile, R.id.pass, R.id.cpass,
                R.id.aadhaarcard, R.id.pancard, R.id.address1, R.id.address2, R.id.city, R.id.pin};
        // Mobile 9811111111 already belongs to an agent, which the first submit of the success
        // test relies on; password and confirmation match.
        String[] values = {"Kiran Patil", "Patil Traders", "kiran@example.com", "9811111111", "9833333334", "kiran123",
                "kiran123", "123412341234", "ABCDE1234F", "5 Station Road", "Sitabuldi", "Nagpur", "440012"};
        for (int i = 0; i < ids.length; i++) {
            type(add, ids[i], values[i]);
        }
        click(add, R.id.date);
        // The month passed here as 4 appears as 5 in dob, with the day first, as the success test
        // asserts.
        pickDate(1992, 4, 9);
    }

    @Test
    public void fullFormAddsTheAgentWithItsStateDistrictAndBusiness() throws Exception {
        open(1, 2);
        // Position 0 of the state spinner is the prompt, so real states start at position 1.
        assertEquals("Select State", state.getItemAtPosition(0));
        assertEquals("Nagpur", district.getItemAtPosition(1));
        assertEquals("Mobile Store", business.getItemAtPosition(2));
        district.setSelection(1, false);
        business.setSelection(2, false);
        assertEquals("9-5-1992", text(add, R.id.dob));
        EditText pass = add.findViewById(R.id.pass);
        // Each tap of showpass toggles masking: the first removes the transformation, and the
        // second restores PasswordTransformationMethod.
        click(add, R.id.showpass);
        assertNull(pass.getTransformationMethod());
        click(add, R.id.showpass);
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);

        // the mobile is Ravi Kumar's already: the server refuses it
        click(add, R.id.submit);
        waitForToast("Mobile number already registered");

        // A number no agent has yet, so the same form is accepted this time.
        type(add, R.id.mobile, "9833333333");
        click(add, R.id.submit);
        // Success shows an AlertDialog rather than a toast; its OK finishes the form, and home is
        // the next screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Agent Kiran Patil added successfully", text(popup.getWindow().getDecorView(), android.R.id.message));
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(add::isFinishing);

        click(next(MainActivity.class), R.id.agent_list);
        RecyclerView list = next(Agent_List.class).findViewById(R.id.Agent_recycler);
        // Three rows now, the new agent at index 2 after the two already listed.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        row(list, 2).performClick();
        AgentDetails details = next(AgentDetails.class);
        waitFor(() -> text(details, R.id.name).equals("Kiran Patil"));
        assertEquals("Business : Mobile Store", text(details, R.id.business));
        assertEquals("State : Nagpur", text(details, R.id.state));
    }

    @Test
    public void aMissingFieldShowsItsErrorAndSendsNothing() throws Exception {
        open(3, 0); // Goa, which has no districts
        // Kept so the test can later show that no new dialog, and so no request result, appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        click(add, R.id.submit);
        // With no district to choose, the district check is the first to fail.
        waitForToast("Select District");
        // Five digits fail the mobile check, which shows as an error on the field instead of a
        // toast.
        type(add, R.id.mobile, "98333");
        click(add, R.id.submit);
        assertEquals("Enter Correct Mobile Number", ((EditText) add.findViewById(R.id.mobile)).getError().toString());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void serverErrorsAreShownAndTheFormStays() throws Exception {
        open(1, 2);
        district.setSelection(1, false);
        // From here the test expects requests to fail with NOT_FOUND: first the submit, then the
        // district load for a newly chosen state, giving a second toast.
        serverAnswersNotFound();
        click(add, R.id.submit);
        waitForToast(NOT_FOUND);
        state.setSelection(2, false);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // Neither failure ends the screen.
        assertFalse(add.isFinishing());
    }

    @Test
    public void withoutStatesSubmitAsksForTheState() throws Exception {
        MainActivity home = signIn("meera123");
        // Set before the form opens, so its state and business-type requests both fail.
        serverAnswersNotFound();
        open(home);
        waitFor(() -> ShadowToast.shownToastCount() == 2); // states and business types
        assertEquals(NOT_FOUND, ShadowToast.getTextOfLatestToast());
        // The state spinner was never filled, so submit stops at the state check.
        click(add, R.id.submit);
        waitForToast("Select State");
    }
}
