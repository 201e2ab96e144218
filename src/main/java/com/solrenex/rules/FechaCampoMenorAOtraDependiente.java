/*
 * Returns true when the validated field is a dd/MM/yyyy date strictly earlier than the date at
 * index params[0], only for records whose field at index params[1] equals params[2] and whose
 * field at index params[3] equals params[4]. Failing either condition, or a date rejected by
 * ValidarFecha.esFecha or the strict parser, gives false.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FechaCampoMenorAOtraDependiente extends AbstractRule {

    String DATE_FORMAT = "dd/MM/yyyy";
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

    public FechaCampoMenorAOtraDependiente() {
        sdf.setLenient(false);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
         // Every index is read before the conditions are checked, so each must be valid for all
         // records.
         String fechaOtra = registro[new Integer((String) getParams()[0]).intValue() ];
         String campoNovedad = registro[new Integer((String) getParams()[1]).intValue() ];
         String campoNovedad2 = (String) getParams()[2];
         String campoCausal = registro[new Integer((String) getParams()[3]).intValue() ];
         String campoCausal2 = (String) getParams()[4];

         // Asegurarme de que estoy donde me debo encontrar
         if (!campoNovedad.equals( campoNovedad2 ) || !campoCausal.equals( campoCausal2))
             return false;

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
         // Strictly before: 31/12/2021 against 01/01/2022 gives true; the same date gives false.
         if (dateCampo.before(dateOtra))
          return true;
         else
          return false;
        }
        return false;
    }
}
