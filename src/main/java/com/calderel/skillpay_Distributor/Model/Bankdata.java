/*
 * Plain holder that Gson fills by field name from each row of an AEPS or DMT reply and that
 * WalletHistoryAdapter reads; the setters also allow building rows in code.
 */
package com.calderel.skillpay_Distributor.Model;

/**
 * One AEPS or DMT transaction, as the server sends it and as WalletHistoryAdapter shows it.
 */
public class Bankdata {
    /**
     * Field names must equal the reply's JSON keys, including vendor_id's underscore; vendor_id
     * has a getter but no setter.
     */
    private String mobileNumber, amount, createDate, status, vendor_id, txnId, transactionType;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
