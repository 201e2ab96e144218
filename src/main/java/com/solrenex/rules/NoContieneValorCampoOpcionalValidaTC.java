/*
 * Turns the comma-separated list in params[0] into a sorted array, then flags a non-empty field
 * that is not in it. Records where column 11 is "3" or "4" and columns 3 and 4 equal columns 20
 * and 21, ignoring case, return false, as do null or empty fields.
 */
package com.solrenex.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

public class NoContieneValorCampoOpcionalValidaTC extends AbstractRule {
    @Override
    public void setParams(Object[] params) {
        // setParams rewrites the caller's array in place. It must run before performValidation,
        // which casts this slot to String[].
        String valores = (String) params[0];

        ArrayList<String> listaString = new ArrayList<String>();
        // StringTokenizer drops empty tokens but keeps spaces, so "B,,A" yields {"A","B"} and "A,
        // B" yields " B".
        StringTokenizer st = new StringTokenizer(valores, ",");
        while (st.hasMoreTokens()) {
            listaString.add(st.nextToken());
        }

        String[] array = listaString.toArray(new String[listaString.size()]);
        // binarySearch relies on this sorted order.
        Arrays.sort(array);
        params[0] = array;
        super.setParams(params);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        if ((registro[11].equalsIgnoreCase("3") || registro[11].equalsIgnoreCase("4")) && (registro[3].equalsIgnoreCase(registro[20]) && registro[4].equalsIgnoreCase(registro[21]))) {
            return false;
        } else {
            if (field == null || field.length() <= 0) {
                return false;
            } else {
                return Arrays.binarySearch((String[]) getParams()[0], field) < 0;
            }
        }

    }
}
