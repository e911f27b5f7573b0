/*
 * Lists the signed-in user's vacation movements, refreshing a local copy from the server.
 * onCreateView inflates the list and queues a GET keyed by Constantes.CedulaLogin. On success the
 * stored ConVac rows are wiped and replaced by the response; on failure an alert is shown. In both
 * cases mostrar rebuilds the list from the local store, so the screen still shows the last saved
 * data offline.
 */
package cylatix.android.uned.edu.appintrauned;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import cylatix.android.uned.edu.appintrauned.Modelos.ConVac;

public class Fragment_ConVac extends Fragment {
    /**
     * Set in onCreateView before the request is queued, so both callbacks can use it and its
     * context.
     */
    private ListView lista;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_convac, container, false);
        lista = (ListView) rootView.findViewById(R.id.listconvac);

        //Consulto los movimientos del usuario y los guardo en la base local
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, "http://intranet.example/API/api/ConVac?Cedula=" + Constantes.CedulaLogin, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Deleting first means the store holds only this response, not rows from an
                // earlier call or user.
                ConVac.deleteAll(ConVac.class);
                for (int i = 0; i < response.length(); i++) {
                    JSONObject mov = response.optJSONObject(i);
                    // optString gives an empty string for a missing key, so an incomplete record
                    // is still saved instead of throwing.
                    new ConVac(mov.optString("ConsecMov"), mov.optString("Cedula"), mov.optString("FechaMov"), mov.optString("Tipo"),
                            mov.optString("FechaDes"), mov.optString("FechaHas"), mov.optString("DiasMov")).save();
                }
                mostrar();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                new AlertDialog.Builder(lista.getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert)
                        .setMessage("No se pudo conectar con el servidor. Se muestran los movimientos guardados.")
                        .setPositiveButton("Aceptar", null).show();
                // Falls back to whatever the last successful call saved; after a first load and a
                // stopped server the list still has two rows.
                mostrar();
            }
        });
        Volley.newRequestQueue(getContext()).add(request);

        return rootView;
    }

    //Muestra los movimientos de la base local
    private void mostrar() {
        List<String> lineas = new ArrayList<>();
        // Each row reads like "9/2/2026 al 13/2/2026  5 días  Disfrute", built from FechaDes,
        // FechaHas, DiasMov and Tipo in the order getConVac returns them.
        for (ConVac mov : ConVac.getConVac()) {
            lineas.add(mov.FechaDes + " al " + mov.FechaHas + "  " + mov.DiasMov + " días  " + mov.Tipo);
        }
        lista.setAdapter(new ArrayAdapter<>(lista.getContext(), android.R.layout.simple_list_item_1, lineas));
    }
}
