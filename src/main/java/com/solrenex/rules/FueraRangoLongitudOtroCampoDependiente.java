package com.solrenex.rules;

/**
 * When column params[0] equals params[1] and column params[2] equals params[3], a field whose
 * length differs from params[4] fails at once; otherwise the general length check over
 * [params[5], params[6]] still runs.
 */
public class FueraRangoLongitudOtroCampoDependiente extends AbstractRule {

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		String otroCampo=registro[new Integer((String)getParams()[2])];
		if( (registro[new Integer((String)getParams()[0])].equals(getParams()[1]) && (otroCampo.equals(getParams()[3])) ) ){
			if (field.length()!=new Integer((String)getParams()[4])){
				return true;
			}
		}
		int minima=new Integer((String)getParams()[5]);
		int maxima=new Integer((String)getParams()[6]);
		if(field.length()<minima || field.length()>maxima){
			return true;
		}else{
			return false;
		}
	}
}
