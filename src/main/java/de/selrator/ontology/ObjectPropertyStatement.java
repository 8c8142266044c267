package de.selrator.ontology;

/**
 * subject property object, with an individual as object.
 */
public class ObjectPropertyStatement {
	public Individual subject;
	public ObjectProperty property;
	/**
	 * The object is an individual, so the model prints it with its class URI and id.
	 */
	public Individual object;

	public ObjectPropertyStatement(Individual subject, ObjectProperty property, Individual object) {
		this.subject = subject;
		this.property = property;
		this.object = object;
	}
}
