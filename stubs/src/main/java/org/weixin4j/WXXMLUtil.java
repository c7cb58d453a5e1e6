/*
 * Stand-in for a helper that the application imports from the weixin4j package but that no
 * published weixin4j carries: it reads a WeChat Pay XML notice into a bean. Written for this
 * project from its callers.
 */
package org.weixin4j;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WXXMLUtil {

    /**
     * Each child element of the root sets the bean's String property of the same name
     * (set + element name, e.g. out_trade_no -> setOut_trade_no); unknown elements are skipped.
     */
    public static <T> T xmlToBean(String xml, Class<T> clazz) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        NodeList nodes = factory.newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
                .getDocumentElement().getChildNodes();
        T bean = clazz.getDeclaredConstructor().newInstance();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            String name = node.getNodeName();
            String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            try {
                Method method = clazz.getMethod(setter, String.class);
                method.invoke(bean, node.getTextContent());
            } catch (NoSuchMethodException ignore) {
                // not a property of the bean
            }
        }
        return bean;
    }
}
