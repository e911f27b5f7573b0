/*
 * Checks MainActivity's navigation without a server: a @Before fills Constantes with a fixed user
 * so the header and profile have data. Tests cover the start section and header, each side-menu
 * entry with its title and the drawer closing, each home-screen button, an intent extra that opens
 * the calendar, and the profile surviving recreation. seccion runs the main looper before reading
 * the fragment in content_main, because fragment changes are committed asynchronously.
 */
package cylatix.android.uned.edu.appintrauned;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cylatix.android.uned.edu.appintrauned.Modelos.Login;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends PruebaIntranet {
    //Foto de 8x8 en Base64, como la envia la API
    static final String FOTO = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGPwqj+IFTEMLQkAX0JigV1gJ+UAAAAASUVORK5CYII=";

    @Before
    public void usuario() {
        // Clearing before adding keeps exactly one entry, since LoginList is static and other
        // tests may have filled it.
        Constantes.LoginList.clear();
        Constantes.LoginList.add(new Login("Ana Mora Solís", "Recursos Humanos", FOTO));
        Constantes.CedulaLogin = "101110111";
        Constantes.SaldoLogin = "10";
        Constantes.PeriodoLogin = "2026";
    }

    static Fragment seccion(MainActivity main) {
        // Idling the main looper runs pending fragment transactions, so the fragment found is the
        // current one.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    @Test
    public void abreConInicioTituloYDatosDelUsuario() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(seccion(main) instanceof Fragment_inicio);
        assertEquals("IntraUNED", main.getTitle().toString());
        assertEquals("Ana Mora Solís", ((TextView) main.findViewById(R.id.txtnamep)).getText().toString());
        assertEquals("Recursos Humanos", ((TextView) main.findViewById(R.id.txtoficinap)).getText().toString());
        // The drawable being a BitmapDrawable of width 8 shows the photo text was turned into an
        // image.
        BitmapDrawable foto = (BitmapDrawable) ((ImageView) main.findViewById(R.id.imageViewperfil)).getDrawable();
        assertEquals(8, foto.getBitmap().getWidth());
    }

    @Test
    public void cadaOpcionDelMenuLateralAbreSuSeccion() {
        // Each row is menu id, expected fragment class and expected toolbar title.
        Object[][] opciones = {
                {R.id.nav_directorio, Fragment_Directorio.class, "Directorio"},
                {R.id.nav_act, Fragment_Activos.class, "Activos"},
                {R.id.nav_cal, Fragment_Calendario.class, "Calendario"},
                {R.id.nav_boleta, Fragment_Boleta.class, "Boleta pago"},
                {R.id.nav_convac, Fragment_ConVac.class, "Consulta vacaciones"},
                {R.id.nav_solvac, Fragment_SolVac.class, "Solicitud vacaciones"},
                {R.id.nav_sedes, Fragment_Sedes.class, "Sedes"},
                {R.id.nav_msj, Fragment_Mensajes.class, "Mensajes"},
                {R.id.nav_perfil, Fragment_Perfil.class, "Perfil"}};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        NavigationView nav = main.findViewById(R.id.nav_view);
        for (Object[] opcion : opciones) {
            // Opened without animation so each selection starts from an open drawer.
            drawer.openDrawer(GravityCompat.START, false);
            nav.getMenu().performIdentifierAction((Integer) opcion[0], 0);
            assertEquals(opcion[1], seccion(main).getClass());
            assertEquals(opcion[2], main.getTitle().toString());
            //El cierre se anima: avanzo el reloj y dejo terminar el desplazamiento
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Called by hand because nothing draws the view here, and drawing is what normally
            // advances the scroll.
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void cadaBotonDelInicioAbreSuSeccion() {
        Object[][] botones = {
                {R.id.btncal, Fragment_Calendario.class}, {R.id.btnsolvac, Fragment_SolVac.class},
                {R.id.btnconvac, Fragment_ConVac.class}, {R.id.btndir, Fragment_Directorio.class},
                {R.id.btnsed, Fragment_Sedes.class}, {R.id.btnact, Fragment_Activos.class},
                {R.id.btnbol, Fragment_Boleta.class}, {R.id.btnmen, Fragment_Mensajes.class}};
        // A fresh activity per button, so each click starts from the home section.
        for (Object[] boton : botones) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View elegido = seccion(main).getView().findViewById((Integer) boton[0]);
            elegido.performClick();
            elegido.performClick(); //segundo toque antes de que se ejecute el primero
            // Still the button's section after two clicks, so a repeated tap must neither open
            // something else nor fail.
            assertEquals(boton[1], seccion(main).getClass());
        }
    }

    @Test
    public void intentConCalendarioAbreElCalendario() {
        // The extra is read during creation, so the section is shown without any menu action.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra(MainActivity.NAVIGATION_TO_LAUNCH, MainActivity.NAVIGATION_TO_LOAD.Calendario);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(seccion(main) instanceof Fragment_Calendario);
        assertEquals("Calendario", main.getTitle().toString());
        // Confirms the calendar layout was actually inflated, not just the fragment created.
        assertNotNull(main.findViewById(R.id.calendario));
    }

    @Test
    public void perfilMuestraLosDatosDelUsuarioYSeConservaAlGirar() {
        ActivityController<MainActivity> control = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = control.get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_perfil, 0);
        seccion(main);
        assertEquals("Nombre: Ana Mora Solís", ((TextView) main.findViewById(R.id.txtnombreperfil)).getText().toString());
        assertEquals("Oficina: Recursos Humanos", ((TextView) main.findViewById(R.id.txtoficinaperfil)).getText().toString());
        assertEquals("Cédula: 101110111", ((TextView) main.findViewById(R.id.txtcedulaperfil)).getText().toString());
        assertEquals("Periodo: 2026", ((TextView) main.findViewById(R.id.txtperiodoperfil)).getText().toString());
        assertEquals("Saldo de días: 10", ((TextView) main.findViewById(R.id.txtsaldoperfil)).getText().toString());
        // recreate simulates a configuration change; the restored activity must show the profile
        // again rather than the home section.
        assertTrue(seccion(control.recreate().get()) instanceof Fragment_Perfil);
    }
}
