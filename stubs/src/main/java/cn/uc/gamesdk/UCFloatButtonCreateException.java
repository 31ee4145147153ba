/* Stand-in for UC's game SDK (see UCGameSDK): the float button could not be made. */
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
}
