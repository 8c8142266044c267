/*
 * Orders Datatype values by handing each comparison to the first value's own compareTo, so the
 * order is whatever Datatype defines.
 */
package de.selrator.wrapper.httpWrapper;

import de.selrator.ontology.datatypes.Datatype;

import java.util.Comparator;

class DatatypeComparator implements Comparator<Datatype>
{
	final SimpleHttpWrapper wrapper;

	DatatypeComparator(SimpleHttpWrapper wrapper) { this.wrapper = wrapper;  }


	@Override
	public int compare(Datatype pO1, Datatype pO2)
	{
		return pO1.compareTo(pO2);
	}
}
