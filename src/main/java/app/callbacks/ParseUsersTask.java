/*
 * Turns the activity's usersJson array into a list of user profiles and a list of chat rooms
 * grouped by sender, then posts both lists to mainHandler in one ListUpdateTask with the refresh
 * flag. Each element is first read as a user; if any user field is missing or mistyped, the same
 * element is read again as a message. A message is appended to the chat for its origin, or starts
 * a new one. A JSON error while reading a message ends the whole parse, so nothing is posted and
 * the error goes to Crashlytics.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import db.ChatRoom;
import db.MessageEntry;
import db.UserProfile;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ParseUsersTask implements Runnable {
    public final MainActivity activity;
    public final boolean refresh;

    public ParseUsersTask(MainActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        final MainActivity a = this.activity;
        final boolean ref = this.refresh;
        final ArrayList<UserProfile> users = new ArrayList<>();
        final ArrayList<ChatRoom> parsedChats = new ArrayList<>();
        try {
            long currentTime = a.clock.getCurrentTimeMs();
            for (int i = 0; i < a.usersJson.length(); i++) {
                JSONObject currentObject = a.usersJson.getJSONObject(i);
                try {
                    UserProfile user = new UserProfile();
                    user.id = currentObject.getString("identificador");
                    user.alias = currentObject.getString("alias");
                    user.age = currentObject.getInt("edad");
                    user.gender = currentObject.getString("genero");
                    // ultvez is read as seconds and scaled to milliseconds to match the clock; a
                    // value of 0 or less leaves status at 2.
                    user.lastSeen = currentObject.getLong("ultvez") * 1000;
                    user.photoColor = currentObject.getString("foto");
                    user.tags = currentObject.getString("tags");
                    user.description = currentObject.getString("bio");
                    // 0: seen within 15 minutes, 1: within 30 minutes, 2: longer ago or never
                    int status = 2;
                    if (user.lastSeen > 0L) {
                        if (user.lastSeen <= currentTime) {
                            // Example: lastSeen 20 minutes before now gives 1,200,000 ms, then
                            // 1,200 s, then 20 minutes, so status 1. The division by 60 drops
                            // partial minutes, so 15 min 59 s still counts as 15 and gives status
                            // 0.
                            int minutes = Math.round(Math.abs(currentTime - user.lastSeen) / 1000L) / 60;
                            if (minutes <= 15) {
                                status = 0;
                            } else if (minutes <= 30) {
                                status = 1;
                            }
                        } else {
                            // A last-seen time later than the current clock counts as seen within
                            // 15 minutes.
                            status = 0;
                        }
                    }
                    user.onlineStatus = status;
                    if (a.chatItems != null) {
                        for (int k = 0; k < a.chatItems.size(); k++) {
                            // hasChat becomes true if any chat item has this user's id; the loop
                            // keeps scanning after a match, which only repeats the same
                            // assignment.
                            if (a.chatItems.get(k).userId.equals(user.id)) {
                                user.hasChat = true;
                            }
                        }
                    }
                    users.add(user);
                } catch (JSONException e) {
                    // entries that are not users are parsed as messages
                    MessageEntry message = new db.MessageEntry();
                    message.id = currentObject.getString("id");
                    message.origin = currentObject.getString("origen");
                    message.alias = currentObject.getString("alias");
                    message.pic = currentObject.getString("pic");
                    message.gender = currentObject.getString("genero");
                    message.date = currentObject.getLong("fecha");
                    message.camera = currentObject.getString("camera").equals("Y");
                    message.songTitle = currentObject.getString("songTitle");
                    message.songArtist = currentObject.getString("songArtist");
                    message.songCover = currentObject.getString("songCover");
                    message.songUrl = currentObject.getString("songUrl");
                    message.verified = currentObject.getString("verified").equals("Y");
                    if (a.blockedUsers2 != null) {
                        for (int j = 0; j < a.blockedUsers2.size(); j++) {
                            // A message whose id equals the id of a blockedUsers2 entry is marked
                            // seen, so it never clears its chat's allSeen flag below.
                            if (a.blockedUsers2.get(j).id.equals(message.id)) {
                                message.seen = true;
                            }
                        }
                    }
                    boolean chatExists = false;
                    // Chats are found by a linear scan on origin. Within a chat, allSeen only goes
                    // from true to false, and lastDate keeps the newest message date.
                    for (int k = 0; k < parsedChats.size(); k++) {
                        if (parsedChats.get(k).userId.equals(message.origin)) {
                            parsedChats.get(k).messages.add(message);
                            if (!message.seen) {
                                parsedChats.get(k).allSeen = false;
                            }
                            if (message.date > parsedChats.get(k).lastDate) {
                                parsedChats.get(k).lastDate = message.date;
                            }
                            chatExists = true;
                        }
                    }
                    if (!chatExists) {

                        // A new chat takes its alias, picture and gender from its first message;
                        // later messages from the same origin do not change them.
                        ChatRoom newChat = new db.ChatRoom();
                        newChat.userId = message.origin;
                        newChat.alias = message.alias;
                        newChat.pic = message.pic;
                        newChat.gender = message.gender;
                        newChat.lastDate = message.date;
                        newChat.allSeen = message.seen;
                        newChat.messages = new ArrayList<>();
                        newChat.messages.add(message);
                        parsedChats.add(newChat);
                    }
                }
            }
            a.mainHandler.post(new ListUpdateTask(a, users, parsedChats, ref));
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
