package com.calderel.skillpay_Distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calderel.skillpay_Distributor.Activity.Add_Agent;
import com.calderel.skillpay_Distributor.Activity.AgentDetails;
import com.calderel.skillpay_Distributor.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddAgentTest extends AppTest {

    @Test
    public void fullFormAddsTheAgentWithItsStateDistrictAndBusiness() throws Exception {
        MainActivity main = signIn("meera123");
        click(main, R.id.add_agent);
        Add_Agent add = next(Add_Agent.class);
        Spinner state = add.findViewById(R.id.state), district = add.findViewById(R.id.district),
                business = add.findViewById(R.id.business);
        waitFor(() -> state.getAdapter() != null && business.getAdapter() != null);
        assertEquals("Select State", state.getItemAtPosition(0));
        assertEquals("Karnataka", state.getItemAtPosition(2));
        assertEquals("Mobile Store", business.getItemAtPosition(2));

        state.setSelection(2, false);
        waitFor(() -> district.getCount() == 1);
        state.setSelection(1, false);
        waitFor(() -> district.getCount() == 2);
        assertEquals("Nagpur", district.getItemAtPosition(1));
        district.setSelection(1, false);
        business.setSelection(2, false);

        click(add, R.id.date);
        pickDate(1992, 4, 9);
        EditText pass = add.findViewById(R.id.pass);
        click(add, R.id.showpass);
        assertNull(pass.getTransformationMethod());
        click(add, R.id.showpass);
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);

        String[][] form = {{"" + R.id.name, "Kiran Patil"}, {"" + R.id.company, "Patil Traders"},
                {"" + R.id.email, "kiran@example.com"}, {"" + R.id.mobile, "9811111111"},
                {"" + R.id.amobile, "9833333334"}, {"" + R.id.pass, "kiran12"}, {"" + R.id.cpass, "kiran12"},
                {"" + R.id.aadhaarcard, "123412341234"}, {"" + R.id.pancard, "ABCDE1234F"},
                {"" + R.id.address1, "5 Station Road"}, {"" + R.id.address2, "Sitabuldi"},
                {"" + R.id.city, "Nagpur"}, {"" + R.id.pin, "440012"}};
        for (String[] field : form) {
            type(add, Integer.parseInt(field[0]), field[1]);
        }
        assertEquals("9-5-1992", ((EditText) add.findViewById(R.id.dob)).getText().toString());

        // the mobile is Ravi Kumar's already: the server refuses it
        click(add, R.id.submit);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Mobile number already registered", ShadowToast.getTextOfLatestToast());

        type(add, R.id.mobile, "9833333333");
        click(add, R.id.submit);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Agent Kiran Patil added successfully", ((TextView) popup.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) popup).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(add::isFinishing);

        click(next(MainActivity.class), R.id.agent_list);
        RecyclerView list = next(com.calderel.skillpay_Distributor.Activity.Agent_List.class).findViewById(R.id.Agent_recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        row(list, 2).performClick();
        AgentDetails details = next(AgentDetails.class);
        TextView name = details.findViewById(R.id.name);
        waitFor(() -> name.getText().toString().equals("Kiran Patil"));
        assertEquals("Business : Mobile Store", ((TextView) details.findViewById(R.id.business)).getText().toString());
        assertEquals("State : Nagpur", ((TextView) details.findViewById(R.id.state)).getText().toString());
    }

    @Test
    public void aMissingFieldShowsItsErrorAndSendsNothing() throws Exception {
        MainActivity main = signIn("meera123");
        click(main, R.id.add_agent);
        Add_Agent add = next(Add_Agent.class);
        Dialog signInProgress = ShadowDialog.getLatestDialog();
        type(add, R.id.name, "Kiran Patil");
        click(add, R.id.submit);
        assertEquals("Enter Company Name", ((EditText) add.findViewById(R.id.company)).getError().toString());
        type(add, R.id.company, "Patil Traders");
        type(add, R.id.email, "kiran@example.com");
        type(add, R.id.mobile, "98333");
        click(add, R.id.submit);
        assertEquals("Enter Correct Mobile Number", ((EditText) add.findViewById(R.id.mobile)).getError().toString());
        assertSame(signInProgress, ShadowDialog.getLatestDialog());
    }
}
