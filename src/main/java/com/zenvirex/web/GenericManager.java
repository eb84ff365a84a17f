package com.zenvirex.web;

/**
 * Holds the one QueryProvider that GenericDAO reads on every query.
 */
public class GenericManager {

    private static GenericManager myObj;
    private QueryProvider queryProvider;

    private GenericManager() {
    }

    public static GenericManager getInstance() {
        if (myObj == null) {
            myObj = new GenericManager();
        }
        return myObj;
    }

    /**
     * Null until the listener sets it at startup.
     */
    public QueryProvider getQueryProvider() {
        return queryProvider;
    }

    public void setQueryProvider(QueryProvider queryProvider) {
        this.queryProvider = queryProvider;
    }
}
