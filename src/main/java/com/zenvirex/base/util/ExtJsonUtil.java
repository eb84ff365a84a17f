/*
 * Renders one page of a result set as the JSON reply. Rows before start are read and thrown away,
 * and up to limit rows after them become objects keyed by column label. The total is the count the
 * caller passes in, not the number of rows written.
 */
package com.zenvirex.base.util;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Writes rows as an Ext JS store reads them: {"success": true, "total": count, "data": [rows]},
 * from row start on and at most limit rows when limit is above 0. Values other than numbers,
 * booleans and null are written as their strings.
 */
public class ExtJsonUtil implements JSONUtil {

    @Override
    @SuppressWarnings("unchecked")
    public JSONObject getJsonObject(ResultSet rs, int count, int start, int limit) throws SQLException {
        ResultSetMetaData meta = rs.getMetaData();
        JSONArray data = new JSONArray();
        // With start 1 and limit 2, the loop reads rows 0 to 2, skips row 0 and stops before
        // reading a fourth row. A limit of 0 or less reads to the end.
        for (int row = 0; (limit <= 0 || row < start + limit) && rs.next(); row++) {
            if (row < start) {
                continue;
            }
            JSONObject item = new JSONObject();
            for (int col = 1; col <= meta.getColumnCount(); col++) {
                Object value = rs.getObject(col);
                if (value != null && !(value instanceof Number) && !(value instanceof Boolean)) {
                    value = value.toString();
                }
                item.put(meta.getColumnLabel(col), value);
            }
            data.add(item);
        }
        JSONObject job = new JSONObject();
        job.put("success", true);
        job.put("total", count);
        job.put("data", data);
        return job;
    }
}
