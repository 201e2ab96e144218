/*
 * Applies the inclusive length range params[2] to params[3] only when column params[0] equals
 * params[1]; other records pass. With bounds 3 and 5, "abcdef" (length 6) fails.
 */
package com.solrenex.rules;

public class FueraRangoLongitudNov extends AbstractRule {

	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		String campoTipoNovedad=(String)getParams()[0];
		int campoDepNovedad=Integer.parseInt(campoTipoNovedad);
		String TipoNovedad=registro[campoDepNovedad];
		String Novedad=(String)getParams()[1];
		if(TipoNovedad.equals(Novedad)){
			int minima=new Integer((String)getParams()[2]);
			int maxima=new Integer((String)getParams()[3]);
			if(field.length()<minima || field.length()>maxima){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}

}
