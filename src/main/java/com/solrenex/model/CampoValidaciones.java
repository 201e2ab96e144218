/*
 * Pairs a field number with the Validable rules for that field; the list starts empty and its
 * getter returns the live list, so rules can be appended through it.
 */
package com.solrenex.model;

import com.solrenex.rules.Validable;

import java.util.ArrayList;
import java.util.List;

public class CampoValidaciones {
	
	private int numeroCampo;
	private List<Validable> listaValidaciones = new ArrayList<Validable>();
	
	public int getNumeroCampo() {
		return numeroCampo;
	}
	public void setNumeroCampo(int numeroCampo) {
		this.numeroCampo = numeroCampo;
	}
	public List<Validable> getListaValidaciones() {
		return listaValidaciones;
	}
	public void setListaValidaciones(List<Validable> listaValidaciones) {
		this.listaValidaciones = listaValidaciones;
	}
	

}
