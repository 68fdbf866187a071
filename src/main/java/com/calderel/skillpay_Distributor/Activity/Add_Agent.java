/*
 * Collects a new agent's details in a form and sends them to the server in one request. onCreate
 * binds the views, starts the state and business-type lookups, and wires the spinners so that
 * picking a state fetches its districts. The spinner listeners write the shared fields Sid, Did
 * and businessname, which getAddAgent reads when it builds the request, so those choices must be
 * made before submit. Every network method builds its own Retrofit client on
 * Configuration.BASE_URL and runs asynchronously, reporting problems in a Toast. Back navigation
 * always returns to MainActivity.
 */
package com.calderel.skillpay_Distributor.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calderel.skillpay_Distributor.AppConfig.Configuration;
import com.calderel.skillpay_Distributor.AppConfig.PrefManager;
import com.calderel.skillpay_Distributor.Interface.Apiinterface;
import com.calderel.skillpay_Distributor.Model.BussinessType;
import com.calderel.skillpay_Distributor.Model.Data;
import com.calderel.skillpay_Distributor.Model.DistrictModel;
import com.calderel.skillpay_Distributor.Model.Response;
import com.calderel.skillpay_Distributor.Model.StateTransaction;
import com.calderel.skillpay_Distributor.R;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One onClick handler serves the two eye icons and the submit button; the date icon and the three
 * spinners use their own anonymous listeners.
 */
