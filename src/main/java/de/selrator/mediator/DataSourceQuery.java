package de.selrator.mediator;

import de.selrator.ontology.ABox;
import de.selrator.ontology.datatypes.Datatype;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A query to a data source: the property URIs asked for, the properties given with a value, and
 * the statements the caller already knows.
 */
public class DataSourceQuery {
	/**
	 * The getters return these lists and the ABox directly, so callers fill the query by adding to
	 * them.
	 */
	private List<String> propertyNames = new ArrayList<String>();
	private List<PropertyWithValue> propertiesWithValues = new ArrayList<PropertyWithValue>();
	private ABox abox = new ABox();

	public List<String> getPropertyNames() {
		return propertyNames;
	}

	public List<PropertyWithValue> getPropertiesWithValues() {
		return propertiesWithValues;
	}

	public ABox getAbox() {
		return abox;
	}

	/**
	 * A property URI with the value it is compared to, and the comparator for that comparison.
	 */
	public class PropertyWithValue {
		/**
		 * The class is not static, so each instance is created through, and tied to, an enclosing
		 * query.
		 */
		private String propertyName;
		private Datatype value;
		private Comparator<Datatype> comparator;

		public PropertyWithValue(String propertyName, Datatype value, Comparator<Datatype> comparator) {
			this.propertyName = propertyName;
			this.value = value;
			this.comparator = comparator;
		}

		public String getPropertyName() {
			return propertyName;
		}

		public Datatype getValue() {
			return value;
		}
	}
}
