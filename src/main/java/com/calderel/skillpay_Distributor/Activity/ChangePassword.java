/*
 * Lets the signed-in user change their password. onClick tells the two clickable views apart by
 * identity: the button passes the raw text of the old, new and confirm fields to change_password,
 * and the back arrow opens MainActivity with a slide animation. change_password sends those three
 * values with the stored user's UUid through Retrofit, then shows the server's message and opens
 * MainActivity.
 */
package com.calderel.skillpay_Distributor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calderel.skillpay_Distributor.AppConfig.Configuration;
import com.calderel.skillpay_Distributor.AppConfig.PrefManager;
import com.calderel.skillpay_Distributor.Interface.Apiinterface;
import com.calderel.skillpay_Distributor.Model.Data;
import com.calderel.skillpay_Distributor.Model.Response;
import com.calderel.skillpay_Distributor.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChangePassword extends AppCompatActivity implements View.OnClickListener {
    Button change_password;
    EditText new_pass, old_pass, conform_pass;
    ImageView imageView;
    /**
     * Created in onCreate. change_password shows it, and both callback paths dismiss its dialog.
     */
    CustomProgressBar customProgressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        old_pass = findViewById(R.id.old_pass);
        new_pass = findViewById(R.id.new_pass);
        imageView=findViewById(R.id.img_back_forgot);
        conform_pass = findViewById(R.id.confor_pass);
        change_password=findViewById(R.id.btnLogin);
        change_password.setOnClickListener(this);

        imageView.setOnClickListener(this);
        customProgressBar=new CustomProgressBar();
    }




    @Override
    public void onClick(View v) {
        if (v==change_password){
            // Field text is sent exactly as typed. No check for empty fields or for new and
            // confirm matching happens before the request.
            change_password(old_pass.getText().toString(),new_pass.getText().toString(),conform_pass.getText().toString());
        }
        if (v==imageView){
            startActivity(new Intent(ChangePassword.this,MainActivity.class));
            overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
        }
    }


    public void change_password(String old_pass,String new_pass,String conform_pass){
        Data data= PrefManager.getInstance(getApplicationContext()).getUserData();
        // Shown before the request goes out, so it covers the whole wait for the reply.
        customProgressBar.show(ChangePassword.this,"Please Wait...");
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(Configuration.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface change=retrofit.create(Apiinterface.class);
        Call<Response> call=change.change_password(data.getUUid(),old_pass,new_pass,conform_pass);
        call.enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                // A missing body, as on an HTTP error, is handed to onFailure, so the progress
                // dialog is dismissed and "Failure" is shown.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                customProgressBar.dialog.dismiss();
                // The server message is shown and MainActivity is opened whatever the reply says.
                // A rejected change therefore ends the same way as an accepted one, differing only
                // in the message text.
                Toast.makeText(ChangePassword.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();

                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                customProgressBar.dialog.dismiss();
                Toast.makeText(ChangePassword.this, "Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
