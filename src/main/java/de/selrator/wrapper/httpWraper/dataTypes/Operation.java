/*
 * Mutable holder for one service operation: its name, an input and an output action, prefix,
 * namespace and message, the two action names, and a SoapOperation. equals and hashCode compare
 * the same ten fields: name, the four input strings, the four output strings and soapOperation. A
 * null field is equal only to a null field. inputActionName and outputActionName are not part of
 * equality, hashing or toString.
 */
package de.selrator.wrapper.httpWraper.dataTypes;

public class Operation {
	
	private String name;
	private String inputAction;
	private String inputActionName;
	private String inputPrefix;
	private String inputNamespace;
	private String inputMessage;
	private String outputAction;
	private String outputActionName;

	private String outputPrefix;
	private String outputNamespace;
	private String outputMessage;
	/**
	 * Compared through its own equals and hashCode, so the equality of two Operations depends on
	 * how SoapOperation defines them.
	 */
	private SoapOperation soapOperation;
	

	/**
	 * This name and inputActionName play no part in equals or hashCode, so two operations that
	 * differ only in these names count as equal.
	 */
	public String getOutputActionName() {
		return outputActionName;
	}
	public void setOutputActionName(String outputActionName) {
		this.outputActionName = outputActionName;
	}
	public String getInputActionName() {
		return inputActionName;
	}
	public void setInputActionName(String inputActionName) {
		this.inputActionName = inputActionName;
	}
	public SoapOperation getSoapOperation() {
		return soapOperation;
	}
	public void setSoapOperation(SoapOperation soapOperation) {
		this.soapOperation = soapOperation;
	}
	
	
	/**
	 * Folds the ten fields in a fixed order, starting at 1 and computing result = 31 * result +
	 * field hash, with null counted as 0. If every field is null, the result is 31 to the tenth
	 * power, which wraps around in int. Reordering the steps changes the hash values but not which
	 * objects are equal. Because every setter changes a hashed field, changing an Operation while
	 * it is a key in a HashMap or an element of a HashSet leaves it stored under its old hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((inputAction == null) ? 0 : inputAction.hashCode());
		result = prime * result
				+ ((inputMessage == null) ? 0 : inputMessage.hashCode());
		result = prime * result
				+ ((inputNamespace == null) ? 0 : inputNamespace.hashCode());
		result = prime * result
				+ ((inputPrefix == null) ? 0 : inputPrefix.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result
				+ ((outputAction == null) ? 0 : outputAction.hashCode());
		result = prime * result
				+ ((outputMessage == null) ? 0 : outputMessage.hashCode());
		result = prime * result
				+ ((outputNamespace == null) ? 0 : outputNamespace.hashCode());
		result = prime * result
				+ ((outputPrefix == null) ? 0 : outputPrefix.hashCode());
		result = prime * result
				+ ((soapOperation == null) ? 0 : soapOperation.hashCode());
		return result;
	}
	/**
	 * Returns true at once for the same object and false for null; otherwise it checks each of the
	 * ten fields in turn and stops at the first difference.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses an exact class match rather than instanceof, so an instance of a subclass is never
		// equal to a plain Operation.
		if (getClass() != obj.getClass())
			return false;
		Operation other = (Operation) obj;
		// The null branch makes two null fields equal and a null field unequal to a set one; the
		// same pattern repeats for each field below.
		if (inputAction == null) {
			if (other.inputAction != null)
				return false;
		} else if (!inputAction.equals(other.inputAction))
			return false;
		if (inputMessage == null) {
			if (other.inputMessage != null)
				return false;
		} else if (!inputMessage.equals(other.inputMessage))
			return false;
		if (inputNamespace == null) {
			if (other.inputNamespace != null)
				return false;
		} else if (!inputNamespace.equals(other.inputNamespace))
			return false;
		if (inputPrefix == null) {
			if (other.inputPrefix != null)
				return false;
		} else if (!inputPrefix.equals(other.inputPrefix))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (outputAction == null) {
			if (other.outputAction != null)
				return false;
		} else if (!outputAction.equals(other.outputAction))
			return false;
		if (outputMessage == null) {
			if (other.outputMessage != null)
				return false;
		} else if (!outputMessage.equals(other.outputMessage))
			return false;
		if (outputNamespace == null) {
			if (other.outputNamespace != null)
				return false;
		} else if (!outputNamespace.equals(other.outputNamespace))
			return false;
		if (outputPrefix == null) {
			if (other.outputPrefix != null)
				return false;
		} else if (!outputPrefix.equals(other.outputPrefix))
			return false;
		if (soapOperation == null) {
			if (other.soapOperation != null)
				return false;
		} else if (!soapOperation.equals(other.soapOperation))
			return false;
		return true;
	}
	public String getName() {
		return name;
	}
	/**
	 * Changing name, or any of the other compared fields, changes both equals and hashCode for
	 * this object.
	 */
	public void setName(String name) {
		this.name = name;
	}
	public String getInputAction() {
		return inputAction;
	}
	public void setInputAction(String inputAction) {
		this.inputAction = inputAction;
	}
	public String getInputPrefix() {
		return inputPrefix;
	}
	public void setInputPrefix(String inputPrefix) {
		this.inputPrefix = inputPrefix;
	}
	public String getInputNamespace() {
		return inputNamespace;
	}
	public void setInputNamespace(String inputNamespace) {
		this.inputNamespace = inputNamespace;
	}
	public String getInputMessage() {
		return inputMessage;
	}
	public void setInputMessage(String inputMessage) {
		this.inputMessage = inputMessage;
	}
	public String getOutputAction() {
		return outputAction;
	}
	public void setOutputAction(String outputAction) {
		this.outputAction = outputAction;
	}
	public String getOutputPrefix() {
		return outputPrefix;
	}
	public void setOutputPrefix(String outputPrefix) {
		this.outputPrefix = outputPrefix;
	}
	public String getOutputNamespace() {
		return outputNamespace;
	}
	public void setOutputNamespace(String outputNamespace) {
		this.outputNamespace = outputNamespace;
	}
	public String getOutputMessage() {
		return outputMessage;
	}
	public void setOutputMessage(String outputMessage) {
		this.outputMessage = outputMessage;
	}
	/**
	 * Prints the ten compared fields; the two action names are left out, so two printed operations
	 * can look the same yet differ there.
	 */
	@Override
	public String toString() {
		return "Operation [name=" + name + ", inputAction=" + inputAction
				+ ", inputPrefix=" + inputPrefix + ", inputNamespace="
				+ inputNamespace + ", inputMessage=" + inputMessage
				+ ", outputAction=" + outputAction + ", outputPrefix="
				+ outputPrefix + ", outputNamespace=" + outputNamespace
				+ ", outputMessage=" + outputMessage + ", soapOperation="
				+ soapOperation + "]";
	}
	
	

}
