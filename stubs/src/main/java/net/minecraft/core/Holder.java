// Stand-in for the server's registry holders.
package net.minecraft.core;

public class Holder {

	/** A reference holder, unbound until its field e holds the value. */
	public static class c<T> {

		private T e;

		public T a() {
			if(e == null) throw new IllegalStateException("Trying to access unbound value");
			return e;
		}
	}
}
