package de.selrator.wrapper.httpWrapper;

import de.selrator.ontology.DatatypeProperty;
import de.selrator.ontology.DatatypePropertyStatement;
import de.selrator.ontology.Individual;
import de.selrator.ontology.OntModel;
import de.selrator.ontology.datatypes.Datatype;
import de.selrator.ontology.datatypes.StringDatatype;

import java.text.ParseException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class to create a datatype property
 *
 */
public class DatatypePropertyCreator {
	/**
	 * Property to be created
	 */
	DatatypeProperty p;
	/**
	 * Tag that is resembling the value for the property
	 */
	String tag;
	
	Datatype resultedValue=null;
	public Datatype getResultedValue() {
		return resultedValue; 
	}
	/**
	 * 
	 * @return true if Property is InverseFunctional otherwise false
	 */
	public boolean isPropertyInverseFunctional()
	{
		return p.isInverseFunctional();
		
	}
	
	/**
	 * A StringReader is asked with the property URI as well as the tag; any other reader gets the
	 * tag only. A ParseException gives null.
	 */
	public Datatype getValueOfProperty(IReader pReader)
	{
		Datatype value;
		try {
			if (pReader instanceof StringReader) {
				value = pReader.getValue(this.p.getUri(), this.tag);		
			
			}else{
				value = pReader.getValue(this.tag);		
			}
			
		} catch (ParseException e) {
			return null;
		}
		return value;
		
	}

	/**
	 * Given a the individual <code>pInd</code> adds the property to the model (<code>pModel</code>) utilizing the value read by 
	 * the reader <code>pReader</code> using the given tag.
	 * @param pModel The model
	 * @param pReader Reader for the model containing the values
	 * @param pInd Individual for which the property values should be added
	 */
	public void addProperties(OntModel pModel, IReader pReader, Individual pInd) {
		// Exits with no change when the value is null, an empty string or fails to parse;
		// resultedValue is then null, so no value of an earlier row remains.
		this.resultedValue = null;
		Datatype value;
		try {
			if (pReader instanceof StringReader) {
				value = ((StringReader)pReader).getValue(this.p.getUri(), this.tag,pInd);		
			
			}else{
				value = pReader.getValue(this.tag);		
			}
			if (value == null) {

				return;
			} else if(value instanceof StringDatatype)
			{
				String s=value.getString();
				if(s.length()==0)
				{
					return;
				}

			}
		} catch (ParseException e) {


			return;
		}
		this.resultedValue=value;
 
		if (null != value) {
			boolean contained = false;
			String source="";
			String target="";
			// Skips the add when this individual already has the same value for this property. An
			// "N/A(" value also counts as a match against any existing "N/A(" value.
			if(pModel.getAbox().dtProperties.containsKey(p.getUri()))
			{
				List<DatatypePropertyStatement> l=pModel.getAbox().dtProperties.get(p.getUri());
				for(DatatypePropertyStatement st:l)
				{
					source=st.object.toString();
					target=value.toString();
					if(st.subject.equals(pInd)  && source.equals(target))
					{
						contained=true;
					}
					if(source.contains("N/A(")  && target.contains("N/A("))
					{
						if(st.subject.equals(pInd)  )
						{
							contained=true;
						}
					}

					
				}
			}
			if(!contained)
			{
				pModel.addProperty(pInd, p, value);
			}
			
		} else {
			// Cannot run: value was already checked for null above.
			Logger.getAnonymousLogger().log(
					Level.INFO,
					"There is no value for: " + this.tag +"for indi:"+ pInd);
		}
	}
}
