/*
 * Runs a named query described by a QueryModel on a caller-supplied connection and turns the rows
 * into a JSONObject, running a count query first when paging is requested. The query text comes
 * from the provider held by GenericManager; the connection stays open and only the statements are
 * closed.
 */
package com.zenvirex.web;

import com.zenvirex.base.ReadableException;
import com.zenvirex.base.db.DaoUtil;
import com.zenvirex.base.util.ExtJsonUtil;
import com.zenvirex.base.util.JSONUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.json.simple.JSONObject;

class GenericDAO {

    JSONUtil jsonUtil = new ExtJsonUtil();
    QueryProvider queryProvider;

    public QueryProvider getQueryProvider() {
        return queryProvider;
    }

    public void setQueryProvider(QueryProvider queryProvider) {
        this.queryProvider = queryProvider;
    }

    public JSONObject getAll(Connection conn, QueryModel queryModel) throws ReadableException, SQLException {
        // Fetched again on every call, so this replaces any provider set through setQueryProvider.
        queryProvider = GenericManager.getInstance().getQueryProvider();
        int count = 0;
        ResultSet rs = null;
        String countQuery = queryProvider.getCountQuery(queryModel.getQueryName(), queryModel);
        // count stays 0 unless the model asks for paging and the provider supplies a count query.
        if (queryModel.isPagingQuery() && countQuery != null) {
            rs = DaoUtil.executeNamedQuery(conn, countQuery, queryModel.getParams());
            if (rs.next()) {
                // The count query must return a column labelled count.
                count = rs.getInt("count");
            }
            rs.getStatement().close();
        }

        rs = DaoUtil.executeNamedQuery(conn, queryProvider.getQuery(queryModel.getQueryName(), queryModel),
                queryModel.getParams());
        JSONObject job = jsonUtil.getJsonObject(rs, count, queryModel.getStart(), queryModel.getLimit());
        rs.getStatement().close();
        return job;
    }
}
