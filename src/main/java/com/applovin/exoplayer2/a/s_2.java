/*
 * Two unrelated callbacks share target c. As a boolean callback, c is the profile activity, and a
 * false result posts a UI task. As a transaction, c is a chat message, and its stored record has
 * its type swapped to a paired counterpart. The swap is symmetric, so applying it again with the
 * updated type restores the original.
 */
package com.applovin.exoplayer2.a;

import androidx.emoji2.text.m_2;

import app.callbacks.TimestampComparator;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;
import db.ChatMessage;

import io.realm.Realm;
import io.realm.RealmQuery;

import model.MessageRecord;
import app.session.UserDataStore;

public final class s_2 implements UserDataStore.BoolCallback, Realm.Transaction {

    public final Object c;

    public s_2(Object obj) {
        this.c = obj;
    }

    /**
     * True does nothing; false posts a task built on the activity to the UI thread.
     */
    @Override
    public void onBool(boolean z) {
        FullProfileActivity activity = (FullProfileActivity) this.c;
        activity.getClass();
        if (z) {
            return;
        }
        activity.runOnUiThread(new m_2(activity, 5));
    }

    /**
     * Finds the first record whose user id, message id, time and type all equal the message's. A
     * record already switched to the partner type is therefore not matched by a message still
     * carrying the old type. The pairs are 0/14, 1/16, 9/18, 19/25, 20/26, 21/27, 22/28, 31/32,
     * 33/34, 37/38, 42/43, 44/45 and 48/49. For example, a message of type 21 turns its record
     * into 27, and a later message of type 27 turns it back to 21.
     */
    @Override
    public void execute(Realm realm) {
        ChatMessage message = (ChatMessage) this.c;
        TimestampComparator comparator = MainActivity.CHAT_COMPARATOR;
        RealmQuery query = realm.where(MessageRecord.class);
        query.equalTo("i", message.userId);
        query.equalTo("m", message.messageId);
        query.equalTo("time", message.time);
        query.equalTo("type", message.type);
        MessageRecord msg = (MessageRecord) query.findFirst();
        if (msg != null) {
            // switch the stored record to the counterpart of the message's type
            int i = message.type;
            if (i == 0) {
                msg.setType(14);
            } else if (i == 1) {
                msg.setType(16);
            } else if (i == 9) {
                msg.setType(18);
            } else if (i == 14) {
                msg.setType(0);
            } else if (i == 16) {
                msg.setType(1);
            } else if (i != 37) {
                if (i == 38) {
                    msg.setType(37);
                } else if (i != 48) {
                    if (i != 49) {
                        switch (i) {
                            case 18:
                                msg.setType(9);
                                break;
                            case 19:
                                msg.setType(25);
                                break;
                            case 20:
                                msg.setType(26);
                                break;
                            case 21:
                                msg.setType(27);
                                break;
                            case 22:
                                msg.setType(28);
                                break;
                            // Types 18 to 22 are handled above. Others drop into nested switches
                            // covering 25 to 28, then 31 to 34, then 42 to 45.
                            default:
                                switch (i) {
                                    case 25:
                                        msg.setType(19);
                                        break;
                                    case 26:
                                        msg.setType(20);
                                        break;
                                    case 27:
                                        msg.setType(21);
                                        break;
                                    case 28:
                                        msg.setType(22);
                                        break;
                                    default:
                                        switch (i) {
                                            case 31:
                                                msg.setType(32);
                                                break;
                                            case 32:
                                                msg.setType(31);
                                                break;
                                            case 33:
                                                msg.setType(34);
                                                break;
                                            case 34:
                                                msg.setType(33);
                                                break;
                                            default:
                                                switch (i) {
                                                    case 42:
                                                        msg.setType(43);
                                                        break;
                                                    case 43:
                                                        msg.setType(42);
                                                        break;
                                                    case 44:
                                                        msg.setType(45);
                                                        break;
                                                    case 45:
                                                        msg.setType(44);
                                                        break;
                                                    // Any unlisted type, such as 2 or 24, leaves the
                                                    // matched record as found.
                                                    default:
                                                        break;
                                                }
                                                break;
                                        }
                                        break;
                                }
                                break;
                        }
                    } else {
                        msg.setType(48);
                    }
                } else {
                    msg.setType(49);
                }
            } else {
                msg.setType(38);
            }
        }
    }

}
