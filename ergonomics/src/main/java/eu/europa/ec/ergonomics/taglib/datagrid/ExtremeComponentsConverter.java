package eu.europa.ec.ergonomics.taglib.datagrid;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Batch tool that rewrites the attributes of ec:table, ec:column and ec:exportXls tags in JSP text
 * into ergonomics:datagrid and ergonomics:column form. Warnings for attributes it cannot map go to
 * LOG, which must be set before any converter runs.
 */
public class ExtremeComponentsConverter {

	/**
	 * The folder containing the JSP files to transform.
	 */
	public final static String ROOT = "C:\\Documents and Settings\\user\\Desktop\\migrate";

	public final static boolean OVERWRITE_FILES = false;

	/**
	 * Log of the transformation.
	 */
	public static StringBuffer LOG;

	/**
	 * The following Strings are removed from the source code.
	 */
	public final static String[] INGORED_PATTERNS = { "\\s*<%@.*uri=\"http://www.extremecomponents.org\".*%>",
			"\\s*view=\"eu.cec.ergonomics.taglib.dataGrid.extremecomponents.view.ErgonomicsView\"",
			"\\s*headerCell=\"eu.cec.ergonomics.taglib.dataGrid.extremecomponents.view.ErgonomicsHeaderCell\"",
			"\\s*<ec:exportPdf.*/>", "\\s*<ec:exportCsv.*/>" };

	/**
	 * The following Strings (key) are replaced by the new Strings (value).
	 */
	public final static Map REPLACED_PATTERNS = new HashMap();

	static {
		// No key occurs inside another key, so the unordered HashMap iteration gives the same
		// result in any order. The keys are used as regular expressions and contain no special
		// characters.
		REPLACED_PATTERNS.put("<ec:table", "<ergonomics:datagrid");
		REPLACED_PATTERNS.put("</ec:table", "</ergonomics:datagrid");
		REPLACED_PATTERNS.put("<ec:row", "<ergonomics:row");
		REPLACED_PATTERNS.put("</ec:row", "</ergonomics:row");
		REPLACED_PATTERNS.put("<ec:column", "<ergonomics:column");
		REPLACED_PATTERNS.put("</ec:column", "</ergonomics:column");
	}

