// Stands in for the backend SDK's query: SQL over the local cache and the values of its ? marks.
package com.fenrero.android.streamdata;

import java.util.Collections;
import java.util.List;

public class Query {

    private final String sql;
    private final List<?> tokens;

    public Query(String aSql) {
        this(aSql, Collections.emptyList());
    }

    public Query(String aSql, List<?> aTokens) {
        sql = aSql;
        tokens = aTokens;
    }

    String getSql() {
        return sql;
    }

    /** The tokens as SQLite binds them: text, compared with the column's affinity. */
    String[] getArguments() {
        String[] arguments = new String[tokens.size()];
        for (int i = 0; i < arguments.length; i++) {
            arguments[i] = String.valueOf(tokens.get(i));
        }
        return arguments;
    }

    @Override
    public String toString() {
        return "Query{" + sql + " " + tokens + "}";
    }
}
