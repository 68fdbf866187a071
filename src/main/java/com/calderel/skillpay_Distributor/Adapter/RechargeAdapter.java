/*
 * Fills WalletHistoryAdapter's ViewHolder from RechargeItem fields, reusing the
 * wallet_history_item layout so recharges look like AEPS and DMT rows.
 */
package com.calderel.skillpay_Distributor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calderel.skillpay_Distributor.Model.RechargeItem;
import com.calderel.skillpay_Distributor.R;

import java.util.List;

/**
 * Recharges, in WalletHistoryAdapter's row, with the operator where the transaction type stands.
 */
public class RechargeAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.ViewHolder> {
    private final Context context;
    private final List<RechargeItem> list;

    public RechargeAdapter(Context context, List<RechargeItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public WalletHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout must be wallet_history_item, because the borrowed ViewHolder looks up that
        // layout's ids.
        return new WalletHistoryAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.wallet_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(WalletHistoryAdapter.ViewHolder holder, int position) {
        RechargeItem item = list.get(position);
        holder.mobile.setText(item.getMobileNumber());
        // Prefixes the rupee sign and a space, so an amount of "250" shows as "₹ 250".
        holder.amount.setText("\u20B9 " + item.getAmount());
        holder.date.setText(item.getCreateDate());
        holder.status.setText(item.getStatus());
        holder.txnId.setText(item.getTxnId());
        // The operator goes into the type view, the one AEPS rows use for transaction type.
        holder.type.setText(item.getOperator());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
