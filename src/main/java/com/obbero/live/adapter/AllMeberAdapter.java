/*
 * Binds a list of chat-room members to a RecyclerView, inflating one row layout per item and
 * filling it with the member's nickname and an avatar loaded by Glide. The list is held by
 * reference, so whoever changes it must also notify the adapter. A separate helper turns any
 * bitmap into a circular square image. The binding path does not call that helper.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.obbero.live.R;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.List;

public class AllMeberAdapter extends RecyclerView.Adapter<MyHolder> {
    Context context;
    List<ChatRoomMember> list;
    int layoutId;

    public AllMeberAdapter(Context context, List<ChatRoomMember> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent. RecyclerView attaches the row itself once the holder is
        // returned.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.item_all_memer, null, false);
        return new MyHolder(convertView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        // The position indexes the shared list directly, so the list must still hold
        // getItemCount() entries when binding happens.
        ChatRoomMember chatRoomMember = list.get(position);
        holder.tv.setText(chatRoomMember.getNick());
        // Glide loads asynchronously into the recycled image view, and that target replaces any
        // earlier request on the same view.
        Glide.with(context).load(chatRoomMember.getAvatar()).into(holder.hv);
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, not from a snapshot.
        return list.size();
    }

    /**
     * Crops the bitmap to a centred square and masks it into a circle.
     *
     * @param bitmap source bitmap
     * @return round bitmap
     */
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        // The square side is the shorter dimension. Example: for a 200x100 bitmap the else branch
        // gives roundPx 50, clip 50 and source rect (50,0,150,100), which is drawn into a 100x100
        // output.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        // For tall or square bitmaps the square is taken from the top edge. Example: a 100x200
        // bitmap uses source rect (0,0,100,100).
        if (width <= height) {
            // Integer division happens before the value becomes a float, so an odd width such as
            // 101 gives a radius of 50.
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;

            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;

            // ARGB_8888 has an alpha channel, so the corners outside the circle come out
            // transparent.
            Bitmap output = Bitmap.createBitmap(width, width,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            Paint paint = new Paint();
            Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
            final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
            RectF rectF = new RectF(dst);

            paint.setAntiAlias(true);

            // Clears the new bitmap to fully transparent so that only the circle is painted.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xff424242);
            // A rounded rect whose radius is half the side of a square is a full circle, and it
            // serves as the mask.
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // SRC_IN keeps bitmap pixels only where the circle already made the destination
            // opaque.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, src, dst, paint);
            return output;
        } else {
            roundPx = height / 2;
            // Integer division again. For a 201x100 bitmap clip is 50 and right is 151, so a
            // 101-pixel-wide source is scaled into the 100-pixel destination.
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            // Reassigned so that createBitmap below builds a square whose side is the height.
            width = height;

            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;

            Bitmap output = Bitmap.createBitmap(width, width,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            Paint paint = new Paint();
            Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
            final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
            RectF rectF = new RectF(dst);

            paint.setAntiAlias(true);

            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xff424242);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);


            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, src, dst, paint);
            return output;
        }
    }

}
