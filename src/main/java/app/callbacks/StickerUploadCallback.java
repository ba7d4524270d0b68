package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import java.io.IOException;

public final class StickerUploadCallback implements okhttp3.Callback {
    public StickerUploadCallback(
            final MainActivity activity,
            final String chatId,
            final String sender,
            final String content,
            final String name,
            final String type,
            final long timestamp,
            final String url,
            final String token,
            final String thumbUrl,
            final String localPath
    ) {
        this.activity = activity;
        this.chatId = chatId;
        this.sender = sender;
        this.content = content;
        this.name = name;
        this.type = type;
        this.timestamp = timestamp;
        this.url = url;
        this.token = token;
        this.thumbUrl = thumbUrl;
        this.localPath = localPath;
    }

    //FINAL VARS
    public final MainActivity activity;
    public final String chatId;
    public final String sender;
    public final String content;
    public final String name;
    public final String type;
    public final long timestamp;
    public final String url;
    public final String token;
    public final String thumbUrl;
    public final String localPath;

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // Failure clears isBusy and hands the message fields to VideoSendTask on the UI thread.
        activity.isBusy.set(false);
        activity.runOnUiThread(new VideoSendTask(
                this,
                chatId,
                sender,
                content,
                name,
                type,
                timestamp
        ));
    }

    @SuppressWarnings("SpellCheckingInspection")
    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        // Cleared first, whatever the outcome.
        activity.isBusy.set(false);
        if (response.code() == 200) try {
            okhttp3.ResponseBody body = response.body();
            // A null body posts nothing; an IOException while reading it, or text too short to
            // hold the key, is handled like onFailure.
            if (body != null) {
                // All double quotes are removed, then the first 7 characters and the last one are
                // dropped. A 20-character string keeps characters 7 to 18. Fewer than 8 characters
                // throws StringIndexOutOfBoundsException, which the catch below handles.
                String fileUrl = body.string().replace("\"", "");
                fileUrl = fileUrl.substring(7, fileUrl.length() - 1);
                //take the pending message and send it, too if there is one
                if (activity.chatMode == 2) activity.openChat(activity.pendingTarget);
                //Call to run on UI thread!
                activity.runOnUiThread(new UploadSuccessTask(this,
                        chatId,
                        url,
                        token,
                        thumbUrl,
                        localPath,
                        fileUrl,
                        sender,
                        content,
                        name,
                        type,
                        timestamp));
            }
        } catch (IOException e) {
            onFailure(call, e);
        } catch (StringIndexOutOfBoundsException e) {
            onFailure(call, new IOException(e));
        } else {
            // Any code other than 200 hands the response to SendVideoTask.
            activity.runOnUiThread(new SendVideoTask(
                    this,
                    chatId,
                    sender,
                    content,
                    name,
                    type,
                    timestamp,
                    response
            ));
        }
        // Reached on every path, including after an IOException while reading the body.
        response.close();
    }
}
