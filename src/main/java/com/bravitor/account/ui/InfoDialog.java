/*
 * Shows a dialog with a scrollable message, a confirm button and a second tips button, each
 * sending its click to an optional listener. Message, button text and message gravity are stored
 * in fields and applied in onCreate, so they must be set before the dialog is first created.
 * Neither button closes the dialog by itself.
 */
package com.bravitor.account.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravitor.account.util.ResUtils;

public class  InfoDialog extends Dialog{

    private TextView message;
    private String messageStr;
    private onTipOnclickListener tipOnclickListener;
    private Button tips;
    private Button yes;
    private onYesOnclickListener yesOnclickListener;
    private String yesStr;

    /**
     * Any Gravity flags are accepted; centred unless setMessageGravity changes it first.
     */
    private int gravitySide = Gravity.CENTER;

    public InfoDialog(@NonNull Context context) {
        // The theme is the style resource named "yd_customDialog", resolved through ResUtils.
        super(context, ResUtils.getStyle("yd_customDialog"));
    }
    public InfoDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
    private void initData(){
        // A null field leaves the layout's own text in place.
        if (messageStr!=null){
            message.setText(messageStr);
        }
        if (yesStr!=null){
            yes.setText(yesStr);
        }
    }

    private void initEvent(){
        // Listeners are read at click time, so a null listener makes that button do nothing.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener!=null){
                    yesOnclickListener.onYesOnclick();
                }
            }
        });
        tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipOnclickListener!=null){
                    tipOnclickListener.onTipOnclick();
                }
            }
        });
    }

    private void initView(){
        yes = (Button)findViewById(ResUtils.getId("yd_info_dialog_yes"));
        tips  = (Button)findViewById(ResUtils.getId("yd_info_dialog_tips"));
        message = (TextView)findViewById(ResUtils.getId("yd_info_dialog_message"));
        // Lets a long message scroll inside its TextView.
        message.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Gravity is read only here, so setMessageGravity after onCreate changes nothing on
        // screen.
        message.setGravity(gravitySide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtils.getLayout("yd_info_dialog"));
        initView();
        initData();
        initEvent();
    }

    public void setMessage(String messageStr) {
        this.messageStr = messageStr;
    }

    public void setTipOnclickListener(onTipOnclickListener tipOnclickListener) {
        this.tipOnclickListener = tipOnclickListener;
    }

    /**
     * A null label keeps the earlier label while the listener is always replaced, even with null.
     */
    public void setYesOnclickListener(String yes,onYesOnclickListener yesOnclickListener) {
        if (yes!=null) {
            this.yesStr =yes;
        }
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setMessageGravity(int gravity){
        // Takes Gravity constants, e.g. Gravity.LEFT | Gravity.TOP for a top-left message.
        this.gravitySide = gravity;
    }



    public interface onTipOnclickListener {
        void onTipOnclick();
    }
    public interface onYesOnclickListener{
        void onYesOnclick();
    }
}
