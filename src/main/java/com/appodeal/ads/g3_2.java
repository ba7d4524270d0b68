package com.appodeal.ads;

import android.graphics.Typeface;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.BlockedUsersActivity;

import java.util.ArrayList;

import app.adapter.UnblockAdapter;

/**
 * UI step posted once the blocked list has been read. Tag 2: shows BlockedUsersActivity's list in
 * its RecyclerView with an UnblockAdapter whose row taps go to the activity.
 */
public final class g3_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int tag;

    public g3_2(Object a, Object b, Object c, int tag) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.tag = tag;
    }

    @Override
    public void run() {
        switch (tag) {
            case 2: {
                BlockedUsersActivity activity = (BlockedUsersActivity) a;
                RecyclerView list = (RecyclerView) b;
                // Nothing stored yet reads as null: shown as an empty list.
                if (activity.blockedUsers == null) {
                    activity.blockedUsers = new ArrayList<>();
                }
                activity.adapter = new UnblockAdapter(activity, list, activity.blockedUsers, (Typeface) c);
                activity.adapter.itemClickListener = activity;
                list.setAdapter(activity.adapter);
                if (activity.blockedUsers.isEmpty()) {
                    Toast.makeText(activity.context, activity.getString(R.string.blockedNo), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
