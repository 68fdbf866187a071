/*
 * Shows the agents belonging to the signed-in user in a scrolling list. onCreate reads the saved
 * user record, wires the back arrow, then calls agent with that user's UUid. agent requests the
 * list through Retrofit, and when the callback runs on the main thread it copies each returned
 * entry into the list field and attaches that list to the RecyclerView through AgentListAdapter.
 * Both the back arrow and the system back key open MainActivity and close this screen.
 */
package com.calderel.skillpay_Distributor.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calderel.skillpay_Distributor.Adapter.AgentListAdapter;
import com.calderel.skillpay_Distributor.AppConfig.Configuration;
import com.calderel.skillpay_Distributor.AppConfig.PrefManager;
import com.calderel.skillpay_Distributor.Interface.Apiinterface;
import com.calderel.skillpay_Distributor.Model.AgentModel;
import com.calderel.skillpay_Distributor.Model.Agent_Response;
import com.calderel.skillpay_Distributor.Model.Data;
import com.calderel.skillpay_Distributor.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Agent_List extends AppCompatActivity {
    ImageView  back;
    /**
     * Holds one Agent_Response per row. It is filled only in the success branch of agent and
     * handed to the adapter as is, so each successful call appends to the rows already there.
     */
    private List<Agent_Response> list = new ArrayList<>();
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent__list);

        // Reads the stored user record. Its UUid is the key the agent request uses at the end of
        // onCreate.
        Data data= PrefManager.getInstance(this).getUserData();
        recyclerView =findViewById(R.id.Agent_recycler);
        back=findViewById(R.id.imgback_add_money);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Agent_List.this,MainActivity.class);
                startActivity(intent);
                // finish removes this screen, so going back from MainActivity does not return
                // here.
                finish();
            }
        });
        agent(data.getUUid());
    }

    public void agent(String uuid) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // The dialog stays up until the callback runs. Every path through onResponse and onFailure
        // dismisses it.
        progressDialog.show();
        // A new Retrofit client is built on each call, with Gson turning the JSON reply into
        // AgentModel.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Configuration.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface distributorInterface = retrofit.create(Apiinterface.class);
        final Call<AgentModel> distributorCall = distributorInterface.agentList(uuid);

        distributorCall.enqueue(new Callback<AgentModel>() {
            @Override
            public void onResponse(Call<AgentModel> call, retrofit2.Response<AgentModel> response) {
                // An HTTP error or empty reply leaves no body. It is routed to onFailure, which
                // dismisses the dialog and shows the error toast.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                progressDialog.dismiss();
                // Only status "S" counts as success, and any other status shows the server message
                // instead of the list. For example, a reply with status "S" and three entries adds
                // three rows.
                if (response.body().getStatus().equals("S")) {
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        String Uname = response.body().getData().get(i).getUName();
                        String Ucompany = response.body().getData().get(i).getUCompany();
                        String Uemail = response.body().getData().get(i).getUEmail();
                        String Umobile = response.body().getData().get(i).getUMobile();
                        String Uid = response.body().getData().get(i).getUUid();

                        // Copies just these five fields of each entry into a fresh row object for
                        // the adapter.
                        Agent_Response data = new Agent_Response();

                        data.setUName(Uname);
                        data.setUCompany(Ucompany);
                        data.setUEmail(Uemail);
                        data.setUMobile(Umobile);
                        data.setUUid(Uid);

                        list.add(data);

                    }
                    // The adapter, layout manager and animator are set only after the loop, so the
                    // list appears in one step once all rows are in place.
                    AgentListAdapter agentListAdapter = new AgentListAdapter(Agent_List.this, list);

                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(Agent_List.this);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(agentListAdapter);
                } else {
                    Toast.makeText(Agent_List.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<AgentModel> call, Throwable t) {
                // Network, conversion and HTTP errors land here and show a generic toast, with no retry.
                progressDialog.dismiss();
                Toast.makeText(Agent_List.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Goes to the same place as the back arrow, replacing the default back behaviour.
        startActivity(new Intent(this, MainActivity.class));
        finish();

    }
}
