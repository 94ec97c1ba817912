/* Stand-in for OpenFeint's Dashboard: the service no longer exists, so it opens nothing. */
package com.openfeint.api.ui;

public class Dashboard {
	public static void open() {}
}
