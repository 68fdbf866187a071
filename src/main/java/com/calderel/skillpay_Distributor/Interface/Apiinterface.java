/*
 * Declares each endpoint as a Retrofit call. The state and business-type lookups are GETs with no
 * fields, and every other call posts form-encoded fields whose names must match what the server
 * reads. Every reply type extends Response, so each one carries status and message.
 */
package com.calderel.skillpay_Distributor.Interface;

import com.calderel.skillpay_Distributor.Model.AepsBankTransaction;
import com.calderel.skillpay_Distributor.Model.AgentModel;
import com.calderel.skillpay_Distributor.Model.BussinessType;
import com.calderel.skillpay_Distributor.Model.DetailsModel;
import com.calderel.skillpay_Distributor.Model.DistrictModel;
import com.calderel.skillpay_Distributor.Model.RechargeTransaction;
import com.calderel.skillpay_Distributor.Model.Response;
import com.calderel.skillpay_Distributor.Model.StateTransaction;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The distributor API, relative to Configuration.BASE_URL.
 */
public interface Apiinterface {

    /**
     * On success the reply carries the user record, which LoginActivity stores through
     * PrefManager.
     */
    @FormUrlEncoded
    @POST("login")
    Call<DetailsModel> login(@Field("mobile") String mobile, @Field("password") String password);

    @GET("states")
    Call<StateTransaction> getstates();

    /**
     * Unlike the other replies, this one reports success as "1", per DistrictModel.
     */
    @FormUrlEncoded
    @POST("district")
    Call<DistrictModel> district(@Field("stateid") String stateId);

    @GET("businesstype")
    Call<BussinessType> getbussinesstype();

    /**
     * Posts all nineteen fields of the Add Agent form in one request; the password goes twice, as
     * password and cpassword.
     */
    @FormUrlEncoded
    @POST("addagent")
    Call<Response> getAddAgent(@Field("uuid") String uuid, @Field("name") String name,
                               @Field("company") String company, @Field("email") String email,
                               @Field("mobile") String mobile, @Field("altmobile") String altMobile,
                               @Field("dob") String dob, @Field("password") String password,
                               @Field("cpassword") String cpassword, @Field("aadhaar") String aadhaar,
                               @Field("pancard") String pancard, @Field("address1") String address1,
                               @Field("address2") String address2, @Field("city") String city,
                               @Field("stateid") String stateId, @Field("districtid") String districtId,
                               @Field("pincode") String pincode, @Field("businesstype") String businessType,
                               @Field("gst") String gst);

    /**
     * Sends the old password with the new one and its confirmation, alongside the uuid.
     */
    @FormUrlEncoded
    @POST("changepassword")
    Call<Response> change_password(@Field("uuid") String uuid, @Field("old_password") String oldPassword,
                                   @Field("new_password") String newPassword,
                                   @Field("confirm_password") String confirmPassword);

    @FormUrlEncoded
    @POST("agentlist")
    Call<AgentModel> agentList(@Field("uuid") String uuid);

    /**
     * Reuses DetailsModel, so one agent's details come back in the same Data shape as the sign-in
     * record.
     */
    @FormUrlEncoded
    @POST("agentdetails")
    Call<DetailsModel> agentDetails(@Field("uuid") String uuid, @Field("agentid") String agentId);

    /**
     * AEPS and DMT share the reply type and the four fields and differ only in path; the dates are
     * sent as the caller formats them.
     */
    @FormUrlEncoded
    @POST("aepstransaction")
    Call<AepsBankTransaction> aeps_banktransaction(@Field("uuid") String uuid, @Field("agentid") String agentId,
                                                   @Field("fromdate") String fromDate, @Field("todate") String toDate);

    @FormUrlEncoded
    @POST("dmttransaction")
    Call<AepsBankTransaction> dmt_transaction(@Field("uuid") String uuid, @Field("agentid") String agentId,
                                              @Field("fromdate") String fromDate, @Field("todate") String toDate);

    /**
     * Same four fields as the AEPS request, but the reply type is RechargeTransaction.
     */
    @FormUrlEncoded
    @POST("rechargetransaction")
    Call<RechargeTransaction> recharge_transaction(@Field("uuid") String uuid, @Field("agentid") String agentId,
                                                   @Field("fromdate") String fromDate, @Field("todate") String toDate);
}