public class Add_Agent extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound in onCreate and read as plain strings only when submit is pressed; gst is the one text
     * field that validation never checks.
     */
    EditText name,company,email,mobile,almobile,dob,pass,cpass,aadhaarCard,panCard,addressLine1,addressLine2,city,pin,gst;
    CustomProgressBar customProgressBar;
    Spinner state, district,business;
    /**
     * Holds the text of the business spinner's current item, not an id, and is sent exactly as
     * shown, so leaving the placeholder sends "Select Business(optional)".
     */
    String businessname;
    Button submit;
    ImageView selectdate,ShowPass,ShowCPass;
    /**
     * false means the field is currently masked, so the first tap on an eye icon reveals the text.
     */
    private boolean showpass=false;
    private boolean showcpass=false;
    /**
     * Loaded once in onCreate; only its UUid is used, as the first value of the add-agent request.
     */
    Data userData;
    /**
     * Reset to today's date each time the date icon is tapped and used only as the picker's
     * starting date.
     */
    int mYear, mMonth, mDay;
    ArrayAdapter<String> spinnerArrayAdapter,spinnerDisArrayAdapter,spinnerBusArrayAdapter;
    /**
     * stateIds/stateName and districtIds/districtName are parallel lists: entry i of the names
     * list and entry i of the ids list describe the same item, and the names list is what the
     * spinner shows.
     */
    ArrayList<String> stateIds = new ArrayList<>();
    ArrayList<String> stateName = new ArrayList<>();
    ArrayList<String> districtIds = new ArrayList<>();
    ArrayList<String> districtName = new ArrayList<>();
    ArrayList<String> businessName = new ArrayList<>();
    /**
     * Both stay null until their spinner's listener finds a match; getAddAgent sends whatever they
     * hold at that moment.
     */
    String Sid;
    String Did;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__agent);
        userData = PrefManager.getInstance(Add_Agent.this).getUserData();
        customProgressBar=new CustomProgressBar();
        ShowPass=findViewById(R.id.showpass);
        ShowPass.setOnClickListener ( this );
        ShowCPass=findViewById(R.id.showcpass);
        ShowCPass.setOnClickListener ( this );
        name = findViewById(R.id.name);
        company=findViewById(R.id.company);
        email = findViewById(R.id.email);
        mobile = findViewById(R.id.mobile);
        almobile = findViewById(R.id.amobile);
        dob = findViewById(R.id.dob);
        pass = findViewById(R.id.pass);
        cpass = findViewById(R.id.cpass);
        aadhaarCard= findViewById(R.id.aadhaarcard);
        panCard = findViewById(R.id.pancard);
        addressLine1 = findViewById(R.id.address1);
        addressLine2 = findViewById(R.id.address2);
        city = findViewById(R.id.city);
        pin = findViewById(R.id.pin);
        gst=findViewById(R.id.gst);
        // The lookups start before the state and business spinners are found and before their
        // placeholders are added. This is fine because Retrofit delivers callbacks on the main
        // thread, which cannot run them until onCreate has returned.
        getstate();
        getBusinessType();
        district = findViewById(R.id.district);
        district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // The listener matches on the shown text rather than trusting the position alone.
                String selectedDistrict=adapterView.getItemAtPosition(position).toString();
                for(int i=0; i<districtIds.size();i++){
                    if(selectedDistrict.equals(districtName.get(i))){
                        // District lists have no placeholder, so spinner position i maps straight
                        // to districtIds index i.
                        Did =districtIds.get(position);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        state = findViewById(R.id.state);
        // placeholder entry kept at index 0 so ids and names stay aligned with spinner positions
        stateIds.add("Select State");
        stateName.add("Select State");
        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Same text-to-id lookup as the district listener, against the state lists.
                String selectedState=adapterView.getItemAtPosition(position).toString();
                for(int i=0; i<stateIds.size();i++){
                    if(selectedState.equals(stateName.get(i))){
                        // Indexing by position works because stateName and stateIds are filled in
                        // the same order, both starting with the placeholder. Picking the
                        // placeholder at position 0 passes "Select State" as the state id to
                        // getDistricts.
                        Sid =stateIds.get(position);
                        // Every state selection starts a new district request, and getDistricts
                        // empties the district lists first.
                        getDistricts(Sid);


                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        business = findViewById(R.id.business);
        // Placeholder at index 0, so real business types start at index 1; no id list is kept
        // because only the name is sent.
        businessName.add("Select Business(optional)");
        business.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                businessname =adapterView.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);
        selectdate = findViewById(R.id.date);
        selectdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today's date, not on a date chosen earlier.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(Add_Agent.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // DatePicker months are zero-based, hence the +1; 5 March 1990
                                // gives monthOfYear 2 and the text "5-3-1990", with no zero
                                // padding.
                                dob.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Each eye icon flips its own flag: showpass for the password, showcpass for the confirmation.
        if (v == ShowPass) {
            if (showpass) {
                // The selection is saved before the transformation changes and put back after, so
                // the user's cursor or selected range stays in place.
                int start = pass.getSelectionStart();
                int end = pass.getSelectionEnd();
                pass.setTransformationMethod(new PasswordTransformationMethod());
                pass.setSelection(start, end);
                showpass = false;
                ShowPass.setImageResource(R.drawable.hide);
            } else {
                int start = pass.getSelectionStart();
                int end = pass.getSelectionEnd();
                // A null transformation method shows the raw characters.
                pass.setTransformationMethod(null);
                pass.setSelection(start, end);
                showpass = true;
                ShowPass.setImageResource(R.drawable.show);
            }

        }
        if (v == ShowCPass) {
            if (showcpass) {
                int start = cpass.getSelectionStart();
                int end = cpass.getSelectionEnd();
                cpass.setTransformationMethod(new PasswordTransformationMethod());
                cpass.setSelection(start, end);
                showcpass = false;
                ShowCPass.setImageResource(R.drawable.hide);
            } else {
                int start = cpass.getSelectionStart();
                int end = cpass.getSelectionEnd();
                cpass.setTransformationMethod(null);
                cpass.setSelection(start, end);
                showcpass = true;
                ShowCPass.setImageResource(R.drawable.show);
            }

        }
        // The checks form one else-if chain, so only the first failing field is flagged per tap.
        // With an empty company and a 5-digit mobile, only company gets an error until it is
        // filled.
        if (v == submit) {
            if (name.getText().toString().isEmpty()) {
                name.setError("Enter Name");
            }
            else if (company.getText().toString().isEmpty()) {
                company.setError("Enter Company Name");
            }
            else if (email.getText().toString().isEmpty()) {
                email.setError("Enter Email Id");
            } else if (mobile.getText().toString().isEmpty()) {
                mobile.setError("Enter Mobile Number");
            } else if (mobile.getText().toString().length() < 10) {
                mobile.setError("Enter Correct Mobile Number");
            }
            else if (almobile.getText().toString().isEmpty()) {
                almobile.setError("Enter Mobile Number");
            } else if (almobile.getText().toString().length() < 10) {
                almobile.setError("Enter Correct Mobile Number");
            }
            else if (dob.getText().toString().isEmpty()) {
                dob.setError("Enter Date of Brith");
            }
            else if (pass.getText().toString().isEmpty()) {
                pass.setError("Enter Password");
            }else if (pass.getText().toString().length() < 8) {
                pass.setError("Enter vaild Password");
            }
            else if (cpass.getText().toString().isEmpty()) {
                cpass.setError("Enter Confirm Password");
            }else if (cpass.getText().toString().length() < 8) {
                cpass.setError("Enter vaild Password");
            }else if (!pass.getText().toString().equals(cpass.getText().toString())) {
                cpass.setError("Password doesn't Match");
            }
            else if (aadhaarCard.getText().toString().isEmpty()) {
                aadhaarCard.setError("Enter AadhaarCard No.");
            }
            else if (panCard.getText().toString().isEmpty()) {
                panCard.setError("Enter PanCard No.");
            }
            else if (addressLine1.getText().toString().isEmpty()) {
                addressLine1.setError("Enter Address");
            }
            else if (addressLine2.getText().toString().isEmpty()) {
                addressLine2.setError("Enter Address");
            }

            else if (city.getText().toString().isEmpty()) {
                city.setError("Enter City");
            }
            else if (pin.getText().toString().isEmpty()) {
                pin.setError("Enter PinCode");
            }
            else if (state.getSelectedItem() == null || state.getSelectedItem().equals("Select State")) {
                Toast.makeText(this, "Select State", Toast.LENGTH_SHORT).show();
            }
            else if (district.getSelectedItem() == null) {
                Toast.makeText(this, "Select District", Toast.LENGTH_SHORT).show();
            }

            else{
                // The confirmation password is sent alongside the password; state, district and
                // business are not passed here but read from fields inside getAddAgent.
                getAddAgent(userData.getUUid(),name.getText().toString(),company.getText().toString(),
                        email.getText().toString(), mobile.getText().toString(),almobile.getText().toString(),
                         dob.getText().toString(), pass.getText().toString(),cpass.getText().toString(),
                         aadhaarCard.getText().toString(), panCard.getText().toString(),
                         addressLine1.getText().toString(), addressLine2.getText().toString(), city.getText().toString(), pin.getText().toString(), gst.getText().toString());

            }

        }


    }
    /**
     * Shows a progress dialog, sends the form values together with Sid, Did and businessname, and
     * then either opens the success popup (status "S") or toasts the server's message. Every path
     * through the callback dismisses the dialog.
     */
    private void getAddAgent(String uuid, String name,String companyname, String email, String mobile, String alMobile, String dob, String pass, String cpass,
                      String aadhaar, String pancard, String address1, String address2, String city, String pincode, String gst) {


        // Shown before the request is queued and dismissed in both onResponse and onFailure, so
        // the user cannot press submit twice while the request is waiting.
        customProgressBar.show(Add_Agent.this,"Please Wait...");

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Configuration.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        Apiinterface api = retrofit.create(Apiinterface.class);
        Call<Response> call = api.getAddAgent(uuid,name,companyname,email,mobile,alMobile,dob,pass,cpass,aadhaar,
                pancard,address1,address2,city,Sid,Did,pincode,businessname,gst);
        call.enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                // Retrofit gives a null body for non-2xx responses. Routing these to onFailure
                // with an HttpException reuses its dismiss-and-toast path, and the return stops
                // the success code from reading a null body.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                customProgressBar.dialog.dismiss();
                if (response.body().getStatus().equals("S")) {

                    Configuration.openPopupUpDownBack(Add_Agent.this, R.style.Dialod_UpDown,"main","success",response.body().getMessage());

                }
                else {
                    Toast.makeText(Add_Agent.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                customProgressBar.dialog.dismiss();
                // Shows the throwable's toString, for example the HTTP status wrapped by the
                // HttpException above.
                Toast.makeText(Add_Agent.this,"" + t ,Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Appends each returned state's name and id after the placeholder, keeping both lists aligned,
     * then gives the state spinner a new adapter over stateName. The lists are only added to, so a
     * second call would add a second set after the first. No progress dialog is used here.
     */
    public void getstate() {


        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Configuration.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        Apiinterface api = retrofit.create(Apiinterface.class);
        Call<StateTransaction> call = api.getstates();
        call.enqueue(new Callback<StateTransaction>() {
            @Override
            public void onResponse(Call<StateTransaction> call, retrofit2.Response<StateTransaction> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                // This endpoint reports success as "S", while the district endpoint uses "1".
                if (response.body().getStatus().equals("S")) {
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        stateName.add(response.body().getData().get(i).getStatename());
                        stateIds.add(response.body().getData().get(i).getStateid());
                    }

                    // The adapter is built over stateName itself, so the spinner's positions are
                    // the list's indices, placeholder at 0.
                    spinnerArrayAdapter = new ArrayAdapter<String>(
                            Add_Agent.this, R.layout.spinner_item2, stateName);

                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    state.setAdapter(spinnerArrayAdapter);
                }
                else {
                    Toast.makeText(Add_Agent.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();



                }


            }

            @Override
            public void onFailure(Call<StateTransaction> call, Throwable t) {
                Toast.makeText(Add_Agent.this,"" + t ,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears both district lists before the request so the new names and ids start at index 0 and
     * match spinner positions. On status "1" it fills them in step and sets a new adapter; any
     * other status leaves them empty without a message.
     */
    public void getDistricts(String sSid){

        districtName.clear();

        districtIds.clear();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Configuration.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        Apiinterface api = retrofit.create(Apiinterface.class);
        Call<DistrictModel> call = api.district(sSid);
        call.enqueue(new Callback<DistrictModel>() {
            @Override
            public void onResponse(Call<DistrictModel> call, retrofit2.Response<DistrictModel> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Any status other than "1" is ignored, leaving the district lists empty.
                if (response.body().getStatus().equals("1")) {

                    for (int i = 0; i < response.body().getData().size(); i++) {

                        districtName.add(response.body().getData().get(i).getDistrictname());
                        districtIds.add(response.body().getData().get(i).getDistrictid());

                    }
                    spinnerDisArrayAdapter = new ArrayAdapter<String>(Add_Agent.this, R.layout.spinner_item2, districtName);
                    spinnerDisArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // Setting a fresh adapter replaces the previous state's districts on the
                    // spinner.
                    district.setAdapter(spinnerDisArrayAdapter);

                }
            }

            @Override
            public void onFailure(Call<DistrictModel> call, Throwable t) {
                Toast.makeText(Add_Agent.this,""+t ,Toast.LENGTH_SHORT).show();
            }
        });


    }
    /**
     * Appends each business type name after the "optional" placeholder and sets a new adapter on
     * the business spinner; type ids are not kept.
     */
    public void  getBusinessType() {


        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Configuration.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        Apiinterface api = retrofit.create(Apiinterface.class);
        Call<BussinessType> call = api.getbussinesstype();
        call.enqueue(new Callback<BussinessType>() {
            @Override
            public void onResponse(Call<BussinessType> call, retrofit2.Response<BussinessType> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                if (response.body().getStatus().equals("S")) {
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        businessName.add(response.body().getData().get(i).getType());


                    }

                    spinnerBusArrayAdapter = new ArrayAdapter<String>(
                            Add_Agent.this, R.layout.spinner_item2, businessName);

                    spinnerBusArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    business.setAdapter(spinnerBusArrayAdapter);
                }
                else {
                    // Non-"S" replies show the server message with "Hello " in front of it.
                    Toast.makeText(Add_Agent.this,"Hello " + response.body().getMessage(),Toast.LENGTH_SHORT).show();



                }


            }

            @Override
            public void onFailure(Call<BussinessType> call, Throwable t) {
                Toast.makeText(Add_Agent.this,"" + t ,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity and finishes this screen, so the form leaves the back stack and
        // anything typed is discarded.
        startActivity(new Intent(Add_Agent.this,MainActivity.class));
        finish();

    }
}
