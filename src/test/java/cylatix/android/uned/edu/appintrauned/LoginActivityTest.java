/*
 * Covers the login flow: a valid sign-in that opens MainActivity and fills Constantes, each
 * rejection message in the order the screen checks them, and signing out from the main menu.
 */
package cylatix.android.uned.edu.appintrauned;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends PruebaIntranet {

    @Test
    public void ingresoCorrectoAbreMainActivityConElUsuario() throws Exception {
        // The header text checked below comes from the LoginList entry the login stored.
        MainActivity main = iniciarSesion("202220222", "clave2");
        assertEquals("Luis Vargas Rojas", ((TextView) main.findViewById(R.id.txtnamep)).getText().toString());
        assertEquals("Tesorería", ((TextView) main.findViewById(R.id.txtoficinap)).getText().toString());
        assertEquals("202220222", Constantes.CedulaLogin);
        assertEquals("4", Constantes.SaldoLogin);
        assertEquals("2026", Constantes.PeriodoLogin);
    }

    @Test
    public void camposVaciosClaveErroneaYSinServidorDanSuMensaje() throws Exception {
        // Built directly rather than through iniciarSesion so the test stays on the login screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText cedula = login.findViewById(R.id.txtcedula);
        EditText clave = login.findViewById(R.id.txtclave);

        login.findViewById(R.id.btningresar).performClick();
        assertEquals("Debe ingresar la cédula", mensaje());

        cedula.setText("101110111");
        login.findViewById(R.id.btningresar).performClick();
        assertEquals("Debe ingresar la clave", mensaje());

        clave.setText("incorrecta");
        login.findViewById(R.id.btningresar).performClick();
        // Polled because the wrong-password reply arrives asynchronously, unlike the two field
        // checks above, which show at once.
        esperar(() -> mensaje().equals("Cédula o clave incorrecta."));

        // With the server down even the right password yields the connection message.
        detenerServidor();
        clave.setText("clave1");
        login.findViewById(R.id.btningresar).performClick();
        esperar(() -> mensaje().startsWith("No se pudo conectar con el servidor"));

        // None of the four attempts left the screen or started another activity.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void cerrarSesionAbreLoginYTerminaMainActivity() throws Exception {
        MainActivity main = iniciarSesion("101110111", "clave1");
        // CerrarSesion is an options-menu item of MainActivity, clicked through its shadow.
        shadowOf(main).clickMenuItem(R.id.CerrarSesion);
        Intent siguiente = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), siguiente.getComponent().getClassName());
        // Finishing MainActivity keeps back from returning to the signed-in screen.
        assertTrue(main.isFinishing());
    }
}
