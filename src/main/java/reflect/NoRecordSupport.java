/*
 * Reports that no class is a record and refuses every record lookup. isRecord always returns
 * false, while the accessor, constructor and component-name methods always throw
 * UnsupportedOperationException. Callers must therefore check isRecord before calling the other
 * three.
 */
package reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import records.AiMaterialLauncher;

public final class NoRecordSupport extends AiMaterialLauncher {
	@Override
	public final boolean isRecord(Class cls) {
		return false;
	}

	@Override
	public final Method getAccessor(Field field, Class cls) {
		throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
	}

	@Override
	public final Constructor getCanonicalRecordConstructor(Class cls) {
		throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
	}

	@Override
	public final String[] getRecordComponentNames(Class cls) {
		throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
	}
}
