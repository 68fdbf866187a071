/*
 * Overrides the whole fetch rather than just the request, because recharges arrive as
 * RechargeTransaction and need RechargeAdapter. It relies on the inherited screen for rlNoData and
 * for a layout that contains recyclerview_transaction_recharge. Each call shows a fresh progress
 * dialog, builds a Retrofit client and posts the agent and date range. On reply it either fills
 * the list or shows the no-data panel.
 */
package com.calderel.skillpay_Distributor.Activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calderel.skillpay_Distributor.Adapter.RechargeAdapter;
import com.calderel.skillpay_Distributor.AppConfig.Configuration;
import com.calderel.skillpay_Distributor.Interface.Apiinterface;
import com.calderel.skillpay_Distributor.Model.RechargeTransaction;
import com.calderel.skillpay_Distributor.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists one agent's recharges for a single chosen day: the AEPS screen, with recharge rows.
 */
public class Recharge_transaction extends Aeps_Transaction {

    @Override
    void getTransaction(String uuid, String agentId, String FromDate, String ToDate) {

        // A local dialog rather than a field, so each request dismisses its own; both callbacks
        // capture it.
        ProgressDialog progressDialog = new ProgressDialog(Recharge_transaction.this);
        progressDialog.show();

        Retrofit retrofitClient = new Retrofit.Builder()
                .baseUrl(Configuration.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface cr = retrofitClient.create(Apiinterface.class);

        Call<RechargeTransaction> call = cr.recharge_transaction(uuid, agentId, FromDate, ToDate);

        call.enqueue(new Callback<RechargeTransaction>() {
            @Override
            public void onResponse(Call<RechargeTransaction> call, Response<RechargeTransaction> response) {
                // A null body, from an error status or an unreadable reply, is treated as a
                // failure, so the dialog is still dismissed and "Error" is shown.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                progressDialog.dismiss();
                // Looked up again on each reply because it is not kept in a field.
                RecyclerView requestListTransaction = findViewById(R.id.recyclerview_transaction_recharge);
                // As on the AEPS screen, a refusal and a day with no rows both show the no-data panel.
                if (response.body().getStatus().equals("S") && response.body().getData().size() > 0) {
                    requestListTransaction.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                    // The layout manager and a new adapter are set on every successful reply, so
                    // the new rows replace the old ones rather than being added to them.
                    requestListTransaction.setLayoutManager(new LinearLayoutManager(Recharge_transaction.this));
                    requestListTransaction.setAdapter(new RechargeAdapter(Recharge_transaction.this, response.body().getData()));
                } else {
                    requestListTransaction.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<RechargeTransaction> call, Throwable t) {
                progressDialog.dismiss();
                // The throwable is not shown; every failure, including a null body, gives the same
                // text.
                Toast.makeText(Recharge_transaction.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
