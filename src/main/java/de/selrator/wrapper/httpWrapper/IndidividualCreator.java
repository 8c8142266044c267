package de.selrator.wrapper.httpWrapper;

import de.selrator.ontology.DatatypeProperty;
import de.selrator.ontology.Individual;
import de.selrator.ontology.OntClass;
import de.selrator.ontology.OntModel;
import de.selrator.ontology.datatypes.StringDatatype;
import de.selrator.wrapper.httpWraper.dataTypes.IndividualType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class for an individual that is to be created since there is a row of values
 * on which these individuals are to be created
 * 
 * 
 */
public class IndidividualCreator {

	/**
	 * Class to be created for the individual
	 */
	OntClass oc;
	
	private String generateNewValueForInversalFunctionalPropertyValue(Individual ind)
	{
		return oc.getUri() + ind.getString();
		
	}

	public OntClass getOc() {
		return oc;
	}

	/** The number of the column to be processed by this collection.
	 * -1, if there is none.
	 */
	int column=-1;

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	/**
	 * List of properties (directly assigned to the individual) to be created
	 */
	List<DatatypePropertyCreator> datatypeProperties = new ArrayList<DatatypePropertyCreator>();
	/**
	 * List of properties linking individuals that have been created with other
	 * individuals based on the creation strategy. The other individuals are not
	 * known at this point.
	 */
	List<ObjectPropertyCreator> objectProperties = new ArrayList<ObjectPropertyCreator>();



	private boolean isThereAnInversalPropertyMappingAvailable()
	{
		for (DatatypePropertyCreator datatypeProperty : this.datatypeProperties) {
			if (datatypeProperty.isPropertyInverseFunctional()) {
				return true;	
			} 
		}
		return false;
	}
	
	/**
	 * Returns the first inverse-functional property in the TBox whose domain contains this class's
	 * local name, the text after '#'. Iteration order follows the keySet, so with several matches
	 * the pick depends on map order.
	 */
	private DatatypeProperty getInversalFunctionProperty(OntModel pModel)
	{
		for (String propoertyName : pModel.tbox.datatypeProperties.keySet()) {
			DatatypeProperty property = pModel.getDatatypeProperty(propoertyName);
			if (property.isInverseFunctional()) {
				// With no '#' in the URI, indexOf gives -1 and the whole URI is used.
				String onClass = this.oc.getUri().substring(this.oc.getUri().indexOf('#') + 1);
				if (property.getDomain().contains(onClass)) {
					return property;
				}
			}
		}	
		return null;
	}

	/**
	 * Creates the defined individual in the model and add the property links to
	 * the link parameter
	 * 
	 * @param pModel
	 *            The model in which the individuals are created
	 * @param pReader
	 *            The reader used to read the corresponding values
	 * @param list
	 *            List in which the information about open links is to be stored
	 * @param allSortedIndis
	 *            List of individuals under a certain key
	 * @param alreadyExisted
	 *            individual that is already existing
	 */
	public Individual createIndividual(OntModel baseModel, OntModel pModel, IReader pReader,
			ArrayList<ObjectPropertyLinkingObject> list,
			HashMap<String, Individual> allSortedIndis,
			Individual alreadyExisted, ArrayList<IndividualType> indis) {

		// check whether there is any property available
		if (this.datatypeProperties.size() == 0
				&& this.objectProperties.size() == 0) {
			return null;
		}
		Individual ind = null;

		// Only newly created individuals are added to indis.
		if (alreadyExisted == null) {
			ind = pModel.createIndividual(this.oc);
			IndividualType t = new IndividualType();
			t.setIndi(ind);
			t.setClassName(this.oc.getUri());
			indis.add(t);
		} else {
	
			ind = alreadyExisted;
		}

		// set the datatype properties of the individual
		// todo check integrity if property already exists
		String id = "";
		// A mapped inverse-functional property provides the key. Otherwise a key is generated, but
		// only if the base model has such a property for this class. If neither holds, id stays
		// "".
		if(isThereAnInversalPropertyMappingAvailable())
		{
			id = createIndiviuenClassicalWay(pModel, pReader, allSortedIndis, ind);
		}else
		{
			 DatatypeProperty inversalProperty = getInversalFunctionProperty(baseModel);
			 if(inversalProperty!=null)
			 {
				 id = createIndivienUsingOwnValueForInversalProperty(pModel, inversalProperty, ind, pReader, allSortedIndis);
			 }
		 }
		


		try {
			// id is never null here, since both helpers return a non-null string. Links are
			// therefore always built, even with an id of "" or "-1".
			if(id!=null)
			{
				// create the object properties (the linking information into the link
				// structure
				for (ObjectPropertyCreator opc : objectProperties) {

					try {
						// Link key has the form "id;propertyUri". An empty id gives ";uri", which
						// is why link matching depends on the branch taken above.
						String idOfUnknownObjectProperty = id + ";" + opc.op.getUri();
						ObjectPropertyLinkingObject linking = new ObjectPropertyLinkingObject(
								ind, opc.op.toString(), idOfUnknownObjectProperty,
										this.oc.getUri());
								linking.setOb(opc.op);
						list.add(linking);

					} catch (Exception e) {
						System.out.println("Error: " + e.getLocalizedMessage());
					}

				}
				return ind;
			}else
			{
				return ind;
			}
			
		} catch (Exception e) {
			Logger.getAnonymousLogger().log(Level.SEVERE, "IndivudalCreator: " + e.getMessage());
		}
		// Reached only when an exception escapes the try block.
		return null;

	}

	private String createIndivienUsingOwnValueForInversalProperty(OntModel pModel,
			DatatypeProperty inversalProperty, Individual ind,
			IReader pReader,
			HashMap<String, Individual> allSortedIndis) {
		String id="-1";
		for (DatatypePropertyCreator dpc : datatypeProperties) {
		
				dpc.addProperties(pModel, pReader, ind);
		}
				// Always true, since getInversalFunctionProperty only returns inverse-functional
				// properties.
				if (inversalProperty.isInverseFunctional()) {
					id=generateNewValueForInversalFunctionalPropertyValue(ind);
					// If the key already exists, the earlier individual keeps the entry and this
					// one does not get the property value.
					if (!allSortedIndis.containsKey(id)) {
						allSortedIndis.put(id, ind);
						pModel.addProperty(ind, inversalProperty, new StringDatatype(id));
					}
				}
			
				
		return id;
	}

	/**
	 * id ends as the last non-null inverse-functional value, or "-1" if none was read. The first
	 * individual stored under a key keeps it.
	 */
	private String createIndiviuenClassicalWay(OntModel pModel, IReader pReader,
			HashMap<String, Individual> allSortedIndis, Individual ind) {
		String id = "-1";
		for (DatatypePropertyCreator dpc : datatypeProperties) {
			dpc.addProperties(pModel, pReader, ind);
			if (dpc.isPropertyInverseFunctional() && dpc.getResultedValue()!=null) {
				id = dpc.getResultedValue().toString();
				if (id!=null && !allSortedIndis.containsKey(dpc.getResultedValue().toString())) {
					allSortedIndis.put(dpc.getResultedValue().toString(), ind);
				}
			}
		}
		return id;
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("IndidividualCreator [oc=");
		builder.append(this.oc);
		builder.append(", datatypeProperties=");
		builder.append(this.datatypeProperties);
		builder.append(", objectProperties=");
		builder.append(this.objectProperties);
		builder.append("]");
		return builder.toString();
	}

}
