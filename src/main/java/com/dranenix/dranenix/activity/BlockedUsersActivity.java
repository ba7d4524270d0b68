package com.dranenix.dranenix.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.a.f_2;
import com.dranenix.dranenix.R;
import com.google.gson.Gson;

import java.util.List;

import app.adapter.UnblockAdapter;
import app.callbacks.NavigationClickListener;
import app.callbacks.UnblockDialogClickListener;
import app.session.UserDataStore;
import db.ContainsEntry;

/**
 * Blocked-users screen opened from the settings. The list stored under UserDataStore.blocked is
 * read (f_2) and shown by an UnblockAdapter (g3_2); tapping a row asks for confirmation and
 * UnblockDialogClickListener removes the user. The list is written back when the screen pauses.
 */
public class BlockedUsersActivity extends AppCompatActivity implements UnblockAdapter.ItemClickListener {
    public Context context;
    public UserDataStore preferences;
    public final Gson jsonMapper = new Gson();
    public List<ContainsEntry> blockedUsers;
    public UnblockAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.activity_blocked_users);
        findViewById(R.id.btnBack).setOnClickListener(new NavigationClickListener(this, 0));
        RecyclerView list = findViewById(R.id.blockedList);
        list.setLayoutManager(new LinearLayoutManager(this));
        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font));
        preferences = UserDataStore.getInstance(context);
        preferences.getString(UserDataStore.blocked, new f_2(this, list, typeface));
    }

    @Override
    public void onItemClick(View view, ContainsEntry user) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.confirm)
                .setMessage(user.alias)
                .setPositiveButton(R.string.yes, new UnblockDialogClickListener(this, user))
                .setNegativeButton(R.string.no, null)
                .show();
    }

    @Override
    protected void onPause() {
        // Unblocked users stay unblocked: the list as it is now replaces the stored one.
        if (blockedUsers != null) {
            preferences.setString(UserDataStore.blocked, jsonMapper.toJson(blockedUsers, UserDataStore.profileListType));
        }
        super.onPause();
    }
}
