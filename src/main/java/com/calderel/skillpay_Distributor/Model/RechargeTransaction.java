/*
 * Reply whose data is a list of RechargeItem rows, one per recharge.
 */
package com.calderel.skillpay_Distributor.Model;

import java.util.List;

/**
 * An agent's recharges between two dates.
 */
public class RechargeTransaction extends Response {
    private List<RechargeItem> data;

    public List<RechargeItem> getData() {
        return data;
    }
}
