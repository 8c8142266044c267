/*
 * Named message whose parts are an ordered list of TagInformation, filled by callers through the
 * returned list.
 */
package de.selrator.wrapper.httpWraper.dataTypes;

import java.util.ArrayList;

public class Message
{
	private String name;
	/**
	 * Created with the object, so getAllParts never returns null and always returns this same
	 * list.
	 */
	private ArrayList<TagInformation> allParts = new ArrayList<TagInformation>();
	
	public Message()
	{
		
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<TagInformation> getAllParts() {
		return allParts;
	}

	@Override
	public String toString() {
		return "Message [name=" + name + ", allParts=" + allParts + "]";
	}

	
	
	
	

}
