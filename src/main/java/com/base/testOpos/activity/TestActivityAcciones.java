/*
 * Builds the HTML strings and view settings a test screen shows: the welcome summary, the
 * end-of-game tally, the result icon, the title text size and an animated icon button. The Context
 * given to the constructor supplies every string resource and system service, and no other state
 * is kept. The returned strings carry <b> and <br> tags.
 */
package com.base.testOpos.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import com.base.testOpos.R;
import com.base.testOpos.persistence.Estadistica;
import com.base.testOpos.persistence.Examen;

public class TestActivityAcciones {
	
	private Context context;
	public TestActivityAcciones(Context context){
		this.context = context;
	}
	
	
	/**
	 * Lists the time limit, question count, pass mark and connectivity warning as "- " lines, then
	 * a good-luck line.
	 */
	public String getMensajeBienvenida(int numeroPreguntas, Examen e, Estadistica s, Boolean conexion, boolean testConTiempoMostrar){
		int tiempoPreguntas;
		if (testConTiempoMostrar){
			// getTiempo is parsed with Integer.valueOf, so a non-numeric setting throws
			// NumberFormatException; -1 stands for no time line.
			tiempoPreguntas = Integer.valueOf((new ConfiguracionActivityAcciones(context)).getTiempo());
		} else {
			tiempoPreguntas = -1;
		}

		StringBuffer stringBuffer = new StringBuffer();
		String tiempoString = "";
		if (tiempoPreguntas!=-1){
			// One minute uses the singular string: 1 gives "1 minuto", 5 gives "5 minutos".
			if (tiempoPreguntas == 1){
				tiempoString = tiempoPreguntas + " " +  context.getString(R.string.minuto); 
			} else {
				tiempoString = tiempoPreguntas + " " +  context.getString(R.string.minutos);
			}

		}

		if (!tiempoString.equals("")){
			stringBuffer.append("- " + context.getString(R.string.Tienes)+" <b>"+tiempoString+"</b>.<br>");
		}

		stringBuffer.append("- " + context.getString(R.string.NumeroDePreguntas)+": <b>"+numeroPreguntas+"</b>.<br>");
		// The pass mark from the Examen is listed only when no Estadistica is given.
		if (s==null){
			stringBuffer.append("- " + context.getString(R.string.ParaAprobarElTestDebesAcertar)+
					": <b>"+e.getNumeroPreguntasAacertarParaAprobar()+" "+context.getString(R.string.preguntas)+"</b>.<br>" +
					"<br>");
		}
		// The network is checked only when conexion is false, and the warning appears only if no
		// network is connected.
		if (!conexion){
			if (!verificaConexion(context)){
				stringBuffer.append("- " + context.getString(R.string.AvisoNoConexionAInternet) + "<br>");
			}
		}


		stringBuffer.append("       <b>" + "¡¡  "+ context.getString(R.string.Suerte)+" !!" + "</b> ");
		
		return stringBuffer.toString();
		
	}
	
	
	/**
	 * enBlanco of -1 omits the blank-answer line; mostrarBlanco decides whether the "sobre 100"
	 * score line is added.
	 */
	public String getMensajeFinPartida(int aciertos, int fallos, int enBlanco, String sobre100,
			boolean mostrarBlanco){
		StringBuffer  aux = new StringBuffer();
		aux.append(context.getString(R.string.PreguntasAcertadas) + ": <b>"+
				aciertos + "</b><br>");
		aux.append(context.getString(R.string.PreguntasFalladas) + ": <b>"+
				fallos + "</b><br>");
		if (enBlanco!=-1){
			aux.append(context.getString(R.string.PreguntasEnBlanco) + ": <b>"+
					enBlanco + "</b><br>");
		}
		if (mostrarBlanco){
			aux.append(context.getString(R.string.Nota) + ": <b>"+
					sobre100 + "</b> sobre 100.");
		} 
		
		return aux.toString();
	}
	
	/**
	 * Picks one of four icons from pass or fail and night mode; the initial value is always
	 * replaced.
	 */
	public int getIconoResultado(Examen ex, boolean isModoNocturno){
		int iconoResultado = R.drawable.ic_resp_incorrecta;
		if (ex.isAprobado()){ 
			if (isModoNocturno){
				iconoResultado = R.drawable.ic_resp_correcta_nocturno;
			} else {
				iconoResultado = R.drawable.ic_resp_correcta;
			}
		} else {
			if (isModoNocturno){
				iconoResultado = R.drawable.ic_resp_incorrecta_nocturno;
			} else {
				iconoResultado = R.drawable.ic_resp_incorrecta;
			}
		}
		return iconoResultado;
	}
	
	/**
	 * Returns true if any network, wifi or mobile, reports CONNECTED.
	 */
	public boolean verificaConexion(Context ctx) {
	boolean bConectado = false;
	ConnectivityManager connec =  (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	// No sólo wifi, también GPRS
	NetworkInfo[] redes = connec.getAllNetworkInfo();
	for (int i = 0; i < redes.length; i++) {
		// ¿Tenemos conexión? ponemos a true
		if (redes[i].getState() == NetworkInfo.State.CONNECTED) {
			bConectado = true;
		}
	}
	return bConectado;
	}

	

	/**
	 * Longer titles get smaller sizes: 45 characters gives 21, 25 gives 27, 15 gives 30, 10 or
	 * fewer gives 32.
	 */
	public int getTamanoTitulo(String titulo){
		int tamanoT;
				if (titulo.length() > 40){
					tamanoT=21;
				} else if (titulo.length() > 30){
					tamanoT=24;
				} else if (titulo.length() > 20){
					tamanoT=27;
				} else if (titulo.length() <= 10){
					tamanoT=32;
				} else {
					tamanoT=30;				
				}	
				
				return tamanoT;
	}
	
	
	/**
	 * icono -1 keeps the button's current background; the animation moves it 50 pixels down over
	 * 300 ms, repeating without end, and the same button is returned.
	 */
	public Button getButtonIcono(Activity activity, Button buttonIcono, int icono, int anchoPantalla, int altoPantalla){
		
		
		if (icono!=-1){
		buttonIcono.setBackgroundResource(icono);
		}
		
		
		//Animación icono
    	  TranslateAnimation loading=new TranslateAnimation(0, 0, 0, 50);
    	  loading.setDuration(300);
    	  loading.setFillAfter(true);
    	  loading.setRepeatCount(Animation.INFINITE);
    	  buttonIcono.setAnimation(loading);
    	  
    	  
		return buttonIcono;
	}
	

	
	
}
