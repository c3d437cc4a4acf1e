/*
 * Loads the service image from the server's base URL into the dialog, then waits for a long press
 * or a tap on the close row. A long press passes the image view to the listener before dismissing,
 * so the listener gets the view while the dialog is still showing. The close row only dismisses.
 */
package com.obbero.mine.fragment.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obbero.core.Constant;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.mine.R;

/**
 * Shows the WeChat customer-service QR code. A long press on the code hands its image view to the
 * QRListener (which offers to save it) and closes this dialog.
 */
public class QRCodeDialog extends Dialog {

    private final QRListener listener;

    public interface QRListener {
        void commite(ImageView qr_code);
    }

    public QRCodeDialog(Context context, QRListener listener) {
        super(context, R.style.DialogStyle);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qr_code);
        final ImageView iv_qr_code = (ImageView) findViewById(R.id.iv_qr_code);
        ImageLoaderUtils.display(getContext(), iv_qr_code, Constant.Url.URL + "/web/res/image/custom_service.jpg");
        iv_qr_code.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.commite(iv_qr_code);
                dismiss();
                // Returning true consumes the press, so no click follows it.
                return true;
            }
        });
        findViewById(R.id.tv_qr_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
