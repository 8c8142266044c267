package de.selrator.wrapper.httpWraper.dataTypes;

/**
 * Holds one part of a WSDL message with its name, the part attribute, the message (the complex
 * datatype it names), the namespace prefix of that message and its use. No field has a default,
 * so all start as null.
 */
public class TagInformation {

	private String name;
	/**
	 * The part attribute is kept apart from name; only name decides
	 * isAreferenceToAComplexDataType.
	 */
	private String part;
	private String complexDatatype;
	private String prefixNamespace;
	private String use;

	/**
	 * True only when the name is exactly "parameters", the part name of a document/literal
	 * wrapped message; the check is case-sensitive. Throws NullPointerException if the name was
	 * never set.
	 */
	public boolean isAreferenceToAComplexDataType()
	{
		if(this.name.equals("parameters"))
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

	public String getPart() {
		return this.part;
	}

	public void setPart(String part) {
		this.part = part;
	}

	/**
	 * The message is the name of the complex datatype.
	 */
	public String getMessage() {
		return this.complexDatatype;
	}

	/**
	 * setMessage and setComplexDatatype write the same field, as do setPrefixOfMessage and
	 * setPrefixNamespace, so the last call wins.
	 */
	public void setMessage(String message) {
		this.complexDatatype = message;
	}

	public String getPrefixOfMessage() {
		return this.prefixNamespace;
	}

	public void setPrefixOfMessage(String prefix) {
		this.prefixNamespace = prefix;
	}

	public String getUse() {
		return this.use;
	}

	public void setUse(String use) {
		this.use = use;
	}

	/**
	 * The part and use fields are left out of the string form.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TagInformation [name=");
		builder.append(this.name);
		builder.append(", complexDatatype=");
		builder.append(this.complexDatatype);
		builder.append(", prefixNamespace=");
		builder.append(this.prefixNamespace);
		builder.append("]");
		return builder.toString();
	}



}
