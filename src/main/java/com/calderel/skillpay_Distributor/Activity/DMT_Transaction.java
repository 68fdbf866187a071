/*
 * Changes only the request the inherited AEPS screen sends: the same four fields go to the
 * dmttransaction endpoint, and the reply has the same AepsBankTransaction shape.
 */
package com.calderel.skillpay_Distributor.Activity;

import com.calderel.skillpay_Distributor.Interface.Apiinterface;
import com.calderel.skillpay_Distributor.Model.AepsBankTransaction;

import retrofit2.Call;

/**
 * Lists one agent's DMT transfers for a single chosen day: the AEPS screen, asking for DMT rows.
 */
public class DMT_Transaction extends Aeps_Transaction {

    @Override
    protected Call<AepsBankTransaction> history(Apiinterface cr, String uuid, String agentId, String FromDate, String ToDate) {
        return cr.dmt_transaction(uuid, agentId, FromDate, ToDate);
    }
}
