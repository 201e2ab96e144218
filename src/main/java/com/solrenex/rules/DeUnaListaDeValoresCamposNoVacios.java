/*
 * Flags a record when the field at index params[0] holds one of a comma-separated list of values
 * (params[1]) and at least one of the fields whose indices are listed in params[2] is non-empty.
 * setParams turns both comma lists into sorted arrays, so performValidation can find values with a
 * binary search; setParams must therefore run before any validation.
 */
package com.solrenex.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

public class DeUnaListaDeValoresCamposNoVacios extends AbstractRule {

    @Override
    public void setParams(Object[] params) {
        // Splits on commas only: StringTokenizer drops empty tokens, so "A,,B" gives [A, B], and
        // spaces around a value stay part of it.
        String valores = (String) params[1];
        ArrayList<String> listaString = new ArrayList<String>();
        StringTokenizer st = new StringTokenizer(valores, ",");
        while (st.hasMoreTokens()) {
            listaString.add(st.nextToken());
        }
        String[] array = listaString.toArray(new String[listaString.size()]);
        // Sorting is required because Arrays.binarySearch in performValidation needs a sorted
        // array.
        Arrays.sort(array);
        params[1] = array;

        valores = (String) params[2];
        listaString = new ArrayList<String>();
        st = new StringTokenizer(valores, ",");
        while (st.hasMoreTokens()) {
            listaString.add(st.nextToken());
        }
        array = listaString.toArray(new String[listaString.size()]);
        Arrays.sort(array);
        // The indices are sorted as text, so "10" comes before "9"; this does not change the
        // result, only which non-empty field is found first.
        params[2] = array;

        super.setParams(params);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        String otroCampo = registro[new Integer((String) getParams()[0]).intValue()];
        // A non-negative result means the controlling value is in the list; otherwise the listed
        // fields are not looked at and false is returned.
        if (Arrays.binarySearch((String[]) getParams()[1], otroCampo) >= 0) {
            // Returns at the first non-empty listed field; an index beyond the record throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < ((String[]) getParams()[2]).length; i++) {
                String campo = registro[new Integer(((String[]) getParams()[2])[i]).intValue()];
                if (campo.length() > 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
