package de.selrator.wrapper.httpWraper.dataTypes;

/**
 * What the XML reader needs to read one property from an answer: the property's URI, the path of
 * the element (XMLTag), the attribute to read instead of the element's text, and the
 * preprocessing of the value.
 */
public class XMLTagExctrationInformation {
	private String propertyUri;
	private String xmlTag;
	private String attributeName;
	/**
	 * Both stay null unless set, and StringReader then skips that preprocessing step.
	 */
	private TokenExtraction tokenExtraction;
	private Replacements replacements;

	/**
	 * A null attribute name makes the reader take the element's text instead. Because equals is
	 * not overridden, StringReader's map tells entries apart by reference even when their fields
	 * are equal.
	 */
	public XMLTagExctrationInformation(String propertyUri, String xmlTag, String attributeName) {
		this.propertyUri = propertyUri;
		this.xmlTag = xmlTag;
		this.attributeName = attributeName;
	}

	public String getPropertyUri() {
		return propertyUri;
	}

	public String getXmlTag() {
		return xmlTag;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public TokenExtraction getTokenExtraction() {
		return tokenExtraction;
	}

	public void setTokenExtraction(TokenExtraction tokenExtraction) {
		this.tokenExtraction = tokenExtraction;
	}

	public Replacements getReplacements() {
		return replacements;
	}

	public void setReplacements(Replacements replacements) {
		this.replacements = replacements;
	}
}
