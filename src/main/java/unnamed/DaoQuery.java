/*
 * Builds DaoQuery objects from a DAO, SQL text and initial parameter values through the nested
 * Builder, whose limit and offset positions are both fixed at -1.
 */
package unnamed;

public final class DaoQuery<T> extends LimitedQuery<T> {
    public static final class Builder<T2> extends QuerySpec {
        public final int limit;
        public final int offset;

        public Builder(AbstractDao dao, String shortSql, String[] initialValues) {
            super(dao, shortSql, initialValues);
            this.offset = -1;
            this.limit = -1;
        }

        @Override
        public final AbstractQuery build() {
            // The values array is cloned so later edits to the builder's array do not reach
            // queries already built.
            AbstractQuery query = new DaoQuery<>(this.dao, this.sql, (String[]) this.initialValues.clone(), this.limit, this.offset);
            return query;
        }
    }

    public DaoQuery(AbstractDao dao, String sql, String[] initialValues, int limitPosition, int offsetPosition) {
        super(dao, sql, initialValues);
    }
}
