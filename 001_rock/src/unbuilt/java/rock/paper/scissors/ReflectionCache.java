/*
 * Static shared state: a lock object, a cached Method and an initialized flag.
 */
package rock.paper.scissors;

import java.lang.reflect.Method;

public abstract class ReflectionCache {

	public static final Object lock = new Object();
	public static Method createMethod;
	public static boolean initialized;

}
