package de.selrator.wrapper.httpWraper.dataTypes;

/**
 * What the XML reader needs to read one property from an answer: the property's URI, the path of
 * the element (XMLTag) and the attribute to read instead of the element's text.
 */
public class XMLTagExctrationInformation {
	private String propertyUri;
	private String xmlTag;
	private String attributeName;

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
}
