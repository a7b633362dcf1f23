/*
 * Loads table, column and code definitions once from two XML files in a resource directory into
 * static maps, then answers name lookups through ITableInfo. getInstance builds the single
 * instance. Its constructor fixes both file paths and parses code info before table info. The maps
 * are filled only during that construction and only read afterwards. A missing or unparsable file
 * leaves its maps empty, so lookups against it return null. Table and code keys are stored
 * lowercased, while field keys keep their case.
 */
package com.weldelin.iface.tableinfo;

import com.weldelin.iface.ITableInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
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

public class TableInfoReader implements ITableInfo {

	/**
	 * Created by the first getInstance call and reused after that.
	 */
	private static TableInfoReader instance;
	private static String TABLE_INFO_PATH = null;
	private static String CODE_INFO_PATH = null;

	/**
	 * Maps the lowercased table element name to its TableInfo.
	 */
	private static final Map<String, TableInfo> tableInfo = new HashMap<>();
	/**
	 * Maps each lowercased code group name to its code IDs in document order; codeNameList walks
	 * this list to keep that order.
	 */
	private static final Map<String, ArrayList<String>> codeIDList = new HashMap<>();
	/**
	 * Maps code group to code ID to CodeInfo, which codeName uses for direct lookup.
	 */
	private static final Map<String, Map<String, CodeInfo>> codeInfoMap = new HashMap<>();

	private TableInfoReader(String resDir) {
		TABLE_INFO_PATH = resDir + "/table_info.xml";
		CODE_INFO_PATH = resDir + "/code_info.xml";
		System.out.println(TABLE_INFO_PATH);
		System.out.println(CODE_INFO_PATH);

		// The boolean results are ignored, so construction completes even when a file is absent or
		// malformed.
		loadCodeInfo();
		loadTableInfo();
	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance. The path
	 * argument matters only on the first call and is ignored after that.
	 */
	public synchronized static TableInfoReader getInstance(String path) {
		if (instance == null) {
			instance = new TableInfoReader(path);
		}
		return instance;
	}

	private boolean loadCodeInfo() {
		File file = new File(CODE_INFO_PATH);
		// A path that is not a regular file, such as a directory, skips parsing and leaves the
		// code maps empty.
		if (!file.isFile()) {
			return false;
		}

		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder dBuilder;
		try {
			// do not resolve external entities
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dBuilder = dbFactory.newDocumentBuilder();
		} catch (ParserConfigurationException ex) {
			Logger.getLogger(TableInfoReader.class.getName()).log(Level.SEVERE, null, ex);
			return false;
		}
		Document doc;
		try {
			doc = dBuilder.parse(CODE_INFO_PATH);
		} catch (SAXException | IOException ex) {
			Logger.getLogger(TableInfoReader.class.getName()).log(Level.SEVERE, null, ex);
			return false;
		}

		Element root = doc.getDocumentElement();
		NodeList children = root.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node codeNumNode = children.item(i);
			if (codeNumNode.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}

			Element codeNumElem = (Element) codeNumNode;
			// Each direct child element of the root is a code group, named by its lowercased tag.
			String codeNum = codeNumElem.getNodeName().toLowerCase();
			ArrayList<String> tempCodeIDList = new ArrayList<>();

			NodeList codeNodeList = codeNumNode.getChildNodes();
			Map<String, CodeInfo> newCodeInfoMap = new HashMap<>();
			for (int j = 0; j < codeNodeList.getLength(); j++) {
				Node codeNode = codeNodeList.item(j);
				if (codeNode.getNodeType() != Node.ELEMENT_NODE) {
					continue;
				}

				Element codeElem = (Element) codeNode;
				// getAttribute yields an empty string when the attribute is absent.
				String codeID = codeElem.getAttribute("id").toLowerCase();
				String codeName = codeElem.getAttribute("name").toLowerCase();

				// A repeated id replaces the earlier CodeInfo in the map but is still appended to
				// the ID list.
				newCodeInfoMap.put(codeID, new CodeInfo(codeID, codeName));
				// The group map is registered only once a child code element exists. A group with
				// no codes therefore gets an ID list entry but no entry here, so codeNameList
				// returns an empty list for it while codeName returns null.
				codeInfoMap.put(codeNum, newCodeInfoMap);
				tempCodeIDList.add(codeID);
			}

			codeIDList.put(codeNum, tempCodeIDList);
		}

		return true;
	}

