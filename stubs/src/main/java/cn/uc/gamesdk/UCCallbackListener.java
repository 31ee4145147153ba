/* Stand-in for UC's game SDK (see UCGameSDK): the listener that each call answers through. */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int statusCode, T data);
}
