package com.solrenex.rules;

public class DosCamposIgualesDep extends AbstractRule {

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
    // leo el codigo de la novedad para ver si debo hacer algo
    String codigoNovedad = registro[new Integer((String) getParams()[0]).intValue() ];
	// Only records whose field at params[0] equals params[1] are checked; all others pass.
	if (!codigoNovedad.equals(getParams()[1]))
          return false;

        String campo1 = field;
        String campo2 = registro[new Integer((String)getParams()[2]).intValue() ];

        // Returns true when the field equals the one at params[2], so equality is what the rule
        // reports.
        return campo1.equals(campo2);
    }

}
