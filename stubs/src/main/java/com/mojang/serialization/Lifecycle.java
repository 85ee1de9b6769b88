// Stand-in for the server's serialization lifecycle; the plug-in only hands stable() on.
package com.mojang.serialization;

public class Lifecycle {

	private static final Lifecycle STABLE = new Lifecycle();

	public static Lifecycle stable() {
		return STABLE;
	}
}
