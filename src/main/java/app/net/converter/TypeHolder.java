/*
 * Base for converters that carry a target type. The constructor rejects a null type and stores
 * Gson's canonical form of it for subclasses to read.
 */
package app.net.converter;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

public abstract class TypeHolder<T> implements ResponseConverter<T> {

    protected Type type;

    public TypeHolder(Type type) {
        $Gson$Preconditions.checkNotNull(type);
        this.type = $Gson$Types.canonicalize(type);
    }
}
