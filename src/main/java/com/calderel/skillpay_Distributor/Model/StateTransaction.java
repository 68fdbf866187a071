/*
 * Reply listing states, each an id and name pair that Gson fills from the keys stateid and
 * statename.
 */
package com.calderel.skillpay_Distributor.Model;

import java.util.List;

/**
 * The states an agent can be registered in.
 */
public class StateTransaction extends Response {
    private List<State> data;

    public List<State> getData() {
        return data;
    }

    public static class State {
        private String stateid, statename;

        public String getStateid() {
            return stateid;
        }

        public String getStatename() {
            return statename;
        }
    }
}
