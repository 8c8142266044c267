/*
 * Mutable pair of an ontology Individual and a class name, with a toString for printing.
 */
package de.selrator.wrapper.httpWraper.dataTypes;

import de.selrator.ontology.Individual;

public class IndividualType {

	/**
	 * Defaults are null and an empty string, so toString prints indi=null and an empty className
	 * until the setters run.
	 */
	Individual indi = null;
	String className = "";
	public Individual getIndi() {
		return indi;
	}
	public void setIndi(Individual indi) {
		this.indi = indi;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	@Override
	public String toString() {
		return "IndividualType [indi=" + indi + ", className=" + className
				+ "]";
	}
	
	
	
	
}
