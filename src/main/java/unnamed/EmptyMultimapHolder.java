/*
 * Supplies one shared multimap built over CompactBackingMap.EMPTY with a second argument of 0;
 * both map views hand back that same backing map, cast to the type each needs.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public final class EmptyMultimapHolder extends DefaultMap<Object, Object>
{
    public static final EmptyMultimapHolder INSTANCE;
    
    @Override
    public final Map asMap() {
        return super.map;
    }
    
    @Override
    public final BackingMap<Object, Collection<Object>> asMultimap() {
        return (BackingMap<Object, Collection<Object>>)(BackingMap)super.map;
    }
    
    public EmptyMultimapHolder() {
        super(CompactBackingMap.EMPTY, 0);
    }
    
    static {
        INSTANCE = new EmptyMultimapHolder();
    }
}
