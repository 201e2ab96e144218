/*
 * For records whose field at index params[0] equals params[1], returns true when the validated
 * field is a dd/MM/yyyy date strictly earlier than the date at index params[2]. Both values must
 * pass ValidarFecha.esFecha and the strict parser, otherwise the result is false.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FechaCampoDependienteMayorAOtra extends AbstractRule {

    String DATE_FORMAT = "dd/MM/yyyy";
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

    public FechaCampoDependienteMayorAOtra() {
        // Non-lenient parsing rejects dates such as 31/02/2021 instead of rolling them into March.
        sdf.setLenient(false);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {

        //leo el codigo de la novedad para ver si debo hacer algo
        String codigoNovedad = registro[new Integer((String) getParams()[0]).intValue() ];
        // Read before the code check, so this index must exist in every record, not only matching
        // ones.
        String fechaOtra = registro[new Integer((String) getParams()[2]).intValue() ];
        if (codigoNovedad.equals(getParams()[1])) {
            if (!ValidarFecha.esFecha(field) || !ValidarFecha.esFecha(fechaOtra))
                return false;

                // Crear fechas para comparar
                Date dateCampo = null;
                Date dateOtra = null;
                try{
                    dateCampo = sdf.parse(field);
                    dateOtra = sdf.parse(fechaOtra);
                } catch(Exception e){
                    return false;
                }
            // Strictly before: equal days give false.
            if (dateCampo.before(dateOtra))
                        return true;
                }
        return false;
    }
}
