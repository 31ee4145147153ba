/*
 * Declares the callbacks the game hands SDKBase, which keeps the latest of each kind and calls it
 * from its protected report methods.
 */
package com.tortatix.sdk.core.open;

/** The callbacks through which the core answers the game. */
public interface SDKInterface {

	interface CompleteCallBack {
		void onComplete();
	}

	interface InitCallBack {
		void initSucceed(String msg);

		void initFailed(String msg);
	}

	interface LoginCallBack {
		/**
		 * SDKBase passes an empty password here.
		 */
		void succeed(String userId, String token, String password, String msg);

		void failed(String msg);

		void cancelled();
	}

	interface LogoutCallBack {
		void succeed();

		void failed(String msg);
	}

	interface PayCallBack {
		void succeed(String orderId, String msg);

		void failed(String orderId, String msg);

		void cancelled(String orderId, String msg);

		void ordered(String orderId, String msg);
	}
}
