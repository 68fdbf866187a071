/*
 * Reply whose data is a single Data record rather than a list.
 */
package com.calderel.skillpay_Distributor.Model;

/**
 * A reply that carries one user record: the signed-in distributor, or one agent's details.
 */
public class DetailsModel extends Response {
    private Data data;

    public Data getData() {
        return data;
    }
}
