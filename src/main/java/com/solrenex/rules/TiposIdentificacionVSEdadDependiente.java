/*
 * Flags a record whose document type, passed in as field, does not fit the holder's age. The check
 * runs only when the novelty code at index getParams()[0] equals getParams()[1]. The birth date at
 * index getParams()[4] is parsed once, and a malformed, unparsable or future date ends the check
 * unflagged. Each type branch first runs a helper rule on the document number at index
 * getParams()[3]. Only when that helper returns false is the age, in floored years of 365.25 days,
 * compared with that type's limit. A branch that does not return true falls through to the final
 * false.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ObtenerDiasEntreFechas;
import com.solrenex.rules.util.ValidarFecha;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TiposIdentificacionVSEdadDependiente extends AbstractRule {

    String DATE_FORMAT = "dd/MM/yyyy";
    /**
     * Strict parser shared by every date in this rule. With leniency off, a value such as
     * 31/02/2020 is rejected instead of being rolled into March.
     */
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
    /**
     * Set once in the constructor, so every record this instance checks is aged against the same
     * instant, not the moment it is read.
     */
    Date fechaActual;

    public TiposIdentificacionVSEdadDependiente() {
        sdf.setLenient(false);
        fechaActual = Calendar.getInstance().getTime();
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        // Indexes are stored as string parameters and converted on each call. A non-numeric
        // parameter throws NumberFormatException, and an index past the record's end throws
        // ArrayIndexOutOfBoundsException; neither is caught here.
        String codigoNovedad = registro[(new Integer((String) getParams()[0])).intValue()];
        Date fechaNacimiento = null;
        if (codigoNovedad.equals(getParams()[1])) {
            String tipoDoc = field;
            String numDocumento = registro[(new Integer((String) getParams()[3])).intValue()];
            String nacimientoString = registro[(new Integer((String) getParams()[4])).intValue()];

            // The shape is screened first, and the parse below catches anything the screen lets
            // through. Either failure leaves the record unflagged.
            if (!ValidarFecha.esFecha(nacimientoString)) {
                return false;
            }

            try {
                fechaNacimiento = sdf.parse(nacimientoString);
            } catch (Exception e) {
                return false;
            }

            // A birth date later than fechaActual is not aged, so the record passes this rule.
            if (fechaNacimiento.after(fechaActual)) {
                return false;
            }
            // MS is checked twice with the same pattern. The first time takes the field at
            // getParams()[3] and uses a day limit (6575 days are 18 years of 365.25 days). The
            // second time takes numDocumento and uses whole years above 18.
            if (tipoDoc.equals("MS")) {
                // The helper is built and configured on each call. Only a false result from it
                // opens the age test, so a true result moves on to the next step.
                Object[] params = new Object[3];
                params[0] = getParams()[2];
                params[1] = tipoDoc;
                params[2] = "^[0-9]{5}[AIDP]{1}[0-9]{4}$";
                String fieldRegla = registro[(new Integer((String) getParams()[3])).intValue()];
                NoCoincideExpresionRegularsegunOtroCampo regla = new NoCoincideExpresionRegularsegunOtroCampo();
                regla.setParams(params);
                boolean retorno = regla.performValidation(fieldRegla, registro, nombreArchivo);
                if (retorno == false) {
                    // This is a raw day count, not floored years. At 6574 days the record is not
                    // flagged here and goes on to the second test.
                    long dias = ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual);
                    if (dias >= 6575) {
                        return true;
                    }
                }

                // The same params array and the same helper instance are reused for the second
                // run. numDocumento was read from index getParams()[3], the same index the first
                // run used.
                params[0] = getParams()[2];
                params[1] = tipoDoc;
                params[2] = "^[0-9]{5}[AIDP]{1}[0-9]{4}$";
                fieldRegla = numDocumento;
                regla.setParams(params);

                retorno = regla.performValidation(fieldRegla, registro, nombreArchivo);
                if (retorno == false) {
                    // Years are floored, so annos > 18 needs 19 whole years. For example, 6939
                    // days gives 18.998, floored to 18 and not flagged, while 6940 days gives 19
                    // and is flagged.
                    double annos = Math.floor(ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual) / 365.25);
                    if (annos > 18) {
                        return true;
                    }

                }

            }

            if (tipoDoc.equals("AS")) {
                Object[] params = new Object[3];
                params[0] = getParams()[2];
                params[1] = tipoDoc;
                // The AS pattern also allows S in the sixth position. When the helper returns
                // false, holders under 18 whole years are flagged.
                params[2] = "^[0-9]{5}[ASIDP]{1}[0-9]{4}$";
                String fieldRegla = registro[(new Integer((String) getParams()[3])).intValue()];
                NoCoincideExpresionRegularsegunOtroCampo regla = new NoCoincideExpresionRegularsegunOtroCampo();
                regla.setParams(params);
                boolean retorno = regla.performValidation(fieldRegla, registro, nombreArchivo);
                if (retorno == false) {
                    double annos = Math.floor(ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual) / 365.25);
                    if (annos < 18) {
                        return true;
                    }
                }
            }

            if (tipoDoc.equals("RC") || tipoDoc.equals("TI")) {
                try {
                    Object[] params = new Object[3];
                    params[0] = getParams()[2];
                    params[1] = tipoDoc;
                    params[2] = "^([0-9A-Z]{3}[0-9]{7})|([0-9]{10,11})$";
                    String fieldRegla = registro[(new Integer((String) getParams()[3])).intValue()];
                    NoCoincideExpresionRegularsegunOtroCampo regla = new NoCoincideExpresionRegularsegunOtroCampo();
                    regla.setParams(params);
                    // The novelty date is parsed only for a code ending in N01, so an unparsable
                    // date skips the RC/TI check only there. That case is logged and does not
                    // count as an error.
                    Date fecNovedad = registro[11].endsWith("N01") ? sdf.parse(registro[12]) : fechaActual;
                    boolean retorno = regla.performValidation(fieldRegla, registro, nombreArchivo);
                    if (retorno == false) {
                        double annos = 0;

                        // For a code ending in N01, age is measured up to the novelty date parsed
                        // from registro[12]; for any other code it is measured up to fechaActual.
                        if (registro[11].endsWith("N01")) {
                            annos = Math.floor(ObtenerDiasEntreFechas.calcular(fechaNacimiento, fecNovedad) / 365.25);
                        } else {
                            annos = Math.floor(ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual) / 365.25);
                        }
                        // RC is flagged from 8 whole years (annos > 7). TI is flagged outside 7 to
                        // 19 inclusive: 6 or 20 years flags, while 7 and 19 do not.
                        if (annos > 7 && tipoDoc.equals("RC")) {
                            return true;
                        } else if ((annos > 19 || annos < 7) && tipoDoc.equals("TI")) {
                            return true;
                        }
                    }
                } catch (ParseException ex) {
                    Logger.getLogger(TiposIdentificacionVSEdadDependiente.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            // CC and CE use a numeric helper that receives two limits as strings: 3 and 10 for CC,
            // 3 and 6 for CE.
            String limite1 = null, limite2 = null;
            if (tipoDoc.equals("CC") || tipoDoc.equals("CE")) {
                if (tipoDoc.equals("CC")) {
                    limite1 = "3";
                    limite2 = "10";
                } else if (tipoDoc.equals("CE")) {
                    limite1 = "3";
                    limite2 = "6";
                }

                Object[] params = new Object[4];
                params[0] = getParams()[2];
                params[1] = tipoDoc;
                params[2] = limite1;
                params[3] = limite2;
                String fieldRegla = registro[(new Integer((String) getParams()[3])).intValue()];
                NoCoincideLongitudoTipoCampoNumericoObligatorioDependiente regla = new NoCoincideLongitudoTipoCampoNumericoObligatorioDependiente();
                regla.setParams(params);
                boolean retorno = regla.performValidation(fieldRegla, registro, nombreArchivo);
                if (retorno == false) {

                    double annos = Math.floor(ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual) / 365.25);
                    // After a false result from the helper, CC is flagged under 18 whole years and
                    // CE under 7.
                    if (annos < 18 && tipoDoc.equals("CC")) {
                        return true;
                    } else if (annos < 7 && tipoDoc.equals("CE")) {
                        return true;
                    }

                }

            }

            // PA uses the alphanumeric helper with limits 6 and 16. When that helper returns
            // false, holders over 19 whole years (20 or more) are flagged.
            if (tipoDoc.equals("PA")) {
                Object[] params = new Object[4];
                params[0] = getParams()[2];
                params[1] = tipoDoc;
                params[2] = "6";
                params[3] = "16";
                String fieldRegla = registro[(new Integer((String) getParams()[3])).intValue()];
                NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDependiente regla = new NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDependiente();
                regla.setParams(params);
                boolean retorno = regla.performValidation(fieldRegla, registro, nombreArchivo);
                if (retorno == false) {

                    double annos = Math.floor(ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual) / 365.25);

                    if (annos > 19) {
                        return true;
                    }

                }
            }

        }

        // Reached when the novelty code does not match, when the type has no branch, or when no
        // branch returned true.
        return false;
    }
}
