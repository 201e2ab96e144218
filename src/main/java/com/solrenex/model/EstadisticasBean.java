/*
 * Collects record counts and elapsed time for a validation run and turns them into display strings
 * and percentages. Each String getter returns NO_CALCULADO when its value is null, and the
 * percentage getters return 0 when the total or the count is missing or the total is zero. Only
 * registrosValidos starts at zero; the other numbers stay null until set.
 */
package com.solrenex.model;

public class EstadisticasBean {
	
	private Long registrosGlosados;
	/**
	 * Starts at 0 rather than null, so getValidosString shows "0" instead of NO_CALCULADO before
	 * any value is set.
	 */
	private Long registrosValidos=0L;
	private Long totalRegistros;
	private Integer tiempoTranscurrido;
	private String directorioOut;
	
	/** Constante para mensajes no calculados */
	public static final String NO_CALCULADO = "No Calculado";

	/** Getter property. */
	public Long getRegistrosGlosados() {
		return registrosGlosados;
	}

	/** Setter property. */
	public void setRegistrosGlosados(Long registrosGlosados) {
		this.registrosGlosados = registrosGlosados;
	}

	/** Getter property. */
	public Long getRegistrosValidos() {
		return registrosValidos;
	}

	/** Setter property. */
	public void setRegistrosValidos(Long registrosValidos) {
		this.registrosValidos = registrosValidos;
	}

	/** Getter property. */
	public Long getTotalRegistros() {
		return totalRegistros;
	}

	/** Setter property. */
	public void setTotalRegistros(Long totalRegistros) {
		this.totalRegistros = totalRegistros;
	}

	/** Getter property. */
	public Integer getTiempoTranscurrido() {
		return tiempoTranscurrido;
	}

	/** Setter property. */
	public void setTiempoTranscurrido(Integer tiempoTranscurrido) {
		this.tiempoTranscurrido = tiempoTranscurrido;
	}
	
	public String getGlosadosString() {
		if(registrosGlosados==null) {
			return NO_CALCULADO;
		}
		return String.valueOf(registrosGlosados);
	}
	
	public String getValidosString() {
		if(registrosValidos==null) {
			return NO_CALCULADO;
		}
		return String.valueOf(registrosValidos);
	}
	
	public String getTiempoString() {
		if(tiempoTranscurrido==null) {
			return NO_CALCULADO;
		}
		// Treats tiempoTranscurrido as milliseconds: 3,725,000 ms gives 3725 s, so 62 min and 5 s,
		// then 1 h and 2 min, printed as 1:2:5 with no zero padding.
		int tiempoSegundos = tiempoTranscurrido.intValue()/1000;
		int tiempoMinutos = tiempoSegundos/60;
		int segundos = tiempoSegundos % 60;
		int horas = tiempoMinutos / 60;
		int minutos = (tiempoMinutos % 60);
		return horas+":"+minutos+":"+segundos;
	}
	
	public int getPctGlosados() {
		if(totalRegistros==null || registrosGlosados==null || totalRegistros.longValue()==0) {
			return 0;
		}
		// Multiplies before dividing so integer division keeps whole percents: 1 glosado out of 3
		// total gives 100/3 = 33, truncated.
		return (int) ((100*registrosGlosados)/totalRegistros);
	}
	
	public int getPctValidos() {
		if(totalRegistros==null || registrosValidos==null || totalRegistros.longValue()==0) {
			return 0;
		}
		return (int) ((100*registrosValidos)/totalRegistros);
	}
	public String getTotalRegistrosString() {
		if(totalRegistros==null) {
			return NO_CALCULADO;
		}
		return String.valueOf(totalRegistros);
	}

	/** Getter property. */
	public String getDirectorioOut() {
		if(directorioOut==null) {
			return "No Seleccionado";
		}
		return directorioOut;
	}

	/** Setter property. */
	public void setDirectorioOut(String directorioOut) {
		this.directorioOut = directorioOut;
	}

	
}
