package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

public class EmpiezaCeroDependienteDepValidaCero extends AbstractRule {

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        //leo el codigo de la novedad para ver si debo hacer algo
        String codigoNovedad = registro[new Integer((String) getParams()[0]).intValue() ];
        if (codigoNovedad.equals(getParams()[1])) {
            // leo el causal
            String otroCampo = registro[new Integer((String) getParams()[2]).intValue() ];

            // Asegurarme de que sí hay algo
            if (otroCampo.equals(getParams()[3]) && field.length() > 0){
                // Si se trata de un menor de edad mirar que empiece en cero
                String FechaNacimiento = registro[new Integer((String) getParams()[4]).intValue() ];
                // Birth date at params[4] must pass esFecha; a non-date makes the record pass
                // rather than hit.
                if (!ValidarFecha.esFecha(FechaNacimiento))
                     return false;
                // obtener año
                Integer AnnoNacimiento = new Integer(FechaNacimiento.substring(6));
                // Nacidos desde el año 2000
                if (AnnoNacimiento >= 2000){
                    // Revisar los 2 primeros caracteres contra 00
                    if ((field.charAt(0) == '0') || !field.startsWith("00"))
                       return false;
                }
                // Any field reaching here that starts with '0' is reported; for years 2000 and
                // later the earlier check already returned false for those.
                if (field.charAt(0) == '0')
                    return true;
             }
        }
        return false;
     }
}
