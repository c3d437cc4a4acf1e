/*
 * Builds a toast whose view is the view_box_toasts layout, with tv_notify set from a string
 * resource id or a plain string, and shows it centred on screen. Callers get instances only
 * through the two static factories, and each call to show re-applies the centre gravity before
 * displaying.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obbero.onekeyshare.R;

public class ToastBoxs {
    private Toast toast;

    /**
     * Resolves the id through context.getText, so an id that is not a string resource throws
     * Resources.NotFoundException.
     */
    private ToastBoxs(Context context, int res, int duration) {

        View layout = LayoutInflater.from(context).inflate(R.layout.view_box_toasts, null);

        TextView text = (TextView) layout.findViewById(R.id.tv_notify);
        text.setText(context.getText(res));

        this.toast = new Toast(context);
        this.toast.setDuration(duration);
        this.toast.setView(layout);

    }

    private ToastBoxs(Context context, String res, int duration) {

        View layout = LayoutInflater.from(context).inflate(R.layout.view_box_toasts, null);

        TextView text = (TextView) layout.findViewById(R.id.tv_notify);
        text.setText(res);

        this.toast = new Toast(context);
        this.toast.setDuration(duration);
        this.toast.setView(layout);

    }

    public static ToastBoxs makeText(Context context, int res, int duration) {

        return new ToastBoxs(context, res, duration);
    }

    public static ToastBoxs makeTextString(Context context, String res, int duration) {

        return new ToastBoxs(context, res, duration);
    }

    public void show() {

        if (this.toast != null) {

            this.toast.setGravity(Gravity.CENTER, 0, 0);
            this.toast.show();
        }
    }

}
