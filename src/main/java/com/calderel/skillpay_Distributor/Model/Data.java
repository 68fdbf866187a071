/*
 * Gson fills every field by name from the reply's JSON keys, so the capitalized names must match
 * the server's exactly; the class offers getters only.
 */
package com.calderel.skillpay_Distributor.Model;

/**
 * One user record of the distributor API: the signed-in distributor, and each of its agents.
 */
public class Data {
    /**
     * Package-private, unlike the rest, so Agent_Response in this package can set them.
     */
    String UUid, UName, UEmail, UMobile, UCompany;
    /**
     * Reachable only through Gson, since no code here assigns them; each one stays null when its
     * key is missing.
     */
    private String AepsWallet, WalletBalance, BusinessType, AddressLine1, City, District, Dob,
            KycStatus, UStatus, UAepsRegistration, OnBoardStatus;

    public String getUUid() {
        return UUid;
    }

    public String getUName() {
        return UName;
    }

    public String getUEmail() {
        return UEmail;
    }

    public String getUMobile() {
        return UMobile;
    }

    public String getUCompany() {
        return UCompany;
    }

    public String getAepsWallet() {
        return AepsWallet;
    }

    public String getWalletBalance() {
        return WalletBalance;
    }

    public String getBusinessType() {
        return BusinessType;
    }

    public String getAddressLine1() {
        return AddressLine1;
    }

    public String getCity() {
        return City;
    }

    public String getDistrict() {
        return District;
    }

    public String getDob() {
        return Dob;
    }

    public String getKycStatus() {
        return KycStatus;
    }

    public String getUStatus() {
        return UStatus;
    }

    public String getUAepsRegistration() {
        return UAepsRegistration;
    }

    public String getOnBoardStatus() {
        return OnBoardStatus;
    }
}
