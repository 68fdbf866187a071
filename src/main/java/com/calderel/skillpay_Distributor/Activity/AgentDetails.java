/*
 * Loads one agent's profile and shows it, and opens that agent's DMT, AEPS and recharge
 * transaction screens. onCreate reads the logged-in user's data and the stored agent id, binds the
 * views and click handlers, then calls agent, which fetches the details asynchronously. When the
 * reply's status is "S", the callback fills the text views and stores the agent's uuid in AID.
 * Each transaction button passes AID on under the "AID" extra. The call button dials the mobile
 * number shown, and back returns to Agent_List.
 */
package com.calderel.skillpay_Distributor.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.calderel.skillpay_Distributor.AppConfig.Configuration;
import com.calderel.skillpay_Distributor.AppConfig.PrefManager;
import com.calderel.skillpay_Distributor.Interface.Apiinterface;
import com.calderel.skillpay_Distributor.Model.Data;
import com.calderel.skillpay_Distributor.Model.DetailsModel;
import com.calderel.skillpay_Distributor.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AgentDetails extends AppCompatActivity {
    ImageView back;
    FloatingActionButton call;
    TextView Name, Email, Mobile, Aeps, Wallet, Company, Business, Address,
            City, State, DOB, KYC, Recharge, AepsStatus, OnBoard;
    /**
     * Agentid comes from preferences and is sent to the server. AID is the uuid from the details
     * reply and stays null until a successful response, so a button tapped before then passes a
     * null extra.
     */
    String Agentid, AID;
    Data userData;
    Button DMT, AEPS, RCharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_details);
       userData = PrefManager.getInstance(this).getUserData();
        // Read with "AgentID" as the key and "" as the fallback argument; it is the only input
        // that selects which agent this screen asks for.
        Agentid = SplashActivity.getPreferences("AgentID", "");


        Name = findViewById(R.id.name);
        Email = findViewById(R.id.email);
        Mobile = findViewById(R.id.mobile);
        Aeps = findViewById(R.id.aeps);
        Wallet = findViewById(R.id.wallet);
        Company = findViewById(R.id.company);
        Business = findViewById(R.id.business);
        Address = findViewById(R.id.address);
        City = findViewById(R.id.city);
        State = findViewById(R.id.state);
        DOB = findViewById(R.id.dob);
        KYC = findViewById(R.id.kyc);
        Recharge = findViewById(R.id.recharge);
        AepsStatus = findViewById(R.id.aepsStatus);
        OnBoard = findViewById(R.id.onboard);

        back = findViewById(R.id.imgback_add_money);


        DMT = findViewById(R.id.dmt_btn);
        DMT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(AgentDetails.this, DMT_Transaction.class);
                intent.putExtra("AID", AID);
                startActivity(intent);
            }
        });
        AEPS = findViewById(R.id.aeps_btn);
        AEPS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AgentDetails.this, Aeps_Transaction.class);
                intent.putExtra("AID", AID);
                startActivity(intent);
            }
        });
        RCharge = findViewById(R.id.recharge_btn);
        RCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(AgentDetails.this, Recharge_transaction.class);
                intent.putExtra("AID", AID);
                startActivity(intent);

            }
        });
        call = findViewById(R.id.callagent);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the number in the Mobile view at tap time, as filled in by the details
                // reply.
                String mobile = Mobile.getText().toString();

                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mobile));

                // ACTION_CALL needs CALL_PHONE; without that permission the tap returns silently,
                // since no permission request is made here.
                if (ActivityCompat.checkSelfPermission(AgentDetails.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Agent_List as a new activity and finishes this one, the same as
                // onBackPressed.
                Intent intent = new Intent(AgentDetails.this, Agent_List.class);
                startActivity(intent);
                finish();
            }
        });

        // Fetched with the logged-in user's uuid and the stored agent id; the reply is delivered
        // on the main thread after onCreate returns.
        agent(userData.getUUid(), Agentid);


    }

    /**
     * Builds a fresh Retrofit client for each call. The progress dialog is dismissed in
     * onResponse, or in onFailure for a failed call or a null body.
     */
    public void agent(String uuid, String agentId) {

        ProgressDialog progressDialog = new ProgressDialog(AgentDetails.this);
        progressDialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Configuration.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface cr = retrofit.create(Apiinterface.class);

        Call<DetailsModel> call = cr.agentDetails(uuid, agentId);

        call.enqueue(new Callback<DetailsModel>() {
            @Override
            public void onResponse(Call<DetailsModel> call, Response<DetailsModel> response) {
                // A null body, as on a non-2xx reply, is wrapped in an HttpException and handed to
                // onFailure, so the dialog closes and the Error toast shows.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                progressDialog.dismiss();

                if (response.body().getStatus().equals("S")) {

                    // Saved before the views are filled; the three transaction buttons read this
                    // field when tapped.
                    AID = response.body().getData().getUUid();

                    Name.setText(response.body().getData().getUName());
                    Email.setText(response.body().getData().getUEmail());
                    Mobile.setText(response.body().getData().getUMobile());
                    Aeps.setText("AEPS Wallet\n\u20B9 " + response.body().getData().getAepsWallet());
                    Wallet.setText("Main Wallet\n\u20B9 " + response.body().getData().getWalletBalance());

                    Company.setText("Company : " + response.body().getData().getUCompany());
                    Business.setText("Business : " + response.body().getData().getBusinessType());
                    Address.setText("Address : " + response.body().getData().getAddressLine1());
                    City.setText("City : " + response.body().getData().getCity());
                    State.setText("State : " + response.body().getData().getDistrict());
                    DOB.setText("Date Of Brith : " + response.body().getData().getDob());

                    String kyc = response.body().getData().getKycStatus();
                    // KYC shows Active only for exactly "Y"; any other value, including a
                    // lowercase "y", shows Inactive in red.
                    if (kyc.equals("Y")) {
                        KYC.setText("Active");
                        KYC.setTextColor(getResources().getColor(R.color.green_text));
                    } else {
                        KYC.setText("Inactive");
                        KYC.setTextColor(getResources().getColor(R.color.red));
                    }

                    String recharge = response.body().getData().getUStatus();
                    Recharge.setText(recharge);
                    // The status fields below are Active only for exactly "A". In each of them the
                    // raw value set just before is always replaced by Active or Inactive.
                    if (recharge.equals("A")) {
                        Recharge.setText("Active");
                        Recharge.setTextColor(getResources().getColor(R.color.green_text));
                    } else {
                        Recharge.setText("Inactive");
                        Recharge.setTextColor(getResources().getColor(R.color.red));
                    }

                    String aeps = response.body().getData().getUAepsRegistration();
                    AepsStatus.setText(aeps);
                    if (aeps.equals("A")) {
                        AepsStatus.setText("Active");
                        AepsStatus.setTextColor(getResources().getColor(R.color.green_text));
                    } else {
                        AepsStatus.setText("Inactive");
                        AepsStatus.setTextColor(getResources().getColor(R.color.red));
                    }

                    String onBoard = response.body().getData().getOnBoardStatus();
                    OnBoard.setText(onBoard);
                    if (onBoard.equals("A")) {
                        OnBoard.setText("Active");
                        OnBoard.setTextColor(getResources().getColor(R.color.green_text));
                    } else {
                        OnBoard.setText("Inactive");
                        OnBoard.setTextColor(getResources().getColor(R.color.red));
                    }

                } else {

                    // For a status other than "S", the server's message is toasted and the views
                    // keep what the layout gave them.
                    Toast.makeText(AgentDetails.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DetailsModel> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(AgentDetails.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same as the back image: opens Agent_List and finishes.
        Intent intent = new Intent(AgentDetails.this, Agent_List.class);
        startActivity(intent);
        finish();
    }
}
