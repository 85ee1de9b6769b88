// Stand-in for the world-creator library's reflection helper.
package de.cynotor.advancedworldcreatorapi;

import java.lang.reflect.Field;

public class NMSHelper {

	/** Sets a field declared by the object's own class, private or not. */
	public static void setPrivateField(Object target, String name, Object value) {
		try {
			Field field = target.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(target, value);
		}catch(ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
