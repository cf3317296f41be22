package app.reflect;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

/**
 * Finds the Java class of a class descriptor by its binary name (nested classes joined with '$').
 */
public final class JavaClassResolver {

    private JavaClassResolver() {
    }

    /** The class, or null for a local class or one this class loader cannot find. */
    public static Class<?> toJavaClass(ClassDescriptor descriptor) {
        ClassId classId = DescriptorUtilsKt.getClassId(descriptor);
        if (classId == null || classId.isLocal()) {
            return null;
        }
        String packageName = classId.getPackageFqName().asString();
        String className = classId.getRelativeClassName().asString().replace('.', '$');
        String binaryName = packageName.isEmpty() ? className : packageName + "." + className;
        try {
            return Class.forName(binaryName, false, JavaClassResolver.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
