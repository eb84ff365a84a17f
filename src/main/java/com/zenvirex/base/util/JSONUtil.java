/*
 * Contract for rendering a result set page, with its total count, as one JSON reply.
 */
package com.zenvirex.base.util;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.json.simple.JSONObject;

/**
 * Turns query results into JSON.
 */
public interface JSONUtil {

    JSONObject getJsonObject(ResultSet rs, int count, int start, int limit) throws SQLException;
}
