/*
 * Returns true when the validated field is a dd/MM/yyyy date strictly earlier than the date at
 * record index params[0]; if either value fails ValidarFecha.esFecha or the non-lenient parse, the
 * result is false.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FechaCampoMenorAOtra extends AbstractRule {

    String DATE_FORMAT = "dd/MM/yyyy";
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

    public FechaCampoMenorAOtra() {
        sdf.setLenient(false);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
         String fechaOtra = registro[new Integer((String) getParams()[0]).intValue() ];
         // Asegurarme de que tengo fecha
         if (ValidarFecha.esFecha(field) && ValidarFecha.esFecha(fechaOtra)){
         Date dateCampo = null;
         Date dateOtra = null;
            try{
                dateCampo = sdf.parse(field);
                dateOtra = sdf.parse(fechaOtra);
            } catch(Exception e){
                return false;
            }
         // Equal days give false; 31/05/2020 against 01/06/2020 gives true.
         if (dateCampo.before(dateOtra))
          return true;
         else
          return false;
        }
        return false;
    }
}
