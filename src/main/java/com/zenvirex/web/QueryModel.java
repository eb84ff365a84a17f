/*
 * Carries one request's query name, parameter map and paging numbers from the servlet to the DAO.
 * Values are set only in the constructor, and the map is held as given, not copied.
 */
package com.zenvirex.web;

import java.util.Map;

/**
 * One request for a named query: its parameters and the page that was asked for.
 */
public class QueryModel {

    private String queryName;
    private Map<String, Object> params;
    private int start;
    private int limit;

    public QueryModel(String queryName, Map<String, Object> params, int start, int limit) {
        this.queryName = queryName;
        this.params = params;
        this.start = start;
        this.limit = limit;
    }

    public String getQueryName() {
        return queryName;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public int getStart() {
        return start;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * True when a limit above 0 was asked for.
     */
    public boolean isPagingQuery() {
        // A limit of 0, which the servlet uses when none was sent, or a negative limit means the
        // whole result is wanted.
        return limit > 0;
    }
}
