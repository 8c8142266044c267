package de.selrator.wrapper.httpWraper.dataTypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds fields directly, so field names and the propOrder list must stay in step. Renaming a
 * field means updating propOrder too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PopMapping", propOrder = {
    "dataProperNames",
    "headerProperty",
    "soapAction",
    "isAValueRequired"
})
public class PopMapping {

    // Marked required for the schema; getDataProperNames still returns an empty list when nothing
    // was bound.
    @XmlElement(name = "DataProperNames", required = true)
    protected List<DataProperNames> dataProperNames;
    @XmlElement(name = "HeaderProperty", required = true)
    protected String headerProperty;
    @XmlElement(name = "SoapAction")
	protected String soapAction;
    // No XmlElement annotation, so JAXB uses the field name as the element name. A missing element
    // leaves it false.
    protected boolean isAValueRequired;

    /**
     * Gets the value of the dataProperNames property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dataProperNames property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDataProperNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DataProperNames }
     * 
     * 
     */
    public List<DataProperNames> getDataProperNames() {
        // Lazy creation means callers never see null and can add to the returned list directly.
        if (dataProperNames == null) {
            dataProperNames = new ArrayList<DataProperNames>();
        }
        return dataProperNames;
    }

    /**
     * Gets the value of the headerProperty property.
     * 
     * {@link String }
     * 
     */
    public String getHeaderProperty() {
        return headerProperty;
    }

    /**
     * Sets the value of the headerProperty property.
     * 
     * {@link String }
     * 
     */
    public void setHeaderProperty(String value) {
        this.headerProperty = value;
    }

    /**
     * Gets the value of the soapAction property.
     * 
     * {@link String }
     * 
     */
	public String getSoapAction() {
		return soapAction;
	}

    /**
     * Sets the value of the soapAction property.
     * 
     * {@link String }
     * 
     */
	public void setSoapAction(String value) {
		this.soapAction = value;
	}

    /**
     * Gets the value of the isAValueRequired property.
     * 
     */
    public boolean isIsAValueRequired() {
        return isAValueRequired;
    }

    /**
     * Sets the value of the isAValueRequired property.
     * 
     */
    public void setIsAValueRequired(boolean value) {
        this.isAValueRequired = value;
    }

}
