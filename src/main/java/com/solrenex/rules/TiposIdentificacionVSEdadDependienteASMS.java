/*
 * Runs the same document-type-versus-age check as TiposIdentificacionVSEdadDependiente. It is
 * gated by the novelty code at index getParams()[0] matching getParams()[1], and it uses the same
 * birth-date, helper-rule and floored-year steps. It also reads a second document type from the
 * record index given in getParams()[5]. For RC, TI, CE and PA, the age test flags only when that
 * second type is neither AS nor MS. MS, AS and CC never consult it.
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

public class TiposIdentificacionVSEdadDependienteASMS extends AbstractRule {

    String DATE_FORMAT = "dd/MM/yyyy";
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
    /**
     * Captured once at construction. Every age this instance computes is measured to that instant,
     * except the RC/TI case that uses the novelty date.
     */
    Date fechaActual;

    public TiposIdentificacionVSEdadDependienteASMS() {
        sdf.setLenient(false);
        fechaActual = Calendar.getInstance().getTime();
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        
        // Converted from a string parameter on every call. A non-numeric value or an out-of-range
        // index throws, and the exception is not caught.
        String codigoNovedad = registro[(new Integer((String) getParams()[0])).intValue()];
        Date fechaNacimiento = null;
        if (codigoNovedad.equals(getParams()[1])) {
            String tipoDoc = field;
            String numDocumento = registro[(new Integer((String) getParams()[3])).intValue()];
            String nacimientoString = registro[(new Integer((String) getParams()[4])).intValue()];
            
            String campoTipoDoc = (String) getParams()[5];
            // getParams()[5] must be numeric or parseInt throws. The value is read before the date
            // checks, so a bad index fails even for records that would otherwise pass. It must
            // also be non-null, because equals is called on it below.
            int tipoDocN = Integer.parseInt(campoTipoDoc);
            String TipoDocNov = registro[tipoDocN];

            // A malformed date, an unparsable date (caught below) or a future birth date each
            // return false, leaving the record unflagged.
            if (!ValidarFecha.esFecha(nacimientoString)) {
                return false;
            }

            try {
                fechaNacimiento = sdf.parse(nacimientoString);
            } catch (Exception e) {
                return false;
            }

            if (fechaNacimiento.after(fechaActual)) {
                return false;
            }
            // MS is checked first on the field at getParams()[3] with a limit of 6575 days, then
            // on numDocumento with a limit of over 18 whole years.
            if (tipoDoc.equals("MS")) {
                Object[] params = new Object[3];
                params[0] = getParams()[2];
                params[1] = tipoDoc;
                params[2] = "^[0-9]{5}[AIDP]{1}[0-9]{4}$";
                String fieldRegla = registro[(new Integer((String) getParams()[3])).intValue()];
                NoCoincideExpresionRegularsegunOtroCampo regla = new NoCoincideExpresionRegularsegunOtroCampo();
                regla.setParams(params);
                // Only a false from the helper leads to the day test. 6575 days or more flags the
                // record, while 6574 days goes on to the second run.
                boolean retorno = regla.performValidation(fieldRegla, registro, nombreArchivo);
                if (retorno == false) {
                    long dias = ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual);
                    if (dias >= 6575) {
                        return true;
                    }
                }

                // Both runs read the same index, getParams()[3], and the same helper instance is
                // reused. What differs is the age test: floored years above 18.
                params[0] = getParams()[2];
                params[1] = tipoDoc;
                params[2] = "^[0-9]{5}[AIDP]{1}[0-9]{4}$";
                fieldRegla = numDocumento;
                regla.setParams(params);

                retorno = regla.performValidation(fieldRegla, registro, nombreArchivo);
                if (retorno == false) {
                    // 6939 days / 365.25 = 18.998, floored to 18, not flagged. 6940 days floors to
                    // 19 and is flagged.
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
                // Unlike the MS pattern, this one also allows S in the sixth position. When the
                // helper returns false, holders under 18 whole years are flagged, whatever the
                // second document type is.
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
                    // An unparsable novelty date is logged and skips the RC/TI branch; it is read
                    // only for a code ending in N01.
                    Date fecNovedad = registro[11].endsWith("N01") ? sdf.parse(registro[12]) : fechaActual;
                    boolean retorno = regla.performValidation(fieldRegla, registro, nombreArchivo);
                    if (retorno == false) {
                        double annos = 0;

                        // For an N01 code, age is measured to the novelty date; otherwise to
                        // fechaActual. For example, a birth date 2600 days before the novelty date
                        // gives floor(7.12) = 7.
                        if (registro[11].endsWith("N01")) {
                            annos = Math.floor(ObtenerDiasEntreFechas.calcular(fechaNacimiento, fecNovedad) / 365.25);
                        } else {
                            annos = Math.floor(ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual) / 365.25);
                        }
                        // RC flags from 8 whole years, and TI flags below 7 or above 19. Each
                        // flags only when the second document type is neither AS nor MS, so a
                        // second type of AS or MS keeps this branch from flagging.
                        if (annos > 7 && tipoDoc.equals("RC") && (!TipoDocNov.equals("AS") && !TipoDocNov.equals("MS"))) {
                            return true;
                        } else if ((annos > 19 || annos < 7) && tipoDoc.equals("TI") && (!TipoDocNov.equals("AS") && !TipoDocNov.equals("MS"))) {
                            return true;
                        } else if (tipoDoc.equals("RC,TI") && (TipoDocNov.equals("AS") && TipoDocNov.equals("MS"))){
                        return false;}
                    }
                } catch (ParseException ex) {
                    // After a ParseException is logged, execution continues past the CC/CE and PA
                    // checks, which do not match RC or TI, and the method returns false.
                    Logger.getLogger(TiposIdentificacionVSEdadDependienteASMS.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            String limite1 = null, limite2 = null;
            if (tipoDoc.equals("CC") || tipoDoc.equals("CE")) {
                if (tipoDoc.equals("CC")) {
                    limite1 = "3";
                    limite2 = "10";
                } else if (tipoDoc.equals("CE")) {
                    limite1 = "3";
                    limite2 = "6";
                }

                // The helper receives getParams()[2], the type, and two string limits: 3 and 10
                // for CC, 3 and 6 for CE.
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
                    // CC under 18 whole years is flagged regardless of the second type. CE under 7
                    // is flagged only when the second type is neither AS nor MS.
                    if (annos < 18 && tipoDoc.equals("CC")) {
                        return true;
                    } else if (annos < 7 && tipoDoc.equals("CE") && (!TipoDocNov.equals("AS") && !TipoDocNov.equals("MS"))) {
                        return true;
                    } else if (tipoDoc.equals("CE") && (TipoDocNov.equals("AS") && TipoDocNov.equals("MS"))){
                        return false;}

                }

            }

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

                    // The PA helper takes limits 6 and 16. After a false from it, holders over 19
                    // whole years are flagged only when the second document type is neither AS nor
                    // MS.
                    double annos = Math.floor(ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual) / 365.25);

                    if (annos > 19 && !TipoDocNov.equals("AS") && !TipoDocNov.equals("MS")) {
                        return true;
                    } else if (tipoDoc.equals("PA") && (TipoDocNov.equals("AS") && TipoDocNov.equals("MS"))){
                        return false;}

                }
            }

        }

        // Reached on a novelty-code mismatch, an unhandled type, or any branch that did not return
        // true.
        return false;
    }

}
