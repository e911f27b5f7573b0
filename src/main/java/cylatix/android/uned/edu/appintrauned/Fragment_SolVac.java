/*
 * Validates a vacation request and sends it to the server. The user picks start and end dates
 * through date-picker dialogs, and the button handler checks that both are filled and in order,
 * counts the days inclusively and compares them with the balance in Constantes.SaldoLogin. It then
 * posts a JSON body with Volley. The response listener stores the server code in
 * Constantes.Resultadosolvac, and a request-finished listener reads that shared value to show the
 * final message. Every message goes through msj as an AlertDialog.
 */
package cylatix.android.uned.edu.appintrauned;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_SolVac extends Fragment {
    /**
     * Filled by the date pickers below with text in day/month/year form, then parsed back as
     * dd/MM/yyyy when the request is sent.
     */
    private EditText fechainicio;
    private EditText fechafinal;
    private Button EnviarSol;
    private TextView saldo;
    private TextView periodo;
    /**
     * Holds the text chosen by the error listener. It is reset to null before each request, so an
     * error type not matched below leaves it null.
     */
    public String message = null;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_solvac, container, false);
        fechainicio = (EditText) rootView.findViewById(R.id.editTextincial);
        fechafinal = (EditText) rootView.findViewById(R.id.editTextfinal);
        EnviarSol = (Button) rootView.findViewById(R.id.enviarsol);
        saldo = (TextView) rootView.findViewById(R.id.txtsaldo);
        periodo = (TextView) rootView.findViewById(R.id.txtperiodo);
        // SaldoLogin is shown here and later parsed as an integer day balance, so it must hold a
        // plain decimal number.
        periodo.setText(Constantes.PeriodoLogin);
        saldo.setText(Constantes.SaldoLogin);

        fechainicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog always opens on today's date, not on the date already written in the
                // field.
                Calendar mcurrentDate=Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                final int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_TRADITIONAL, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        // DatePicker months are zero-based, hence the +1. Values are not
                        // zero-padded: day 5 with month index 2 gives "5/3/…", which the
                        // dd/MM/yyyy parser still accepts because numeric fields may have fewer
                        // digits.
                        fechainicio.setText((selectedday) + "/" + (selectedmonth+1) + "/" + selectedyear);
                    }
                },mYear, mMonth, mDay);
                // Hides the calendar view so only the spinner-style picker shows.
                mDatePicker.getDatePicker().setCalendarViewShown(false);
                mDatePicker.setTitle("Seleccione una fecha");
                mDatePicker.getDatePicker().setBackgroundColor(Color.parseColor("#CCCCCC"));
                mDatePicker.show();
            }
        });

        fechafinal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mcurrentDate=Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                final int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_TRADITIONAL, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        fechafinal.setText((selectedday) +"/" + (selectedmonth+1) + "/" +selectedyear);
                    }
                },mYear, mMonth, mDay);
                mDatePicker.getDatePicker().setCalendarViewShown(false);
                mDatePicker.setTitle("Seleccione una fecha");
                mDatePicker.getDatePicker().setBackgroundColor(Color.parseColor("#CCCCCC"));
                mDatePicker.show();
            }
        });

        //Evento del boton enviar solicitud
        EnviarSol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fi = fechainicio.getText().toString();
                String ff = fechafinal.getText().toString();
                Date date1 = null;
                Date date2 = null;
                Integer tipomsj = 0;
                Boolean correcto = false;
                boolean cancel = false;

                // The two checks run in sequence, so when both fields are empty tipomsj ends as 2
                // and only the missing-final-date message appears.
                if(fi.equals(""))
                {
                    cancel = true;
                    tipomsj = 1;
                }
                if(ff.equals(""))
                {
                    cancel = true;
                    tipomsj = 2;
                }

                if(cancel)
                {
                    if(tipomsj == 1)
                        msj("Debe ingresar una fecha inicial");
                    else
                        msj("Debe ingresar una fecha final");
                }
                else
                {
                    // A parse failure returns at once, so the ordering and balance checks below
                    // never see a null date.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    try {
                        date1 = sdf.parse(fi);
                        date2 = sdf.parse(ff);
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                        msj("Las fechas deben tener el formato dd/mm/aaaa");
                        return;
                    }

                    // Equal dates or a later end date are accepted. When cancel was true, correcto
                    // stays false and the send block is skipped, so date1 and date2 are never read
                    // while null.
                    if(date1.equals(date2))
                        correcto = true;
                    else if(date2.after(date1)) {
                        correcto = true;
                    } else if(date2.before(date1)) {
                        correcto = false;
                        msj("La fecha inicial debe ser menor o igual a la final");
                    }
                }

                if(correcto)
                {

                    // Example: a start on day 3 and an end on day 7 of the same month differ by 4
                    // days of milliseconds. The rounding gives 4, and the +1 below makes 5.
                    long diftiempo = date2.getTime() - date1.getTime();
                    float difdias = Math.round(diftiempo/(1000.0 * 60 * 60 * 24)); //Redondeo: un cambio de horario acorta o alarga el dia
                    int dias = (int) difdias;
                    // The count includes both ends, so the same start and end date requests 1 day.
                    dias = dias + 1; //Para contar el ultimo dia

                    int saldodias = Integer.parseInt(Constantes.SaldoLogin);
                    String diaspasar = String.valueOf(dias); //Resultado de dias
                    // A request for exactly the remaining balance is allowed. Only a larger count
                    // is refused.
                    if(dias <= saldodias)
                    {
                        // Dates are sent as the user's text, not as the parsed Date objects.
                        // Resultado goes out empty and is read back from the reply.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("Cedula", Constantes.CedulaLogin);
                        params.put("FechaDes", fi);
                        params.put("FechaHas", ff);
                        params.put("DiasMov", diaspasar);
                        params.put("periodo", Constantes.PeriodoLogin);
                        params.put("Resultado", "");

                        JSONObject parametros = new JSONObject(params);

                        // make request...
                        message = null;
                        // Because of this reset, a failed or unreadable reply leaves 0, and the
                        // finished listener then reports a problem.
                        Constantes.Resultadosolvac = 0; //Sin respuesta, la solicitud no se realizo
                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "http://intranet.example/API/api/SolVac", parametros, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // If the reply has no integer "Resultado", getInt throws. The
                                    // value stays 0 and the exception is only logged.
                                    Constantes.Resultadosolvac = response.getInt("Resultado");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    VolleyLog.d("ContentValues", "Error: " + e.getMessage());
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Maps each Volley error class to a user message. The message is
                                // shown here, and the finished listener also shows its own message
                                // afterwards.
                                if (error instanceof NetworkError) {
                                    message = "Cannot connect to Internet...Please check your connection!";
                                } else if (error instanceof ServerError) {
                                    message = "The server could not be found. Please try again after some time!!";
                                } else if (error instanceof AuthFailureError) {
                                    message = "Cannot connect to Internet...Please check your connection!";
                                } else if (error instanceof ParseError) {
                                    message = "Parsing error! Please try again after some time!!";
                                } else if (error instanceof NoConnectionError) {
                                    message = "Cannot connect to Internet...Please check your connection!";
                                } else if (error instanceof TimeoutError) {
                                    message = "Connection TimeOut! Please check your internet connection.";
                                }
                                msj(message);
                            }
                        });
                        // 60-second timeout with zero retries, so the POST is attempted exactly
                        // once.
                        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        // A new queue is built for every submission and stopped when its single
                        // request finishes.
                        final RequestQueue queue = Volley.newRequestQueue(getContext());
                        queue.add(request);

                        // Runs after Volley has delivered the response or error for the request,
                        // so Resultadosolvac already holds its final value. 1 means success and
                        // clears both fields. 2 means an overlapping request already exists. Any
                        // other value, including 0, is treated as failure.
                        queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
                            @Override
                            public void onRequestFinished(Request<String> request) {
                                queue.stop(); //La cola sirve solo para esta solicitud
                                if (Constantes.Resultadosolvac == 1) {
                                    fechainicio.setText("");
                                    fechafinal.setText("");
                                    msj("Solicitud realizada exitosamente.");
                                } else if(Constantes.Resultadosolvac == 2)
                                    msj("Ya existe una solicitud que abarca parte del tiempo especificado.");
                                else
                                    msj("Problemas al realizar la solicitud.");
                            }
                        });
                    }
                    else
                        msj("Saldo no suficiente para el tiempo especificado.");
                }
            }
        });



        return rootView;
    }

    //Metodo que muestra los mensajes
    public void msj(String textomsj) {
        // Needs the fragment to be attached, because getContext supplies the dialog's context.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("");
        builder.setMessage(textomsj);
        // The empty handler still closes the dialog, since AlertDialog buttons dismiss it by
        // default.
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
