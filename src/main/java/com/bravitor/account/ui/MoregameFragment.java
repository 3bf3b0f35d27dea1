/*
 * Shows the "yd_moregame" layout and leaves through the login-fragment listener when the title
 * area is tapped. The listener must be given through setOnLoginFragmentListener before onCreate,
 * which throws without it, and the click handler uses it with no null check.
 */
package com.bravitor.account.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bravitor.account.activity.LoginSDKActivity;
import com.bravitor.account.listener.OnLoginFragmentListener;
import com.bravitor.account.util.ResUtils;

public class MoregameFragment extends BaseFragment {

    private View rootView;

    private RelativeLayout yd_more_title;



    public static MoregameFragment newInstance(int mOritentation) {
        MoregameFragment fragment = new MoregameFragment();
        Bundle bundle = new Bundle();
        // The orientation is only stored in the arguments under the key "orientation".
        bundle.putInt("orientation", mOritentation);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void initEvent() {
        yd_more_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title hands control back through exit with false.
                onLoginFragmentListener.exit(false);
            }
        });
    }

    public void initView() {
        yd_more_title = (RelativeLayout)rootView.findViewById(ResUtils.getId("yd_more_title"));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails at creation rather than later on the first title tap.
        if (onLoginFragmentListener == null) {
            throw new RuntimeException("onLoginFragmentListener can not null");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The callback is fetched again each time the view is created, so it follows
        // LoginSDKActivity's current value.
        mYDAccountCallback = LoginSDKActivity.getLoginCallback();
        // Touching outside the host activity's window does not finish the activity.
        getActivity().setFinishOnTouchOutside(false);
        // The layout id is resolved by resource type and name through ResUtils.
        rootView = inflater.inflate(ResUtils.getValue("layout", "yd_moregame"), container, false);
        // initView must come first, since initEvent dereferences yd_more_title.
        initView();
        initEvent();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setOnLoginFragmentListener(OnLoginFragmentListener onLoginFragmentListener) {
        this.onLoginFragmentListener = onLoginFragmentListener;
    }


}
