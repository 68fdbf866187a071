/*
 * Shows one agent's AEPS transactions for a single day. onCreate reads the agent id passed under
 * "AID" and fetches today's rows at once. A date picker re-runs the same fetch for another chosen
 * day, using that day as both the from and the to date. getTransaction builds a Retrofit client
 * and gets its request from history, which is protected so a subclass can override it. On a reply
 * whose status is "S", it copies each returned item into Bankdata rows in the shared list and
 * binds a fresh WalletHistoryAdapter. Back, by button or system key, opens AgentDetails and
 * finishes.
 */
package com.calderel.skillpay_Distributor.Activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calderel.skillpay_Distributor.Adapter.RechargeAdapter;
import com.calderel.skillpay_Distributor.Adapter.WalletHistoryAdapter;
import com.calderel.skillpay_Distributor.AppConfig.Configuration;
import com.calderel.skillpay_Distributor.AppConfig.PrefManager;
import com.calderel.skillpay_Distributor.Interface.Apiinterface;
import com.calderel.skillpay_Distributor.Model.AepsBankTransaction;
import com.calderel.skillpay_Distributor.Model.Bankdata;
import com.calderel.skillpay_Distributor.Model.Data;
import com.calderel.skillpay_Distributor.Model.RechargeItem;
import com.calderel.skillpay_Distributor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Aeps_Transaction extends AppCompatActivity {
    LinearLayout selectdate;
    Button enddate, startdate;

    RelativeLayout rlNoData;
    /**
     * Today's date, refreshed on every tap of the date selector so the picker opens on the current
     * day rather than on the last chosen one.
     */
    int mYear, mMonth, mDay;
    ImageView imgBack;
    TextView select;
    WalletHistoryAdapter adapter;
    /**
     * Rows shown by the adapter; cleared at the start of every fetch so a new date's results
     * replace the old ones instead of adding to them.
     */
    List<Bankdata> list = new ArrayList<>();

    private ImageView imgData;

    private TextView txtData;

    private ProgressDialog progressDialog;

    private RecyclerView requestListTransaction;

    private RechargeAdapter loadListAdapter;

    private List<RechargeItem> listData;

    /**
     * Agent id from the launching intent; AgentDetails puts the uuid from its details reply here,
     * and every fetch sends it, both the first one and each date change.
     */
    String aid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps__transaction);

        Data userData = PrefManager.getInstance(this).getUserData();

        Intent intent = getIntent();
        aid = intent.getStringExtra("AID");

        // The first query uses a zero-padded day and month, with today as both bounds, so the
        // screen opens on today's transactions only.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date();
        String currentdate = dateFormat.format(date);

        // The request is asynchronous and its callback runs on the main thread after onCreate has
        // returned, so the recycler and no-data views found below are already assigned when the
        // reply is handled.
        getTransaction(userData.getUUid(), aid, currentdate, currentdate);

        imgBack = findViewById(R.id.img_back_history);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new AgentDetails rather than returning to an existing one, and that
                // screen reloads the agent on creation; finish drops this screen from the stack.
                Intent intent = new Intent(Aeps_Transaction.this, AgentDetails.class);
                startActivity(intent);
                finish();
            }
        });

        select = findViewById(R.id.selectDate);

        imgData = findViewById(R.id.img_wl_trans_recharge);
        txtData = findViewById(R.id.txt_wl_trans_recharge);
        rlNoData = findViewById(R.id.rl_wl_trans_recharge);
        progressDialog = new ProgressDialog(Aeps_Transaction.this);

        requestListTransaction = findViewById(R.id.recyclerview_transaction_recharge);

        selectdate = findViewById(R.id.proceed);
        selectdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(Aeps_Transaction.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // monthOfYear is zero-based, hence the +1: picking the 5th with
                                // monthOfYear 2 sets "5-3-" followed by the year. Day and month
                                // are not zero-padded in this text.
                                select.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);

                                // The picked day is passed as both FromDate and ToDate, so each
                                // pick lists a single day.
                                getTransaction(userData.getUUid(), aid, select.getText().toString(),
                                        select.getText().toString());
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

    }

    /**
     * Each call builds its own Retrofit client and its own progress dialog, which onResponse or
     * onFailure dismisses.
     */
    void getTransaction(String uuid, String agentId, String FromDate, String ToDate) {

        list.clear();

        ProgressDialog progressDialog = new ProgressDialog(Aeps_Transaction.this);
        progressDialog.show();

        Retrofit retrofitClient = new Retrofit.Builder()
                .baseUrl(Configuration.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface cr = retrofitClient.create(Apiinterface.class);

        // Goes through history so a subclass can swap the endpoint while reusing the response
        // handling below.
        Call<AepsBankTransaction> call = history(cr, uuid, agentId, FromDate, ToDate);

        call.enqueue(new Callback<AepsBankTransaction>() {
            @Override
            public void onResponse(Call<AepsBankTransaction> call, Response<AepsBankTransaction> response) {
                // A missing body, as on a non-2xx reply, is routed to onFailure so the dialog is
                // still dismissed and the Error toast shows.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                progressDialog.dismiss();
                // Any status other than "S" is handled like an empty result: the list is hidden
                // and the no-data layout is shown.
                if (response.body().getStatus().equals("S")) {
                    if (response.body().getData().size() == 0) {

                        requestListTransaction.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                    } else {
                        requestListTransaction.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            String amount = response.body().getData().get(i).getAmount();
                            String date = response.body().getData().get(i).getCreateDate();
                            String remStatus = response.body().getData().get(i).getStatus();
                            // The vendor id is stored as the row's transaction id.
                            String vendorid = response.body().getData().get(i).getVendor_id();
                            String mobile = response.body().getData().get(i).getMobileNumber();
                            String type = response.body().getData().get(i).getTransactionType();

                            Bankdata bankdata = new Bankdata();
                            bankdata.setMobileNumber(mobile);
                            bankdata.setAmount(amount);
                            bankdata.setCreateDate(date);
                            bankdata.setStatus(remStatus);
                            bankdata.setTxnId(vendorid);
                            bankdata.setTransactionType(type);

                            list.add(bankdata);
                        }
                        final LinearLayoutManager manager = new LinearLayoutManager(Aeps_Transaction.this);
                        requestListTransaction.setLayoutManager(manager);
                        // A new adapter and layout manager are bound on every successful fetch,
                        // over the same list instance.
                        adapter = new WalletHistoryAdapter(Aeps_Transaction.this, list);
                        requestListTransaction.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    }

                } else {

                    requestListTransaction.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<AepsBankTransaction> call, Throwable t) {
                progressDialog.dismiss();

                Toast.makeText(Aeps_Transaction.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The rows this screen lists: the agent's AEPS transactions. DMT_Transaction asks for its DMT
     * transfers instead; Recharge_transaction replaces getTransaction as a whole.
     */
    protected Call<AepsBankTransaction> history(Apiinterface cr, String uuid, String agentId, String FromDate, String ToDate) {
        return cr.aeps_banktransaction(uuid, agentId, FromDate, ToDate);
    }

    @Override
    public void onBackPressed() {
        // Same navigation as the back image: opens AgentDetails and finishes.
        Intent intent = new Intent(Aeps_Transaction.this, AgentDetails.class);
        startActivity(intent);
        finish();
    }
}