	private boolean loadTableInfo() {
		File file = new File(TABLE_INFO_PATH);
		if (!file.isFile()) {
			return false;
		}

		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder dBuilder;
		try {
			// do not resolve external entities
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dBuilder = dbFactory.newDocumentBuilder();
		} catch (ParserConfigurationException ex) {
			Logger.getLogger(TableInfoReader.class.getName()).log(Level.SEVERE, null, ex);
			return false;
		}
		Document doc;
		try {
			doc = dBuilder.parse(TABLE_INFO_PATH);
		} catch (SAXException | IOException ex) {
			Logger.getLogger(TableInfoReader.class.getName()).log(Level.SEVERE, null, ex);
			return false;
		}

		Element root = doc.getDocumentElement();
		NodeList children = root.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node tableNode = children.item(i);
			if (tableNode.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}

			Element tableElem = (Element) tableNode;
			// Tables are keyed by lowercased tag name. tableName and fieldName do not lowercase
			// their arguments, so they need lowercase table IDs.
			String tableID = tableElem.getNodeName().toLowerCase();
			String tableName = tableElem.getAttribute("name").toLowerCase();
			TableInfo newTableInfo = new TableInfo(tableID, tableName);
			tableInfo.put(tableID, newTableInfo);

			// getElementsByTagName searches all descendants, so columns elements at any depth
			// under the table contribute fields.
			NodeList tableChildren = tableElem.getElementsByTagName("columns");
			for (int j = 0; j < tableChildren.getLength(); j++) {
				Element columnElem = (Element) tableChildren.item(j);

				NodeList columnChildren = columnElem.getChildNodes();
				for (int k = 0; k < columnChildren.getLength(); k++) {
					Node fieldNode = columnChildren.item(k);
					if (fieldNode.getNodeType() != Node.ELEMENT_NODE) {
						continue;
					}

					Element fieldElem = (Element) fieldNode;
					// Field IDs keep their tag case, unlike table and code keys.
					String fieldID = fieldElem.getNodeName();
					String fieldName = fieldElem.getAttribute("name").toLowerCase();
					String codeNum = fieldElem.getAttribute("codeNum").toLowerCase();

					FieldInfo newFieldInfo = new FieldInfo(fieldID, fieldName, codeNum);
					newTableInfo.addField(fieldID, newFieldInfo);

				}

			}

		}
		return true;
	}

	@Override
	public String tableName(String tableID, LANG_OPTION option) {
		// The lookup is case-sensitive, so a mixed-case table ID misses and returns null.
		if (!tableInfo.containsKey(tableID)) {
			return null;
		}

		return tableInfo.get(tableID).name(option);
	}

	@Override
	public String fieldName(String tableID, String fieldID, LANG_OPTION option) {
		TableInfo tempTableInfo = tableInfo.get(tableID);
		if (tempTableInfo == null) {
			return null;
		}
		FieldInfo tempFieldInfo = tempTableInfo.field(fieldID);
		if (tempFieldInfo == null) {
			return null;
		}

		return tempFieldInfo.name(option);
	}

	@Override
	public String codeName(String code_num, String code_id, LANG_OPTION option) {
		// Both keys are lowercased to match how codes were stored. A null argument throws
		// NullPointerException.
		Map<String, CodeInfo> groupCodes = codeInfoMap.get(code_num.toLowerCase());
		if (groupCodes == null) {
			return null;
		}
		CodeInfo codeInfo = groupCodes.get(code_id.toLowerCase());

		if (codeInfo == null) {
			return null;
		}

		return codeInfo.name(option);
	}

	@Override
	public ArrayList<String> codeNameList(String code_num, LANG_OPTION option) {

		// The group name is lowercased for this lookup, and codeName lowercases it again for each
		// ID.
		ArrayList<String> codeIDs = codeIDList.get(code_num.toLowerCase());
		if (codeIDs == null) {
			return null;
		}

		ArrayList<String> result = new ArrayList<>();
		for (String codeId : codeIDs) {
			// Each entry comes from codeName, so the result follows document order and lines up
			// one to one with the ID list.
			result.add(codeName(code_num, codeId, option));
		}

		return result;
	}

}
