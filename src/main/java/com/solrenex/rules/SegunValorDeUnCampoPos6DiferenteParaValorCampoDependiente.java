/*
 * Applies only when column params[0] equals params[1]; it returns true when column params[2]
 * equals params[3], the field equals params[7], and one character of column params[4] differs from
 * params[6].
 */
package com.solrenex.rules;

public class SegunValorDeUnCampoPos6DiferenteParaValorCampoDependiente extends AbstractRule {

	@Override
	public boolean performValidation(String field,String[] registro,String nombreArchivo) {
		if (((registro[new Integer((String) this.getParams()[0]).intValue()]).equals(this.getParams()[1])))
		{
			String otroCampo = registro[new Integer((String) this.getParams()[2]).intValue()];
			String valorEsperadoOtroCampo = (String) this.getParams()[3];
			String stringACortar = registro[new Integer((String) this.getParams()[4]).intValue()];
			// params[5] is a 1-based position, so "6" gives substring(5, 6), the sixth character;
			// a shorter value throws inside the try and returns false.
			int posACortar = new Integer((String) this.getParams()[5]).intValue() - 1;
			int posFinal = new Integer((String) this.getParams()[5]).intValue();
			String letra = (String) this.getParams()[6];
			String valorDelCampo = (String) this.getParams()[7];
			try
			{
				if (otroCampo.equals(valorEsperadoOtroCampo) && (field.equals(valorDelCampo)) && (!stringACortar.substring(posACortar, posFinal).equals(letra)))
				{
					return true;
				}
			}
			catch (Exception e) {
				return false;
			}
		}
	return false;
	}
}
