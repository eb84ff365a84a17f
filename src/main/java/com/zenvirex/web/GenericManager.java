/*
 * Holds the one shared QueryProvider: the servlet listener sets it at startup and GenericDAO reads
 * it for each query. The instance is created on the first getInstance call.
 */
package com.zenvirex.web;

public class GenericManager {

    private static GenericManager instance;
    private QueryProvider queryProvider;

    private GenericManager() {
    }

    public static GenericManager getInstance() {
        if (instance == null) {
            instance = new GenericManager();
        }
        return instance;
    }

    public QueryProvider getQueryProvider() {
        return queryProvider;
    }

    public void setQueryProvider(QueryProvider queryProvider) {
        this.queryProvider = queryProvider;
    }
}
