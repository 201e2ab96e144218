/*
 * Mutable bean for one file to validate: its type, field length, input and output names, version,
 * per-field validation lists and its own statistics. The list and statistics fields start as fresh
 * instances, so their getters return non-null values until a setter is given null. Getters return
 * the live objects, so changes made through them change this model.
 */
package com.solrenex.model;

import java.util.ArrayList;
import java.util.List;

public class ArchivoModel {
	private int longitudCampos;
	private String tipoArchivo;
	/**
	 * Holds CampoValidaciones entries, each pairing a field number with its list of Validable
	 * rules.
	 */
	private List<CampoValidaciones> camposValidacion = new ArrayList<CampoValidaciones>();
	private String nombreArchivoEntrada;
	private String nombreArchivoSalida;
	private EstadisticasBean estadisticas = new EstadisticasBean();
	private String version;
	
	public List<CampoValidaciones> getCamposValidacion() {
		return camposValidacion;
	}
	public void setCamposValidacion(List<CampoValidaciones> camposValidacion) {
		this.camposValidacion = camposValidacion;
	}
	public int getLongitudCampos() {
		return longitudCampos;
	}
	public void setLongitudCampos(int longitudCampos) {
		this.longitudCampos = longitudCampos;
	}
	public String getTipoArchivo() {
		return tipoArchivo;
	}
	public void setTipoArchivo(String tipoArchivo) {
		this.tipoArchivo = tipoArchivo;
	}
	public String getNombreArchivoSalida() {
		return nombreArchivoSalida;
	}
	public void setNombreArchivoSalida(String nombreArchivoSalida) {
		this.nombreArchivoSalida = nombreArchivoSalida;
	}
	public String getNombreArchivoEntrada() {
		return nombreArchivoEntrada;
	}
	public void setNombreArchivoEntrada(String nombreArchivoEntrada) {
		this.nombreArchivoEntrada = nombreArchivoEntrada;
	}
	public EstadisticasBean getEstadisticas() {
		return estadisticas;
	}
	public void setEstadisticas(EstadisticasBean estadisticas) {
		this.estadisticas = estadisticas;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}

}
