package de.selrator.ontology;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The assertions of a model: individuals by class URI and statements by property URI.
 */
public class ABox {
	/**
	 * Linked maps keep insertion order, so OntModel.toString lists classes and statements in the
	 * order they were first added.
	 */
	public Map<String, List<Individual>> individuals = new LinkedHashMap<String, List<Individual>>();
	public Map<String, List<DatatypePropertyStatement>> dtProperties = new LinkedHashMap<String, List<DatatypePropertyStatement>>();
	public Map<String, List<ObjectPropertyStatement>> oProperties = new LinkedHashMap<String, List<ObjectPropertyStatement>>();
}
