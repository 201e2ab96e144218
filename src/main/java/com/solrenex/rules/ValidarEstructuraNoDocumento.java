/*
 * Checks a document-number field against the record's document type, person-or-establishment type,
 * department and municipality columns. setParams compiles the regex at index 4 of the parameter
 * array, and performValidation reads column positions and allowed-value lists from getParams().
 * The department code at the start of the field selects a properties file under
 * user.dir/departamentos, which is stored in the shared Context under that code and must list the
 * municipality code. A type-specific letter at the sixth character, a length of 10 and a regex
 * search then decide the result: true marks the record, false accepts it or leaves it unchecked.
 */
package com.solrenex.rules;

import com.solrenex.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * Validar Estructura No Documento
 *
 */

public class ValidarEstructuraNoDocumento extends AbstractRule {
     /**
      * Compiled once in setParams and reused by every performValidation call, so a malformed
      * pattern string fails at configuration time rather than per record.
      */
     private Pattern pattern;

    @Override
    public void setParams(Object[] params) {
        // Index 4 holds the regex, while indices 0 to 3, 5 and 6 are read later as column
        // positions and allowed-value lists.
        String patternStr = (String) params[4];
        pattern = Pattern.compile(patternStr);
        super.setParams(params);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        try {
            Properties defaultProps = new Properties();
            
            // Positions arrive as strings: a non-numeric one throws NumberFormatException, and a
            // position past the end of the record throws ArrayIndexOutOfBoundsException. Both are
            // caught at the end and return true.
            String posicionCampoTipoDocumento = (String) getParams()[0];
            int pCampoTipoDocumento = Integer.parseInt(posicionCampoTipoDocumento);
            String TipoDocumento = registro[pCampoTipoDocumento];
            String vTiposDocumento = (String) getParams()[1];
             
            String posicionCampoTipoPoEs = (String) getParams()[2];
            int pCampoTipoPoEs = Integer.parseInt(posicionCampoTipoPoEs);
            //tipo persona o establecimiento
            String TipoPoEs = registro[pCampoTipoPoEs];
            String vTiposPoEs = (String) getParams()[3];
            
            String posicionCampoDepart = (String) getParams()[5];
            int pCampoDepart = Integer.parseInt(posicionCampoDepart);
            String pCDepart = registro[pCampoDepart];
            
            String posicionCampoMunicipio = (String) getParams()[6];
            int pCampoMunicipio = Integer.parseInt(posicionCampoMunicipio);
            String pCMunicipio = registro[pCampoMunicipio];
            
            
            int condicion = 0;
           
            // contains is a substring test on the configured lists, so with a list "AS,MS" a
            // record value "AS" passes, and so does "S". When either type is not listed, the rule
            // does not apply and returns false.
            if( vTiposDocumento.contains(TipoDocumento) && vTiposPoEs.contains(TipoPoEs))
            {  
                // The field is laid out as two digits of department, three of municipality, one
                // type letter, and more characters up to 10. A shorter field throws
                // StringIndexOutOfBoundsException, which is caught below and marks the record.
                String codigoDepto = field.substring(0,2);                              
                String codigoMunicipio = field.substring(2,5);

                Context.getContext().removeAttribute(codigoDepto);
                
                if (Context.getContext().getAttribute(codigoDepto) == null) 
                { 
                    // For example, a field "05001D1234" run from /app reads
                    // /app/departamentos/05.properties. A department with no such file marks the
                    // record.
                    File file = new File(System.getProperty("user.dir") + File.separator + "departamentos" + File.separator + codigoDepto + ".properties");
                    
                    
                    if(file.exists()){
                       
                        try {
                            FileInputStream in = new FileInputStream(System.getProperty("user.dir") + File.separator + "departamentos" + File.separator + codigoDepto + ".properties");
                            defaultProps.load(in);    
                            in.close();
                            
                                
                            // guardo el objeto properties (defaultProps) en el contexto, con
                            // el codigo del departamento como etiqueta
                            
                            Context.getContext().addAttribute(codigoDepto, defaultProps);                            
                            } catch (FileNotFoundException e) { 
                                // Reached if the file cannot be opened after exists() succeeded;
                                // like a read error, this marks the record.
                                return true;
                            } catch (IOException e) { 
                                return true; 
                            }

                         // The municipality code must be a key in the department file, and both
                         // codes must equal the record's own department and municipality columns.
                         // For "05001D1234", 05.properties needs key "001", the department column
                         // must be "05" and the municipality column "001".
                         if (((Properties) Context.getContext().getAttribute(codigoDepto)).getProperty(codigoMunicipio) != null 
                             && codigoDepto.equals(pCDepart) && codigoMunicipio.equals(pCMunicipio))
                         {                             
                            // Every accepted branch requires exactly 10 characters. A field of
                            // length 5 throws here and is marked by the catch below.
                            if(TipoPoEs.equals("16") && TipoDocumento.equals("AS") && field.substring(5, 6).equals("S") && field.length()==10)                            
                            {
                                condicion = 1;
                            }
                            else if(TipoPoEs.equals("17") && field.substring(5, 6).equals("I") && field.length()==10)
                            {                             
                                condicion = 1;
                            }
                            else if(TipoPoEs.equals("1") && field.substring(5, 6).equals("D") && field.length()==10)
                            {
                                condicion = 1;
                            }
                            else if( ( TipoPoEs.equals("10") || TipoPoEs.equals("2") ) && TipoDocumento.equals("MS") && field.substring(5, 6).equals("A") && field.length()==10 )
                            {
                                condicion = 1;
                            }
                            else if( TipoPoEs.equals("25") && TipoDocumento.equals("AS") && field.substring(5, 6).equals("A") && field.length()==10 )
                            {
                                condicion = 1;
                            }
                            else if( TipoPoEs.equals("14") && TipoDocumento.equals("AS") && field.substring(5, 6).equals("P") && field.length()==10 )
                            {
                                condicion = 1;
                            }
                            else if( TipoPoEs.equals("22") && TipoDocumento.equals("MS") && field.substring(5, 6).equals("P") && field.length()==10 )
                            {
                                condicion = 1;
                            }
                            else 
                            {                              
                                // Any type and letter pair not listed above marks the record, for
                                // example type "1" with sixth character "S", or type "16" with
                                // document type "MS".
                                return true;
                            }
                           
                            // The regex is only reached after one of the pairs above matched.
                            // find() searches anywhere in the field, so an unanchored pattern
                            // accepts a field that merely contains a match. A match returns false
                            // and no match returns true.
                            Matcher matcher = pattern.matcher(field);
                            
                            if (!matcher.find()) { 
                                return true; 
                            }else{
                                return false; 
                            } 
                        } else{ 
                            return true; 
                        } 
                    }else{ 
                        return true; 
                    }
                }else{ 
                    return true; 
                }
            }else{ 
                return false; 
            } 
        } catch (NumberFormatException | IndexOutOfBoundsException exp) { 
             // Besides bad positions, this also catches StringIndexOutOfBoundsException from
             // substring on fields shorter than 6 characters.
             return true; 
        } 

    } 
}
