package de.selrator.ontology;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The terminology of a model: classes and properties, each filed under its full URI.
 */
public class TBox {
	public Map<String, OntClass> classes = new LinkedHashMap<String, OntClass>();
	public Map<String, DatatypeProperty> datatypeProperties = new LinkedHashMap<String, DatatypeProperty>();
	public Map<String, ObjectProperty> objectProperties = new LinkedHashMap<String, ObjectProperty>();

	/**
	 * This is the same map as classes, keyed by full URI; short names must be extended before a
	 * lookup.
	 */
	public Map<String, OntClass> getSimpleClasses() {
		return classes;
	}

	public Map<String, DatatypeProperty> getDatatypeProperties() {
		return datatypeProperties;
	}

	public Map<String, ObjectProperty> getObjectProperties() {
		return objectProperties;
	}
}
