/*
 * Shows an update prompt that turns into a download-progress display. The int given to the
 * constructor picks the mode: 1 hides the yd_twobutton_layout row and makes the dialog
 * non-cancelable, leaving the single yes button, while any other value hides the yes button
 * instead. Pressing yes or ok calls the yes listener. If one is set, the buttons give way to the
 * progress text, which the caller then updates through setDownloadProgress. Tapping that text
 * calls the install listener. setTitle and setMessage only work if called before onCreate, while
 * reSetTitle, setDownloadProgress and setUnClose act on views and need onCreate to have run.
 */
package com.bravitor.account.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravitor.account.util.ResUtils;

/**
 * 更新弹窗
 */
public class DownloadDialog extends Dialog {

    private Button close,ok,yes;
    private LinearLayout yd_twobutton_layout;
    private TextView message,yd_downloading;
    private String messageStr;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private onInstallListener installOnclickListener;
    private String titleStr;
    private TextView titleTV;
    /**
     * Mode flag read only in initView; only the value 1 changes behaviour.
     */
    private int isCanClose=0;


    public DownloadDialog(@NonNull Context context) {
        // This constructor leaves isCanClose at 0 and uses the default dialog theme, not
        // "yd_customDialog".
        super(context);
    }

    public DownloadDialog(@NonNull Context context, int isCanClose) {
        super(context, ResUtils.getStyle("yd_customDialog"));
        this.isCanClose =isCanClose;

    }


    private void initData(){
        if (titleStr!=null){
            titleTV.setText(titleStr);
        }
        if (messageStr!=null){
            message.setText(messageStr);
        }

    }

    private void initEvent(){
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling the listener is the whole effect here; the dialog is not dismissed
                // unless the listener does it.
                if (noOnclickListener!=null){
                    noOnclickListener.onNoClick();
                }
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch to the progress text happens only when a listener is set; without one
                // the click changes nothing.
                if (yesOnclickListener!=null){
                    yesOnclickListener.onYesOnclick();

                    yes.setVisibility(View.INVISIBLE);//不可见但原来的空间还在
                    yd_downloading.setVisibility(View.VISIBLE);
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as yes, except that the whole two-button row is hidden rather than a single
                // button.
                if (yesOnclickListener!=null){
                    yesOnclickListener.onYesOnclick();

                    yd_twobutton_layout.setVisibility(View.INVISIBLE);
                    yd_downloading.setVisibility(View.VISIBLE);
                }
            }
        });
        // The progress text doubles as the install trigger. Views that are not visible receive no
        // touches, so it can only be tapped after yes or ok has shown it.
        yd_downloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (installOnclickListener!=null){
                    installOnclickListener.onInstallOnclick();
                }
            }
        });
    }

    private void initView(){
        close = (Button)findViewById(ResUtils.getId("yd_download_dialog_close"));

        yes = (Button)findViewById(ResUtils.getId("yd_download_dialog_yes"));
        yd_twobutton_layout = (LinearLayout)findViewById(ResUtils.getId("yd_twobutton_layout"));

        // Mode 1: the row is hidden, and neither an outside touch nor cancel closes the dialog, so
        // the yes button becomes the way forward.
        if (isCanClose==1){
            yd_twobutton_layout.setVisibility(View.INVISIBLE);
            setCanceledOnTouchOutside(false);//点击外部不可取消
            setCancelable(false);
        }else{
            yes.setVisibility(View.INVISIBLE);
        }
        ok = (Button)findViewById(ResUtils.getId("yd_download_dialog_ok"));



        yd_downloading = (TextView)findViewById(ResUtils.getId("yd_downloading"));
        // Hidden until yes or ok is pressed.
        yd_downloading.setVisibility(View.INVISIBLE);

        titleTV = (TextView)findViewById(ResUtils.getId("yd_download_dialog_atitle"));
        message = (TextView)findViewById(ResUtils.getId("yd_download_dialog_message"));
        // Lets a long update message scroll inside its TextView instead of being clipped.
        message.setMovementMethod(ScrollingMovementMethod.getInstance());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which looks the views up in this layout.
        setContentView(ResUtils.getLayout("yd_download"));
        initView();
        initData();
        initEvent();
    }

    /**
     * Unlike setTitle, this writes straight to the view, so it needs onCreate to have set titleTV.
     */
    public void reSetTitle(String title){
        titleTV.setText(title);
    }
    public void setDownloadProgress(String progress){
        // The string is shown exactly as passed, e.g. "45%"; the caller does all formatting.
        yd_downloading.setText(progress);
    }


    public void setMessage(String messageStr) {
        this.messageStr = messageStr;
    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }
    public void setOnInstallListener(onInstallListener installOnclickListener) {
        this.installOnclickListener = installOnclickListener;
    }

    public void setTitle(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setUnClose(){//不可关闭
        // INVISIBLE keeps the button's space in the layout; like reSetTitle, this needs onCreate
        // to have run.
        close.setVisibility(View.INVISIBLE);
    }
    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }



    public interface onInstallListener{
        void onInstallOnclick();
    }
    public interface onNoOnclickListener{
        void onNoClick();
    }
    public interface onYesOnclickListener{
        void onYesOnclick();
    }
}
