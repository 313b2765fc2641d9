/*
 * Picks one shared makeAccessible implementation at class load: the legacy accessor when
 * AndroidVersion.sdkInt is below 9, otherwise the modern one.
 */
package reflect;

import java.lang.reflect.AccessibleObject;

import app.reflect.AndroidVersion;

public abstract class ReflectionAccessor {
    public static final ReflectionAccessor impl = AndroidVersion.sdkInt < 9 ?
            new LegacyReflectionAccessor() :
            new ModernReflectionAccessor();

    public abstract void makeAccessible(AccessibleObject accessibleObject);
}
