/* Stand-in for OpenFeint: the service no longer exists, so it is always offline. */
package com.openfeint.api;

public class OpenFeint {
	public static boolean isNetworkConnected() { return false; }
	public static boolean isUserLoggedIn() { return false; }
	public static void login() {}
}
