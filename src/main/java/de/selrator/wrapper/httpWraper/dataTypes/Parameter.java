/*
 * Holds one named parameter with a namespace and two independent flags telling whether it belongs
 * to a header and whether to a body; nothing ties the flags together, so both may be true or both
 * false.
 */
package de.selrator.wrapper.httpWraper.dataTypes;

public class Parameter {
	/**
	 * Fields start at false and the empty string, so the no-argument constructor yields a
	 * parameter in neither part, with empty name and namespace.
	 */
	private boolean isPartOfHeader=false;
	private boolean isPartOfBody=false;
	private String nameOfParameter="";
	private String namespace="";
	public String getNamespace() {
		return namespace;
	}
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
	public boolean isPartOfHeader() {
		return isPartOfHeader;
	}
	public void setPartOfHeader(boolean isPartOfHeader) {
		this.isPartOfHeader = isPartOfHeader;
	}
	public boolean isPartOfBody() {
		return isPartOfBody;
	}
	public void setPartOfBody(boolean isPartOfBody) {
		this.isPartOfBody = isPartOfBody;
	}
	public String getNameOfParameter() {
		return nameOfParameter;
	}
	public void setNameOfParameter(String nameOfParameter) {
		this.nameOfParameter = nameOfParameter;
	}
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Parameter [isPartOfHeader=");
		builder.append(this.isPartOfHeader);
		builder.append(", isPartOfBody=");
		builder.append(this.isPartOfBody);
		builder.append(", nameOfParameter=");
		builder.append(this.nameOfParameter);
		builder.append(", namespace=");
		builder.append(this.namespace);
		builder.append("]");
		return builder.toString();
	}
	public Parameter(boolean isPartOfHeader, boolean isPartOfBody,
			String nameOfParameter, String namespace) {
		super();
		this.isPartOfHeader = isPartOfHeader;
		this.isPartOfBody = isPartOfBody;
		this.nameOfParameter = nameOfParameter;
		this.namespace = namespace;
	}
	/**
	 * Leaves namespace at its initial empty string, not null, so toString then ends in
	 * "namespace=]".
	 */
	public Parameter(boolean isPartOfHeader, boolean isPartOfBody,
			String nameOfParameter) {
		super();
		this.isPartOfHeader = isPartOfHeader;
		this.isPartOfBody = isPartOfBody;
		this.nameOfParameter = nameOfParameter;
	}
	public Parameter() {
		super();
	}
	
}
