package de.selrator.wrapper.httpWraper.dataTypes;

/**
 * Holds one part with its name, complex datatype and namespace prefix. No field has a default, so
 * all start as null.
 */
public class Part {

	private String name;
	private String complexDatatype;
	private String prefixNamespace;

	/**
	 * True only when the name is exactly "parameter"; the check is case-sensitive. Throws
	 * NullPointerException if the name was never set.
	 */
	public boolean isAreferenceToAComplexDataType()
	{
		if(this.name.equals("parameter"))
		{
			return true;
		}
		return false;
	}
	/**
	 * Gets the value of the name property.
	 * 
	 * {@link String }
	 * 
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * {@link String }
	 * 
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the value of the complexDatatype property.
	 * 
	 * {@link String }
	 * 
	 */
	public String getComplexDatatype() {
		return this.complexDatatype;
	}

	/**
	 * Sets the value of the complexDatatype property.
	 * 
	 * {@link String }
	 * 
	 */
	public void setComplexDatatype(String complexDatatype) {
		this.complexDatatype = complexDatatype;
	}

	/**
	 * Gets the value of the prefixNamespace property.
	 * 
	 * {@link String }
	 * 
	 */
	public String getPrefixNamespace() {
		return this.prefixNamespace;
	}

	/**
	 * Sets the value of the prefixNamespace property.
	 * 
	 * {@link String }
	 * 
	 */
	public void setPrefixNamespace(String prefixNamespace) {
		this.prefixNamespace = prefixNamespace;
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Part [name=");
		builder.append(this.name);
		builder.append(", complexDatatype=");
		builder.append(this.complexDatatype);
		builder.append(", prefixNamespace=");
		builder.append(this.prefixNamespace);
		builder.append("]");
		return builder.toString();
	}



}
