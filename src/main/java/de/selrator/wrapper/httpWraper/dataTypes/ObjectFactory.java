/*
 * JAXB registry for the mapping classes in this package. Each create method returns a new, empty
 * instance of one bound type, with lists unset and fields at their defaults. The registry lets
 * JAXB build the objects it fills while unmarshalling a mapping document.
 */
package de.selrator.wrapper.httpWraper.dataTypes;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    
    /**
     * Public no-argument constructor, so the registry can be created by reflection.
     */
    public ObjectFactory() {
    }

    /**
     * Mapping is the root element type, so this is the object a mapping document unmarshals into.
     */
    public Mapping createMapping() {
        return new Mapping();
    }

  
    public ClassMapping createClassMapping() {
        return new ClassMapping();
    }

  
    public DatatypePropertyMapping createDatatypePropertyMapping() {
        return new DatatypePropertyMapping();
    }

   
    public ObjectPropertyMapping createObjectPropertyMapping() {
        return new ObjectPropertyMapping();
    }

   
    public PopMappingGroup createPopMappingGroup() {
        return new PopMappingGroup();
    }

    
    public UniqueNaming createUniqueNaming() {
        return new UniqueNaming();
    }

    
    public Condition createCondition() {
        return new Condition();
    }

   
    public Replacements createReplacements() {
        return new Replacements();
    }

   
    public TokenExtraction createTokenExtraction() {
        return new TokenExtraction();
    }

   
    public Replacement createReplacement() {
        return new Replacement();
    }
    /**
     * The object is created empty; its flags start as false and its list is created later, on
     * first access.
     */
    public InputRequirements createInputRequirements() {
        return new InputRequirements();
    }

   
    public PopMapping createPopMapping() {
        return new PopMapping();
    }


    public DataProperNames createDataProperNames() {
        return new DataProperNames();
    }

}
