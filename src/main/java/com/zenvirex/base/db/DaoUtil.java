/*
 * Turns a query with named parameters into a JDBC prepared statement. Each ":name" becomes a
 * positional "?", and its value from the map is set at the same position, so a name used twice is
 * bound twice.
 */
package com.zenvirex.base.db;

import com.zenvirex.base.ReadableException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DaoUtil {

    /**
     * A name must start with a letter or underscore, so the ":30" in "12:30" is left alone.
     */
    private static final Pattern NAMED_PARAMETER = Pattern.compile(":([A-Za-z_]\\w*)");

    /**
     * Runs the query with each ":name" in it bound, in order, to params.get("name").
     *
     * @throws ReadableException when query is null or names a parameter that params lacks
     */
    public static ResultSet executeNamedQuery(Connection conn, String query, Map<String, Object> params)
            throws ReadableException, SQLException {
        if (query == null) {
            throw new ReadableException("No query of that name");
        }
        List<Object> values = new ArrayList<Object>();
        Matcher matcher = NAMED_PARAMETER.matcher(query);
        while (matcher.find()) {
            if (!params.containsKey(matcher.group(1))) {
                throw new ReadableException("Missing parameter: " + matcher.group(1));
            }
            values.add(params.get(matcher.group(1)));
        }
        // replaceAll resets the matcher and rewrites every match in the same order find saw them,
        // so the "?" marks line up one-to-one with values. Every name has been checked before
        // anything is prepared.
        PreparedStatement ps = conn.prepareStatement(matcher.replaceAll("?"));
        for (int i = 0; i < values.size(); i++) {
            ps.setObject(i + 1, values.get(i));
        }
        return ps.executeQuery();
    }
}
