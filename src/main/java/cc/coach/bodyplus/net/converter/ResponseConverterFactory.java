package cc.coach.bodyplus.net.converter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the server's envelope {"status":200,"msg":"…","data":…}. A status other than 200 fails
 * the call with an {@link ApiException} carrying "msg"; otherwise "data" is mapped with Gson to
 * the method's declared type. Methods typed ResponseBody never get here: Retrofit's built-in
 * converter hands them the whole body.
 */
public final class ResponseConverterFactory extends Converter.Factory {

    public static final int STATUS_OK = 200;

    private final Gson gson;

    private ResponseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        TypeToken<?> token = TypeToken.get(type);
        return new EnvelopeConverter<>(gson.getAdapter(token),
                Collection.class.isAssignableFrom(token.getRawType()));
    }

    private static final class EnvelopeConverter<T> implements Converter<ResponseBody, T> {
        private final TypeAdapter<T> adapter;
        private final boolean isList;

        EnvelopeConverter(TypeAdapter<T> adapter, boolean isList) {
            this.adapter = adapter;
            this.isList = isList;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                JsonObject envelope = new JsonParser().parse(value.charStream()).getAsJsonObject();
                int status = envelope.has("status") ? envelope.get("status").getAsInt() : 0;
                if (status != STATUS_OK) {
                    JsonElement msg = envelope.get("msg");
                    throw new ApiException(status, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
                }
                JsonElement data = envelope.get("data");
                // A success without data still has to emit an item: an empty list or object.
                if (data == null || data.isJsonNull()) {
                    data = isList ? new JsonArray() : new JsonObject();
                }
                return adapter.fromJsonTree(data);
            } finally {
                value.close();
            }
        }
    }
}
