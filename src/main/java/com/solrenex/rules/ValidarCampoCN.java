package com.solrenex.rules;

import java.util.ArrayList;
import java.util.Arrays;

public class ValidarCampoCN extends AbstractRule {

   /*
    * Validación del campo
    * 
    * - Tipo de documento RC: el campo es obligatorio, salvo para las poblaciones opcionales
    * - Tipo de documento TI o CC: no se valida
    * - Otros tipos de documento: el campo debe ir vacío
    */
    @Override
    public boolean performValidation(String field, String[] registro,
        String nombreArchivo) {
      try {
        // Obtener los parámetros desde la regla
        String campoDocumentoParam = ((String) this.getParams()[0]);
        // params[1] and params[3] are comma-separated lists. Only the whole string of params[1] is
        // trimmed, so its entries keep any spaces around the commas.
        String valoresDocumentoValidosStr = ((String) this.getParams()[1]).trim();
        String campoPoblacionParam = ((String) this.getParams()[2]);       
        String poblacionesOpcionalesStr = ((String) this.getParams()[3]);
        
        // Convertir parámetros a enteros
        int posDocumento = Integer.parseInt(campoDocumentoParam);       
        int posPoblacion = Integer.parseInt(campoPoblacionParam);

    
    
        // Convertir los string separados por comas en listas
        ArrayList<String> valoresDocumentoValidos = new ArrayList<>(Arrays.asList(valoresDocumentoValidosStr.split(",")));
        ArrayList<String> poblacionesOpcionales = new ArrayList<>(Arrays.asList(poblacionesOpcionalesStr.split(",")));

      
        
        // Obtener el tipo de documento y población si existen en el registro
        String tipoDocumento = registro.length > posDocumento ? registro[posDocumento].trim() : "";
        String tipoPoblacion = registro.length > posPoblacion ? registro[posPoblacion].trim() : "";
        
        String campo ="";
        // The file name prefix picks the column: "MS" reads column 31 and "MC" reads column 35, in
        // either case.
        if(nombreArchivo !=null && nombreArchivo.length()>=2 && nombreArchivo.substring(0,2).equalsIgnoreCase("MS")) {
          campo = registro.length > 31 ? registro[31].trim() : "";
        }else if(nombreArchivo !=null && nombreArchivo.length()>=2 && nombreArchivo.substring(0,2).equalsIgnoreCase("MC")) { 
          campo = registro.length > 35 ? registro[35].trim() : "";
        }else {
          // For other names, the first non-empty of column 35 and column 31 is used.
          campo = obtenerCampo(registro, 35, 31); // Intentar con ambas posiciones
        }
        
        // Aplicar la lógica de validación
        if (tipoDocumento.equalsIgnoreCase("RC")) {
          // Si la población es opcional, no validamos nada
          boolean esPoblacionOpcional = tipoPoblacion != null && 
              !tipoPoblacion.isEmpty() && poblacionesOpcionales.contains(tipoPoblacion);          
          if (esPoblacionOpcional) {
            return false;
          }
        
            if (campo.isEmpty())
              return true;
            else
              return false;          
        }else {
          if (tipoDocumento.equalsIgnoreCase("TI")||
              tipoDocumento.equalsIgnoreCase("CC")) { 
            return false; 
          }else {
            // Document types other than RC, TI and CC are flagged when the field is not empty.
            if (campo.isEmpty()) {
              return false;
            }else {
              return true;       
            }
          }        
        }
      } catch (Exception e) {
        System.out.println("Error en ValidarCampo31: " + e.getMessage());
        return true; 
      }   
  }

  // Método auxiliar para obtener un campo probando diferentes posiciones
  private static String obtenerCampo(String[] registro, int... posiblesPosiciones) {
    for (int pos : posiblesPosiciones) {
      if (registro.length > pos) {
        String valor = registro[pos] != null ? registro[pos].trim() : "";
        if (!valor.isEmpty()) {
          return valor;
        }
      }
    }
    return "";
  }     
}
