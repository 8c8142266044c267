package de.selrator.wrapper.httpWraper.dataTypes;

/**
 * Name of an action (a top-level schema element) and the short name of its type.
 */
public class InformationOfAction {
	/**
	 * Both fields start as null, and only the setters fill them.
	 */
	private String name;
	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
