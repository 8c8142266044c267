package de.selrator.wrapper.httpWrapper;

import de.selrator.ontology.Individual;
import de.selrator.ontology.datatypes.Datatype;
import de.selrator.ontology.datatypes.StringDatatype;
import de.selrator.wrapper.httpWraper.dataTypes.AdditionalLinkingInforamtion;
import de.selrator.wrapper.httpWraper.dataTypes.Replacement;
import de.selrator.wrapper.httpWraper.dataTypes.TokenExtraction;
import de.selrator.wrapper.httpWraper.dataTypes.XMLTagExctrationInformation;
import de.selrator.wrapper.httpWraper.dataTypes.XMLValueInformation;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * Reads an XML answer. An XMLTag is a path of element names, such as "bank/name", matched at any
 * depth and without regard to namespaces; the n-th element found for each path belongs to record
 * n. A record's element is the parent of the value's element, or the element that carries the
 * attribute when AttributeName is given. Each value is preprocessed as its mapping says: first the
 * TokenExtraction, then each Replacement in turn.
 */
public class StringReader implements IReader {
	/**
	 * One builder serves all answers, and the features set in the constructor hold for every
	 * parse.
	 */
	private SAXBuilder builder = new SAXBuilder();
	/**
	 * Values of the current answer for each property.
	 */
	private LinkedHashMap<XMLTagExctrationInformation, List<XMLValueInformation>> allValues = new LinkedHashMap<XMLTagExctrationInformation, List<XMLValueInformation>>();
	/**
	 * Values of every answer read so far by property URI. reset keeps them, since the linking of
	 * object properties runs after all answers of a group are read.
	 */
	private HashMap<String, List<AdditionalLinkingInforamtion>> allLinkingInformation = new HashMap<String, List<AdditionalLinkingInforamtion>>();
	/**
	 * This map is filled by getValue with an individual. reset leaves it, so it covers every
	 * answer read.
	 */
	private HashMap<Individual, Element> allIndiviuals = new HashMap<Individual, Element>();
	/**
	 * max is the largest number of values any property had in the current answer. current is the
	 * record index and is -1 before the first call to next.
	 */
	private int max = 0;
	private int current = -1;

	public StringReader() {
		// Do not resolve external entities or DTDs of the answers
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	}

	/**
	 * Parses the answer and collects the values of each property. An answer that is no XML gives
	 * no records.
	 */
	public void setText(String text, List<XMLTagExctrationInformation> tagInformation) {
		// These are cleared before parsing, so an answer that fails leaves no records from the
		// previous one, and next returns false at once.
		allValues.clear();
		max = 0;
		current = -1;
		Element root;
		try {
			root = builder.build(new java.io.StringReader(text)).getRootElement();
		} catch (JDOMException | IOException e) {
			System.err.println("Answer is no XML: " + e);
			return;
		}
		for (XMLTagExctrationInformation info : tagInformation) {
			List<XMLValueInformation> values = new ArrayList<XMLValueInformation>();
			// The tag is split on '/', so "bank/name" needs a name element directly under a bank
			// element.
			collect(root, info.getXmlTag().split("/"), info, values);
			allValues.put(info, values);
			// The property with the most values sets the record count. For example, 3 names and 2
			// IBANs give max 3, and record 2 (counting from 0) has no IBAN.
			max = Math.max(max, values.size());
			// Linking values are appended per property URI and kept across answers.
			List<AdditionalLinkingInforamtion> linking = allLinkingInformation.computeIfAbsent(info.getPropertyUri(),
					k -> new ArrayList<AdditionalLinkingInforamtion>());
			for (XMLValueInformation value : values) {
				linking.add(new AdditionalLinkingInforamtion(value.getValue(), value.getXmlElement()));
			}
		}
	}

	private void collect(Element element, String[] path, XMLTagExctrationInformation info, List<XMLValueInformation> values) {
		String attributeName = info.getAttributeName();
		// The search continues below a match, so nested matches are collected too, in document
		// order.
		if (matches(element, path)) {
			XMLValueInformation value = new XMLValueInformation();
			if (attributeName != null) {
				// An element without the attribute gives null and is skipped below, which shifts
				// the record numbers of that property.
				value.setValue(element.getAttributeValue(attributeName));
				value.setXmlElement(element);
			} else {
				// getText takes only the element's own direct text, without that of its children,
				// and does not trim it.
				value.setValue(element.getText());
				// The root has no parent, so the root serves as its own record.
				value.setXmlElement(element.getParentElement() != null ? element.getParentElement() : element);
			}
			if (value.getValue() != null) {
				value.setValue(preprocess(info, value.getValue()));
				values.add(value);
			}
		}
		for (Element child : element.getChildren()) {
			collect(child, path, info, values);
		}
	}

	/**
	 * Example: StartPosition 1 and the Replacement a to o turn "Lukas" into "ukos".
	 */
	private String preprocess(XMLTagExctrationInformation info, String value) {
		TokenExtraction token = info.getTokenExtraction();
		if (token != null) {
			// The end is capped at the value's length: StartPosition 2 and EndPosition 10 turn
			// "Lukas" into "kas".
			int end = token.getEndPosition() != null ? Math.min(token.getEndPosition(), value.length()) : value.length();
			// A start at or past the end gives "" instead of an exception.
			value = token.getStartPosition() < end ? value.substring(token.getStartPosition(), end) : "";
		}
		if (info.getReplacements() != null) {
			for (Replacement replacement : info.getReplacements().getReplacement()) {
				// Replacements run in list order, each on the result of the one before, and
				// replace every occurrence. A missing target deletes the source text.
				value = value.replace(replacement.getSource(), replacement.getTarget() != null ? replacement.getTarget() : "");
			}
		}
		return value;
	}

