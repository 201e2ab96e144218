package com.solrenex.model;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Valor bean para la información del formulario
 *
 *
 */
public class FormularioModel {

	/** Número de registros */
	private int numeroRegistros;

	/** versión */
	private String version;

	/** el tipo de formulario */
	private String tipoFormulario;

	/** El archivo de glosas */
	private String archivoGlosas;

	/** Indica si los archivos de salida deben ser cifrados */
	private boolean cifrado;

	/** Indica si los archivos de salida deben ser comprimidos */
	private boolean compresion;

	//Bean para almacenar las estadisticas
	private EstadisticasBean estadisticas = new EstadisticasBean();

	/** Los filtros de los archivos */
	private List<String> filtros = new ArrayList<String>();

	/** Los títulos de las tablas */
	private List<String> tablasDescripcion = new ArrayList<String>();

	/** Los títulos de las tablas propiedades */
	private List<String> tablasOrigen = new ArrayList<String>();

	/** Los archivos a validar */
	private List<ArchivoModel> archivosValidar = new ArrayList<ArchivoModel>();

	/**
	 * Constructor.
	 *
	 * @param tipoFormulario
	 *            tipo de formulario.
	 */
	public FormularioModel(String tipoFormulario) {

		this.tipoFormulario = tipoFormulario;

	}

	/**
	 * Returns the numeroRegistros.
	 *
	 * @return int the numeroRegistros
	 */
	public int getNumeroRegistros() {
		return numeroRegistros;
	}

	/**
	 * Sets the numeroRegistros.
	 *
	 * @param numeroRegistros
	 *            The numeroRegistros to set
	 */
	public void setNumeroRegistros(int numeroRegistros) {
		this.numeroRegistros = numeroRegistros;
	}

	/**
	 * Returns the version.
	 *
	 * @return String the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the version.
	 *
	 * @param version
	 *            The version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Returns the tipoFormulario.
	 *
	 * @return String the tipoFormulario
	 */
	public String getTipoFormulario() {
		return tipoFormulario;
	}

	/**
	 * Sets the tipoFormulario.
	 *
	 * @param tipoFormulario
	 *            The tipoFormulario to set
	 */
	public void setTipoFormulario(String tipoFormulario) {
		this.tipoFormulario = tipoFormulario;
	}

	/**
	 * Returns the archivoGlosas.
	 *
	 * @return String the archivoGlosas
	 */
	public String getArchivoGlosas() {
		return archivoGlosas;
	}

	/**
	 * Sets the archivoGlosas.
	 *
	 * @param archivoGlosas
	 *            The archivoGlosas to set
	 */
	public void setArchivoGlosas(String archivoGlosas) {
		this.archivoGlosas = archivoGlosas;
	}

	/**
	 * Returns the cifrado.
	 *
	 * @return boolean the cifrado
	 */
	public boolean isCifrado() {
		return cifrado;
	}

	/**
	 * Sets the cifrado.
	 *
	 * @param cifrado
	 *            The cifrado to set
	 */
	public void setCifrado(boolean cifrado) {
		this.cifrado = cifrado;
	}

	/**
	 * Returns the compresion.
	 *
	 * @return boolean the compresion
	 */
	public boolean isCompresion() {
		return compresion;
	}

	/**
	 * Sets the compresion.
	 *
	 * @param compresion
	 *            The compresion to set
	 */
	public void setCompresion(boolean compresion) {
		this.compresion = compresion;
	}

	/**
	 * Returns the archivosValidar.
	 *
	 * @return List the archivosValidar
	 */
	public List<ArchivoModel> getArchivosValidar() {
		return archivosValidar;
	}

	/**
	 * Sets the archivosValidar.
	 *
	 * @param archivosValidar
	 *            The archivosValidar to set
	 */
	public void setArchivosValidar(List<ArchivoModel> archivosValidar) {
		this.archivosValidar = archivosValidar;
	}

	/**
	 * Returns the filtros.
	 *
	 * @return List the filtros
	 */
	public List<String> getFiltros() {
		return filtros;
	}

	/**
	 * Sets the filtros.
	 *
	 * @param filtros
	 *            The filtros to set
	 */
	public void setFiltros(List<String> filtros) {
		this.filtros = filtros;
	}

	/**
	 * Returns the tablasDescripcion.
	 *
	 * @return List the tablasDescripcion
	 */
	public List<String> getTablasDescripcion() {
		return tablasDescripcion;
	}

	/**
	 * Sets the tablasDescripcion.
	 *
	 * @param tablasDescripcion
	 *            The tablasDescripcion to set
	 */
	public void setTablasDescripcion(List<String> tablasDescripcion) {
		this.tablasDescripcion = tablasDescripcion;
	}

	/**
	 * Returns the tablasOrigen.
	 *
	 * @return List el tablasOrigen
	 */
	public List<String> getTablasOrigen() {
		return tablasOrigen;
	}

	/**
	 * Establece el tablasOrigen.
	 *
	 * @param tablasOrigen
	 *            el tablasOrigen para establecer
	 */
	public void setTablasOrigen(List<String> tablasOrigen) {
		this.tablasOrigen = tablasOrigen;
	}

	/**
	 * Returns the estadisticas.
	 *
	 * @return EstadisticasBean el estadisticas
	 */
	public EstadisticasBean getEstadisticas() {
		return estadisticas;
	}

	/**
	 * Establece el estadisticas.
	 *
	 * @param estadisticas
	 *            el estadisticas para establecer
	 */
	public void setEstadisticas(EstadisticasBean estadisticas) {
		this.estadisticas = estadisticas;
	}

	/**
	 * Deletes the output file only for entries with valid records, since others are taken to have
	 * produced none; a failed delete is ignored.
	 */
	public void borrarArchivosSalida(){

		Iterator<ArchivoModel> archivos = getArchivosValidar().iterator();
		while (archivos.hasNext()) {
			ArchivoModel archivo = archivos.next();
			if (archivo!=null){

				// Auto-unboxing throws NullPointerException if registrosValidos was set to null;
				// the same applies in the other loops below.
				if (archivo.getEstadisticas().getRegistrosValidos() >0){

					File temporal = new File(archivo.getNombreArchivoSalida());

					temporal.delete();
				}

			}

		}

	}

	/**
	 * Deletes the source files of entries that had valid records, using the same rule as for
	 * output files; files with no valid records are kept.
	 */
	public void borrarArchivosEntrada(){

		Iterator<ArchivoModel> archivos = getArchivosValidar().iterator();
		while (archivos.hasNext()) {
			ArchivoModel archivo = archivos.next();
			if (archivo!=null){

				if (archivo.getEstadisticas().getRegistrosValidos() >0){

					File temporal = new File(archivo.getNombreArchivoEntrada());

					temporal.delete();
				}

			}

		}

	}

	/**
	 * Always returns null here; callers must handle a null package name.
	 */
	public String getNombrePaquete(){

		return null;
	}

	/**
	 * Collects output names under the same rule as deletion, so it lists exactly the files that
	 * borrarArchivosSalida would remove.
	 */
	public List<String> getArchivosSalida(){

		Iterator<ArchivoModel> archivos = getArchivosValidar().iterator();
		List<String> lista = new ArrayList<String>();
		while (archivos.hasNext()) {
			ArchivoModel archivo = archivos.next();
			if (archivo!=null){

				if (archivo.getEstadisticas().getRegistrosValidos() >0){
					lista.add(archivo.getNombreArchivoSalida());
				}

			}

		}

		return lista;

	}

}
