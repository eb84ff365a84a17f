/*
 * Checks that starting the listener leaves GenericManager with a query provider that answers both
 * the "people" query and its count query, with no container event needed.
 */
package com.zenvirex.web;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class GenericServletListenerTest {

    @Test
    public void startUpHandsTheConfiguredProviderToGenericManager() {
        // the listener does not read the event the container passes
        new GenericServletListener().contextInitialized(null);
        QueryProvider provider = GenericManager.getInstance().getQueryProvider();
        assertNotNull(provider.getQuery("people", null));
        assertNotNull(provider.getCountQuery("people", null));
    }
}
