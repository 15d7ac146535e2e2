/*
 * Finds Throwable's addSuppressed(Throwable) by reflection once, at class initialization, and
 * publishes it in a static field for callers to invoke. The public methods of Throwable are sorted
 * with Checks.sort and then scanned in that order. The first method found whose name is
 * addSuppressed and whose single parameter type is Throwable is kept. If no method qualifies, the
 * field holds null.
 */
package rock.paper.scissors;

import java.lang.reflect.Method;

public abstract class AddSuppressedLookup {
    public static final Method addSuppressedMethod;

    static {
        Method method = null;
        Method[] methods = Throwable.class
                .getMethods();
        Checks.sort(methods);
        Method[] candidates = methods;
        int index = 0;
        int length = candidates.length;

        Class[] parameterTypes;
        while(true) {
            if(index < length) {
                Method it = candidates[index];
                if(Checks.areEqual(it.getName(),
                        "addSuppressed")) {
                    parameterTypes = it
                            .getParameterTypes();
                    Checks.checkNotNullExpressionValue(
                            parameterTypes, "getParameterTypes(...)");
                    Object match;
                    // Any parameter count other than one leaves match null, so the Throwable
                    // comparison below fails for that method.
                    if(parameterTypes.length == 1) {
                        match = parameterTypes[0];
                    } else {
                        match = null;
                    }

                    Class throwableClass = Throwable.class;
                    if(Checks.areEqual(match,
                            throwableClass)) {
                        match = it;
                    } else {
                        match = null;
                    }

                    // A name match with the wrong signature leaves match null, so the scan moves
                    // on to the next method instead of stopping.
                    if(match != null) {
                        method = (Method) match;
                        break;
                    }
                }

                ++index;
                continue;
            }

            // This branch runs only after index reaches length, meaning no method qualified.
            method = null;
            break;
        }

        addSuppressedMethod = method;

        // Looks up getSuppressed as well; the result is not kept.
        int methodCount = methods.length;
        for (int i = 0; i < methodCount
                && !Checks.areEqual(methods[i].getName(), "getSuppressed"); i++) {}
    }
}
