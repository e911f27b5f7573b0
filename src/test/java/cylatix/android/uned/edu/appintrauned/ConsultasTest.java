/*
 * Checks the query screens end to end under Robolectric against the server and cloud data set up
 * by PruebaIntranet. Each test signs in, picks a section from the side menu through abrir, and
 * polls until that section's list has an adapter before reading rows. The vacation tests cover the
 * download that replaces the local store and the offline fallback; the directory test lays the
 * RecyclerView out so rows exist.
 */
package cylatix.android.uned.edu.appintrauned;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cylatix.android.uned.edu.appintrauned.Modelos.ConVac;

@RunWith(RobolectricTestRunner.class)
public class ConsultasTest extends PruebaIntranet {
    /**
     * Kept from abrir so the test can keep acting on the same activity afterwards.
     */
    private MainActivity main;

    //Inicia sesion, abre la seccion desde el menu lateral y espera a que su lista tenga datos
    private View abrir(int opcion, int idLista) throws InterruptedException {
        main = iniciarSesion("101110111", "clave1");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(opcion, 0);
        // Two waits: first for the fragment's view to exist, then for the network callback to set
        // an adapter; lista is read after the first, so it is never null in the second.
        esperar(() -> main.findViewById(idLista) != null);
        View lista = main.findViewById(idLista);
        esperar(() -> lista instanceof ListView ? ((ListView) lista).getAdapter() != null
                : ((RecyclerView) lista).getAdapter() != null);
        return lista;
    }

    private static List<String> filas(ListView lista) {
        List<String> filas = new ArrayList<>();
        // Each entry is the adapter item's text, which for these ArrayAdapters is the built row
        // string.
        for (int i = 0; i < lista.getAdapter().getCount(); i++)
            filas.add(String.valueOf(lista.getAdapter().getItem(i)));
        return filas;
    }

    @Test
    public void consultaVacacionesListaYGuardaSoloLosMovimientosDelUsuario() throws Exception {
        ListView lista = (ListView) abrir(R.id.nav_convac, R.id.listconvac);
        assertEquals(Arrays.asList("9/2/2026 al 13/2/2026  5 días  Disfrute", "15/6/2026 al 16/6/2026  2 días  Disfrute"), filas(lista));
        // Reads the local store directly, proving only the signed-in user's two rows were saved.
        List<ConVac> guardados = ConVac.listAll(ConVac.class);
        assertEquals(2, guardados.size());
        for (ConVac mov : guardados)
            assertEquals("101110111", mov.Cedula);
    }

    @Test
    public void consultaVacacionesSinServidorAvisaYMuestraLoGuardado() throws Exception {
        abrir(R.id.nav_convac, R.id.listconvac);
        // The first opening filled the store; stopping the server makes the second opening take
        // the error path.
        detenerServidor();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_convac, 0);
        esperar(() -> mensaje() != null && mensaje().startsWith("No se pudo conectar con el servidor"));
        assertEquals(2, ((ListView) main.findViewById(R.id.listconvac)).getAdapter().getCount());
        assertEquals(2, ConVac.ConVacITEMS.size());
    }

    @Test
    public void directorioMuestraCadaFuncionario() throws Exception {
        RecyclerView lista = (RecyclerView) abrir(R.id.nav_directorio, R.id.listdirectorio);
        // Without measure and layout the RecyclerView creates no child views and getChildCount
        // would be 0; 480x800 is enough for all three rows.
        lista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 480, 800);
        String[][] esperados = {{"Ana Mora Solís", "Recursos Humanos"}, {"Luis Vargas Rojas", "Tesorería"}, {"María Jiménez Castro", "Biblioteca"}};
        assertEquals(esperados.length, lista.getChildCount());
        for (int i = 0; i < esperados.length; i++) {
            // Row views use title for the full name and author for the department.
            assertEquals(esperados[i][0], ((TextView) lista.getChildAt(i).findViewById(R.id.title)).getText().toString());
            assertEquals(esperados[i][1], ((TextView) lista.getChildAt(i).findViewById(R.id.author)).getText().toString());
        }
    }

    @Test
    public void sedesListaCadaSedeDeLaBaseEnLaNube() throws Exception {
        ListView lista = (ListView) abrir(R.id.nav_sedes, R.id.listsedes);
        List<String> sedes = filas(lista);
        // Sorting makes the comparison independent of that order.
        sedes.sort(null); //el orden sigue al HashMap de FirebaseSedesManager
        assertEquals(Arrays.asList("Centro Universitario de Cartago", "Centro Universitario de Liberia", "Sede Central, Sabanilla"), sedes);
    }
}
