/*
 * Binds each Agent_Response to the name, company, email and mobile views of agent_list_item and
 * attaches a click listener to each row. A click hands the chosen agent to AgentDetails through
 * the shared "splash" preferences rather than an Intent extra, so the uuid is written first and
 * the activity started second.
 */
package com.calderel.skillpay_Distributor.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderel.skillpay_Distributor.Activity.AgentDetails;
import com.calderel.skillpay_Distributor.Activity.SplashActivity;
import com.calderel.skillpay_Distributor.Model.Agent_Response;
import com.calderel.skillpay_Distributor.R;

import java.util.List;

/**
 * The distributor's agents. Tapping one saves its uuid as "AgentID", which AgentDetails reads,
 * and opens AgentDetails.
 */
public class AgentListAdapter extends RecyclerView.Adapter<AgentListAdapter.ViewHolder> {
    private final Context context;
    private final List<Agent_Response> list;

    public AgentListAdapter(Context context, List<Agent_Response> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.agent_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so that the click listener below captures this row's agent.
        final Agent_Response agent = list.get(position);
        holder.name.setText(agent.getUName());
        holder.company.setText(agent.getUCompany());
        holder.email.setText(agent.getUEmail());
        holder.mobile.setText(agent.getUMobile());
        // Set again on every bind, so a recycled holder always opens the agent it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must come before startActivity so the "AgentID" that AgentDetails reads is
                // already this agent's; apply updates the in-memory value at once.
                SplashActivity.setPreferences("AgentID", agent.getUUid());
                context.startActivity(new Intent(context, AgentDetails.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the four views once per inflated row so that binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, company, email, mobile;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            company = view.findViewById(R.id.company);
            email = view.findViewById(R.id.email);
            mobile = view.findViewById(R.id.mobile);
        }
    }
}
