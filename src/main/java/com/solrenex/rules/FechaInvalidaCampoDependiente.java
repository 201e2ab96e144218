package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;

public class FechaInvalidaCampoDependiente extends AbstractRule {

    String DATE_FORMAT = "dd/MM/yyyy";
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

    public FechaInvalidaCampoDependiente() {
        sdf.setLenient(false);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {


        //leo el codigo de la novedad para ver si debo hacer algo
        String codigoNovedad = registro[new Integer((String) getParams()[0]).intValue() ];
        // Only applies when the code at params[0] equals params[1]; other records pass.
        if (codigoNovedad.equals(getParams()[1])) {
            // Asegurarme de que tengo solo la fecha
            if (!ValidarFecha.esFecha(field))
                return true;
            // Asegurarme de que el DATE_FORMAT se cumple
            try {
                // Strict parse catches calendar-invalid dates that esFecha lets through.
                sdf.parse(field);
            } catch(Exception e){
                return true;
            }
    }       return false;
    }
}
