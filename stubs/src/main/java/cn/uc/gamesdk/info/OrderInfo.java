/* Stand-in for UC's game SDK (see cn.uc.gamesdk.UCGameSDK): an order placed; CommonSDK reads none of it. */
package cn.uc.gamesdk.info;

public class OrderInfo {
}
