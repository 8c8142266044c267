package de.selrator.ontology;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An object property with domain and range given as short class names (the part after '#').
 */
public class ObjectProperty {
	private String uri;
	/**
	 * The parser fills both sets through the getters. Linked sets keep the file's order and drop
	 * duplicate names.
	 */
	private Set<String> domain = new LinkedHashSet<String>();
	private Set<String> range = new LinkedHashSet<String>();

	public ObjectProperty(String uri) {
		this.uri = uri;
	}

	public String getUri() {
		return uri;
	}

	public Set<String> getDomain() {
		return domain;
	}

	public Set<String> getRange() {
		return range;
	}

	@Override
	public String toString() {
		return uri;
	}
}
