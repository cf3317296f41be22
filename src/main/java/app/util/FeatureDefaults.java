/*
 * Defines the constant NONE as 0. The static initializer creates a SerializeConfig and reads
 * QuoteFieldNames into locals, keeping no reference to either.
 */
package app.util;

import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

public abstract class FeatureDefaults {
    public static final int NONE = 0;

    static {
        new SerializeConfig();
        SerializerFeature i = SerializerFeature.QuoteFieldNames;
        SerializerFeature j = SerializerFeature.QuoteFieldNames;
        SerializerFeature k = SerializerFeature.QuoteFieldNames;
        SerializerFeature l = SerializerFeature.QuoteFieldNames;
        SerializerFeature m = SerializerFeature.QuoteFieldNames;
    }
}
