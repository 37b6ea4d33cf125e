/*
 * Resources subclass whose protected constructor passes null to the one-argument superclass
 * constructor.
 */
package unnamed;

import android.content.res.Resources;

public class NullResources extends Resources {
    protected NullResources() {
        super(null);
    }
}
