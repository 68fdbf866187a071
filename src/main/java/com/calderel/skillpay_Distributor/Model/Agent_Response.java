/*
 * Adds setters for the five package-private fields of Data, which is why those fields are not
 * private; Data itself exposes only getters.
 */
package com.calderel.skillpay_Distributor.Model;

/**
 * One row of the agent list: the agent record with the fields Agent_List copies into it.
 */
public class Agent_Response extends Data {

    public void setUUid(String UUid) {
        this.UUid = UUid;
    }

    public void setUName(String UName) {
        this.UName = UName;
    }

    public void setUEmail(String UEmail) {
        this.UEmail = UEmail;
    }

    public void setUMobile(String UMobile) {
        this.UMobile = UMobile;
    }

    public void setUCompany(String UCompany) {
        this.UCompany = UCompany;
    }
}
