package com.applovin.exoplayer2.a;

import bf.l_2;

import app.callbacks.MainRequestCallback;
import app.callbacks.ProfileLoadTimerAlt;
import app.callbacks.TimestampComparator;
import com.applovin.exoplayer2.l.p_2;
import com.canhub.cropper.CropImageActivity;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.others.EditTextBackEvent;
import db.ChatMessage;

import h6.e_2;

import io.realm.RealmQuery;

import java.util.List;

import me.j1_2;
import me.k0_2;
import me.k1_2;

import model.MessageRecord;
import app.session.UserDataStore;

import y4.m_2;

public final class r0_2 implements p_2.a_2, androidx.activity.result.b_2, a5.b_2.a_2, rd.c_2,
        EditTextBackEvent.ImeBackListener, UserDataStore.StringCallback, io.realm.a0_2.b_2,
        io.realm.a0_2.b_2.b_3, k0_2.b_2, k1_2, ei.s_2.b_2 {

    public final Object c;

    public r0_2(Object obj) {
        this.c = obj;
    }

    @Override
    public void a(Object obj) {
        CropImageActivity target = (CropImageActivity) this.c;
        Boolean isGranted = (Boolean) obj;
        int i = CropImageActivity.k;
        l_2.f(target, "this$0");
        l_2.e(isGranted, "it");
        // Permission result: when granted, B is retried with h. When denied, B gets null.
        if (isGranted) {
            target.B(target.h);
        } else {
            target.B(null);
        }
    }

    @Override
    public Object apply(Object obj) {
        u0.d_2.a_2 key = (u0.d_2.a_2) this.c;
        u0.d_2 prefs = (u0.d_2) obj;
        UserDataStore userDataStore = UserDataStore.instance;
        return (Boolean) prefs.b(key);
    }

    @Override
    public void b(j1_2 event) {
        io.sentry.android.core.internal.gestures.c_2 listener = (io.sentry.android.core.internal.gestures.c_2) this.c;
        listener.getClass();
        // The comparison and the call to a() happen under event.n's lock, so event.b cannot change
        // between the check and the action.
        synchronized (event.n) {
            if (event.b == listener.e) {
                event.a();
            }
        }
    }

    @Override
    public void onImeBack() {
        FullProfileActivity fullProfileActivity = (FullProfileActivity) this.c;
        fullProfileActivity.binding.textInput.clearFocus();
        // A timeoutSeconds of -1 or lower disables the timer. An already running timer is never
        // replaced.
        if (fullProfileActivity.timeoutSeconds <= -1 || fullProfileActivity.timer != null) {
            return;
        }
        // Both values are split across the pages. For example, 10 s and 4 pages give 250 and 2500.
        // An empty page list throws ArithmeticException from the integer division.
        long size = 1000 / fullProfileActivity.pages.size();
        long delay = fullProfileActivity.timeoutSeconds * 1000L / fullProfileActivity.pages.size();
        fullProfileActivity.timer = new ProfileLoadTimerAlt(fullProfileActivity, size, delay).start();
    }

    @Override
    public void d(io.realm.a0_2 realm) {
        ChatMessage message = (ChatMessage) this.c;
        TimestampComparator comparator = MainActivity.CHAT_COMPARATOR;
        RealmQuery query = realm.J(MessageRecord.class);
        query.e("i", message.userId);
        query.e("m", message.messageId);
        // The record is matched on user id, message id, type 24 and time. If nothing matches, the
        // lookup returns null and nothing is changed.
        query.c(24);
        query.d(message.time);
        io.realm.o0_2 msg = (MessageRecord) query.g();
        if (msg != null) {
            msg.c();
        }
    }

    @Override
    public void onString(String str) {
        MainActivity mainActivity = (MainActivity) this.c;
        TimestampComparator comparator = MainActivity.CHAT_COMPARATOR;
        mainActivity.getClass();
        try {
            List list = (List) mainActivity.jsonMapper.d(str, UserDataStore.stickerListType);
            // A null parse result is skipped. A NullPointerException is reported rather than
            // rethrown.
            if (list != null) {
                mainActivity.runOnUiThread(new y1.f0_2(5, mainActivity, list));
            }
        } catch (NullPointerException e) {
            e_2.a().b(e);
        }
    }

    @Override
    public Object h() {
        ((m_2) this.c).i.b();
        return null;
    }

    @Override
    public void onSuccess() {
        MainRequestCallback callback = (MainRequestCallback) this.c;
        // The realm is closed only when the activity is already destroyed; otherwise it stays
        // open.
        if (callback.activity.isDestroyed()) {
            callback.activity.realm.close();
        }
    }

    @Override
    public Object f() {
        return ((me.l0_2) this.c).z0();
    }

    @Override
    public void invoke(Object obj) {
        a_2.m((b_2.a_2) this.c, (b_2) obj);
    }
}
