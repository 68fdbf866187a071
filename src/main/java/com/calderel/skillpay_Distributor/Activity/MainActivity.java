/*
 * The home screen wires three buttons to one click handler and starts the matching activity; it
 * never finishes itself, so back from any of them returns here.
 */
package com.calderel.skillpay_Distributor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.calderel.skillpay_Distributor.R;

/**
 * The home screen: opens Add Agent, Agent List and Change Password.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    Button addAgent, agentList, changePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        addAgent = findViewById(R.id.add_agent);
        agentList = findViewById(R.id.agent_list);
        changePassword = findViewById(R.id.change_password);
        addAgent.setOnClickListener(this);
        agentList.setOnClickListener(this);
        changePassword.setOnClickListener(this);
    }

    /**
     * Matches the clicked view by reference against the stored buttons; a view equals at most one
     * of them, so only one activity starts per tap even though the checks are separate ifs.
     */
    @Override
    public void onClick(View v) {
        if (v == addAgent) {
            startActivity(new Intent(MainActivity.this, Add_Agent.class));
        }
        if (v == agentList) {
            startActivity(new Intent(MainActivity.this, Agent_List.class));
        }
        if (v == changePassword) {
            startActivity(new Intent(MainActivity.this, ChangePassword.class));
        }
    }
}
