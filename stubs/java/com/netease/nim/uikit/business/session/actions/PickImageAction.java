// Stand-in for the NetEase IM UI kit (nim uikit): the "pick a picture" action of its input panel.
// It opens the system's image picker; the activity hands the result back with request code 4 (it
// sees the request as 256 + 4 = 260), and each picked image is copied to a file in the cache and
// given to onPicked. The icon and title are for the kit's input panel button, which the app does
// not show.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class PickImageAction {
    private static final int REQUEST_PICK = 4;
    private static final int REQUEST_BASE = 256;

    private final boolean multiSelect;
    private Activity activity;

    /**
     * The icon and title arguments are dropped here, so nothing receives them; in the kit the
     * action keeps them for its input panel button.
     */
    protected PickImageAction(int iconResId, int titleId, boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    protected abstract void onPicked(File file);

    /** Opens the picker from {@code activity}, which hands the result to onActivityResult. */
    public void onClickT(Activity activity) {
        this.activity = activity;
        onClick();
    }

    /** Opens the picker from the activity of the last onClickT. */
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiSelect);
        activity.startActivityForResult(intent, REQUEST_BASE + REQUEST_PICK);
    }

    /** Picks from the pictures on the device: the same picker. */
    public void onClickLocal() {
        onClick();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                picked(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked(data.getData());
        }
    }

    private void picked(Uri uri) {
        File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return;
        }
        onPicked(file);
    }

    /** Sends a message of the chat room action. */
    protected void sendMessage(IMMessage message) {
        NIMClient.getService(ChatRoomService.class).sendMessage((ChatRoomMessage) message, false);
    }
}
