/*
 * Shows a dialog with a title, a message and two buttons whose texts and click callbacks come from
 * the caller. The setters only store strings and listeners in fields. onCreate inflates the
 * layout, looks up the views, copies the stored strings onto them and then wires the buttons, so
 * texts must be set before the dialog is first created. Neither button closes the dialog by
 * itself; closing is left to the listeners.
 */
package com.bravitor.account.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravitor.account.util.ResUtils;

/*
    带有两个自定义按钮的Dialog，包含标题，信息内容
 */
public class BoxDialog extends Dialog {


    private TextView message;
    private String messageStr;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private String titleStr;
    private TextView titleTV;
    private String yesStr,noStr;
    private Button yes,no;


    public BoxDialog(@NonNull Context context) {
        // The theme is the style resource named "yd_customDialog", resolved by name through
        // ResUtils.
        super(context, ResUtils.getStyle("yd_customDialog"));
    }



    public BoxDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

    }

    /**
     * A null field leaves the text from the layout in place, so only values set beforehand replace
     * it.
     */
    private void initData(){
        if (titleStr!=null){
            titleTV.setText(titleStr);
        }
        if (messageStr!=null){
            message.setText(messageStr);
        }
        if (yesStr!=null){
            yes.setText(yesStr);
        }
        if (noStr!=null){
            no.setText(noStr);
        }
    }

    /**
     * Each handler reads the listener field at click time, so a listener set after onCreate still
     * fires, and a null listener makes the click do nothing.
     */
    private void initEvent(){
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener!=null){
                    yesOnclickListener.onYesOnclick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener!=null){
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * Must run after setContentView, or findViewById finds no views and the later init steps fail.
     */
    private void initView(){
        yes = (Button)findViewById(ResUtils.getId("yd_dialog_yes"));
        no  = (Button)findViewById(ResUtils.getId("yd_dialog_no"));
        titleTV = (TextView)findViewById(ResUtils.getId("yd_dialog_atitle"));
        message = (TextView)findViewById(ResUtils.getId("yd_dialog_message"));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtils.getLayout("yd_boxdialog"));
        // Touching outside the dialog does not close it, though the dialog stays cancelable in
        // other ways.
        setCanceledOnTouchOutside(false);
        // Order matters: initData and initEvent both dereference the views that initView looks up.
        initView();
        initData();
        initEvent();
    }


    /**
     * Only stores the text; calling it after the dialog was created does not change what is shown.
     */
    public void setMessage(String messageStr) {
        this.messageStr = messageStr;
    }

    /**
     * A null label keeps the earlier label, or the layout's default, while the listener is always
     * replaced, even with null.
     */
    public void setNoOnclickListener(String no,onNoOnclickListener noOnclickListener) {
        if (no!=null){
            this.noStr = no;
        }
        this.noOnclickListener = noOnclickListener;
    }

    public void setTitle(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setYesOnclickListener(String yes,onYesOnclickListener yesOnclickListener) {
        if (yes!=null) {
            this.yesStr =yes;
        }
        this.yesOnclickListener = yesOnclickListener;
    }



    public interface onNoOnclickListener{
        void onNoClick();
    }
    public interface onYesOnclickListener{
        void onYesOnclick();
    }
}
