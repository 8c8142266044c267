package de.selrator.ontology;

/**
 * An individual of a class; the id is unique within the model that created it.
 */
public class Individual {
	public long id;
	private OntClass type;

	public Individual(long id, OntClass type) {
		this.id = id;
		this.type = type;
	}

	/**
	 * The local name of the individual, e.g. "_3" for id 3.
	 */
	public String getString() {
		// Only the id is used here; toString adds the class, e.g. "ns#Bank" and id 3 give
		// "ns#Bank_3".
		return "_" + id;
	}

	@Override
	public String toString() {
		return type.getUri() + getString();
	}
}
