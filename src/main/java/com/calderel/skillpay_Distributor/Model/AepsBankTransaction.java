/*
 * Reply whose data is a list of Bankdata rows; the DMT request returns this shape too.
 */
package com.calderel.skillpay_Distributor.Model;

import java.util.List;

/**
 * An agent's AEPS (or DMT) transactions between two dates.
 */
public class AepsBankTransaction extends Response {
    private List<Bankdata> data;

    public List<Bankdata> getData() {
        return data;
    }
}
