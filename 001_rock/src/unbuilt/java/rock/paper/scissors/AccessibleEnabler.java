/*
 * Switches off Java language access checks on the given reflective member for the helper's enable
 * step.
 */
package rock.paper.scissors;

import java.lang.reflect.AccessibleObject;

public final class AccessibleEnabler extends AccessibilityHelper {
    
    @Override 
    public final void enable(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
