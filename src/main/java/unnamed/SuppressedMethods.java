/*
 * Looks up Throwable's addSuppressed and getSuppressed once through reflection and publishes them
 * as static Method fields. Either field stays null when the running Throwable lacks that method.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SuppressedMethods {
	public static final Method addSuppressedMethod;
	public static final Method getSuppressedMethod;

	static  {
		Method[] methods = Throwable.class.getMethods();
		int count = methods.length;
		int index = 0;
		Method getSuppressed;
		Method addSuppressed;
		// Stops at the first public addSuppressed that takes exactly one Throwable parameter;
		// running out of methods leaves the field null.
		do {
			getSuppressed = null;
			if(index >= count) {
				addSuppressed = null;
				break;
			}
			addSuppressed = methods[index];
			if(Equality.areEqual(addSuppressed.getName(), "addSuppressed")) {
				Class[] parameterTypes = addSuppressed.getParameterTypes();
				if(Equality.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class))
					break;
			}
			index++;
		} while(true);
		addSuppressedMethod = addSuppressed;
		// getSuppressed is matched by name alone, and the first match is taken.
		for(Method method : methods) {
			if(Equality.areEqual(method.getName(), "getSuppressed")) {
				getSuppressed = method;
				break;
			}
		}

		getSuppressedMethod = getSuppressed;
	}
}
