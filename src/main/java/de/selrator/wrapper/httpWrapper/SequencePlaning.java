package de.selrator.wrapper.httpWrapper;

import de.selrator.mediator.DataSourceQuery;
import de.selrator.wrapper.httpWraper.dataTypes.DatatypePropertyMapping;

import java.util.ArrayList;
import java.util.List;

public class SequencePlaning {
	/**
	 * Returns rows of property names: row 0 holds the given-value and independent properties, each
	 * later row holds one dependent property in load order.
	 */
	public ArrayList<ArrayList<String>> orderSequenceByDependencies(DataSourceQuery pDsc, Mapping m){
		ArrayList<ArrayList<String>> result = new ArrayList<ArrayList<String>>();		
		ArrayList<String> allProperties = new ArrayList<String>();
		allProperties.addAll(pDsc.getPropertyNames());
		//remove the properties with values from the list because loading them is trivial.
		for (DataSourceQuery.PropertyWithValue prop : pDsc.getPropertiesWithValues()) {
			if (allProperties.contains(prop.getPropertyName())) {
				allProperties.remove(prop.getPropertyName());
			}
		}		
		//remove all properties without mapping
		for (int i = 0; i < allProperties.size();) {
			boolean contain = false;
			for (DatatypePropertyMapping mapping : m.m.getDatatypePropertyMapping()) {
				if(mapping.getPropertyName().equals(allProperties.get(i))){
					contain = true;
					break;
				}
			}
			if (!contain) {
				allProperties.remove(i);
				i--;
			}
			i++;
		}		
		//order the properties by their input dependencies and collect those without requirements
	
		ArrayList<String> allNon = new ArrayList<String>();
		// Each property is moved in front once only, so properties that require each other end the scan.
		ArrayList<String> allMoved = new ArrayList<String>();
		for (int j = 0; j < allProperties.size(); j++) {
			boolean found = false;
			for (DatatypePropertyMapping mapping : m.m.getDatatypePropertyMapping()) {
				if (mapping.getPropertyName().equals(allProperties.get(j))) {
					if (mapping.getInputRequirements().isIsAAttributeRequired()) {
						//check each property input
						List<String> allNames =	  mapping.getInputRequirements().getInputPropertyName();
						//if property input exist
						if (allNames != null && allNames.size() > 0) {
							for (String propName : allNames) {
								//names without a namespace get the mapping's namespace in front
								if (!propName.contains("#")) {
									propName= m.m.getNamespace()+"#"+propName;
								}								
								for (int pos = 0; pos < allProperties.size(); pos++) {
									if (allProperties.get(pos).equals(propName)) {
										//move a required property that comes later in front of the current one and start over
										if (pos > j && !allMoved.contains(propName)) {
											allProperties.remove(pos);
											allProperties.add(j, propName);
											allMoved.add(propName);
											// Restarting from -1 lets the loop's j++ resume at 0
											// and recheck every dependency after the move.
											j = -1;
											found = true;
											break;
										}
									}
								}
								if (found) {
									break;
								}
							}
						} else {
							System.err.println("The property which is required as input isn't be named");
						}
					}else if(!allNon.contains(allProperties.get(j))){
						allNon.add(allProperties.get(j));
					}
				}
				if (found) {
					break;
				}
			}
		}
		//remove all nonDependent elements
		for (int j = 0; j < allProperties.size(); j++) {
			if (allNon.contains(allProperties.get(j))) {
				allProperties.remove(j);
				j--;
			}			
		}
		for (int j = 0; j < allProperties.size(); j++) {
			ArrayList<String> OneRow = new ArrayList<String>();
			OneRow.add(allProperties.get(j));
			result.add(OneRow);
		}
		result.add(0, allNon);
		for (DataSourceQuery.PropertyWithValue prop : pDsc.getPropertiesWithValues()) {
			// Inserting each at index 0 puts the properties with values in reverse order ahead of
			// the independent ones.
			result.get(0).add(0, prop.getPropertyName());
		}		
		return result;
	}
	
	public static void main(String[] args) {
	}

}
