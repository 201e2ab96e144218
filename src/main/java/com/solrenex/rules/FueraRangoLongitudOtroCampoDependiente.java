package com.solrenex.rules;

/**
 * When the condition holds, a field whose length differs from params[4] fails at once; otherwise
 * the general length check below still runs.
 */
public class FueraRangoLongitudOtroCampoDependiente extends AbstractRule {

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		String otroCampo=registro[new Integer((String)getParams()[0])];
		if( (registro[new Integer((String)getParams()[0])].equals(getParams()[1]) && (otroCampo.equals(getParams()[3])) ) ){
			if (field.length()!=new Integer((String)getParams()[4])){
				return true;
			}
		}
		int minima=new Integer((String)getParams()[0]);
		int maxima=new Integer((String)getParams()[1]);
		if(field.length()<minima || field.length()>maxima){
			return true;
		}else{
			return false;
		}
	}
}
