/*
 * Signs the user in against the intranet API and opens the main screen. The button handler checks
 * that both fields are filled, posts them as a JSON body, and on a reply whose Resultado is 1
 * fills Constantes with the user's data, then starts MainActivity and finishes itself. Any other
 * result or a network failure only shows an alert through msj, leaving the user on this screen.
 */
package cylatix.android.uned.edu.appintrauned;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import cylatix.android.uned.edu.appintrauned.Modelos.Login;

public class LoginActivity extends AppCompatActivity {
    private EditText cedula;
    private EditText clave;
    private Button ingresar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        cedula = (EditText) findViewById(R.id.txtcedula);
        clave = (EditText) findViewById(R.id.txtclave);
        ingresar = (Button) findViewById(R.id.btningresar);

        //Evento del boton ingresar
        ingresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ced = cedula.getText().toString();
                String cla = clave.getText().toString();
                // Checks run in order, so with both fields empty only the ID message shows;
                // nothing is sent until both pass.
                if (ced.equals("")) {
                    msj("Debe ingresar la cédula");
                    return;
                }
                if (cla.equals("")) {
                    msj("Debe ingresar la clave");
                    return;
                }

                Map<String, String> params = new HashMap<String, String>();
                params.put("Cedula", ced);
                params.put("Clave", cla);
                // Both values become string members of the body, for example
                // {"Cedula":"101110111","Clave":"clave1"}.
                JSONObject parametros = new JSONObject(params);

                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "http://intranet.example/API/api/Login", parametros, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // optInt gives 0 when Resultado is missing or not a number, so any reply
                        // without a 1 counts as a failed login.
                        if (response.optInt("Resultado") != 1) {
                            msj("Cédula o clave incorrecta.");
                            return;
                        }
                        //Guardo los datos del usuario para las demas pantallas
                        Constantes.LoginList.clear();
                        // Clearing first keeps a single entry, which the profile and side menu
                        // read as get(0); the stored ID is the one the server returns, not the
                        // typed text.
                        Constantes.LoginList.add(new Login(response.optString("Nombre"), response.optString("Oficina"), response.optString("Foto")));
                        Constantes.CedulaLogin = response.optString("Cedula");
                        Constantes.SaldoLogin = response.optString("Saldo");
                        Constantes.PeriodoLogin = response.optString("Periodo");
                        // Constantes must be filled before MainActivity starts because it reads
                        // them when created; finish drops this screen so back does not return to
                        // it.
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        finish();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        msj("No se pudo conectar con el servidor. Intente de nuevo más tarde.");
                    }
                });
                Volley.newRequestQueue(getApplicationContext()).add(request);
            }
        });
    }

    //Metodo que muestra los mensajes
    public void msj(String textomsj) {
        // The activity itself is the dialog's context, and each call shows a new dialog with one
        // button that only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setMessage(textomsj);
        builder.setPositiveButton("Aceptar", null);
        builder.create().show();
    }
}
