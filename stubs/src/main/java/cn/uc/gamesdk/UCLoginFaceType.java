/* Stand-in for UC's game SDK (see UCGameSDK): UC's standard login page or the widget. */
package cn.uc.gamesdk;

public enum UCLoginFaceType {
	USE_STANDARD, USE_WIDGET
}
