/*
 * Builds dialog content from an XML description of fields kept in the cache directory, with each
 * field's enumeration choices streamed from its cached data file. The XML is parsed once, at
 * construction, and falls back to an empty "fields" document when the file is absent or
 * unreadable. Independent enumerations read id and caption pairs up to end of file. Dependent
 * enumerations seek to the block for the supplier's current value and read key, id and caption
 * triples. In both cases the entry whose id equals the field's current value is marked selected.
 */
package com.syveno.accountlogic.control.content;

import com.syveno.accounting.cache.TableUtils;
import com.syveno.accounting.control.content.DialogContent;
import com.syveno.accounting.control.content.EnumProcessor;
import com.syveno.accounting.util.DocumentUtils;
import com.syveno.accountlogic.util.DataUtils;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Dialog content whose fields are described by the stripped fields XML file in the cache directory,
 * with enumeration values read from the cached data files.
 */
public class FileDialogContent extends DialogContent {
	/**
	 * Set once by the constructor and not reloaded, so later changes to the XML file take effect
	 * only in a new instance.
	 */
	private Document document;

	public FileDialogContent() {
		document = createDocument();
	}

	private File getStrippedXMLFile() {
		return new File(DataUtils.getCacheDir(), "fields_stripped.xml");
	}

	public void clearFields() {
		try {
			cleanFields();
		} catch (Exception e) {
			logger.error("Error clearing fields", e);
		}
	}

	/**
	 * Only fields whose clear attribute equals "clear" lose their value; all other entries in the
	 * fields map are kept.
	 */
	private void cleanFields() throws Exception {
		NodeList nodeList = DocumentUtils.getNodeList(document, "/fields/field");
		for (int i = 0; i < nodeList.getLength(); i++) {
			Element field = (Element) nodeList.item(i);
			String clearMode = field.getAttribute("clear");
			if ("clear".equals(clearMode)) {
				String id = field.getAttribute("id");
				fields.remove(id);
			}
		}
	}

	public Document createDocument() {
		Document result = null;
		File file = getStrippedXMLFile();
		if (file != null && file.exists()) {
			try {
				result = DocumentUtils.parseFromFile(file.getAbsolutePath());
			} catch (Exception e) {
				String msg = "Could not load stripped fields XML from " + file.getAbsoluteFile();
				logger.error(msg, e);
			}
		}
		// Covers both a missing file and a parse failure, so callers always receive a document
		// with a "fields" root.
		if (result == null) {
			result = DocumentUtils.newDocument("fields");
		}
		return result;
	}

	public Document getDocument() {
		return document;
	}

	public String getFocusField() {
		return focusField;
	}

	public void processEnumeration(Node fieldNode, EnumProcessor processor, Map form, boolean isDependent) throws IOException, TransformerException {
		String fieldId = DocumentUtils.getValue(fieldNode, "@id");
		String fieldValue = (String) fields.get(fieldId);
		// The branch is chosen by whether the dependsfield lookup on the node returns a value.
		boolean isDependant = DocumentUtils.getValue(fieldNode, "@dependsfield") != null;
		if (isDependant) {
			processDependantEnumeration(fieldNode, processor, fieldValue);
		} else {
			processMainEnumeration(fieldNode, processor, fieldValue);
		}
	}

	protected void processMainEnumeration(Node fieldNode, EnumProcessor processor, String fieldValue) throws IOException, TransformerException {
		String fieldId = DocumentUtils.getValue(fieldNode, "@id");
		File dataFile = getDataFile(fieldId);
		FileInputStream fin = new FileInputStream(dataFile);
		try {
			DataInputStream din = new DataInputStream(fin);
			processMainEnumerationNode(processor, din, fieldValue);
		} finally {
			fin.close();
		}
	}

	protected void processMainEnumerationNode(EnumProcessor processor, DataInput dataIn, String fieldValue) throws IOException {
		boolean more = true;
		// With no current value, an empty entry is emitted first and marked selected; since
		// id.equals(null) is false, no real entry is then selected.
		if (fieldValue == null || fieldValue.length() == 0) {
			processor.createEmptyEnumValueElement(true);
		}
		// The loop ends only on EOFException. With pairs A/Alpha and B/Beta and a value of "B",
		// this emits Alpha unselected, then Beta selected.
		while (more) {
			try {
				String id = TableUtils.readString(dataIn);
				String caption = TableUtils.readString(dataIn);
				boolean selected = id.equals(fieldValue);
				processor.createEnumValueElement(id, caption, selected);
			} catch (EOFException e) {
				more = false;
			}
		}
	}

	protected void processDependantEnumeration(Node fieldNode, EnumProcessor processor, String fieldValue) throws IOException, TransformerException {
		String fieldId = DocumentUtils.getValue(fieldNode, "@id");
		String supplierId = DocumentUtils.getValue(fieldNode, "@dependsfield");
		String supplierValue = (String) fields.get(supplierId);
		assert supplierId != null : "non-dependant enumeration in wrong function";
		// The empty entry is added when the supplier field is the one just modified, or when this
		// field has no value.
		if (supplierId.equals(modifiedField)																	// supplier changed value in the mean time
			|| fieldValue == null || fieldValue.length() == 0) {
			processor.createEmptyEnumValueElement(true);
		}
		// With no supplier value, at most the empty entry is produced.
		if (supplierValue != null) {
			// supplier has already chosen a value: append dependant values
			appendDependantValues(fieldId, processor, fieldValue, supplierValue);
		}
	}

	/**
	 * Append the values of a dependant enumerated field that belong to the supplier's current value.
	 * @param fieldId id of enumerated field
	 * @param processor enum processor
	 * @param fieldValue selected value of enumerated field
	 * @param supplierValue current value of enum group supplier
	 */
	private void appendDependantValues(String fieldId, EnumProcessor processor, String fieldValue, String supplierValue)
		throws IOException {
		File file = getDataFile(fieldId);
		RandomAccessFile random = new RandomAccessFile(file, "r");
		try {
			// positionDataFile moves the file pointer to the start of the supplier's block and
			// returns the offset where that block ends.
			long end = DataUtils.positionDataFile(random, DataUtils.getCacheDir(), fieldId, supplierValue);
			// Each record is a key, an id and a caption; the key repeats the supplier value for
			// every record in the block.
			while (random.getFilePointer() < end) {
				String key = TableUtils.readString(random);
				assert key.equals(supplierValue) : "read too much data";
				String id = TableUtils.readString(random);
				String caption = TableUtils.readString(random);
				boolean selected = id.equals(fieldValue);
				processor.createEnumValueElement(id, caption, selected);
			}
		} finally {
			random.close();
		}
	}

	private File getDataFile(String fieldId) throws IOException {
		return DataUtils.getDataFile(DataUtils.getCacheDir(), fieldId);
	}

	public int getFieldCount() {
		try {
			NodeList nodeList = DocumentUtils.getNodeList(document, "/fields/field");
			return nodeList.getLength();
		} catch (TransformerException e) {
			// A failed XPath evaluation reports zero fields instead of throwing.
			return 0;
		}
	}

	public String getFieldValue(Map form, String fieldId) {
		return (String) fields.get(fieldId);
	}

}
