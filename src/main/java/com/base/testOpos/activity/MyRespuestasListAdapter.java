/*
 * Turns each answered question of a finished test into one list row. getView picks a layout by
 * whether the answer has images, colours the row by tipo_respuesta (0 hit, 1 miss, anything else
 * blank) and fills the statement, the answers, the other wrong options and, for misses, the
 * explanation. The screen width, night mode flag and ParametrosApp given to the constructor are
 * kept in fields and read on every getView call, and the one CargarImagen built there loads every
 * image button. Each row's contest button calls impugnarPregunta, which opens a mail chooser
 * prefilled with that question.
 */
package com.base.testOpos.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.testOpos.R;
import com.base.testOpos.activity.juegos.PantallaTestUtilities;
import com.base.testOpos.persistence.Respuesta;
import com.base.testOpos.util.CargarImagen;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.Utilidades;
import com.base.testOpos.util.UtilidadesImagenesCaracter;
import com.base.testOpos.util.UtilidadesNocturno;

import java.util.Arrays;
import java.util.List;

/**
 * Backs a list of Respuesta rows; items is the same list handed to super, so a position indexes
 * both.
 */
public class MyRespuestasListAdapter extends ArrayAdapter<Respuesta>{

	/**
	 * Used for the inflater, resources, strings and, when a question is contested, startActivity.
	 */
	private Activity activity = null;
	private List<Respuesta> items = null;
	/**
	 * Screen width passed to the character-image label renderer and to every image load.
	 */
	private int anchoPantalla;
	private boolean isModoNocturno;
	/**
	 * Created once per adapter and shared by all rows and both image helpers.
	 */
	private CargarImagen cargarImagen;
	private ParametrosApp parametrosApp;
	

	
	/**
	 * textViewResourceId only reaches super; getView inflates its own layouts instead.
	 */
	public MyRespuestasListAdapter(Activity activity, int textViewResourceId, List<Respuesta> items, ParametrosApp parametrosApp,
			int anchoPantalla, boolean isModoNocturno) {
		super(activity, textViewResourceId, items);
		this.activity = activity;
		this.items = items;
		this.parametrosApp = parametrosApp;
		this.anchoPantalla = anchoPantalla;
		this.isModoNocturno = isModoNocturno;
		this.cargarImagen = new CargarImagen(activity, parametrosApp);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// position is zero-based while the label is one-based, so the row at position 2 reads as
		// question 3.
		final int numeroPregunta = position+1;
		View v = null;
		final Respuesta respuesta = items.get(position);

		LayoutInflater vi = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The image layout is chosen from the answer itself, so rows of both kinds can mix in one
		// list.
		if (respuesta.contieneImagenes()){
			v = vi.inflate(R.layout.linea_respuesta_con_imagenes, null);
		} else {
			v = vi.inflate(R.layout.linea_respuesta, null);
		}

		Button buttonImpugnarPregunta = (Button)v.findViewById(R.id.buttonImpugnarPregunta);
		Gallery gallery = (Gallery) v.findViewById(R.id.galeriaImagenes);
		Button buttonImagen1 = (Button) v.findViewById(R.id.buttonImagen1);
		Button buttonImagen2 = (Button) v.findViewById(R.id.buttonImagen2);
		Button imagenRespuestaUsuario = (Button) v.findViewById(R.id.imagenRespuestaUsuario);
		Button imagenRespuestaCorrecta = (Button) v.findViewById(R.id.imagenRespuestaCorrecta);
		// The contest button is shown only when ParametrosApp enables it; the listener below is
		// attached either way, but a GONE view takes no taps.
		if (parametrosApp.isImpugnarPregunta()){
			buttonImpugnarPregunta.setVisibility(View.VISIBLE);
			UtilidadesNocturno.setTransparenciaDefecto(buttonImpugnarPregunta, isModoNocturno);
		} else {
			buttonImpugnarPregunta.setVisibility(View.GONE);
		}
		// The listener captures this row's final respuesta, so a tap always reports the question
		// shown in that row.
		buttonImpugnarPregunta.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				impugnarPregunta(respuesta) ;
			}
		});

		if (respuesta != null) {
			LinearLayout l = (LinearLayout) v.findViewById(R.id.linearLayoutRotuloPregunta);
			//si la respuesta es correcta
			if (respuesta.getTipo_respuesta()==0) {
				// Green for a hit, with a night variant; getDefaultColor takes the colour of the
				// state list's default state.
				int color;
				if(isModoNocturno){
					color=activity.getResources().getColorStateList(R.color.fondo_verde_nocturno).getDefaultColor();
				}else{
					color=activity.getResources().getColorStateList(R.color.fondo_verde).getDefaultColor();
				}
				// For position 2 the label is the PREGUNTA string, " 3 (", the ACERTADA string and
				// ")".
				String rotulo = activity.getString(R.string.PREGUNTA)+" "+numeroPregunta+" ("+activity.getString(R.string.ACERTADA)+")";
				// The label is drawn by UtilidadesImagenesCaracter into linearLayoutRotuloPregunta
				// rather than set on a TextView.
				UtilidadesImagenesCaracter utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(activity, Arrays.asList(rotulo), anchoPantalla, isModoNocturno, UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE);
			    utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(l, rotulo, null);
				// The same colour goes on the row and on each image view so their backgrounds
				// match the row.
				v.setBackgroundColor(color);
				// findViewById returns null for an id the inflated layout lacks, so each image
				// view is tested before it is coloured.
				if (buttonImagen1!=null){
					buttonImagen1.setBackgroundColor(color);
				}
				if (gallery!=null){
					gallery.setBackgroundColor(color);
				}
				if (buttonImagen2!=null){
					buttonImagen2.setBackgroundColor(color);
				}
				if (imagenRespuestaUsuario!=null){
					imagenRespuestaUsuario.setBackgroundColor(color);
				}
				if (imagenRespuestaCorrecta!=null){
					imagenRespuestaCorrecta.setBackgroundColor(color);
				}
			} else {
				//tipo_respuesta=1
				if (respuesta.getTipo_respuesta()==1) {
					// tipo_respuesta 1 repeats the hit steps with red colours and the FALLADA
					// label.
					int color = 0; 
					if(isModoNocturno){
						color=activity.getResources().getColorStateList(R.color.fondo_rojo_nocturno).getDefaultColor();
					}else{
						color=activity.getResources().getColorStateList(R.color.fondo_rojo).getDefaultColor();
					}
					String rotulo = activity.getString(R.string.PREGUNTA)+" "+numeroPregunta+" ("+activity.getString(R.string.FALLADA)+")";
					UtilidadesImagenesCaracter utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(activity, Arrays.asList(rotulo), anchoPantalla, isModoNocturno, UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE);
				    utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(l, rotulo, null);
					v.setBackgroundColor(color);
					if (buttonImagen1!=null){
						buttonImagen1.setBackgroundColor(color);
					}
					if (gallery!=null){
						gallery.setBackgroundColor(color);
					}
					if (buttonImagen2!=null){
						buttonImagen2.setBackgroundColor(color);
					}
					if (imagenRespuestaUsuario!=null){
						imagenRespuestaUsuario.setBackgroundColor(color);
					}
					if (imagenRespuestaCorrecta!=null){
						imagenRespuestaCorrecta.setBackgroundColor(color);
					}
				} else {
					//sin responder
					int color = 0;
					// Any value other than 0 and 1 lands here: grey colours and the ENBLANCO
					// label.
					if(isModoNocturno){
						color=activity.getResources().getColorStateList(R.color.fondo_gris_medio).getDefaultColor();
					}else{
						color=activity.getResources().getColorStateList(R.color.fondo_gris_claro).getDefaultColor();
					}

					String rotulo = activity.getString(R.string.PREGUNTA)+" "+numeroPregunta+" ("+activity.getString(R.string.ENBLANCO)+")";
					UtilidadesImagenesCaracter utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(activity, Arrays.asList(rotulo), anchoPantalla, isModoNocturno, UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE);
				    utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(l, rotulo, null);
					v.setBackgroundColor(color);
					if (buttonImagen1!=null){
						buttonImagen1.setBackgroundColor(color);
					}
					if (gallery!=null){
						gallery.setBackgroundColor(color);
					}
					if (buttonImagen2!=null){
						buttonImagen2.setBackgroundColor(color);
					}
					if (imagenRespuestaUsuario!=null){
						imagenRespuestaUsuario.setBackgroundColor(color);
					}
					if (imagenRespuestaCorrecta!=null){
						imagenRespuestaCorrecta.setBackgroundColor(color);
					}
				}
			}

			// tituloRow receives everything gathered in sb; for image rows only the other wrong
			// options end up there, since the answers go to their own views.
			TextView tituloRow  = (TextView) v.findViewById(R.id.respuestaTextViewRow);  
			StringBuffer sb = new StringBuffer();
			// Answer text views and image buttons are all hidden first, and each result branch
			// below shows only the ones it fills.
			if (respuesta.contieneImagenes()) {
				//preparo los txt de las respuestas y los oculto
				TextView respuestaCorrectaTexView  = (TextView) v.findViewById(R.id.respuestaCorrectaTextView);  
				TextView respuestaUsuarioTexView  = (TextView) v.findViewById(R.id.respuestaUsuarioTextView);  
				imagenRespuestaUsuario.setVisibility(View.GONE);
				imagenRespuestaCorrecta.setVisibility(View.GONE);
				respuestaUsuarioTexView.setVisibility(View.GONE);
				respuestaCorrectaTexView.setVisibility(View.GONE);


				String row = "";	
				//mostrar los txt de la linea row  y el de la imagen donde corresponda
				TextView enunciadoRow  = (TextView) v.findViewById(R.id.enunciadoTextViewRow);  
				// An empty getTextoPregunta2 means a one-line statement; otherwise both lines
				// share one bold block split by <br>.
				if (respuesta.getTextoPregunta2().equals("")){
					row = "<b>" + respuesta.getTextoPregunta()+ "</b>";
					enunciadoRow.setText(Html.fromHtml(row+"<br>"));
				} else {
					row = "<b>" + respuesta.getTextoPregunta()+ "<br>" + respuesta.getTextoPregunta2() + "</b>";
					enunciadoRow.setText(Html.fromHtml(row+"<br>"));
				}
				//Respuesta correcta
				if (respuesta.getTipo_respuesta()==0) {//correcta					
					//acertada
					String respuestaCorrecta = "   - "+activity.getString(R.string.RespuestaCorrecta)+": "+respuesta.getRespuesta_correcta().replace("imagen_","");
					// The "imagen_" prefix is dropped only from the displayed text; the raw value
					// still goes to the image loader.
					respuestaCorrectaTexView.setText(Html.fromHtml(respuestaCorrecta));
					//imagen
					habilitarImagenRespuesta(imagenRespuestaCorrecta, respuesta.getRespuesta_correcta());
					respuestaCorrectaTexView.setVisibility(View.VISIBLE);
				} else {					
					// A miss shows both the user's and the correct answer, each with its image.
					if (respuesta.getTipo_respuesta()==1) {//fallada
						String respuestaUsuario = "   - "+activity.getString(R.string.TuRespondiste)+": "+respuesta.getRespuesta_usuario().replace("imagen_","")+"<br>";
						respuestaUsuarioTexView.setText(Html.fromHtml(respuestaUsuario));					
						String respuestaCorrecta = "   - "+activity.getString(R.string.YlaRespuestaEs)+": "+respuesta.getRespuesta_correcta().replace("imagen_","")+"<br>";
						respuestaCorrectaTexView.setText(Html.fromHtml(respuestaCorrecta));
						habilitarImagenRespuesta(imagenRespuestaCorrecta, respuesta.getRespuesta_correcta());
						habilitarImagenRespuesta(imagenRespuestaUsuario, respuesta.getRespuesta_usuario());
						respuestaUsuarioTexView.setVisibility(View.VISIBLE);
						respuestaCorrectaTexView.setVisibility(View.VISIBLE);
					} else {//en blanco
						// A blank answer shows only the correct answer and its image.
						String respuestaCorrecta = "   - "+activity.getString(R.string.LaRespuestaEs)+": "+respuesta.getRespuesta_correcta().replace("imagen_","")	 ;				
						habilitarImagenRespuesta(imagenRespuestaCorrecta, respuesta.getRespuesta_correcta());
						respuestaCorrectaTexView.setText(Html.fromHtml(respuestaCorrecta));
						respuestaCorrectaTexView.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// Plain rows put statement and answers into sb as bold HTML, and here answer names
				// keep any "imagen_" prefix.
				if (respuesta.getTextoPregunta2().equals(""))
					sb.append("<b>" + respuesta.getTextoPregunta()+ "</b><br>");
				else {
					sb.append("<b>" + respuesta.getTextoPregunta()+ "<br>" + respuesta.getTextoPregunta2() +  "</b><br>");
				}
				// Respuesta correcta
				if (respuesta.getTipo_respuesta()==0) {//correcta					
					//acertada
					String respuestaCorrecta = "<b>   - "+activity.getString(R.string.RespuestaCorrecta)+": "+respuesta.getRespuesta_correcta() +  "</b>";
					sb.append(respuestaCorrecta);					
				} else {//incorrecta
					//incorrecta
					if (respuesta.getTipo_respuesta()==1) {
						String respuestaUsuario = "<b>   - "+activity.getString(R.string.TuRespondiste)+": "+respuesta.getRespuesta_usuario()+"</b><br>";
						sb.append(respuestaUsuario);					
						String respuestaCorrecta = "<b>   - "+activity.getString(R.string.YlaRespuestaEs)+": "+respuesta.getRespuesta_correcta()+"</b>";
						sb.append(respuestaCorrecta);
					}	else {//en blanco
						String respuestaCorrecta = "<b>   - "+activity.getString(R.string.LaRespuestaEs)+": "+respuesta.getRespuesta_correcta()+"</b>";
						sb.append(respuestaCorrecta);
					}
				}
			}
			// getOtrasRespuestasPosibles receives the correct and user answers; null slots are
			// skipped and each remaining option adds one italic line, for both row kinds.
			String []otrasRespuestasPosibles = respuesta.getOtrasRespuestasPosibles(respuesta.getRespuesta_correcta(), respuesta.getRespuesta_usuario());
			for (int i=0;i<otrasRespuestasPosibles.length;i++){
				if (otrasRespuestasPosibles[i]!=null){
					sb.append("<br><i>   - "+activity.getString(R.string.OtrasOpcionesErroneas)+": "+otrasRespuestasPosibles[i].replace("imagen_","")+"</i>");
				}
			}

			// The whole block is parsed by Html.fromHtml in one pass, so tags opened in one
			// appended piece must close in the same piece.
			tituloRow.setText(Html.fromHtml(sb.toString()));  


			TextView explicacionRow  = (TextView) v.findViewById(R.id.explicacionTextViewRow);  
			// The explanation appears only for misses whose explanation text is not empty.
			if ((respuesta.getTipo_respuesta()==1)&&(!respuesta.getExplicacion().equals(""))){
				StringBuffer sb2 = new StringBuffer();
				// The text between the first "(http" and the next ")" becomes an anchor while the
				// parentheses stay in place. For example, "see (httpX) now" keeps "see (", wraps
				// "httpX" as a link, and keeps ") now". LinkMovementMethod is what makes the
				// anchor tappable.
				int inicioEnlace = respuesta.getExplicacion().indexOf("(http");
				int finEnlace = respuesta.getExplicacion().indexOf(")", inicioEnlace);
				// With no "(http", inicioEnlace is -1 and indexOf with a negative start scans from
				// 0, so the contains check is what rejects such text.
				if (respuesta.getExplicacion().contains("(http") &&(finEnlace != -1)){ //posible enlace
					String enlace = respuesta.getExplicacion().substring(inicioEnlace+1,finEnlace );
					String explicacion = respuesta.getExplicacion().substring(0,inicioEnlace+1) + "<a href=\""+enlace+"\">" +  
					enlace + "</a>" + respuesta.getExplicacion().substring(finEnlace, respuesta.getExplicacion().length());
					explicacionRow.setClickable(true);
					explicacionRow.setMovementMethod(LinkMovementMethod.getInstance());
					sb2.append("<b>"+activity.getString(R.string.Explicacion)+":</b> <i>"+explicacion+"</i>");
				} else {
					sb2.append("<b>"+activity.getString(R.string.Explicacion)+":</b> <i>"+respuesta.getExplicacion()+"</i>");
				}
				explicacionRow.setVisibility(View.VISIBLE);
				explicacionRow.setText(Html.fromHtml(sb2.toString()));

				// In night mode the explanation colour is forced to estado_negro; otherwise the
				// layout's colour stays.
				if (isModoNocturno){
					explicacionRow.setTextColor(activity.getResources().getColorStateList(R.color.estado_negro));
				}
			} else {
				explicacionRow.setVisibility(View.GONE);  
			}


			//Image Viewer settings
			gallery.setVisibility(View.GONE);
			// A comma in getImagenPregunta means several image names: PantallaTestUtilities fills
			// the gallery and the single-image button is hidden; otherwise one image is loaded
			// into buttonImagen1 and shown.
			if (respuesta.getImagenPregunta().contains(",")){
				(new PantallaTestUtilities(activity, parametrosApp)).habilitarGaleriaImagenes(respuesta.getImagenPregunta(),gallery, anchoPantalla);
				buttonImagen1.setVisibility(View.GONE);
			} else {
				cargarImagen.cargarImagen(buttonImagen1, respuesta.getImagenPregunta() , anchoPantalla,
						4, isModoNocturno);
				buttonImagen1.setVisibility(View.VISIBLE);				
			}
			// The second question image button is hidden before being handed to the loader with
			// getImagen2Pregunta.
			buttonImagen2.setVisibility(View.GONE);
			cargarImagen.cargarImagen(buttonImagen2, respuesta.getImagen2Pregunta(), anchoPantalla,
					4, isModoNocturno);
		}

		return v;

	}

	/**
	 * Builds the subject and a plain-text body from the question and opens ACTION_SEND through a
	 * chooser, leaving the reasons for the user to type at the end.
	 */
	public void impugnarPregunta(Respuesta respuesta) {




		String asunto = activity.getString(R.string.PREGUNTA)+" "+"\""+respuesta.getTextoPregunta()+"\"";
		StringBuffer mensaje = new StringBuffer();

		// The body opens with the app name and the version code from Utilidades, e.g. the
		// Aplicacion string, ": ", the name and "(12)".
		mensaje.append(activity.getString(R.string.Aplicacion)+": "+parametrosApp.getNombreApp()
				+"("+Utilidades.getVersionCode(activity)+")"+"\n\n");
		mensaje.append(activity.getString(R.string.CreoQueLaPregunta)+" "+"\""+respuesta.getTextoPregunta()+"\" ");
		if (!respuesta.getTextoPregunta2().equals("")){
			mensaje.append(" "+respuesta.getTextoPregunta2()+" "+"\n");
		}

		mensaje.append(activity.getString(R.string.conLasSoluciones)+": "+"\n");
		// Options a and b are always read, c and d only when not null, so getRespuestasPosibles
		// must have at least four slots.
		mensaje.append("\na) "+respuesta.getRespuestasPosibles()[0]+"\n");
		mensaje.append("\nb) "+respuesta.getRespuestasPosibles()[1]+"\n");
		if (respuesta.getRespuestasPosibles()[2]!=null){//(opcional)
			mensaje.append("\nc) "+respuesta.getRespuestasPosibles()[2]+"\n");
		} 

		if (respuesta.getRespuestasPosibles()[3]!=null){//(opcional)
			mensaje.append("\nd) "+respuesta.getRespuestasPosibles()[3]+"\n");
		}
		if (!respuesta.getExplicacion().equals("")){//(opcional)
			mensaje.append("\n"+activity.getString(R.string.ConLaExplicacion) +
					": "+respuesta.getExplicacion()+"\n");
		}

		// The literal string "null", not a null reference, marks an unanswered question here; then
		// only a blank line is added.
		if (!respuesta.getRespuesta_usuario().equals("null")){
			mensaje.append("\n- "+activity.getString(R.string.MiRespuesta)+": "+respuesta.getRespuesta_usuario()+"\n");

		} else {
			mensaje.append("\n");
		}

		// The closing sentence quotes the correct answer and ends with a colon so the user's
		// reasons follow it.
		mensaje.append(activity.getString(R.string.YconRespuesta)+" "+"\""+respuesta.getRespuesta_correcta()+"\" "+", "+
				activity.getString(R.string.esErroneaPorLosSiguientesMotivos)+": "+"\n");

		// The chooser lets the user pick the mail app; recipient, subject and body ride as the
		// standard EMAIL, SUBJECT and TEXT extras.
		final Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "soporte@apps.example" });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, asunto);
		emailIntent.putExtra(Intent.EXTRA_TEXT, mensaje.toString());

		activity.startActivity(Intent.createChooser(emailIntent,activity.getString(R.string.enviarCorreoElectronico)));

	}

	/**
	 * Makes the button visible, then loads the named answer image with the adapter's width and
	 * night mode; callers pass the raw answer, prefix included.
	 */
	protected void habilitarImagenRespuesta(Button imagenRespuesta, String respuesta) {

		imagenRespuesta.setVisibility(View.VISIBLE);
		cargarImagen.cargarImagen(imagenRespuesta, respuesta,anchoPantalla, 4, isModoNocturno);

	}


}
