/*
 * One row of a recharge reply, filled by Gson from keys that match the six field names; it has
 * getters only.
 */
package com.calderel.skillpay_Distributor.Model;

/**
 * One recharge made by an agent.
 */
public class RechargeItem {
    private String mobileNumber, operator, amount, createDate, status, txnId;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOperator() {
        return operator;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTxnId() {
        return txnId;
    }
}
