/*
 * Gated by the column at index params[0] equalling params[1], with false otherwise. For a matching
 * record, the trimmed field is compared exactly against the comma list from params[2], which
 * setParams sorts into an array. True results only when a non-empty field is missing from the
 * list, or when the field is empty and the code is "N41".
 */
package com.solrenex.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

public class NoContieneValorObligatorioNov extends AbstractRule
{
   @Override
   public void setParams(Object[] params)  
   {
       String valores = (String)params[2];
       
       ArrayList<String> listaString = new ArrayList<String>();
       StringTokenizer st = new StringTokenizer(valores, ",");
       while( st.hasMoreTokens() ) {
           listaString.add(st.nextToken());
       }
      
       String[] array=listaString.toArray( new String[listaString.size()] );
       Arrays.sort(array);
       params[2]=array;
       super.setParams(params);
   }
   
   @Override
   public boolean performValidation(String field,String[] registro,String nombreArchivo)  
   {
      String campoTipoNovedad =(String) getParams()[0];
      int campoDepNovedad = Integer.parseInt(campoTipoNovedad);
      String TipoNovedad = registro[campoDepNovedad];
      
      String Novedad = (String)getParams()[1];
      
      if(TipoNovedad.equals(Novedad))
      {
    	  // Only the field is trimmed, so " 02 " matches a listed "02", while a list token " 02"
    	  // keeps its space.
    	  field = field == null ? "" : field.trim();
    	    
    	  if(field.isEmpty())
          {
    		  if(TipoNovedad.equals("N41")) //Novedad special
    		  {
    			  return true;
    		  }
    		  
             return false; //En este caso no importa si el campo está vacío
          }

         String[] valoresPermitidos =(String[]) getParams()[2];
         // A linear scan finds matches whatever the order of the array.
         for(String v: valoresPermitidos) 
         {
            if(field.equals(v)) 
            {
              return false;
            }
         }
         
         return true;
      }
     
      return false;
 
   }
}
