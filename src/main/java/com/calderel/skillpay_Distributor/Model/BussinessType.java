/*
 * Reply listing business types, each a Business that holds only its type string.
 */
package com.calderel.skillpay_Distributor.Model;

import java.util.List;

/**
 * The business types an agent can be registered with.
 */
public class BussinessType extends Response {
    private List<Business> data;

    public List<Business> getData() {
        return data;
    }

    public static class Business {
        private String type;

        public String getType() {
            return type;
        }
    }
}