	/**
	 * Returns all JSP pages contained in the "root" folder and its sub-folders.
	 * 
	 * @param root
	 * @return
	 */
	public static List listFiles(File root) {
		// File.listFiles returns null when root is not a readable directory, so both arrays are
		// null-checked below.
		File[] files = root.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.matches(".*\\.jsp.*");
			}
		});

		File[] dirs = root.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return dir.isDirectory();
			}
		});

		// JSP files of this folder come first, followed by those found under each entry, in
		// listing order.
		List filesList = new ArrayList();

		if (files != null) {
			filesList.addAll(Arrays.asList(files));
		}

		if (dirs != null) {
			for (int i = 0; i < dirs.length; i++) {
				filesList.addAll(listFiles(dirs[i]));
			}
		}

		return filesList;
	}

	/**
	 * Reads a file and returns the String read.
	 * 
	 * @param file
	 *            the file to read
	 * @return
	 */
	public static String readStringFromFile(File file) {
		StringBuffer stringBuffer = new StringBuffer();
		BufferedReader reader = null;
		try {
			// Each line is stored with "\n", so line endings become "\n" and the result always
			// ends with a newline when the file is not empty.
			reader = new BufferedReader(new FileReader(file));
			while (reader.ready()) {
				stringBuffer.append(reader.readLine()).append("\n");
			}
			reader.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return stringBuffer.toString();
	}

	/**
	 * Writes the string into a file.
	 * 
	 * @param string
	 *            the string to write into the file
	 * @param folder
	 *            the folder in which we should put the file
	 * @param filename
	 *            the name of file
	 */
	public static void writeStringToFile(String string, String folder, String filename) {
		File folders = new File(folder);
		if (!folders.exists()) {
			folders.mkdirs();
		}

		try {
			// The file is written as UTF-8 bytes at folder + "/" + filename, replacing any
			// existing file of that name.
			DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(new StringBuffer(
					folders.getAbsolutePath()).append("/").append(filename).toString()));
			dataOutputStream.write(string.getBytes("utf-8"));
			dataOutputStream.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Gets the value of the attribute in the "buffer" String.
	 * 
	 * @param buffer
	 *            The String in which we'll search the value of the 'attributeName'
	 * @param attributeName
	 *            The name of the attribute we're going to search in the 'buffer' String.
	 * @return
	 */
	public static String getAttributeValue(String buffer, String attributeName) {
		// The first occurrence of name="" wins. The name is matched as plain text, so it may also
		// match the end of a longer attribute name. For example, with ` var="row" items="list"`
		// and "items", the result is "list". It returns null if the attribute is absent or has no
		// closing quote, and "" for name="".
		int start = buffer.indexOf(new StringBuffer().append(attributeName).append("=\"").toString());
		if (start > -1) {
			int end = buffer.indexOf("\"", start + new StringBuffer().append(attributeName).append("=\"").toString().length());
			if (end > -1) {
				return buffer.substring(start + new StringBuffer().append(attributeName).append("=\"").toString().length(), end);
			}
		}

		return null;
	}

	/**
	 * Transforms the HTML tag 'table' attributes from the Extremecomponent made datagrid to the new Ergonomics datagrid.
	 * 
	 * @param attributes
	 *            The attributes of the old 'ec:table' HTML tag.
	 * @return A Map containing a key "result" with the new attributes for the 'ergonomics:datagrid' HTML tag and a key "var" which is the name of the object representing a row in the datagrid.
	 */
	public static Map convertTableTagAttributes(String attributes) {
		// Result keys: "filterable" and "sortable" always hold a Boolean, defaulting to FALSE.
		// "var" may be null. "result" holds the new attribute text, which starts with a space.
		Map result = new HashMap();

		String value = getAttributeValue(attributes, "filterable");
		if (value != null) {
			result.put("filterable", "true".equalsIgnoreCase(value)); // get the true/false attribute value as a Boolean object.
		} else {
			result.put("filterable", Boolean.FALSE);
		}

		value = getAttributeValue(attributes, "sortable");
		if (value != null) {
			result.put("sortable", "true".equalsIgnoreCase(value)); // get the true/false attribute value as a Boolean object.
		} else {
			result.put("sortable", Boolean.FALSE);
		}

		result.put("var", getAttributeValue(attributes, "var"));

		/**
		 * Add these later.
		 */
		String styleAttribute = getAttributeValue(attributes, "style");
		// The existing style comes first, then width, then border. For example, with no style,
		// width="100%" and border="1", the result is "width: 100%; border: 1;" after the trim.
		StringBuffer style = null;
		if (styleAttribute != null) {
			style = new StringBuffer(styleAttribute.trim());
			if (style.length() > 0 && style.charAt(style.length() - 1) != ';') {
				style.append(";");
			}
		} else {
			style = new StringBuffer();
		}

		/**
		 * The following attributes are not supported so far... Ignore them and send a warning. If something like that comes up, we'll need to transform it manually later!
		 */
		value = getAttributeValue(attributes, "onInvokeAction");
		if (value != null) {
			LOG.append(new StringBuffer("\n--- Warning: onInvokeAction with value [").append(value).append("] found!").toString());
		}

		value = getAttributeValue(attributes, "filterRowsCallback");
		if (value != null) {
			LOG.append(new StringBuffer("\n--- Warning: filterRowsCallback with value [").append(value).append("] found!").toString());
		}

		value = getAttributeValue(attributes, "interceptor");
		if (value != null) {
			LOG.append(new StringBuffer("\n--- Warning: interceptor with value [").append(value).append("] found!").toString());
		}

		value = getAttributeValue(attributes, "retrieveRowsCallback");
		if (value != null) {
			LOG.append(new StringBuffer("\n--- Warning: retrieveRowsCallback with value [").append(value).append("] found!").toString());
		}

		value = getAttributeValue(attributes, "sortRowsCallback");
		if (value != null) {
			LOG.append(new StringBuffer("\n--- Warning: sortRowsCallback with value [").append(value).append("] found!").toString());
		}

		value = getAttributeValue(attributes, "stateAttr");
		if (value != null) {
			LOG.append(new StringBuffer("\n--- Warning: stateAttr with value [").append(value).append("] found!").toString());
		}

		/**
		 * These have to be removed and added in the style tag.
		 */
		value = getAttributeValue(attributes, "width");
		if (value != null) {
			style.append(new StringBuffer(" width: ").append(value).append(";").toString());
		}

		value = getAttributeValue(attributes, "border");
		if (value != null) {
			style.append(new StringBuffer(" border: ").append(value).append(";").toString());
		}

		/**
		 * This is not done for the ec:column tag.
		 */
		String newStyle = style.toString().trim();

		/**
		 * We need to change/migrate it to ergonomics datagrid.
		 */
		attributes = attributes.replaceAll("tableId=", "datagridId="); // tableId -> datagridId
		// The renames run before the removals, so the removal patterns below must use the old
		// names of attributes that are kept.
		attributes = attributes.replaceAll("form=", "formName="); // form -> formName
		attributes = attributes.replaceAll("action=", "formAction="); // action -> formAction
		attributes = attributes.replaceAll("rowsDisplayed=", "itemsPerPage="); // rowsDisplayed -> itemsPerPage
		attributes = attributes.replaceAll("showStatusBar=", "showStatus="); // showStatusBar -> showStatus
		attributes = attributes.replaceAll("state=\"[^\"]*\"", "state=\"session\""); // state="anything" -> state="session"

		/**
		 * These attributes of the ec:table tag are ignored in the new taglib.
		 */
		attributes = attributes.replaceAll("\\s*autoIncludeParameters=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s*title=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s*showExports=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s*showTitle=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s*showTooltips=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s*filterable=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s*sortable=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s*bufferView=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s*imagePath=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s*locale=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s*theme=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s*scope=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s*cellspacing=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s*cellpadding=\"[^\"]*\"", "");
		// Width, border and style were already copied into newStyle above, so dropping them
		// loses nothing.
		attributes = attributes.replaceAll("\\s*width=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s*border=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s+style=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s*method=\"[^\"]*\"", "");

		/**
		 * These are not supported by the Ergonomics taglib yet; a warning was logged above.
		 */
		attributes = attributes.replaceAll("\\s*onInvokeAction=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s*filterRowsCallback=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s*interceptor=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s*retrieveRowsCallback=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s*sortRowsCallback=\"[^\"]*\"", "");
		attributes = attributes.replaceAll("\\s*stateAttr=\"[^\"]*\"", "");

		StringBuffer buffer = new StringBuffer(attributes);

		/**
		 * We want that the items attribute be in the EL format.
		 */
		int start = buffer.indexOf("items=\"");
		if (start > -1) {
			int end = buffer.indexOf("\"", start + "items=\"".length());
			if (end > -1) {
				buffer.insert(start + "items=\"".length(), "${");
				// Inserting "${" shifted the closing quote from end to end + 2, so "}" goes just
				// before it.
				buffer.insert(end + 2, "}");
			}
		}

		// Each insert at 0 goes in front of the previous one, so the final order is management,
		// style, then the rewritten attributes.
		if (newStyle.length() > 0) {
			buffer.insert(0, new StringBuffer(" style=\"").append(newStyle).append("\"").toString());
		}

		buffer.insert(0, " management=\"automatic\"");

		result.put("result", buffer.toString());

		return result;
	}

	/**
	 * Transforms the HTML tag 'column' attributes from the Extremecomponent made datagrid column to the new Ergonomics datagrid column.
	 * 
	 * @param attributes
	 *            The attributes of the old 'ec:column' HTML tag.
	 * @param datagridAttributes
	 *            Some values are inherited from the datagrid tag.
	 * @return The new attributes of the 'ergonomics:column' HTML tag.
	 */
	public static String convertColumnTagAttributes(String attributes, Map datagridAttributes) {
		// datagridAttributes must be the map returned by convertTableTagAttributes, because its
		// "var" and its Boolean "filterable" and "sortable" are read. A null attribute string
		// gives null.
		if (attributes != null) {
			/**
			 * This value is used to generate the headerLabel too.
			 */
			String property = getAttributeValue(attributes, "property");

			/**
			 * We need to change/migrate it to ergonomics datagrid column.
			 */
			attributes = attributes.replaceAll("property=", "valueExpression="); // property -> valueExpression
			attributes = attributes.replaceAll("title=", "headerLabel="); // title -> headerLabel
			attributes = attributes.replaceAll("alias=", "columnId="); // alias -> columnId
			attributes = attributes.replaceAll("format=", "dateFormat="); // format -> dateFormat

			StringBuffer buffer = new StringBuffer(attributes);

			/**
			 * If "property" was there, then it's moved to "valueExpression", so it must be prefixed with the var value of the datagrid tag.
			 */
			int start = buffer.indexOf("valueExpression=\"");
			if (start > -1) {
				// For example, property="name" with var "row" becomes valueExpression="row.name".
				// A null var gives "null.name".
				buffer.insert(start + "valueExpression=\"".length(), new StringBuffer().append(datagridAttributes.get("var")).append(".").toString());
			}

			/**
			 * These are inherited from the datagrid tag.
			 */
			String value = getAttributeValue(attributes, "filterable");
			// A column keeps its own filterable or sortable value. It inherits only a true table
			// value when it has none of its own.
			if (value == null && ((Boolean) datagridAttributes.get("filterable")).booleanValue()) {
				buffer.insert(0, " filterable=\"true\"");
			}

			value = getAttributeValue(attributes, "sortable");
			if (value == null && ((Boolean) datagridAttributes.get("sortable")).booleanValue()) {
				buffer.insert(0, " sortable=\"true\"");
			}

			/**
			 * If there is no header label for the column (and if there was a property attribute, which set the value of the 'valueExpression' attribute, then take that as a headverlabel.
			 */
			value = getAttributeValue(attributes, "headerLabel");
			// This turns property "name" into headerLabel "Name". An empty property makes
			// substring(0, 1) throw.
			if (value == null && property != null) {
				buffer.insert(0, new StringBuffer().append(" headerLabel=\"").append(property.substring(0, 1).toUpperCase()).append(property.substring(1)).append("\"").toString());
			}

			/**
			 * The following attributes are not supported so far... Ignore them and send a warning. If something like that comes up, we'll need to transform it manually later!
			 */
			value = getAttributeValue(attributes, "calc");
			if (value != null) {
				LOG.append(new StringBuffer("\n--- Warning: calc with value [").append(value).append("] found!").toString());
			}

			value = getAttributeValue(attributes, "calcTitle");
			if (value != null) {
				LOG.append(new StringBuffer("\n--- Warning: calcTitle with value [").append(value).append("] found!").toString());
			}

			/**
			 * If it's "date" type, then no warning is needed.
			 */
			value = getAttributeValue(attributes, "cell");
			if (value != null && !value.toLowerCase().equals("date")) {
				LOG.append(new StringBuffer("\n--- Warning: cell with value [").append(value).append("] found!").toString());
			}

			value = getAttributeValue(attributes, "escapeAutoFormat"); // this one ignored and inform just to know about it.
			if (value != null) {
				LOG.append(new StringBuffer("\n--- Warning: escapeAutoFormat with value [").append(value).append("] found!").toString());
			}

			value = getAttributeValue(attributes, "filterCell");
			if (value != null) {
				LOG.append(new StringBuffer("\n--- Warning: filterCell with value [").append(value).append("] found!").toString());
			}

			value = getAttributeValue(attributes, "filterClass");
			if (value != null) {
				LOG.append(new StringBuffer("\n--- Warning: filterClass with value [").append(value).append("] found!").toString());
			}

			value = getAttributeValue(attributes, "filterOptions");
			if (value != null) {
				LOG.append(new StringBuffer("\n--- Warning: filterOptions with value [").append(value).append("] found!").toString());
			}

			value = getAttributeValue(attributes, "filterStyle");
			if (value != null) {
				LOG.append(new StringBuffer("\n--- Warning: filterStyle with value [").append(value).append("] found!").toString());
			}

			value = getAttributeValue(attributes, "headerCell");
			if (value != null) {
				LOG.append(new StringBuffer("\n--- Warning: headerCell with value [").append(value).append("] found!").toString());
			}

			value = getAttributeValue(attributes, "headerClass");
			if (value != null) {
				LOG.append(new StringBuffer("\n--- Warning: headerClass with value [").append(value).append("] found!").toString());
			}

			value = getAttributeValue(attributes, "interceptor"); // this one ignored and inform just to know about it.
			if (value != null) {
				LOG.append(new StringBuffer("\n--- Warning: interceptor with value [").append(value).append("] found!").toString());
			}

			value = getAttributeValue(attributes, "parse");
			if (value != null) {
				LOG.append(new StringBuffer("\n--- Warning: parse with value [").append(value).append("] found!").toString());
			}

			value = getAttributeValue(attributes, "value");
			if (value != null) {
				LOG.append(new StringBuffer("\n--- Warning: value with value [").append(value).append("] found!").toString());
			}

			value = getAttributeValue(attributes, "viewsAllowed"); // this one ignored and inform just to know about it.
			if (value != null) {
				LOG.append(new StringBuffer("\n--- Warning: viewsAllowed with value [").append(value).append("] found!").toString());
			}

			value = getAttributeValue(attributes, "viewsDenied"); // this one ignored and inform just to know about it.
			if (value != null) {
				LOG.append(new StringBuffer("\n--- Warning: viewsDenied with value [").append(value).append("] found!").toString());
			}

			// From here on, the removals work on the text that includes the prefix and the
			// inserted attributes.
			attributes = buffer.toString();

			/**
			 * These attributes of the ec:column tag are ignored in the new taglib.
			 */
			attributes = attributes.replaceAll("calc=\"[^\"]*\"", "");
			attributes = attributes.replaceAll("calcTitle=\"[^\"]*\"", "");
			attributes = attributes.replaceAll("cell=\"[^\"]*\"", "");
			attributes = attributes.replaceAll("escapeAutoFormat=\"[^\"]*\"", "");
			attributes = attributes.replaceAll("filterCell=\"[^\"]*\"", "");
			attributes = attributes.replaceAll("filterClass=\"[^\"]*\"", "");
			attributes = attributes.replaceAll("filterOptions=\"[^\"]*\"", "");
			attributes = attributes.replaceAll("filterStyle=\"[^\"]*\"", "");
			attributes = attributes.replaceAll("headerCell=\"[^\"]*\"", "");
			attributes = attributes.replaceAll("headerClass=\"[^\"]*\"", "");
			attributes = attributes.replaceAll("interceptor=\"[^\"]*\"", "");
			attributes = attributes.replaceAll("parse=\"[^\"]*\"", "");
			attributes = attributes.replaceAll("value=\"[^\"]*\"", "");
			attributes = attributes.replaceAll("viewsAllowed=\"[^\"]*\"", "");
			attributes = attributes.replaceAll("viewsDenied=\"[^\"]*\"", "");

			return attributes;
		}

		return null;
	}

	/**
	 * Gets the extremecomponents datagrid code to transform it to Ergonomics datagrid code.
	 * 
	 * @param extremeComponentsCode
	 *            The extremecomponents datagrid created File's String
	 * @return The new ergonomics datagrid created File's String
	 */
	public static String convertToErgonomicsDatagrid(String extremeComponentsCode) {

		String result = extremeComponentsCode;

		/**
		 * First remove the patterns described in the array INGORED_PATTERNS.
		 */
		for (int i = 0; i < INGORED_PATTERNS.length; i++) {
			// This runs first, so the taglib directive, view and headerCell attributes and the PDF
			// and CSV export tags are gone before any tag is parsed.
			result = result.replaceAll(INGORED_PATTERNS[i], "");
		}

		StringBuffer buffer = new StringBuffer(result);

		/**
		 * The algorithm is pretty simple. Find the occurrence of the ec:table tag, and replace its content by the new content (for the ergonomics datagrid). Change also then the inner ec:column tags at the
		 * same time when we encounter them.
		 */
		int tableTagStartIndex = buffer.indexOf("<ec:table");
		// A tag is taken to end at the first ">" after its start. If no table is found, the loop
		// condition stops on the -1 start.
		int tableTagEndIndex = buffer.indexOf(">", tableTagStartIndex);

		while (tableTagStartIndex > -1 && tableTagEndIndex > -1) {
			String tagAttributes = buffer.substring(tableTagStartIndex + "<ec:table".length(), tableTagEndIndex);
			Map datagridAttributes = convertTableTagAttributes(tagAttributes);
			/**
			 * Here the tag attributes have been transformed to ergonomics references, compatible with the new API.
			 */
			buffer.replace(tableTagStartIndex + "<ec:table".length(), tableTagEndIndex, (String) datagridAttributes.get("result"));

			/**
			 * The export tags are right after the table tag, and must be added to the datagrid tag as attributes.
			 */
			int exportTagStartIndex = buffer.indexOf("<ec:exportXls", tableTagStartIndex);
			int nextTableStartIndex = buffer.indexOf("<ec:table", tableTagStartIndex + 1);
			if (exportTagStartIndex > -1 && (nextTableStartIndex == -1 || exportTagStartIndex < nextTableStartIndex)) {
				int exportTagEndIndex = buffer.indexOf(">", exportTagStartIndex);

				tagAttributes = buffer.substring(exportTagStartIndex + "<ec:exportXls".length(), exportTagEndIndex);
				StringBuffer exportAttributes = new StringBuffer(" exportToXls=\"true\"");

				String exportFileName = getAttributeValue(tagAttributes, "fileName");

				if (exportFileName != null && exportFileName.trim().length() > 0) {
					exportAttributes.append(new StringBuffer(" exportToXlsFilename=\"").append(exportFileName).append("\"").toString());
				}

				buffer.insert(tableTagStartIndex + "<ec:table".length(), exportAttributes.toString());
			}

			/**
			 * Process inner column tag contents.
			 */
			int columnTagStartIndex = buffer.indexOf("<ec:column", tableTagStartIndex);
			// Columns that come before the next ec:table belong to this table and take their
			// inherited values from it.
			int nextTagStartIndex = buffer.indexOf("<ec:table", tableTagStartIndex + 1);

			while (columnTagStartIndex > -1 && (nextTagStartIndex == -1 || columnTagStartIndex < nextTagStartIndex)) {
				int columnTagEndIndex = buffer.indexOf(">", columnTagStartIndex);
				tagAttributes = buffer.substring(columnTagStartIndex + "<ec:column".length(), columnTagEndIndex);
				String columnAttributes = convertColumnTagAttributes(tagAttributes, datagridAttributes);
				/**
				 * Here these columns attributes have been transformed to ergonomics references, compatible with the new API.
				 */
				buffer.replace(columnTagStartIndex + "<ec:column".length(), columnTagEndIndex, columnAttributes);
				nextTagStartIndex = buffer.indexOf("<ec:table", tableTagStartIndex + 1);

				// The kept "<ec:column" text is skipped by searching from one character further
				// on.
				columnTagStartIndex = buffer.indexOf("<ec:column", columnTagStartIndex + 1);
			}

			// The start of the current table is skipped by searching from one character further
			// on, because "<ec:table" is still in the text.
			tableTagStartIndex = buffer.indexOf("<ec:table", tableTagStartIndex + 1);
			if (tableTagStartIndex > -1) {
				tableTagEndIndex = buffer.indexOf(">", tableTagStartIndex);
			}
		}

		result = buffer.toString();

		/**
		 * Replace old pattern in the resulted string.
		 */
		Iterator entries = REPLACED_PATTERNS.entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry entry = (Map.Entry) entries.next();
			result = result.replaceAll((String) entry.getKey(), (String) entry.getValue());
		}

		/**
		 * Remaining export tags are removed.
		 */
		result = result.replaceAll("\\s*<ec:exportXls.*/>", "");

		return result;
	}

	public static void main(String[] args) {

		// This is created before any conversion because the converters append their warnings to
		// it.
		LOG = new StringBuffer();

		File root = null;
		// A first argument overrides ROOT. If the path is not a directory, only the log header is
		// printed.
		if (args.length > 0) {
			root = new File(args[0]);
		} else {
			root = new File(ROOT);
		}

		if (root.isDirectory()) {
			List filesList = listFiles(root);

			for (int i = 0; i < filesList.size(); i++) {
				File file = (File) filesList.get(i);

				LOG.append(new StringBuffer("\nTransforming file: ").append(file.getAbsolutePath()).append("\n").toString());

				String content = readStringFromFile(file);

				String converted = convertToErgonomicsDatagrid(content);

				if (OVERWRITE_FILES) {
					writeStringToFile(converted, file.getParent(), file.getName());
				}

			}
		}

		System.out.println(new StringBuffer("----\n").append(LOG.toString()).toString());

		System.exit(0);
	}

}
