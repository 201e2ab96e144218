/*
 * Unless a slice of the file name is MSPS01, returns true for a record whose column at param 2
 * equals param 3 and whose field differs from that slice; every other case returns false.
 */
package com.solrenex.rules;

public class ValidacionNovedadN40SAT extends AbstractRule {

	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {
		Integer valor1 = new Integer((String) this.getParams()[0]).intValue();
		Integer valor2 = new Integer((String) this.getParams()[1]).intValue();		
		// Params 0 and 1 are a 1-based start and a length: 3 and 6 give substring(2, 8), which is
		// characters 3 to 8. A shorter file name throws here.
		String cadena = nombreArchivo.substring(valor1-1, valor1+valor2-1);
		String campoTipoNovedad = (String) this.getParams()[2];
		int campoDepNovedad = Integer.parseInt(campoTipoNovedad);
		String TipoNovedad = registro[campoDepNovedad];
		String Novedad = (String) this.getParams()[3];
			if ("MSPS01".equals(cadena)){
				return false;
			}
			else{
				if (TipoNovedad.equals(Novedad)) {
				
			    try
			    {			
			    	if(field.equals(cadena))
					{
						return false;
					}else
					{
					return true;	
					}
			    }
			    catch(Exception e)
			    {
			      return false;
			    }
				
			}else{
				return false;
			}
			}
		
	}

}
