package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;

public class FechaDependienteNoMayorMes extends AbstractRule {

    String DATE_FORMAT = "dd/MM/yyyy";
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

    public FechaDependienteNoMayorMes() {
        sdf.setLenient(false);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
         String campoDependiente= (String) getParams()[0];
         String campoDependiente2= (String) getParams()[2];
         int int_campoDependiente = Integer.parseInt(campoDependiente);
         int int_campoDependiente2 = Integer.parseInt(campoDependiente2);
         String valor= (String) getParams()[1];
         String valor2= (String) getParams()[3];
         // Asegurarme de que estoy donde tengo que ir
         if (!registro[int_campoDependiente].equals(valor) || !registro[int_campoDependiente2].equals(valor2))
            return false;
         // Vacío tono bien si no hay nada
        if (field.length() == 0)
            return true;
         // Asegurarme de que tiene 10 posiciones
        if (field.length() != 10)
            return false;
         // Asegurarme de que tengo fecha
        if (!ValidarFecha.esFecha(field))
            return false;
        // Every non-empty value ends in false, so only an empty field is reported.
        return false;
    }
}
