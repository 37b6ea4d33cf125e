/*
 * Builds the Type value HttpBean<T> at runtime from a data type known only when a callback is
 * created, so a Gson-style parser can read the envelope and its data together. The three
 * ParameterizedType accessors describe raw type HttpBean, one argument and no owner. equals
 * compares that same shape against any ParameterizedType implementation.
 */
package unnamed;

import com.ralrenia.cache.bean.HttpBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * The type HttpBean&lt;T&gt; for a callback's data type T, so Gson parses the envelope and its data
 * in one pass.
 */
public final class NetType implements ParameterizedType {
    /**
     * The single type argument T, for example User.class for HttpBean<User>.
     */
    private final Type dataType;

    public NetType(Type dataType) {
        this.dataType = dataType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{dataType};
    }

    @Override
    public Type getRawType() {
        return HttpBean.class;
    }

    @Override
    public Type getOwnerType() {
        // There is no owner type, and equals only matches other types whose owner is also null.
        return null;
    }

    @Override
    public boolean equals(Object other) {
        // Matches any ParameterizedType with raw type HttpBean, no owner and an equal argument
        // array, so NetType(User.class) equals another library's representation of HttpBean<User>.
        return other instanceof ParameterizedType
                && HttpBean.class.equals(((ParameterizedType) other).getRawType())
                && ((ParameterizedType) other).getOwnerType() == null
                && Arrays.equals(getActualTypeArguments(), ((ParameterizedType) other).getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return HttpBean.class.hashCode() ^ dataType.hashCode();
    }
}
