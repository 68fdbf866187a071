/*
 * Builds a Retrofit client on each tap of the sign-in button, posts the typed mobile and password,
 * and handles the reply in one callback. A reply with no body goes to onFailure. A body with
 * status "S" stores its data and replaces this screen with MainActivity, and any other status
 * shows the server's message. The progress dialog opened before the call is dismissed on every
 * path, so each branch of the callback must keep its dismiss.
 */
package com.calderel.skillpay_Distributor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calderel.skillpay_Distributor.AppConfig.Configuration;
import com.calderel.skillpay_Distributor.AppConfig.PrefManager;
import com.calderel.skillpay_Distributor.Interface.Apiinterface;
import com.calderel.skillpay_Distributor.Model.DetailsModel;
import com.calderel.skillpay_Distributor.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Signs the distributor in with mobile and password. The server checks them; on success its
 * record is stored through PrefManager and the home screen opens, otherwise its message is shown.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    EditText mobile, password;
    Button login;
    CustomProgressBar customProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mobile = findViewById(R.id.mobile);
        password = findViewById(R.id.pass);
        login = findViewById(R.id.btnLogin);
        login.setOnClickListener(this);
        customProgressBar = new CustomProgressBar();
    }

    @Override
    public void onClick(View v) {
        // Opened before the request so that both onResponse and onFailure have a dialog to
        // dismiss; a second tap opens another dialog and overwrites the stored one.
        customProgressBar.show(LoginActivity.this, "Please Wait...");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Configuration.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface api = retrofit.create(Apiinterface.class);
        Call<DetailsModel> call = api.login(mobile.getText().toString(), password.getText().toString());
        call.enqueue(new Callback<DetailsModel>() {
            @Override
            public void onResponse(Call<DetailsModel> call, retrofit2.Response<DetailsModel> response) {
                // An error status or an unreadable reply leaves body() null; wrapping the response
                // in HttpException sends it down the failure path, which also dismisses the
                // dialog.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                customProgressBar.dialog.dismiss();
                if (response.body().getStatus().equals("S")) {
                    // Saving the record is what lets SplashActivity skip this screen on the next
                    // launch.
                    PrefManager.getInstance(LoginActivity.this).userLogin(response.body().getData());
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Finishing takes sign-in off the back stack, so back from home does not
                    // return here.
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DetailsModel> call, Throwable t) {
                customProgressBar.dialog.dismiss();
                // Shows the throwable's toString, that is, its class name followed by its message.
                Toast.makeText(LoginActivity.this, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
