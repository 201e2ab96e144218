/*
 * Returns true only when column params[0] holds params[1] and three pairs all match: the field
 * with column params[2], column params[3] with params[4], and column params[5] with params[6].
 */
package com.solrenex.rules;

public class TernaDeCamposIgualesDep extends AbstractRule 
{
	@Override
	public boolean performValidation(String field,String[] registro,String nombreArchivo) 
	{
		String codigoNovedad = registro[new Integer((String) this.getParams()[0]).intValue()];
		// Any other code returns false before the pair indexes are read, so those indexes are
		// never used for such records.
		if (!(codigoNovedad.equals(this.getParams()[1])))
			return false;
		String campo1 = field;
		String campo1a = registro[new Integer((String) this.getParams()[2]).intValue()];
		String campo2 = registro[new Integer((String) this.getParams()[3]).intValue()];
		String campo2a = registro[new Integer((String) this.getParams()[4]).intValue()];
		String campo3 = registro[new Integer((String) this.getParams()[5]).intValue()];
		String campo3a = registro[new Integer((String) this.getParams()[6]).intValue()];
		
		if ((campo1.equals(campo1a)) && (campo2.equals(campo2a)) && (campo3.equals(campo3a)))
		{
			return true;
		}
	return false;
	}

}
