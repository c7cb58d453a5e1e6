/*
 * Converts between flat maps and single-level <xml> documents, the form used by WeChat Pay
 * messages.
 */
package com.rc.modules.util;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 微信支付 XML 报文与 Map 互转
 */
public class XmlUtil {

    /**
     * Map 转 &lt;xml&gt; 报文，isAddCDATA 为 true 时值放入 CDATA
     */
    public static String xmlFormat(Map<String, String> params, boolean isAddCDATA) {
        StringBuilder sb = new StringBuilder("<xml>");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value becomes an empty element, and element order follows the map's iteration
            // order. For example, {a=1} with CDATA gives <xml><a><![CDATA[1]]></a></xml>.
            String value = entry.getValue() == null ? "" : entry.getValue();
            sb.append('<').append(entry.getKey()).append('>')
                    .append(isAddCDATA ? "<![CDATA[" + value + "]]>" : value)
                    .append("</").append(entry.getKey()).append('>');
        }
        return sb.append("</xml>").toString();
    }

    /**
     * 解析根节点下一层元素为 Map
     */
    public static Map<String, String> xmlParse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Any DOCTYPE makes parsing fail, so entity declarations in the input are never processed.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        NodeList nodes = factory.newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
                .getDocumentElement().getChildNodes();
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            // Whitespace text between elements is skipped. A nested element contributes all of its
            // concatenated text, and a repeated name keeps its last value.
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                map.put(node.getNodeName(), node.getTextContent());
            }
        }
        return map;
    }
}