	private boolean matches(Element element, String[] path) {
		// The path is compared from the element upwards, so it needs to match only the last steps
		// of the element's ancestry: "bank/name" also matches a/bank/name.
		for (int i = path.length - 1; i >= 0; i--) {
			if (element == null || !element.getName().equals(path[i])) {
				return false;
			}
			element = element.getParentElement();
		}
		return true;
	}

	@Override
	public void setText(String text, ArrayList<String> tagPathes) {
		// Each path serves as its own property URI, with no attribute and no preprocessing.
		List<XMLTagExctrationInformation> tagInformation = new ArrayList<XMLTagExctrationInformation>();
		for (String tag : tagPathes) {
			tagInformation.add(new XMLTagExctrationInformation(tag, tag, null));
		}
		setText(text, tagInformation);
	}

	private XMLValueInformation getCurrent(String propertyUri, String tag) {
		for (XMLTagExctrationInformation info : allValues.keySet()) {
			// The first entry with the tag wins. When propertyUri is null, the tag alone decides.
			if ((propertyUri == null || info.getPropertyUri().equals(propertyUri)) && info.getXmlTag().equals(tag)) {
				List<XMLValueInformation> values = allValues.get(info);
				// This gives null before the first next, after the last record, and for properties
				// with fewer values.
				if (current >= 0 && current < values.size()) {
					return values.get(current);
				}
				return null;
			}
		}
		return null;
	}

	@Override
	public boolean next() throws IOException {
		// next must be called once before the first record can be read.
		current++;
		return current < max;
	}

	@Override
	public Datatype getValue(String tag) throws ParseException {
		return getValue(null, tag);
	}

	@Override
	public Datatype getValue(String propertyUri, String tag) throws ParseException {
		XMLValueInformation value = getCurrent(propertyUri, tag);
		if (value == null) {
			return null;
		}
		return new StringDatatype(value.getValue());
	}

	/**
	 * Like getValue, and remembers the record's element as the source of the individual.
	 */
	public Datatype getValue(String propertyUri, String tag, Individual individual) throws ParseException {
		XMLValueInformation value = getCurrent(propertyUri, tag);
		if (value == null) {
			return null;
		}
		// This links the individual to its record's element, so its links can be found later.
		allIndiviuals.put(individual, value.getXmlElement());
		return new StringDatatype(value.getValue());
	}

	public HashMap<Individual, Element> getAllIndiviuals() {
		return allIndiviuals;
	}

	/**
	 * The latest value of the property equal to the given one, with its element, or null.
	 */
	public AdditionalLinkingInforamtion getSpecificAdditionalInformation(String propertyUri, String value) {
		List<AdditionalLinkingInforamtion> all = allLinkingInformation.get(propertyUri);
		if (all == null) {
			return null;
		}
		// The list is searched from the end, so a value read later wins over an earlier equal one.
		for (int i = all.size() - 1; i >= 0; i--) {
			if (all.get(i).getValue().equals(value)) {
				return all.get(i);
			}
		}
		return null;
	}

	/**
	 * All values read for the property, or null when no answer had one.
	 */
	public List<AdditionalLinkingInforamtion> getAdditionalInformation(String propertyUri) {
		List<AdditionalLinkingInforamtion> all = allLinkingInformation.get(propertyUri);
		// An empty list is also reported as null, so callers need to check only for null.
		if (all == null || all.isEmpty()) {
			return null;
		}
		return all;
	}

	/**
	 * The values of those objects whose element lies inside the subject's element.
	 */
	public List<String> find(AdditionalLinkingInforamtion subject, List<AdditionalLinkingInforamtion> objects) {
		List<String> result = new ArrayList<String>();
		for (AdditionalLinkingInforamtion object : objects) {
			if (checkIfItIsAChildren(subject.getElement(), object.getElement())) {
				result.add(object.getValue());
			}
		}
		return result;
	}

	/**
	 * True when child lies below parent in the same document.
	 */
	public boolean checkIfItIsAChildren(Element parent, Element child) {
		// The walk starts at the child's parent, so an element never counts as its own child.
		// Elements are compared by reference.
		for (Element e = child.getParentElement(); e != null; e = e.getParentElement()) {
			if (e == parent) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void reset() {
		// Rewinds and forgets the records of the current answer; the linking information stays.
		allValues.clear();
		max = 0;
		current = -1;
	}

	@Override
	public void open() {

	}

	@Override
	public String getString(int pPos) throws IOException {
		return null;
	}

	@Override
	public Date getDate(int pPos) throws ParseException, IOException {
		return null;
	}

	@Override
	public double getDouble(int pPos) throws IOException, ParseException {
		return 0;
	}

	@Override
	public int getInt(int pPos) throws NumberFormatException, IOException {
		return 0;
	}

	@Override
	public boolean getBoolean(int pPos) throws IOException {
		return false;
	}

	@Override
	public void loadDatatypeDefinition(String pFileName) {

	}

	@Override
	public void setDateFormat(DateFormat pDateFormat) {

	}
}
