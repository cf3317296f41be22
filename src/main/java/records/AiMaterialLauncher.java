package records;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Access to record classes through reflection; an implementation answers for the JVM it runs on.
 */
public abstract class AiMaterialLauncher {
    public abstract boolean isRecord(Class cls);

    public abstract Method getAccessor(Field field, Class cls);

    public abstract Constructor getCanonicalRecordConstructor(Class cls);

    public abstract String[] getRecordComponentNames(Class cls);
}
