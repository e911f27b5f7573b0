package cylatix.android.uned.edu.appintrauned;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

//Base de las pruebas: arranca el servidor sustituto de stubs/ y dirige la app a el por el proxy
public abstract class PruebaIntranet {
    private Process servidor;

    @Before
    public void iniciarServidor() throws Exception {
        int puerto;
        // Port 0 makes the system choose a free port, which is read here and released so the
        // server can bind it.
        try (ServerSocket libre = new ServerSocket(0)) {
            puerto = libre.getLocalPort();
        }
        servidor = new ProcessBuilder("python3", "stubs/intranet_server.py", String.valueOf(puerto), "stubs/intranet_data.json")
                .inheritIO().start();
        // With this proxy set, plain http requests such as those of the Query stub go to the local
        // server whatever host their URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(puerto));
        // Polls for up to 10 s until a connection succeeds, so no test starts before the server
        // listens; past the deadline the last IOException is rethrown.
        long fin = System.currentTimeMillis() + 10000;
        while (true) {
            try (Socket prueba = new Socket("127.0.0.1", puerto)) {
                return;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > fin) throw e;
                Thread.sleep(20);
            }
        }
    }

    @After
    public void detenerServidor() {
        servidor.destroy();
    }

    //Corre el hilo principal hasta que se cumpla la condicion
    static void esperar(BooleanSupplier condicion) throws InterruptedException {
        long fin = System.currentTimeMillis() + 10000;
        while (!condicion.getAsBoolean()) {
            if (System.currentTimeMillis() > fin) throw new AssertionError("Tiempo de espera agotado");
            // Runs tasks posted to the main thread between checks, such as listener callbacks that
            // background threads post there.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static String mensaje() {
        // Gives null when no dialog has been shown yet.
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    //Inicia sesion desde la pantalla de login y devuelve la MainActivity que esta abre
    static MainActivity iniciarSesion(String cedula, String clave) throws InterruptedException {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txtcedula)).setText(cedula);
        ((EditText) login.findViewById(R.id.txtclave)).setText(clave);
        login.findViewById(R.id.btningresar).performClick();
        // Once LoginActivity finishes, the intent it started is used to build MainActivity.
        esperar(() -> login.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }
}
