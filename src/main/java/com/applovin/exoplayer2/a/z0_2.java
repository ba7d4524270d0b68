package com.applovin.exoplayer2.a;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.StoriesManagerActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import app.callbacks.StoriesLoadCallback;
import app.callbacks.UploadCallback2;
import app.session.UserDataStore;
import db.ChatItem;
import io.realm.Realm;
import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Callback holding one target and a tag (R8 merged lambdas). As a StringCallback: 1
 * (MainActivity): loads the stored favourites list into chatItems; 4 (StoriesManagerActivity): the first read
 * (user id) goes to storyId and asks for the key, the second (key) goes to storyOwner and
 * requests the user's own stories (POST /chats/lh with i, k) for StoriesLoadCallback. As a
 * Realm OnSuccess: 2 (UploadCallback2): closes the realm when the activity is already destroyed.
 */
public final class z0_2 implements UserDataStore.StringCallback, Realm.Transaction.OnSuccess {
    public final Object c;
    public final int d;

    public z0_2(Object target, int tag) {
        this.c = target;
        this.d = tag;
    }

    @Override
    public final void onString(String value) {
        switch (this.d) {
            case 1: {
                // The stored favourites list; an empty or unreadable value keeps the current one.
                MainActivity m = (MainActivity) this.c;
                try {
                    java.util.List<db.ChatItem> list = m.jsonMapper.fromJson(value, UserDataStore.chatListType);
                    if (list != null) {
                        m.chatItems = new java.util.concurrent.CopyOnWriteArrayList<>(list);
                    }
                } catch (RuntimeException e) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                }
                return;
            }
            default: {
                StoriesManagerActivity a = (StoriesManagerActivity) this.c;
                if (a.storyId == null) {
                    a.storyId = value;
                    a.sessionManager.getString(UserDataStore.password, this);
                    return;
                }
                a.storyOwner = value;
                FormBody body = new FormBody.Builder().add("i", a.storyId).add("k", a.storyOwner).build();
                Request request = new Request.Builder()
                        .url(a.getString(R.string.site_domain) + "/chats/lh")
                        .post(body)
                        .build();
                a.httpClient.newCall(request).enqueue(new StoriesLoadCallback(a));
                return;
            }
        }
    }

    @Override
    public final void onSuccess() {
        UploadCallback2 callback = (UploadCallback2) this.c;
        if (callback.activity.isDestroyed()) {
            callback.activity.realm.close();
        }
    }
}
