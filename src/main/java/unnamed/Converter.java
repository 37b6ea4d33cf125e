/*
 * Converts a value of type F to type T. The nested Factory has one method for response-body
 * converters and one for request-body converters; both return null unless a subclass overrides
 * them.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public interface Converter<F, T> {

    public static abstract class Factory {
        @Nullable
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
            return null;
        }

        @Nullable
        public Converter requestBodyConverter(Type type) {
            return null;
        }
    }

    @Nullable
    T convert(F f);
}
