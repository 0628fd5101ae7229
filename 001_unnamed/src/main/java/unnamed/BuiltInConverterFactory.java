/*
 * Chooses converters for the body types this factory handles itself and returns null for any other
 * type, which means this factory declines it. A ResponseBody response is passed through unchanged
 * when the method carries Streaming, and is buffered and closed otherwise. Void and Unit responses
 * are closed and discarded. Any RequestBody subtype passes through as a request body. Each
 * converter is a stateless singleton held in its INSTANCE field.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class BuiltInConverterFactory extends Converter.Factory {
    public static final class ToStringConverter implements Converter<Object, String> {
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public String convert(Object value) {
            return value.toString();
        }
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This is an exact class match, so a ResponseBody subclass falls through the checks below
        // and gets null.
        if (type == ResponseBody.class) {
            return ConverterHelper.containsAnnotation(annotations, Streaming.class) ? StreamingBodyConverter.INSTANCE : BufferingBodyConverter.INSTANCE;
        }
        if (type == Void.class) {
            return VoidBodyConverter.INSTANCE;
        }
        // Unit is detected through ConverterHelper rather than by comparing class identity as the
        // two checks above do.
        if (ConverterHelper.isUnit(type)) {
            return UnitBodyConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The raw type is tested with isAssignableFrom, so any RequestBody subclass matches,
        // unlike the exact comparison used for responses.
        if (RequestBody.class.isAssignableFrom(ConverterHelper.getRawType(type))) {
            return RequestBodyConverter.INSTANCE;
        }
        return null;
    }

    public static final class UnitBodyConverter implements Converter<ResponseBody, Unit> {
        public static final UnitBodyConverter INSTANCE = new UnitBodyConverter();

        @Override
        public Unit convert(ResponseBody value) {
            // The body is closed without being read, because the caller only receives
            // Unit.INSTANCE.
            value.close();
            return Unit.INSTANCE;
        }
    }

    public static final class VoidBodyConverter implements Converter<ResponseBody, Void> {
        public static final VoidBodyConverter INSTANCE = new VoidBodyConverter();

        @Override
        public Void convert(ResponseBody value) {
            // As with Unit, the body is closed unread and the result is always null.
            value.close();
            return null;
        }
    }

    public static final class RequestBodyConverter implements Converter<RequestBody, RequestBody> {
        public static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

        @Override
        public RequestBody convert(RequestBody value) {
            return value;
        }
    }

    public static final class StreamingBodyConverter implements Converter<ResponseBody, ResponseBody> {
        public static final StreamingBodyConverter INSTANCE = new StreamingBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) {
            // The body is returned open, so whoever receives it is responsible for closing it.
            return value;
        }
    }

    public static final class BufferingBodyConverter implements Converter<ResponseBody, ResponseBody> {
        public static final BufferingBodyConverter INSTANCE = new BufferingBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            // The caller gets what ConverterHelper.buffer returns, and the finally block closes
            // the original body whether or not buffering throws.
            try {
                return ConverterHelper.buffer(value);
            } finally {
                value.close();
            }
        }
    }
}
