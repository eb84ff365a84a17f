/*
 * Builds a registry of QueryProvider objects from the classpath file GenericServlet.xml and
 * answers lookups by id. The single instance is created when the class is initialized, so the file
 * is read once and the constructor does all the work. It parses the XML, finds every bean element,
 * loads the class named in its class attribute by reflection and stores the new object under its
 * id attribute. Parse and reflection errors are logged, not thrown, so a missing or broken file
 * leaves the registry empty or partly filled.
 */
package com.zenvirex.base.reader;

import com.zenvirex.web.QueryProvider;

import java.io.IOException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class GenericServletConfigReader {

    private static final GenericServletConfigReader DEFAULT = new GenericServletConfigReader();
    private String fileName = "GenericServlet.xml";
    /**
     * Taken from the thread that first initializes this class, since DEFAULT is built at that
     * moment, and the XML file is looked up through that loader.
     */
    private ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
    private Map<String, QueryProvider> queryProviders = new HashMap<String, QueryProvider>();

    public static GenericServletConfigReader getInstance() {
        return DEFAULT;
    }

    private GenericServletConfigReader() {
        try {
            System.out.print("Info:[" + new Date() + "] Start Reading GenericServlet.xml");
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // do not resolve external entities while reading the configuration
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = null;
            URL url = getResource(fileName);
            if (url != null) {
                System.out.print("parsing " + url);
                try {
                    doc = dBuilder.parse(url.toString());
                    // Merges adjacent text nodes; the attributes read below are not affected by
                    // it.
                    doc.getDocumentElement().normalize();
                    // Matches bean elements at any depth, in document order.
                    NodeList nList = doc.getElementsByTagName("bean");
                    for (int temp = 0; temp < nList.getLength(); temp++) {
                        Node nNode = nList.item(temp);
                        if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                            Element eElement = (Element) nNode;
                            String bName = eElement.getAttribute("class");
                            System.out.print("Info:[" + new Date() + "] initializing " + bName);
                            // The named class must have an accessible no-argument constructor and
                            // implement QueryProvider; a later bean with the same id replaces an
                            // earlier one.
                            queryProviders.put(eElement.getAttribute("id"), (QueryProvider) Class.forName(bName).newInstance());
                            System.out.print("Info:[" + new Date() + "] complete initializing" + bName);
                        }
                    }
                } catch (InstantiationException ex) {
                    Logger.getLogger(GenericServletConfigReader.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(GenericServletConfigReader.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(GenericServletConfigReader.class.getName()).log(Level.SEVERE, null, ex);
                } catch (SAXException ex) {
                    Logger.getLogger(GenericServletConfigReader.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IOException ex) {
                    Logger.getLogger(GenericServletConfigReader.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // doc is still null here when the file was not found or parsing threw.
            if (doc != null) {
                System.out.println("Root element :" + doc.getDocumentElement().getNodeName());
            }
        } catch (ParserConfigurationException ex) {
            Logger.getLogger(GenericServletConfigReader.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns null for an id that was never registered, and for every id when the file was
     * missing.
     */
    public QueryProvider getQueryProvider(String id) {
        return queryProviders.get(id);
    }

    private URL getResource(String fileName) {
        return classLoader.getResource(fileName);
    }
}
