/*
 * Base for the account-screen fragments, holding the exit listener and account callback for
 * subclasses to set and use.
 */
package com.bravitor.account.ui;

import android.app.Fragment;

import com.bravitor.account.listener.OnLoginFragmentListener;
import com.bravitor.account.listener.YDAccountCallback;

/**
 * 账号界面中各页面的基类
 */
public class BaseFragment extends Fragment {
    protected OnLoginFragmentListener onLoginFragmentListener;
    protected YDAccountCallback mYDAccountCallback;
}
