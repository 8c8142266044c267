/*
 * Pairs a string value with a JDOM Element; both fields start null and change only through the
 * setters.
 */
package de.selrator.wrapper.httpWraper.dataTypes;

import org.jdom2.Element;

public class XMLValueInformation {
	private String value;
	private Element xmlElement;
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public Element getXmlElement() {
		return xmlElement;
	}
	public void setXmlElement(Element xmlElement) {
		this.xmlElement = xmlElement;
	}
	/**
	 * Uses JDOM's Element.toString rather than serialising the element's XML content.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("XMLValueInformation [value=");
		builder.append(this.value);
		builder.append(", xmlElement=");
		builder.append(this.xmlElement);
		builder.append("]");
		return builder.toString();
	}
	
}
