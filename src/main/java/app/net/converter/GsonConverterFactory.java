/*
 * Default converter factory, backed by Gson. A ResponseBody is handed back as it is (live when
 * streaming), a String gets the body text, any other type is parsed from the JSON body.
 */
package app.net.converter;

import app.net.core.ResponseConverterFactory;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public final class GsonConverterFactory implements ResponseConverterFactory {

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(ResponseBody body, Type type, boolean isStreaming) {
        if (type == ResponseBody.class) {
            return (T) body;
        }
        try {
            if (type == String.class) {
                return (T) body.string();
            }
            return gson.fromJson(body.charStream(), type);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } finally {
            body.close();
        }
    }
}
