/*
 * Shows the staff directory fetched from the server each time the view is created. onCreateView
 * gives the RecyclerView a vertical linear layout and queues a GET. On success each JSON object
 * becomes a Funcionario with name, both surnames and department, and the whole list goes to
 * FuncionarioAdapter. On failure only an alert is shown and the list stays empty, since nothing is
 * stored locally.
 */
package cylatix.android.uned.edu.appintrauned;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import cylatix.android.uned.edu.appintrauned.Modelos.Funcionario;

public class Fragment_Directorio extends Fragment {
    private RecyclerView lista;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_directorio, container, false);
        lista = (RecyclerView) rootView.findViewById(R.id.listdirectorio);
        // A RecyclerView lays out no rows without a layout manager, so this must be set before the
        // adapter arrives.
        lista.setLayoutManager(new LinearLayoutManager(getContext()));

        //Consulto los funcionarios
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, "http://intranet.example/API/api/Funcionario", null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                List<Funcionario> funcionarios = new ArrayList<>();
                for (int i = 0; i < response.length(); i++) {
                    JSONObject fun = response.optJSONObject(i);
                    Funcionario funcionario = new Funcionario();
                    // Missing keys become empty strings, so a partial record still produces a row.
                    funcionario.nombre = fun.optString("nombre");
                    funcionario.ape1 = fun.optString("ape1");
                    funcionario.ape2 = fun.optString("ape2");
                    funcionario.dependencia = fun.optString("dependencia");
                    funcionarios.add(funcionario);
                }
                // The adapter is created only after the whole response is parsed, so the list
                // appears in one step.
                lista.setAdapter(new FuncionarioAdapter(lista.getContext(), funcionarios, getFragmentManager()));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No adapter is set on this path, so the list stays blank behind the alert.
                new AlertDialog.Builder(lista.getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert)
                        .setMessage("No se pudo conectar con el servidor.")
                        .setPositiveButton("Aceptar", null).show();
            }
        });
        Volley.newRequestQueue(getContext()).add(request);

        return rootView;
    }
}
