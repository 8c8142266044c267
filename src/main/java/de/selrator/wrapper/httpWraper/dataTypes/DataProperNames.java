/*
 * Pairs an ontology data property name with the name the web service uses for it, bound by JAXB as
 * two elements in that order.
 */
package de.selrator.wrapper.httpWraper.dataTypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataProperNames", propOrder = {
    "dataProperName",
    "webServicePropertyName"
})
public class DataProperNames {

    // Required element, so a valid document always carries it.
    @XmlElement(name = "DataProperName", required = true)
    protected String dataProperName;
    // Optional element; it stays null when the XML leaves it out, so callers must check for null.
    @XmlElement(name = "WebServicePropertyName")
    protected String webServicePropertyName;
   

    public String getDataProperName() {
        return dataProperName;
    }

   
    public void setDataProperName(String value) {
        this.dataProperName = value;
    }

   
    public String getWebServicePropertyName() {
        return webServicePropertyName;
    }

  
    public void setWebServicePropertyName(String value) {
        this.webServicePropertyName = value;
    }

}
