/*
 * Flags underage records: when the column at param 0 equals param 1, it reads dd/MM/yyyy dates
 * from the columns at params 2 and 3, computes the completed years between them and returns true
 * below 18.
 */
package com.solrenex.rules;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CalculaMayoriaEdad extends AbstractRule{

	@Override
	public void setParams(Object[] params) {
		super.setParams(params);
	}

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		try{

			if (registro[new Integer((String)getParams()[0]).intValue()].equals(getParams()[1]))
			{
				String fecha_ini=registro[new Integer((String)getParams()[2]).intValue()];
				String fecha_fin=registro[new Integer((String)getParams()[3]).intValue()];
						
				Calendar birth = new GregorianCalendar();
				Calendar today = new GregorianCalendar();
				int age;
				int factor = 0;
				
				Date birthDate = new SimpleDateFormat("dd/MM/yyyy").parse(fecha_ini);
				Date currentDate = new SimpleDateFormat("dd/MM/yyyy").parse(fecha_fin);		
				
				birth.setTime(birthDate);
				today.setTime(currentDate);
				
				// factor takes one year off when the reference month/day falls before the
				// birthday; e.g. birth 15/06/2000 and reference 14/06/2018 give 18 - 1 = 17, so
				// the record is flagged.
				if(today.get(today.MONTH) > birth.get(birth.MONTH))
				{
					factor=0;
				}
				else
				{
					if(today.get(today.MONTH) == birth.get(birth.MONTH))
					{
						if(today.get(today.DAY_OF_MONTH) < birth.get(birth.DAY_OF_MONTH))
						{
							factor=-1;
						}					
						else
						{
							factor=0;
						}
					}
					else
					{
						factor=-1;
					}		
				}		

				age = (today.get(today.YEAR) - birth.get(birth.YEAR))+factor;
				if(age<18)			
				{
						return true;
				}
				return false;
			}
			return false;
		}
		catch(ParseException e)
		{
			// An unparseable date falls through to return true, so the record is flagged rather
			// than skipped.
			e.printStackTrace();
		}
		return true;
		
	}
}
