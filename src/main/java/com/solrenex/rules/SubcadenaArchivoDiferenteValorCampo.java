/*
 * Compares the field with a slice of the file name and returns true when they differ; the slices
 * "MSPS01" and "000" always return false.
 */
package com.solrenex.rules;

public class SubcadenaArchivoDiferenteValorCampo extends AbstractRule 
{
	@Override
	public boolean performValidation(String field,String[] registro,String nombreArchivo) 
	{
		Integer valor1 = new Integer(((String) this.getParams()[0])).intValue();
		Integer valor2= new Integer(((String) this.getParams()[1])).intValue();
		// params[0] is a 1-based start and params[1] a length, so "5" and "3" give substring(4,
		// 7).
		String cadena = nombreArchivo.substring(valor1.intValue()-1, valor1.intValue()+valor2.intValue()-1);
		if(!"MSPS01".equals(cadena)&&!"000".equals(cadena))
		{
			try
			{
				if(field.equals(cadena))
				{
					return false;
				}
				else
					return true;
			}
			catch (Exception e) 
			{
				return true;
			}
		}
		return false;
	}

}
