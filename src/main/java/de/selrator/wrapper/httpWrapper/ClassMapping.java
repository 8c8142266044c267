package de.selrator.wrapper.httpWrapper;

import de.selrator.ontology.datatypes.Datatype;

import java.util.Comparator;

/**
 * Class that represents a mapping from a column to a class token.
 *
 */
public class ClassMapping {
	/**
	 * The id of the column.
	 */
	int id;

	/**
	 * The class name.
	 */
	String className;

	/**
	 * The condition for the column.
	 */
	int conditionColumn;

	/**
	 * The comparator.
	 */
	Comparator<Datatype> comparator;

	/**
	 * The value of the condition.
	 */
	Datatype value;
}
