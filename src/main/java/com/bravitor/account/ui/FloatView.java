/*
 * Shows a draggable floating ball, added to the current activity's window through WindowManager
 * and kept as one shared instance. getInstance records the activity on every call but builds the
 * view only on the first, and init adds the view and starts a hide timer. Dragging moves the
 * window params, and on release the ball snaps to the nearer side edge and the timer restarts.
 * When the timer fires, a main-looper handler swaps in an edge image and sets 0.7 alpha if the
 * user is logged in. A tap that was not a drag posts a user-center URL to the caller's handler.
 * destroy removes the view, stops the timer and clears the instance.
 */
package com.bravitor.account.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravitor.account.util.AccountUtils;
import com.bravitor.account.util.GlobalUtils;
import com.bravitor.account.util.PreferenceUtils;
import com.bravitor.account.util.ResUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatView implements View.OnTouchListener{
    private Context mContext;
    // 判断悬浮窗是否已初始化完毕
    private boolean isInitSuccess = false;
    // 判断悬浮窗是否可隐藏
    private boolean mCanHide = true;
    // 记录悬浮窗是否在拖拽
    private boolean mDraging;

    /**
     * Replaced on every getInstance call, but only init reads it, so only the activity from the
     * first call is used.
     */
    private static Activity mCurActivity;

    /**
     * Cleared only by destroy; until then getInstance returns this object and ignores its context
     * and handler arguments.
     */
    private static FloatView mFloatViewInstance;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWmParams;
    private TimerTask mTimerTask;
    private Timer mTimer;
    /**
     * Receives the user-center message (what = 1, URL under "url"); comes from the first
     * getInstance call.
     */
    private Handler mainHandler;

    private LinearLayout mContentLayout;
    private int mScreenHeight;
    private int mScreenWidth;

    private boolean mIsRight;
    /**
     * Last raw touch point during a drag; each move adds the change since this point and then
     * moves it forward.
     */
    private float mTouchStartX;
    private float mTouchStartY;

    /**
     * Press and release points, compared on ACTION_UP to tell a drag from a tap.
     */
    private float mStartX;
    private float mStartY;
    private float mStopX;
    private float mStopY;
    private float mTouchCurrentY;
    private float mTouchCurrentX;


    private ImageView mIvFloatLogo;
    private final int HANDLER_TYPE_HIDE_LOGO = 100;
    private final int HANDLER_TYPE_CANCEL_ANIM = 101;

    //点击事件
    private boolean isClick = false;




    /**
     * 构造函数
     *
     * @param context
     */
    private FloatView(Context context, Handler hander) {
        mContext = context;
        mainHandler = hander;
        // Screen size is read once here and used for every edge snap afterwards.
        mScreenHeight = GlobalUtils.getScreenHight(mContext);
        mScreenWidth = GlobalUtils.getScreenWidth(mContext);
        mTimer = new Timer();
    }

    /**
     * synchronized so two racing first calls still build just one instance.
     */
    public static synchronized FloatView getInstance(Context context, Activity curActivity, Handler hander) {
        mCurActivity = curActivity;
        if (mFloatViewInstance == null) {
            mFloatViewInstance = new FloatView(context, hander);
            mFloatViewInstance.init(context);
        }
        return mFloatViewInstance;
    }


    private void init(Context context) {
        mContext = context;
        // Uses the activity's window manager, so the ball is an application window over that
        // activity rather than a system overlay.
        mWindowManager = (WindowManager) mCurActivity.getSystemService(Context.WINDOW_SERVICE); // 获取WindowManager
        mWmParams = new WindowManager.LayoutParams(); // 设置LayoutParams(全局变量）相关参数
        mWmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION; // 设置window type
        mWmParams.format = PixelFormat.RGBA_8888; // 设置图片格式，效果为背景透明
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        mWmParams.gravity = Gravity.LEFT | Gravity.TOP; // 调整悬浮窗显示的停靠位置为左侧置顶
        //设置悬浮球的宽高
        mWmParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 以屏幕左上角为原点，设置y初始值
        DisplayMetrics outMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(outMetrics);
        int height = outMetrics.heightPixels;
        // x is left at 0, so the ball starts at the left edge one third of the way down, e.g. y =
        // 640 on a display 1920 pixels high.
        mWmParams.y = height / 3;
        mContentLayout = new LinearLayout(mContext);
        // The layout's root must be a LinearLayout, or this cast fails.
        mContentLayout = (LinearLayout) LayoutInflater.from(mCurActivity).
                inflate(ResUtils.getLayout("yd_floatball_menu_view"), null);
        mIvFloatLogo = (ImageView) mContentLayout.findViewById(ResUtils.getId("yd_float_iv"));
        // 设置监听浮动窗口的触摸移动
        mContentLayout.setOnTouchListener(this);
        mContentLayout.setOnClickListener(mClickListener);
        mWindowManager.addView(mContentLayout, mWmParams);  // 添加悬浮窗
        if (mTimer == null) {
            mTimer = new Timer();
        }
        isInitSuccess = true;

        // Starts the first hide countdown as soon as the ball is shown.
        timerForHide();
    }

    private boolean isLogined() {
        // Read on each check, so logging in or out takes effect at the next hide or removal.
        return PreferenceUtils.getPrefBoolean("login_status", false);
    }

    // 监听悬浮窗被点击的事件
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int res_float = ResUtils.getId("yd_float");
            // The listener is set on the content layout, so that layout must carry the id
            // "yd_float" for taps to do anything.
            if (view.getId() == res_float) {
                // mDraging is set by ACTION_UP before the click arrives, so releasing after a drag
                // opens nothing.
                if (!mDraging) {
                    openUserCenter();
                }
            }
        }
    };

    /**
     * Builds the user-center URL from the stored account JSON and hands it to mainHandler. A
     * missing account falls back to "{}", so optString gives "" for the name and uid, and the
     * auto-login key becomes "auto_logined_" with a default of true. If parsing or encoding fails,
     * the error is only printed and no message is sent.
     */
    private void openUserCenter() {
        try {
            Message message = new Message();
            Bundle bundle = new Bundle();
            String userStr =  PreferenceUtils.getPrefString("cur_account", "{}") ;
            JSONObject object = new JSONObject(userStr);
            String username = URLEncoder.encode(object.optString("userName"), "UTF-8");

            String uid = object.optString("uid");
            boolean autoLogin = PreferenceUtils.getPrefBoolean("auto_logined_" + uid, true);
            // autoLogin is sent as 1 or 0 through %d; the user name is URL-encoded, but the app id
            // and open key go in as returned.
            bundle.putString("url", String.format("https://user.sdkcenter.example/center/v41_sdk/index.html?"+
                            "userName=%s&appID=%s&platform=android&autoLogin=%d&openKey=%s", username,
                    AccountUtils.getAPPID(),autoLogin?1:0,AccountUtils.getOpenKey()));
            message.setData(bundle);
            message.what = 1;
            mainHandler.sendMessage(message);
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * A cancelled Timer accepts no new tasks, so this object must not be used again; clearing the
     * instance makes the next getInstance build a new one.
     */
    public void destroy(){
        removeFloatView();
        mTimer.cancel();
        mFloatViewInstance = null;
    }

    // 移除悬浮窗
    private void removeFloatView() {
        // Returns early once the view is already gone, so calling destroy twice does not remove
        // the window twice.
        if (mContentLayout == null || mContentLayout.getVisibility() == View.GONE) {
            return;
        }
        try {
            // Only logs; removal goes ahead in any case.
            if (!isInitSuccess || !isLogined()) {
                Log.e("hz", "isInitSuccess = " + isInitSuccess);
            }
            mContentLayout.setVisibility(View.GONE);
            mWindowManager.removeView(mContentLayout);
            // With the layout null, later hide messages and removals stop at their null checks.
            mContentLayout = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 移除悬浮窗定时器
    private void removeTimerTask() {
        // Called at the start of every touch, so the ball never fades while it is being handled.
        if (mTimerTask == null) {
            return;
        }
        mTimerTask.cancel();
        mTimerTask = null;
    }

    private void timerForHide() {
        // mCanHide is set true here and nowhere reset, so the check below always passes.
        mCanHide = true;
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        try {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The timer runs on its own thread, so view changes are handed to a handler on
                    // the main looper.
                    Message message = mTimerHandler.obtainMessage();
                    message.what = HANDLER_TYPE_HIDE_LOGO;
                    mTimerHandler.sendMessage(message);
                    // The task cancels itself after the first run, so the 3000 ms period never
                    // repeats: the ball hides once, 6 s after scheduling.
                    cancel();
                }
            };
            if (mCanHide) {
                // Any exception from scheduling, such as on a Timer that destroy has cancelled, is
                // ignored and the ball just does not hide.
                mTimer.schedule(mTimerTask, 6000, 3000);
            }
        }catch(Exception e){

        }

    }

    final Handler mTimerHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Returns early before init has finished or after the view has been removed.
            if (!isInitSuccess) {
                return;
            }
            if (mContentLayout == null) {
                return;
            }

            // Only logs; the hide below runs for any message that gets this far, whatever its what
            // value.
            if (msg.what == HANDLER_TYPE_HIDE_LOGO) {//悬浮球隐藏
                Log.e("hz", "HANDLER_TYPE_HIDE_LOGO");
            }
            if (mCanHide && isLogined()) {
                // Same half-screen rule as on release: with width 1080, x of 540 or more counts as
                // the right edge.
                mIsRight = mWmParams.x >= (mScreenWidth / 2);
                // The cast requires the image's parent in the layout to be a FrameLayout.
                FrameLayout.LayoutParams animLayPar = (FrameLayout.LayoutParams) mIvFloatLogo.getLayoutParams();
                if (!mIsRight) {
                    // 移动到x轴左侧
                    mIvFloatLogo.setImageResource(ResUtils.getDrawable("yd_float_view_left"));
                    mIvFloatLogo.setScaleType(ImageView.ScaleType.FIT_START);
                    animLayPar.gravity = Gravity.LEFT;
                } else {
                    mIvFloatLogo.setImageResource(ResUtils.getDrawable("yd_float_view_right"));
                    mIvFloatLogo.setScaleType(ImageView.ScaleType.FIT_END);
                    animLayPar.gravity = Gravity.RIGHT;
                }
                mIvFloatLogo.setLayoutParams(animLayPar);
                mWmParams.alpha = 0.7f;
                // The view may already be detached, e.g. after its activity is gone, so updating
                // is skipped then.
                if (mContentLayout.isAttachedToWindow()) {
                    mWindowManager.updateViewLayout(mContentLayout, mWmParams);
                }
            }
        }
    };


    // 监听部分

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch cancels the pending hide; ACTION_UP starts a new one.
        removeTimerTask();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDraging =false;
                // The int casts drop fractional pixels before the values are stored.
                mTouchStartX = (int) event.getRawX();
                mTouchStartY = (int) event.getRawY();
                mStartX = (int) event.getRawX();
                mStartY = (int) event.getRawY();
                isClick=false;
                break;
            case MotionEvent.ACTION_MOVE:
                mTouchCurrentX = (int) event.getRawX();
                mTouchCurrentY = (int) event.getRawY();
                // Moves by the change since the last event, e.g. a touch going from x 100 to x 130
                // adds 30 to the window x.
                mWmParams.x += mTouchCurrentX - mTouchStartX; // 添加x的移动位置

                mWmParams.y += mTouchCurrentY - mTouchStartY; // 添加y的移动位置
                // Puts back the full ball image, since a hide may have swapped in an edge image.
                mIvFloatLogo.setImageResource(ResUtils.getDrawable("yd_float_view_ball"));
                mWindowManager.updateViewLayout(mContentLayout, mWmParams);
                mTouchStartX = mTouchCurrentX;
                mTouchStartY = mTouchCurrentY;
                isClick=true;
                break;
            case MotionEvent.ACTION_UP:
                timerForHide();
                mStopX = event.getRawX();
                mStopY = event.getRawY();


                // Snap to the nearer side: with width 1080, a release at x 600 sets x to 1080
                // (right) and one at x 300 sets x to 0 (left).
                if (mWmParams.x >= (mScreenWidth / 2)) {
                    mWmParams.x = mScreenWidth;
                    mIsRight = true;
                } else {
                    mIsRight = false;
                    mWmParams.x =  0;
                }
                // Undoes the 0.7 alpha a hide may have set.
                mWmParams.alpha = 1.0f;
                mWindowManager.updateViewLayout(mContentLayout, mWmParams);
                // A drag is a release at least 3 px from the press in screen coordinates. This runs
                // before the click is dispatched, so mClickListener sees the result.
                if (Math.abs(mStartX - mStopX) >= 3 || Math.abs(mStartY - mStopY) >= 3) {
                    mDraging = true;
                }
                break;
        }
        // false lets the view go on handling the touch, which is how clicks still reach
        // mClickListener.
        return false;
    }
}
