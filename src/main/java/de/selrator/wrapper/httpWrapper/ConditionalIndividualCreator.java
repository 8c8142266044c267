package de.selrator.wrapper.httpWrapper;

import de.selrator.ontology.Individual;
import de.selrator.ontology.OntModel;
import de.selrator.ontology.datatypes.Datatype;
import de.selrator.ontology.datatypes.StringDatatype;
import de.selrator.wrapper.httpWraper.dataTypes.IndividualType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Class for an individual that is to be created if the given conditions are fullfilled.
 *
 */
public class ConditionalIndividualCreator extends IndidividualCreator {

	/**
	 * The tag for the column based on which the condition is decided.
	 */
	int tag;

	/**
	 * The comparator for the comparision operator given in the rule.
	 */
	Comparator<Datatype> comparator;

	/**
	 * The value of the condition.
	 */
	Datatype value;

	/*
	 * (non-Javadoc)
	 *
	 * @see de.selrator.wrapper.httpWrapper.IndidividualCreator#createIndividual(de.selrator.ontology.OntModel,
	 * de.selrator.ontology.OntModel, de.selrator.wrapper.httpWrapper.IReader, java.util.ArrayList, java.util.HashMap,
	 * de.selrator.ontology.Individual, java.util.ArrayList)
	 */
	public Individual createIndividual(OntModel baseModel, OntModel pModel, IReader pReader,
			ArrayList<ObjectPropertyLinkingObject> list, HashMap<String, Individual> allSortedIndis,
			Individual alreadyExisted, ArrayList<IndividualType> indis) {

		// check wether there is any property available
		if (this.datatypeProperties.size() == 0 && this.objectProperties.size() == 0) {
			return null;
		}
		// The individual is only created if the value in the condition's column fulfils the rule.
		try {
			if (this.comparator.compare(new StringDatatype(pReader.getString(this.tag)), this.value) != 0) {
				return null;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		Individual ind = null;

		// A new individual is created and recorded in indis only when none was passed in; an
		// existing one is reused and not added again.
		if (alreadyExisted == null) {
			ind = pModel.createIndividual(this.oc);
			IndividualType t = new IndividualType();
			t.setIndi(ind);
			t.setClassName(this.oc.getUri());
			indis.add(t);
		} else {
			ind = alreadyExisted;
		}
		// Properties are added once here, then again in the next loop. Only the second loop
		// records id.
		for (DatatypePropertyCreator dpc : datatypeProperties) {
			dpc.addProperties(pModel, pReader, ind);
			if (dpc.isPropertyInverseFunctional() && dpc.getResultedValue() != null) {
				if (!allSortedIndis.containsKey(dpc.getResultedValue().toString())) {
					allSortedIndis.put(dpc.getResultedValue().toString(), ind);
				}
			}
		}

		// set the datatype properties of the individual
		String id = "-1";
		// id keeps the last inverse-functional value seen, or "-1" if there is none. Only the
		// first individual stored under a value is kept.
		for (DatatypePropertyCreator dpc : datatypeProperties) {
			dpc.addProperties(pModel, pReader, ind);
			if (dpc.isPropertyInverseFunctional() && dpc.getResultedValue() != null) {
				id = dpc.getResultedValue().toString();
				if (!allSortedIndis.containsKey(dpc.getResultedValue().toString())) {
					allSortedIndis.put(dpc.getResultedValue().toString(), ind);
				}
			}
		}
		for (ObjectPropertyCreator opc : objectProperties) {

			try {
				String idOfUnknownObjectProperty = id + ";" + opc.op.getUri();
				ObjectPropertyLinkingObject linking = new ObjectPropertyLinkingObject(ind, opc.op.toString(),
						idOfUnknownObjectProperty, this.oc.getUri());
				linking.setOb(opc.op);
				list.add(linking);

			} catch (Exception e) {
				System.out.println("Error: " + e.getLocalizedMessage());
			}

		}

		return ind;
	}

}
