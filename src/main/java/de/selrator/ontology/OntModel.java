package de.selrator.ontology;

import de.selrator.ontology.datatypes.Datatype;

import java.util.ArrayList;
import java.util.List;

/**
 * An ontology model: the TBox read from an OWL file and the ABox filled by a query.
 */
public class OntModel {
	public TBox tbox = new TBox();
	public ABox abox = new ABox();
	/**
	 * Only createIndividual advances this, so ids in one model start at 0 and never repeat.
	 */
	private long individualCounter = 0;

	public TBox getTbox() {
		return tbox;
	}

	public ABox getAbox() {
		return abox;
	}

	/**
	 * Number of individuals created in this model so far.
	 */
	public long getIndividualCounter() {
		return individualCounter;
	}

	public DatatypeProperty getDatatypeProperty(String uri) {
		return tbox.datatypeProperties.get(uri);
	}

	/**
	 * Creates a new individual of the class; ids count from 0 in each model.
	 */
	public Individual createIndividual(OntClass oc) {
		// Post-increment: the first individual gets 0, and afterwards the counter equals the
		// number created.
		Individual ind = new Individual(individualCounter++, oc);
		// Individuals are filed under their class URI, with a new list the first time a class is
		// seen.
		abox.individuals.computeIfAbsent(oc.getUri(), k -> new ArrayList<Individual>()).add(ind);
		return ind;
	}

	public void addProperty(Individual subject, DatatypeProperty property, Datatype value) {
		// Statements are filed under the property URI. The same subject may get the same property
		// more than once, and each statement is kept.
		abox.dtProperties.computeIfAbsent(property.getUri(), k -> new ArrayList<DatatypePropertyStatement>())
				.add(new DatatypePropertyStatement(subject, property, value));
	}

	public void addProperty(Individual subject, ObjectProperty property, Individual object) {
		abox.oProperties.computeIfAbsent(property.getUri(), k -> new ArrayList<ObjectPropertyStatement>())
				.add(new ObjectPropertyStatement(subject, property, object));
	}

	/**
	 * One block per individual: its class, then each of its statements on a line.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		for (List<Individual> inds : abox.individuals.values()) {
			for (Individual ind : inds) {
				builder.append(ind).append('\n');
				// Every individual scans all statements, so the cost grows with individuals times
				// statements.
				for (List<DatatypePropertyStatement> stats : abox.dtProperties.values()) {
					for (DatatypePropertyStatement st : stats) {
						// This is a reference comparison, so a statement is printed only under the
						// very Individual object it was created with.
						if (st.subject == ind) {
							builder.append("  ").append(st.property.getUri()).append(" = ").append(st.object).append('\n');
						}
					}
				}
				for (List<ObjectPropertyStatement> stats : abox.oProperties.values()) {
					for (ObjectPropertyStatement st : stats) {
						if (st.subject == ind) {
							builder.append("  ").append(st.property.getUri()).append(" -> ").append(st.object).append('\n');
						}
					}
				}
			}
		}
		return builder.toString();
	}
}
