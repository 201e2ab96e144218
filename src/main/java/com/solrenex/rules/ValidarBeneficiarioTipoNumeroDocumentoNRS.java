/*
 * Returns true when a record's beneficiary column (param 3) equals the code in param 0 but its
 * document type or document number column (params 1 and 2) is empty; otherwise it returns false.
 */
package com.solrenex.rules;

public class ValidarBeneficiarioTipoNumeroDocumentoNRS extends AbstractRule {

	@Override
	public void setParams(Object[] params) {
		super.setParams(params);
	}

	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {
		
		String siglaBeneficiario = (String) getParams()[0];
		
		String TipoDocumentoRegistroArchivo = registro[new Integer((String) this.getParams()[1]).intValue()];
		String NumeroDocumentoRegistroArchivo = registro[new Integer((String) this.getParams()[2]).intValue()];
		String siglaBeneficiarioRegistroArchivo = registro[new Integer((String) this.getParams()[3]).intValue()];
		
			if(siglaBeneficiario.equals(siglaBeneficiarioRegistroArchivo)){
				// Whitespace-only values are not empty here, so " " counts as filled and returns
				// false.
				if(TipoDocumentoRegistroArchivo.equals("") || NumeroDocumentoRegistroArchivo.equals("")){
					return true;
				}else{
					return false;
				}				
				
			}else{
				return false;
			}
	}

}
