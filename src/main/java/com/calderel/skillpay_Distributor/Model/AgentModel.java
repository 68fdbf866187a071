/*
 * Reply whose data is a list of Data records, one per agent.
 */
package com.calderel.skillpay_Distributor.Model;

import java.util.List;

/**
 * The distributor's agents.
 */
public class AgentModel extends Response {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
