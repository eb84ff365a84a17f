/*
 * At web application start, triggers the one-time loading of GenericServlet.xml and hands the bean
 * registered under id queryProvider to GenericManager, which gets null if no such bean was
 * registered. Shutdown does nothing.
 */
package com.zenvirex.web;

import com.zenvirex.base.reader.GenericServletConfigReader;

import java.util.Date;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class GenericServletListener implements ServletContextListener {

    @Override
    public void contextInitialized(ServletContextEvent sce) {
        System.out.print("Info:"+new Date()+"Initializing query provider");
        GenericServletConfigReader reader = GenericServletConfigReader.getInstance();
        GenericManager.getInstance().setQueryProvider(reader.getQueryProvider("queryProvider"));
        System.out.print("Info:"+new Date()+"completed query provider");
    }

    @Override
    public void contextDestroyed(ServletContextEvent sce) {
    }

}
