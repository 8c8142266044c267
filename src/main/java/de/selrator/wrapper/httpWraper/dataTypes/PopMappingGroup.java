package de.selrator.wrapper.httpWraper.dataTypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PopMappingGroup complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PopMappingGroup", propOrder = {
    "popMapping"
})
public class PopMappingGroup {

    // Not marked required, so an unmarshalled group may have no PopMapping elements; the getter
    // then yields an empty list.
    @XmlElement(name = "PopMapping")
    protected List<PopMapping> popMapping;

    /**
     * Gets the value of the popMapping property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the popMapping property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPopMapping().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PopMapping }
     * 
     * 
     */
    public List<PopMapping> getPopMapping() {
        // Creates the list on first access so callers always get a live, non-null list.
        if (popMapping == null) {
            popMapping = new ArrayList<PopMapping>();
        }
        return this.popMapping;
    }


}
