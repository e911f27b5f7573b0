/*
 * Drives the vacation request screen through its date pickers and send button. abrir signs in and
 * opens the section, elegir sets a date through a field's DatePickerDialog, and enviar sends while
 * making sure only one message appears. One test walks the validation messages in order; the other
 * sends the same range twice for an acceptance then an overlap rejection, then stops the server to
 * get the failure message.
 */
package cylatix.android.uned.edu.appintrauned;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Fragment_SolVacTest extends PruebaIntranet {
    private MainActivity main;

    //Inicia sesion y abre la solicitud de vacaciones desde el menu lateral
    private void abrir(String cedula, String clave) throws InterruptedException {
        main = iniciarSesion(cedula, clave);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_solvac, 0);
        // Runs the pending fragment transaction so the screen's views exist before they are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    //Elige una fecha en el selector que abre el campo
    private void elegir(int campo, int anio, int mes, int dia) {
        main.findViewById(campo).performClick();
        DatePickerDialog selector = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Months are zero-based here: (2027, 2, 9) shows in the field as 9/3/2027.
        selector.updateDate(anio, mes, dia);
        selector.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String campo(int id) {
        return ((EditText) main.findViewById(id)).getText().toString();
    }

    //Envia y espera el mensaje; sin envio no llega otro mensaje despues del de la validacion
    private String enviar() throws InterruptedException {
        // Reset so mensaje() only sees dialogs from this send.
        ShadowAlertDialog.reset();
        main.findViewById(R.id.enviarsol).performClick();
        esperar(() -> mensaje() != null);
        String primero = mensaje();
        // Waits half a second after the first message and checks it is still the latest, so a
        // failed validation that still sent a request would show up as a second message.
        long fin = System.currentTimeMillis() + 500;
        esperar(() -> System.currentTimeMillis() > fin);
        assertEquals(primero, mensaje());
        return primero;
    }

    @Test
    public void validacionesDanSuMensajeYNoEnvian() throws Exception {
        abrir("202220222", "clave2");
        assertEquals("4", ((TextView) main.findViewById(R.id.txtsaldo)).getText().toString());
        assertEquals("2026", ((TextView) main.findViewById(R.id.txtperiodo)).getText().toString());

        assertEquals("Debe ingresar una fecha final", enviar());
        elegir(R.id.editTextfinal, 2027, 2, 9);
        assertEquals("9/3/2027", campo(R.id.editTextfinal));
        assertEquals("Debe ingresar una fecha inicial", enviar());
        elegir(R.id.editTextincial, 2027, 2, 10);
        assertEquals("La fecha inicial debe ser menor o igual a la final", enviar());
        elegir(R.id.editTextfinal, 2027, 2, 14); //5 dias con saldo de 4
        assertEquals("Saldo no suficiente para el tiempo especificado.", enviar());
        // The field keeps its value after a rejected send.
        assertEquals("14/3/2027", campo(R.id.editTextfinal));
    }

    @Test
    public void solicitudAceptadaLimpiaLosCamposLaRepetidaSeRechazaYLaFallidaAvisa() throws Exception {
        abrir("101110111", "clave1");
        for (String esperado : new String[]{"Solicitud realizada exitosamente.",
                "Ya existe una solicitud que abarca parte del tiempo especificado."}) {
            // Empty on both passes: fields start empty and an accepted send clears them, so the
            // second pass re-enters 4/1 to 6/1 2027, which the server rejects as overlapping.
            assertEquals("", campo(R.id.editTextincial) + campo(R.id.editTextfinal));
            elegir(R.id.editTextincial, 2027, 0, 4);
            elegir(R.id.editTextfinal, 2027, 0, 6);
            main.findViewById(R.id.enviarsol).performClick();
            esperar(() -> esperado.equals(mensaje()));
        }
        detenerServidor();
        ShadowAlertDialog.reset();
        // The rejected dates are still in the fields, so validation passes and the send fails at
        // the network.
        main.findViewById(R.id.enviarsol).performClick();
        esperar(() -> "Problemas al realizar la solicitud.".equals(mensaje()));
    }
}
