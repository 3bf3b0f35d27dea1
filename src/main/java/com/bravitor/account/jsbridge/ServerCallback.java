/*
 * Binds a callback id to a JsBridge, so invoke can send a named method and its marshalled payload
 * back through dispatchServerCallback as a callback-invoke transaction.
 */
package com.bravitor.account.jsbridge;

public class ServerCallback {

	private JsBridge mJsBridge;
	private long mCallbackId;

	public ServerCallback(JsBridge jsBridge, long callbackId) {
		this.mJsBridge = jsBridge;
		this.mCallbackId = callbackId;
	}

	public void invoke(String method, Marshallable marshallable) {
		TransactInfo transactInfo = TransactInfo.createCallbackInvoke(mCallbackId, method);
		mJsBridge.dispatchServerCallback(transactInfo, marshallable);
	}

}
