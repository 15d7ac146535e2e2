/*
 * Builds a Typeface from one font object by reflectively calling Typeface's non-public
 * createFromFamiliesWithDefault with a sans-serif fallback.
 */
package rock.paper.scissors;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceReflector extends BaseTypefaceLoader {

	@Override
	public final Typeface createTypeface(Object font) {
		// The reflected method takes an array of the font class, so the lone font is wrapped in a
		// one-element array.
		Object array = Array.newInstance(fontClass, 1);
		Array.set(array, 0, font);
		try {
			return (Typeface) createMethod.invoke(null, array, "sans-serif", -1, -1);
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public final Method getCreateMethod(Class fontClass) throws NoSuchMethodException {
		Object array = Array.newInstance(fontClass, 1);
		// The array instance is only needed to get its array class for the parameter lookup.
		Method createMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", array.getClass(), String.class, int.class, int.class);
		createMethod.setAccessible(true);
		return createMethod;
	}

}
