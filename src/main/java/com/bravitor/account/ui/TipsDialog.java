/*
 * Dialog in the yd_customDialog style that shows a message and calls a listener when its close
 * button is clicked. setMessage must be called before the dialog is first shown, because onCreate
 * copies the stored text into the view once and a later call does not update it.
 */
package com.bravitor.account.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravitor.account.util.ResUtils;

/**
 * 提示弹窗：一段说明和一个关闭按钮
 */
public class TipsDialog extends Dialog {
    private TextView message;
    private String messageStr;
    private onNoOnclickListener noOnclickListener;

    public TipsDialog(@NonNull Context context) {
        super(context, ResUtils.getStyle("yd_customDialog"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtils.getLayout("yd_tip_dialog"));
        message = (TextView) findViewById(ResUtils.getId("yd_tip_dialog_message"));
        if (messageStr != null) {
            message.setText(messageStr);
        }
        Button close = (Button) findViewById(ResUtils.getId("yd_tip_dialog_close"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after the dialog is shown.
                // With no listener set the button does nothing, and the dialog never dismisses
                // itself.
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    public void setMessage(String messageStr) {
        this.messageStr = messageStr;
    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
