/*
 * Looks queries up by name in a properties file that is loaded once, when the provider is built.
 * The count query for name X is the property "X.count". Neither lookup uses the QueryModel.
 */
package com.zenvirex.web;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Answers the named queries in queries.properties, found on the classpath through the context
 * class loader.
 */
public class PropertiesQueryProvider implements QueryProvider {

    private Properties queries = new Properties();

    public PropertiesQueryProvider() throws IOException {
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("queries.properties")) {
            // If the resource is absent, in is null and load throws, so the provider cannot be
            // built.
            queries.load(in);
        }
    }

    /**
     * Returns null for a null or unknown name.
     */
    @Override
    public String getQuery(String queryName, QueryModel queryModel) {
        return queryName == null ? null : queries.getProperty(queryName);
    }

    /**
     * Returns the query named queryName + ".count", or null where there is none.
     */
    @Override
    public String getCountQuery(String queryName, QueryModel queryModel) {
        return queries.getProperty(queryName + ".count");
    }
}
