/*
 * Serves named queries over HTTP. Request parameters become a QueryModel, which is handed with a
 * fresh JDBC connection to GenericDAO.getAll, and the JSONObject that comes back is written as the
 * response body. GET and POST take the same path. Connection settings come from init-params read
 * once in init, which must run before any request.
 */
package com.zenvirex.web;

import com.zenvirex.base.ReadableException;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.simple.JSONObject;

/**
 * Answers the query named by the request parameter queryName as JSON. Every request parameter is
 * a named parameter of the query; start and limit ask for a page.
 */
public class GenericServlet extends HttpServlet {

    /**
     * Init-param values used for every request's connection; each is null where its init-param is
     * absent.
     */
    private String url;
    private String user;
    private String password;

    /**
     * Loads the JDBC driver named by the init-param driver, once.
     */
    @Override
    public void init() throws ServletException {
        url = getInitParameter("url");
        user = getInitParameter("user");
        password = getInitParameter("password");
        try {
            Class.forName(getInitParameter("driver"));
        } catch (ClassNotFoundException ex) {
            throw new ServletException(ex);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        Map<String, Object> params = new HashMap<String, Object>();
        for (Map.Entry<String, String[]> param : request.getParameterMap().entrySet()) {
            // Only the first value of a repeated parameter is kept, and queryName, start and limit
            // are passed on as query parameters too.
            params.put(param.getKey(), param.getValue()[0]);
        }
        QueryModel queryModel = new QueryModel(request.getParameter("queryName"), params,
                toInt(request.getParameter("start")), toInt(request.getParameter("limit")));
        JSONObject job;
        // try-with-resources closes the connection even when getAll throws.
        try (Connection conn = DriverManager.getConnection(url, user, password)) {
            job = new GenericDAO().getAll(conn, queryModel);
        } catch (ReadableException ex) {
            job = new JSONObject();
            job.put("success", false);
            job.put("message", ex.getMessage());
        } catch (SQLException ex) {
            throw new ServletException(ex);
        }
        response.setContentType("application/json;charset=UTF-8");
        response.getWriter().write(job.toJSONString());
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doGet(request, response);
    }

    /**
     * A missing value means 0, which for limit means no paging. A non-numeric value throws
     * NumberFormatException out of doGet.
     */
    private static int toInt(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }
}
