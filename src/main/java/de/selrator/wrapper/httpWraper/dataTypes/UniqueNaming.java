package de.selrator.wrapper.httpWraper.dataTypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class for the UniqueNaming
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UniqueNaming", propOrder = { "dataProperName",
		"constantValue", "className" })
public class UniqueNaming {

	// DataProperName is required and repeatable. ConstantValue is optional, so its list may stay
	// empty.
	@XmlElement(name = "DataProperName", required = true)
	protected List<String> dataProperName;
	@XmlElement(name = "ConstantValue")
	protected List<String> constantValue;
	@XmlElement(name = "ClassName", required = true)
	protected String className;

	/**
	 * Gets the value of the dataProperName property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the dataProperName property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDataProperName().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 * 
	 * 
	 */
	public List<String> getDataProperName() {
		// Both list getters create their list on first use, so callers never get null and changes
		// apply to the object.
		if (dataProperName == null) {
			this.dataProperName = new ArrayList<String>();
		}
		return this.dataProperName;
	}

	/**
	 * Gets the value of the constantValue property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the constantValue property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getConstantValue().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 * 
	 * 
	 */
	public List<String> getConstantValue() {
		// Returns the stored list itself, so additions made through it become part of the object.
		if (constantValue == null) {
			this.constantValue = new ArrayList<String>();
		}
		return this.constantValue;
	}

	/**
	 * Gets the value of the className property.
	 * 
	 * {@link String }
	 * 
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * Sets the value of the className property.
	 * 
	 * {@link String }
	 * 
	 */
	public void setClassName(String value) {
		this.className = value;
	}

}
