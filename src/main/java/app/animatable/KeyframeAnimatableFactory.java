/*
 * Keyframe-list value that builds one of three animation classes, chosen by a kind fixed at
 * construction. The base class holds the list and passes it unchanged to the chosen animation. The
 * string-visitor hooks are not supported.
 */
package app.animatable;

import java.util.List;

import app.keyframe.IndexedKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import app.keyframe.ListKeyframeAnimation;
import app.keyframe.PlainKeyframeAnimation;

public final class KeyframeAnimatableFactory extends BaseAnimatableValue {
    public final int kind;

    public KeyframeAnimatableFactory(List list, int i) {
        super(list);
        this.kind = i;
    }

    // The kind selects which animation is built from the keyframe list.
    @Override // app.animatable.AnimatableValue
    public final BaseKeyframeAnimation createAnimation() {
        // Kinds 0 and 2 give ListKeyframeAnimation with 0 and 1. Kinds 1, 3 and 4 give
        // IndexedKeyframeAnimation with 0, 1 and 2. Kind 5 gives PlainKeyframeAnimation. Any other
        // kind, such as 6 or -1, gives ListKeyframeAnimation with 2.
        switch (this.kind) {
            case 0:
                return new ListKeyframeAnimation((List) this.value, 0);
            case 1:
                return new IndexedKeyframeAnimation((List) this.value, 0);
            case 2:
                return new ListKeyframeAnimation((List) this.value, 1);
            case 3:
                return new IndexedKeyframeAnimation((List) this.value, 1);
            case 4:
                return new IndexedKeyframeAnimation((List) this.value, 2);
            case 5:
                return new PlainKeyframeAnimation((List) this.value);
            default:
                return new ListKeyframeAnimation((List) this.value, 2);
        }
    }

    // Not supported by this value type.
    @Override // app.animatable.BaseAnimatableValue
    public final boolean accept(int i, long j) {
        // AbstractMethodError is an Error, so a catch of Exception will not stop it.
        throw new AbstractMethodError();
    }

    // Not supported by this value type.
    @Override // app.animatable.BaseAnimatableValue
    public final void processValues(String[] strArr) {
        throw new AbstractMethodError();
    }
}
