/*
 * Drives GenericServlet end to end through mocked requests and responses, against the database
 * named in web.xml. The servlet is initialized with web.xml's params, and each test sends
 * parameters and parses the JSON that was written. Both the paging reply and the error reply are
 * covered.
 */
package com.zenvirex.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GenericServletTest {

    private static GenericServlet servlet = new GenericServlet();

    @BeforeClass
    public static void start() throws Exception {
        // Runs the listener's start-up before any request, as the container would.
        new GenericServletListener().contextInitialized(null);
        Element webXml = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/webapp/WEB-INF/web.xml")).getDocumentElement();
        // Names and values are paired by index, which holds only while every param-name in web.xml
        // has exactly one param-value. Context params are picked up too.
        NodeList names = webXml.getElementsByTagName("param-name");
        NodeList values = webXml.getElementsByTagName("param-value");
        ServletConfig config = mock(ServletConfig.class);
        for (int i = 0; i < names.getLength(); i++) {
            when(config.getInitParameter(names.item(i).getTextContent())).thenReturn(values.item(i).getTextContent());
        }
        // init(ServletConfig) stores the mock config and then calls init(), which reads url, user,
        // password and driver through it.
        servlet.init(config);
    }

    private static JSONObject get(String... params) throws Exception {
        HttpServletRequest request = mock(HttpServletRequest.class);
        Map<String, String[]> parameterMap = new HashMap<String, String[]>();
        // params alternate name and value, so an odd count throws on the last name.
        for (int i = 0; i < params.length; i += 2) {
            parameterMap.put(params[i], new String[] {params[i + 1]});
            when(request.getParameter(params[i])).thenReturn(params[i + 1]);
        }
        // service dispatches on the method, so this routes to doGet.
        when(request.getMethod()).thenReturn("GET");
        when(request.getParameterMap()).thenReturn(parameterMap);
        HttpServletResponse response = mock(HttpServletResponse.class);
        StringWriter out = new StringWriter();
        when(response.getWriter()).thenReturn(new PrintWriter(out));
        servlet.service(request, response);
        // json-simple parses whole numbers as Long, hence the 5L and 2L below.
        return (JSONObject) new JSONParser().parse(out.toString());
    }

    @Test
    public void pagingRequestReturnsTheCountAndOnlyThePageAskedFor() throws Exception {
        // Asks for start 1 and limit 2 over five matching rows, so the reply holds total 5 and
        // only the second and third rows.
        JSONObject page = get("queryName", "people", "name", "%", "start", "1", "limit", "2");
        assertEquals(true, page.get("success"));
        assertEquals(5L, page.get("total"));
        List<?> rows = (List<?>) page.get("data");
        assertEquals(2, rows.size());
        assertEquals(2L, ((JSONObject) rows.get(0)).get("ID"));
        // Date values come back as text.
        assertEquals("1906-12-09", ((JSONObject) rows.get(1)).get("BORN"));
        // without a limit no count is run and every row comes back
        JSONObject all = get("queryName", "people", "name", "A%");
        assertEquals(0L, all.get("total"));
        assertEquals(2, ((List<?>) all.get("data")).size());
    }

    @Test
    public void mistakesComeBackAsSuccessFalseWithAMessage() throws Exception {
        // Covers an unknown query name, no query name at all, and the people query without its
        // name parameter.
        String[][] mistakes = {{"queryName", "nobody"}, {"name", "%"}, {"queryName", "people"}};
        for (String[] mistake : mistakes) {
            JSONObject answer = get(mistake);
            assertEquals(false, answer.get("success"));
            assertNotNull(answer.get("message"));
        }
    }
}
