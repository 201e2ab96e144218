package com.solrenex.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * Regla para validar campos con valores obligatorios definidos en el archivo de
 * configuracion.
 * 
 * Este campo debe contener alguno de los valores configurados en el archivo,
 * pero puede estar vacio. El primer parametro es la lista de distintos valores
 * que puede tomar el campo.
 * 
 * Validar Integridad Lista Campo Obligatorio Por Valores
 * 
 */
public class NoContieneValorCampoOpcional extends AbstractRule {
    @Override
    public void setParams(Object[] params) {
        // params[0] becomes the sorted array of allowed values.
        String valores = (String) params[0];

        ArrayList<String> listaString = new ArrayList<String>();
        StringTokenizer st = new StringTokenizer(valores, ",");
        while (st.hasMoreTokens()) {
            listaString.add(st.nextToken());
        }

        String[] array = listaString.toArray(new String[listaString.size()]);
        Arrays.sort(array);
        params[0] = array;
        super.setParams(params);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        // An empty or null field is accepted; only a non-empty value outside the list is an error.
        if (field == null || field.length() <= 0) {
            return false;
        } else {
            return Arrays.binarySearch((String[]) getParams()[0], field) < 0;
        }
    }
}
