/*
 * Converts an HTTP response into T by passing the response and the stored canonical type to the
 * shared conversion helper.
 */
package app.net.converter;

import app.net.extension.ResponseConvertKt;

import java.lang.reflect.Type;

import okhttp3.Response;

public class TypedResponseConverter<T> extends TypeHolder<T> {

    public TypedResponseConverter(Type type) {
        super(type);
    }

    @Override
    public T convert(Response response) {
        return ResponseConvertKt.convert(response, type);
    }
}
