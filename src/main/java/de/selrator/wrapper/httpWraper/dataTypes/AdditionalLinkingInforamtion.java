package de.selrator.wrapper.httpWraper.dataTypes;

import org.jdom2.Element;

/**
 * The value of an identifying property in one record, with the element it was read from.
 */
public class AdditionalLinkingInforamtion {
	private String value;
	/**
	 * StringReader.find uses this element to test whether one value lies inside another value's
	 * record.
	 */
	private Element element;

	public AdditionalLinkingInforamtion(String value, Element element) {
		this.value = value;
		this.element = element;
	}

	public String getValue() {
		return value;
	}

	public Element getElement() {
		return element;
	}
}
