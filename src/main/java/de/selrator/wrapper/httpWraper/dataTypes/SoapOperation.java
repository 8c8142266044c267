/*
 * Groups an operation's name with four lists of TagInformation entries, split into header versus
 * body and input versus output; callers fill the lists through the getters or swap them whole
 * through the setters.
 */
package de.selrator.wrapper.httpWraper.dataTypes;

import java.util.ArrayList;

public class SoapOperation {
	private String name=null;
	private ArrayList<TagInformation> headerInput=null;
	private ArrayList<TagInformation> bodyInput=null;
	
	private ArrayList<TagInformation> headerOutput=null;
	private ArrayList<TagInformation> bodyOutput=null;
	
	/**
	 * Replaces the null field initialisers with empty lists and an empty name, so the getters
	 * return non-null values unless a setter is later given null.
	 */
	public SoapOperation()
	{
		headerInput=new ArrayList<TagInformation>();
		bodyInput=new ArrayList<TagInformation>();
		headerOutput=new ArrayList<TagInformation>();
		bodyOutput=new ArrayList<TagInformation>();
		name="";
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this operation; the same holds for
	 * the other three list getters.
	 */
	public ArrayList<TagInformation> getHeaderInput() {
		return headerInput;
	}

	/**
	 * Keeps the caller's reference, so later changes to that list show up here too.
	 */
	public void setHeaderInput(ArrayList<TagInformation> headerInput) {
		this.headerInput = headerInput;
	}

	public ArrayList<TagInformation> getBodyInput() {
		return bodyInput;
	}

	public void setBodyInput(ArrayList<TagInformation> bodyInput) {
		this.bodyInput = bodyInput;
	}

	public ArrayList<TagInformation> getHeaderOutput() {
		return headerOutput;
	}

	public void setHeaderOutput(ArrayList<TagInformation> headerOutput) {
		this.headerOutput = headerOutput;
	}

	public ArrayList<TagInformation> getBodyOutput() {
		return bodyOutput;
	}

	public void setBodyOutput(ArrayList<TagInformation> bodyOutput) {
		this.bodyOutput = bodyOutput;
	}

	/**
	 * Each list prints through ArrayList's own toString, which calls TagInformation.toString per
	 * entry, so the part and use of the entries do not appear.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SoapOperation [name=");
		builder.append(this.name);
		builder.append(", headerInput=");
		builder.append(this.headerInput);
		builder.append(", bodyInput=");
		builder.append(this.bodyInput);
		builder.append(", headerOutput=");
		builder.append(this.headerOutput);
		builder.append(", bodyOutput=");
		builder.append(this.bodyOutput);
		builder.append("]");
		return builder.toString();
	}
	
	
}
