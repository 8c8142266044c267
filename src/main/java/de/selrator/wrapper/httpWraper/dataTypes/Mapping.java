/*
 * JAXB-bound root element Mapping, grouping five repeated kinds of entries: class, datatype
 * property, object property, pop group and unique naming mappings. A namespace attribute sits on
 * the root. Entries are read and written in the propOrder sequence. Each list is exposed only
 * through a getter that creates it on first use, so callers fill the mapping by adding to the
 * returned lists.
 */
package de.selrator.wrapper.httpWraper.dataTypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "classMapping",
    "datatypePropertyMapping",
    "objectPropertyMapping",
    "popMappingGroup",
    "uniqueNaming"
})
@XmlRootElement(name = "Mapping")
public class Mapping {

    // Each list stays null after unmarshalling if the XML has no element of that kind, until its
    // getter replaces it with an empty list.
    @XmlElement(name = "ClassMapping")
    protected List<ClassMapping> classMapping;
    @XmlElement(name = "DatatypePropertyMapping")
    protected List<DatatypePropertyMapping> datatypePropertyMapping;
    @XmlElement(name = "ObjectPropertyMapping")
    protected List<ObjectPropertyMapping> objectPropertyMapping;
    @XmlElement(name = "PopMappingGroup")
    protected List<PopMappingGroup> popMappingGroup;
    @XmlElement(name = "UniqueNaming")
    protected List<UniqueNaming> uniqueNaming;
    // Optional attribute on the root element; null when absent.
    @XmlAttribute(name = "namespace")
    protected String namespace;
    

    // Returns the live list, so adding or removing through it changes this Mapping; there is no
    // setter.
    public List<ClassMapping> getClassMapping() {
        if (classMapping == null) {
            classMapping = new ArrayList<ClassMapping>();
        }
        return this.classMapping;
    }

    // Same lazy creation as getClassMapping; the remaining list getters follow the same pattern.
    public List<DatatypePropertyMapping> getDatatypePropertyMapping() {
        if (datatypePropertyMapping == null) {
            datatypePropertyMapping = new ArrayList<DatatypePropertyMapping>();
        }
        return this.datatypePropertyMapping;
    }

    public List<ObjectPropertyMapping> getObjectPropertyMapping() {
        if (objectPropertyMapping == null) {
            objectPropertyMapping = new ArrayList<ObjectPropertyMapping>();
        }
        return this.objectPropertyMapping;
    }

    public List<PopMappingGroup> getPopMappingGroup() {
        if (popMappingGroup == null) {
            popMappingGroup = new ArrayList<PopMappingGroup>();
        }
        return this.popMappingGroup;
    }

    public List<UniqueNaming> getUniqueNaming() {
        if (uniqueNaming == null) {
            uniqueNaming = new ArrayList<UniqueNaming>();
        }
        return this.uniqueNaming;
    }

   
    public String getNamespace() {
        return namespace;
    }

   
    public void setNamespace(String value) {
        this.namespace = value;
    }

}
