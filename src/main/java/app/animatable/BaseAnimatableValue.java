/*
 * Holds a single value object whose meaning depends on the type tag set by the constructor used: a
 * keyframe list (0), a KotlinType (2), an Annotations set (4), a single-thread executor (3), or an
 * empty ArrayList for any other int. Each accessor casts value to the type it expects, so callers
 * must use only the methods that match the constructor. For example, getType on a list-backed
 * instance fails with ClassCastException. The visit methods add strings to the ArrayList, and
 * visitEnd hands them to the subclass's processValues.
 */
package app.animatable;

import app.animation.Keyframe;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

public abstract class BaseAnimatableValue implements AnimatableValue, AnnotationArrayArgumentVisitor, ReceiverValue, Annotated {
    public final int type;
    public final Object value;

    public static void throwIllegalAnnotationsState(int i) {
        String str;
        Object[] objArr;
        if (i != 1) {
            str = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        } else {
            str = "@NotNull method %s.%s must not return null";
        }
        if (i != 1) {
            objArr = new Object[3];
        } else {
            objArr = new Object[2];
        }
        if (i != 1) {
            objArr[0] = "annotations";
        } else {
            objArr[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        }
        if (i != 1) {
            objArr[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        } else {
            objArr[1] = "getAnnotations";
        }
        if (i != 1) {
            objArr[2] = "<init>";
        }
        String format = String.format(str, objArr);
        if (i != 1) {
            throw new IllegalArgumentException(format);
        }
        throw new IllegalStateException(format);
    }

    /**
     * Always throws. i = 1 and i = 2 describe a null return from getType or getOriginal and raise
     * IllegalStateException. Any other i, as the constructor passes 0, describes a null
     * 'receiverType' argument to <init> and raises IllegalArgumentException.
     */
    public static void throwIllegalNullArgument(int i) {
        String str;
        Object[] objArr;
        if (i != 1 && i != 2) {
            str = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        } else {
            str = "@NotNull method %s.%s must not return null";
        }
        if (i != 1 && i != 2) {
            objArr = new Object[3];
        } else {
            objArr = new Object[2];
        }
        if (i != 1 && i != 2) {
            objArr[0] = "receiverType";
        } else {
            objArr[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
        }
        if (i != 1) {
            if (i != 2) {
                objArr[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
            } else {
                objArr[1] = "getOriginal";
            }
        } else {
            objArr[1] = "getType";
        }
        if (i != 1 && i != 2) {
            objArr[2] = "<init>";
        }
        String format = String.format(str, objArr);
        if (i != 1 && i != 2) {
            throw new IllegalArgumentException(format);
        }
        throw new IllegalStateException(format);
    }

    @Override // app.animatable.AnimatableValue
    public List getKeyframes() {
        return (List) this.value;
    }

    // Static when there are no keyframes or only one static keyframe.
    @Override // app.animatable.AnimatableValue
    public boolean isStatic() {
        List list = (List) this.value;
        // && binds tighter than ||, so a list of two keyframes is never static, even when both
        // keyframes are.
        return list.isEmpty() || list.size() == 1 && ((Keyframe) list.get(0)).isStatic();
    }

    @Override // KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor
    public void visitClassLiteral(ClassLiteralValue classLiteral) {
    }

    @Override // ReceiverValue
    public KotlinType getType() {
        KotlinType descriptorOwner = (KotlinType) this.value;
        if (descriptorOwner == null) {
            throwIllegalNullArgument(1);
            // The helper above always throws; throw null only tells the compiler that this branch
            // cannot fall through to the return.
            throw null;
        }
        return descriptorOwner;
    }

    @Override // Annotated
    public Annotations getAnnotations() {
        Annotations annotationSet = (Annotations) this.value;
        if (annotationSet == null) {
            throwIllegalAnnotationsState(1);
            throw null;
        }
        return annotationSet;
    }

    @Override // KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor
    public AnnotationArgumentVisitor visitAnnotation(ClassId classIdentifier) {
        // Returns null, so no visitor is supplied for nested annotation arguments.
        return null;
    }

    @Override
    public String toString() {
        // For type 0, a list [a, b] gives "values=[a, b]" and an empty list gives "". Every other
        // type uses Object.toString.
        switch (this.type) {
            case 0:
                StringBuilder sb = new StringBuilder();
                List list = (List) this.value;
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override // KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor
    public void visitEnd() {
        // Copies the strings gathered by visit into an array and passes them to processValues.
        // This needs value to be an ArrayList, and both subclasses shown throw AbstractMethodError
        // here.
        processValues((String[]) ((ArrayList) this.value).toArray(new String[0]));
    }

    @Override // KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor
    public void visit(Object obj) {
        // Arguments that are not strings are ignored without error.
        if (obj instanceof String) {
            ((ArrayList) this.value).add((String) obj);
        }
    }

    @Override // KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor
    public void visitEnum(ClassId classIdentifier, Name simpleName) {
    }

    public BaseAnimatableValue(List list) {
        this.type = 0;
        this.value = list;
    }

    /**
     * Null is rejected before assignment through the helper with code 0, so value is never null
     * for type 4.
     */
    public BaseAnimatableValue(Annotations annotationSet) {
        this.type = 4;
        if (annotationSet == null) {
            throwIllegalAnnotationsState(0);
            throw null;
        }
        this.value = annotationSet;
    }

    public BaseAnimatableValue(KotlinType descriptorOwner) {
        this.type = 2;
        if (descriptorOwner == null) {
            throwIllegalNullArgument(0);
            throw null;
        }
        this.value = descriptorOwner;
    }

    /**
     * Only 3 creates an executor. Every other value, including 0, 2 and 4, stores an empty
     * ArrayList, so the tag does not mean the same content it means for the other constructors.
     */
    public BaseAnimatableValue(int i) {
        this.type = i;
        switch (i) {
            case 3:
                this.value = Executors.newSingleThreadExecutor();
                return;
            default:
                this.value = new ArrayList();
                return;
        }
    }

    public abstract boolean accept(int i, long j);

    /**
     * Receives the strings collected by visit, in the order they arrived, once visitEnd runs.
     */
    public abstract void processValues(String[] strArr);
}
