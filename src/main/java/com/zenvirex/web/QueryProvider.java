/*
 * Supplies SQL text per query name: the data query and its row-count query.
 */
package com.zenvirex.web;

public interface QueryProvider {

    String getQuery(String queryName, QueryModel queryModel);
    /**
     * May return null, in which case GenericDAO skips counting.
     */
    String getCountQuery(String queryName, QueryModel queryModel);
}
