package com.solrenex.rules;

public class EmpiezaCeroDependienteDep extends AbstractRule {

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        //leo el codigo de la novedad para ver si debo hacer algo
        String codigoNovedad = registro[new Integer((String) getParams()[0]).intValue() ];
        // Applies only when the code at params[0] equals params[1] and the field at params[2]
        // equals params[3].
        if (codigoNovedad.equals(getParams()[1])) {
            // leo el causal
            String otroCampo = registro[new Integer((String) getParams()[2]).intValue() ];

            // Asegurarme de que sí hay algo
            if (otroCampo.equals(getParams()[3]) && field.length() > 0){
                // Hit means a non-empty field starting with '0'.
                if (field.charAt(0) == '0')
                    return true;
             }
        }
        return false;
     }
}
