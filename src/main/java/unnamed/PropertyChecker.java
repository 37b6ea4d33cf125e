/*
 * Checks that a where-condition refers to a property of the DAO it is used with, and throws
 * DaoConfigException when it does not.
 */
package unnamed;

import com.bw.jus.bean.gen.DownloadMovieDao;

import java.util.ArrayList;

public final class PropertyChecker<T> {
    public final AbstractDao<T, ?> dao;
    public final ArrayList conditions;

    public final void checkCondition(WhereCondition condition) {
        // Only property conditions are checked; other condition kinds, and any condition when dao
        // is null, pass without a check.
        if (condition instanceof WhereCondition.PropertyCondition) {
            Property property = ((WhereCondition.PropertyCondition)condition).property;
            if (this.dao != null) {
                Property[] properties = this.dao.config.properties;
                int length = properties.length;
                boolean found = false;
                for (int i = 0; i < length; ++i) {
                    // Properties match by reference, so a different Property object with the same
                    // name still counts as missing.
                    if (property == properties[i]) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    throw new DaoConfigException("Property '" + property.name + "' is not part of " + this.dao);
                }
            }
        }
    }

    public PropertyChecker(DownloadMovieDao dao) {
        this.dao = (AbstractDao<T, ?>) (AbstractDao) dao;
        this.conditions = new ArrayList<>();
    }
}
