package de.selrator.wrapper.httpWraper.dataTypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing the linker between source and target.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Replacement", propOrder = { "source", "target" })
public class Replacement {

	// Only source is required; target may be absent and then stays null.
	@XmlElement(required = true)
	protected String source;
	protected String target;

	/**
	 * Gets the value of the source property.
	 * 
	 * {@link String }
	 * 
	 */
	public String getSource() {
		return source;
	}

	/**
	 * Sets the value of the source property.
	 * 
	 * {@link String }
	 * 
	 */
	public void setSource(String value) {
		this.source = value;
	}

	/**
	 * Gets the value of the target property.
	 * 
	 * {@link String }
	 * 
	 */
	public String getTarget() {
		return target;
	}

	/**
	 * Sets the value of the target property.
	 * 
	 * {@link String }
	 * 
	 */
	public void setTarget(String value) {
		this.target = value;
	}

}
