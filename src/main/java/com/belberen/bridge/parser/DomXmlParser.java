/*
 * Reads an XML asset into a DOM root element once, at construction. Parsing first tries the file
 * as plain XML and, if that yields no root, base64-decodes the file's bytes and parses the result.
 * parseCommons flattens the first common element into tag-to-text pairs, parseModules builds
 * nested maps from the module elements, and parsePayments returns the item elements under the
 * first payments element. Every public method reads rootElement.
 */
package com.belberen.bridge.parser;

import android.util.Base64;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.belberen.bridge.define.LogDefine;
import com.belberen.bridge.define.XmlConfigDefine;
import com.belberen.bridge.tool.ActivityTool;
import com.belberen.bridge.tool.Utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DomXmlParser
{
    private Element rootElement = null;
    private String filePath;

    public DomXmlParser(String path){

        // filePath must be assigned before getXmlRootElement runs, because that method opens the
        // asset through this field.
        filePath = path;
        rootElement = getXmlRootElement();
    }


    private Element getXmlRootElement() {
        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        Element root = null;
        try {
            DocumentBuilder builder = builderFactory.newDocumentBuilder();
            InputStream in = ActivityTool.getAssetManager().open(filePath);
            try {
                Document document = builder.parse(in);
                root = document.getDocumentElement();
            } finally {
                in.close();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Any failure of the first attempt, including a missing asset, is printed and leaves
            // root null, which triggers the second attempt below.
            e.printStackTrace();
        }

        //直接解析失败时，按base64解码后重新解析
        if (root == null) {
            try {
                DocumentBuilder builder = builderFactory.newDocumentBuilder();
                InputStream is = ActivityTool.getAssetManager().open(filePath);//从assets目录下获取文件
                byte[] b = Utils.InputStreamToByte(is);
                is.close();
                // The decoded bytes pass through a String and back using the platform default
                // charset before parsing.
                String s = new String(Base64.decode(b,Base64.DEFAULT));
                //ByteArrayInputStream支持直接读取字符串
                ByteArrayInputStream decodedStream = new ByteArrayInputStream(s.getBytes());

                Document document = builder.parse(decodedStream);
                root = document.getDocumentElement();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            }
        }
        return root;
    }

    private ArrayList filterElementNodeFromNodeList(NodeList nodeList) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0, len = nodeList.getLength(); i < len; i++) {
            Node eachNode = nodeList.item(i);
            // Node lists also contain text, whitespace and comment nodes. Only element nodes are
            // kept, in document order.
            if (eachNode.getNodeType() == Node.ELEMENT_NODE) {
                arrayList.add(eachNode);
            }
        }
        return arrayList;
    }


    private ArrayList getChildElementNodes(Element eleNode, String tagName) {
        if (eleNode == null) {
            Log.d(LogDefine.LOG_TAG, "...element is null...");
            return null;
        }
        // getElementsByTagName matches descendants at any depth, not only direct children, so
        // nested elements with the same tag are included.
        NodeList elementOfTagName = eleNode.getElementsByTagName(tagName);
        return filterElementNodeFromNodeList(elementOfTagName);
    }

    private ArrayList getElementNodesFromRoot(String tagName){
        return getChildElementNodes(rootElement, tagName);
    }

    private ArrayMap getElementChildNodesKV(final Element eleNode) {
        // Only direct child elements become entries, keyed by tag and holding their full text
        // content. A repeated tag keeps the last value; for example, <c><x>1</x><y>2</y></c> gives
        // {x=1, y=2}.
        ArrayList arrayList = filterElementNodeFromNodeList(eleNode.getChildNodes());
        ArrayMap map = new ArrayMap();
        for (Object aArrayList : arrayList) {
            Element element = (Element) aArrayList;
            map.put(element.getTagName(), element.getTextContent());
        }
        return map;
    }

    private ArrayMap NodeRecursion(ArrayList<Element> eleNodes){
        ArrayMap map = new ArrayMap();
        // 将元素下的子元素按名称存入Map
        String name;
        // Keys come from the name attribute when present, else from the tag name, and a later
        // element with the same key replaces an earlier one. An element with element children
        // becomes a nested map, one with only text becomes its text, and one with no child nodes
        // is left out; for example, <m name="a"><e>t</e></m> gives {a={e=t}}.
        for (Element element: eleNodes) {
            if (element.hasAttribute("name")){
                name = element.getAttribute("name");
            } else {
                name = element.getTagName();
            }
            if (element.hasChildNodes()) {
                NodeList nodeList = element.getChildNodes();
                ArrayList elementList = filterElementNodeFromNodeList(nodeList);
                if (elementList.size() == 0){
                    map.put(name,element.getTextContent());
                } else {
                    map.put(name, NodeRecursion(elementList));
                }
            }
        }
        return map;
    }

    private ArrayMap nodeRecursionByNodeName(String tagName) {
        ArrayList arrayList = getElementNodesFromRoot(tagName);
        return NodeRecursion(arrayList);
    }

    private ArrayList<Element> sameTagNameChildListInElement(String parentTag, String childTag) {
        // get(0) uses only the first matching parent and throws IndexOutOfBoundsException when the
        // tag is absent. A null rootElement makes getElementNodesFromRoot return null, and the get
        // call then throws NullPointerException.
        Element eachElement = (Element)(getElementNodesFromRoot(parentTag).get(0));
        return getChildElementNodes(eachElement,childTag);
    }

    public ArrayMap parseCommons(){
        // Uses the same first-match lookup, so it throws the same way when no common element
        // exists.
        Element eachElement = (Element)(getElementNodesFromRoot(XmlConfigDefine.ELEMENT_COMMON).get(0));
        return getElementChildNodesKV(eachElement);
    }

    public ArrayMap parseModules() {
        return nodeRecursionByNodeName(XmlConfigDefine.ELEMENT_MODULE);
    }

    public ArrayList<Element> parsePayments() {
        // Returns item elements at any depth below the first payments element, as raw elements
        // rather than maps.
        return sameTagNameChildListInElement(XmlConfigDefine.ELEMENT_PAYMENTS,XmlConfigDefine.PRODUCTS_ITEM);
    }

}
