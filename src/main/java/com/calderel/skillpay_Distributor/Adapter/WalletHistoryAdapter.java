/*
 * Binds each Bankdata in the list to one wallet_history_item row by copying six strings into the
 * holder's TextViews; vendor_id is not shown. The nested ViewHolder is static and package-visible,
 * so RechargeAdapter in the same package can build and fill it too.
 */
package com.calderel.skillpay_Distributor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderel.skillpay_Distributor.Model.Bankdata;
import com.calderel.skillpay_Distributor.R;

import java.util.List;

/**
 * AEPS and DMT transactions: mobile, amount, date, status, transaction id and type. RechargeAdapter
 * shows recharges in the same row.
 */
public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.ViewHolder> {
    private final Context context;
    /**
     * Held by reference, not copied; later changes to the caller's list show only after the
     * adapter is notified.
     */
    private final List<Bankdata> list;

    public WalletHistoryAdapter(Context context, List<Bankdata> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.wallet_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Bankdata bankdata = list.get(position);
        holder.mobile.setText(bankdata.getMobileNumber());
        // An amount of "1500" shows as "₹ 1500"; the value appears as sent, with no number
        // formatting.
        holder.amount.setText("\u20B9 " + bankdata.getAmount());
        holder.date.setText(bankdata.getCreateDate());
        holder.status.setText(bankdata.getStatus());
        holder.txnId.setText(bankdata.getTxnId());
        holder.type.setText(bankdata.getTransactionType());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * RechargeAdapter uses these same fields, so renaming or removing one breaks both adapters.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mobile, amount, date, status, txnId, type;

        ViewHolder(View view) {
            super(view);
            mobile = view.findViewById(R.id.mobile);
            amount = view.findViewById(R.id.amount);
            date = view.findViewById(R.id.date);
            status = view.findViewById(R.id.status);
            // The layout id is txnid in lower case, unlike the field name.
            txnId = view.findViewById(R.id.txnid);
            type = view.findViewById(R.id.type);
        }
    }
}
