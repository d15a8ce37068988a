/*
 * Parses an XML string into a DOM and returns the text of the first element with a given tag name.
 */
package com.brivitra.domain.shared.model;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AnalyzeXML {
    /**
     * 从xml文档树中解析出需要的key节点值
     * @param string xml文档树
     * @param key 需要解析的节点key值
     * @return
     * @throws Exception
     */
    public static String getXmlMsg(String string,String key) throws Exception {
        //获取DocumentBuilderFactory实例
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        //禁止DOCTYPE及外部实体
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        // Because DOCTYPE declarations are disallowed above, any input carrying one makes parse
        // throw, and XInclude and entity expansion stay off.
        factory.setXIncludeAware(false);
        factory.setExpandEntityReferences(false);
        StringReader stringReader = new StringReader(string);
        InputSource is = new InputSource(stringReader);
        //获取DocumentBuilder实例
        DocumentBuilder db = factory.newDocumentBuilder();
        //利用DocumentBuilder解析得到Document
        Document doc = db.parse(is);
        //获取节点
        Element root = doc.getDocumentElement();
        // The search covers all descendants of the root in document order but not the root itself.
        // For example, key code finds a code element holding OK nested under the root and yields
        // OK. When the tag is missing, item(0) is null and the next line throws
        // NullPointerException.
        NodeList list = root.getElementsByTagName(key);
        return list.item(0).getTextContent();
    }
}
