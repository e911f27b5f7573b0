package cylatix.android.uned.edu.appintrauned;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Hosts the navigation drawer and shows one section at a time as a fragment inside
 * R.id.content_main. The static navigation_to_load records which section is on screen.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {


    public static final String NAVIGATION_TO_LAUNCH = "cylatix.android.uned.edu.appintrauned.NAVIGATION_TO_LAUNCH";
    /**
     * This field is static, so it is shared by every instance and outlives a recreated activity
     * while the process lives. Every path that replaces the fragment also sets it.
     */
    public static NAVIGATION_TO_LOAD navigation_to_load;

    private FragmentManager fManager;
    private FragmentTransaction fTransaction;

    //Declaracion de variables del menu lateral
    private TextView name;
    private TextView oficina;
    private ImageView perfilimage;
    private ActionBar toolbar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Paso toolbar como actionbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //inicializo las animaciones
        final Animation show_botton = AnimationUtils.loadAnimation(this, R.anim.show_button);
        final Animation hide_botton = AnimationUtils.loadAnimation(this, R.anim.hide_button);
        final Animation show_layout = AnimationUtils.loadAnimation(this, R.anim.show_layout);
        final Animation hide_layout = AnimationUtils.loadAnimation(this, R.anim.hide_layout);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        //Al recrearse (p. ej. al girar) se conserva la seccion restaurada
        if (savedInstanceState == null) {
            /*Recupero el intent con el que se ha abierto la aplicacion y compruebo si indica
             un nivel de navegacion a cargar; si no, se carga el inicio*/
            navigation_to_load = (NAVIGATION_TO_LOAD) this.getIntent().getSerializableExtra(NAVIGATION_TO_LAUNCH);
            // The extra is null when the launching intent did not ask for a section, and then the
            // start page is loaded.
            if (navigation_to_load != null) {
                launchNavigation(navigation_to_load);
            }
            else{
                //Lanzo fragment inicio

                //Actualizo variable global en donde estoy ubicado
                navigation_to_load = NAVIGATION_TO_LOAD.inicio;

                //Actualizo el titulo de la ventana
                fManager = getSupportFragmentManager();
                fTransaction = fManager.beginTransaction();
                Fragment_inicio Inicio_Fragment = new Fragment_inicio();
                // replace removes whatever fragment is currently in content_main before adding this
                // one.
                fTransaction.replace(R.id.content_main, Inicio_Fragment, "IntraUNED");
                setTitle("IntraUNED");
                navigation_to_load = NAVIGATION_TO_LOAD.inicio;
                // commit only schedules the transaction, so the fragment is attached after onCreate
                // returns.
                fTransaction.commit();

            }
        }

        // The toggle links the drawer to the toolbar's icon. syncState is called after the
        // listener is set so the icon matches the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        // Index 0 is the first header view declared for the NavigationView.
        View header = navigationView.getHeaderView(0);
        //Utilizo este metodo para obtener el nombre completo del usuario
        name = (TextView) header.findViewById(R.id.txtnamep);
        // This expects LoginList to hold at least one entry. An empty list throws
        // IndexOutOfBoundsException here.
        name.setText(Constantes.LoginList.get(0).Nombre);

        //Utilizo este metodo para obtener la oficina donde trabaja el usuario
        oficina = (TextView) header.findViewById(R.id.txtoficinap);
        oficina.setText(Constantes.LoginList.get(0).Oficina);

        //Recupero la foto del usuario cuando ya realizo el login
        perfilimage = (ImageView) header.findViewById(R.id.imageViewperfil);
        // La foto llega en Base64. Si no es una imagen, decodeByteArray devuelve null y no se
        // muestra foto.
        byte[] data = Base64.decode(Constantes.LoginList.get(0).Foto, Base64.DEFAULT);
        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
        perfilimage.setImageBitmap(bmp);




    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {


        //Instancio el fragment manager y el transaction manager para utilizar
        //las respectivas lineas de fragments
        fManager = getSupportFragmentManager();
        fTransaction = fManager.beginTransaction();
        // The title is reset first. The matching branch overwrites it, and an id with no branch
        // keeps "AppIntraUNED".
        toolbar = getSupportActionBar();
        toolbar.setTitle("AppIntraUNED");

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each branch creates a new fragment instance, sets the title and records the section. An
        // id with no branch commits an empty transaction and still closes the drawer.
        if (id == R.id.nav_directorio) {
            //Lanzo fragment directorio

            //Actualizo el titulo de la ventana
            Fragment_Directorio Directorio_Fragment = new Fragment_Directorio();
            fTransaction.replace(R.id.content_main, Directorio_Fragment, "Directorio");
            setTitle("Directorio");

            //Actualizo enumerado con navegation_to_load
            navigation_to_load = NAVIGATION_TO_LOAD.Directorio;

        } else if (id == R.id.nav_act) {
            //Lanzo fragment Activos

            //Actualizo el titulo de la ventana
            Fragment_Activos Activos_Fragment = new Fragment_Activos();
            fTransaction.replace(R.id.content_main, Activos_Fragment, "Activos");
            setTitle("Activos");

            //Actualizo enumerado con navegation_to_load
            navigation_to_load = NAVIGATION_TO_LOAD.Activos;

        } else if (id == R.id.nav_cal) {
            // Lanzo fragment Calendario

            //Actualizo el titulo de la ventana
            Fragment_Calendario Calenadario_Fragment = new Fragment_Calendario();
            fTransaction.replace(R.id.content_main, Calenadario_Fragment, "Calendario");
            setTitle("Calendario");

            //Actualizo enumerado con navegation_to_load
            navigation_to_load = NAVIGATION_TO_LOAD.Calendario;

        } else if (id == R.id.nav_boleta) {
            // Lanzo  fragment Boleta pago

            //Actualizo el titulo de la ventana
            Fragment_Boleta Boleta_Fragment = new Fragment_Boleta();
            fTransaction.replace(R.id.content_main, Boleta_Fragment, "Boleta pago");
            setTitle("Boleta pago");

            //Actualizo enumerado con navegation_to_load
            navigation_to_load = NAVIGATION_TO_LOAD.Boleta;

        } else if (id == R.id.nav_convac) {
            //Consulta de vacaciones

            //Actualizo el titulo de la ventana
            Fragment_ConVac Convac_Fragment = new Fragment_ConVac();
            fTransaction.replace(R.id.content_main, Convac_Fragment, "Consulta vacaciones");
            setTitle("Consulta vacaciones");

            //Actualizo enumerado con navegation_to_load
            navigation_to_load = NAVIGATION_TO_LOAD.ConVac;

        } else if (id == R.id.nav_solvac) {
            //Solicitud de vacaciones

            //Actualizo el titulo de la ventana
            Fragment_SolVac Solvac_Fragment = new Fragment_SolVac();
            fTransaction.replace(R.id.content_main, Solvac_Fragment, "Solicitud vacaciones");
            setTitle("Solicitud vacaciones");

            //Actualizo enumerado con navegation_to_load
            navigation_to_load = NAVIGATION_TO_LOAD.SolVac;

        } else if (id == R.id.nav_sedes) {
            //Sedes

            //Actualizo el titulo de la ventana
            Fragment_Sedes Sedes_Fragment = new Fragment_Sedes();
            fTransaction.replace(R.id.content_main, Sedes_Fragment, "Sedes");
            setTitle("Sedes");

            //Actualizo enumerado con navegation_to_load
            navigation_to_load = NAVIGATION_TO_LOAD.Sedes;

        } else if (id == R.id.nav_msj) {
            //Mensajes

            //Actualizo el titulo de la ventana
            Fragment_Mensajes Msj_Fragment = new Fragment_Mensajes();
            fTransaction.replace(R.id.content_main, Msj_Fragment, "Mensajes");
            setTitle("Mensajes");

            //Actualizo enumerado con navegation_to_load
            navigation_to_load = NAVIGATION_TO_LOAD.Mensajes;

        }else if (id == R.id.nav_perfil) {
            //Perfil

            //Actualizo el titulo de la ventana
            Fragment_Perfil perfil_Fragment = new Fragment_Perfil();
            fTransaction.replace(R.id.content_main, perfil_Fragment, "Perfil");
            setTitle("Perfil");

            //Actualizo enumerado con navegation_to_load
            navigation_to_load = NAVIGATION_TO_LOAD.perfil;

        }

        // The transaction is not added to the back stack, so Back does not return to the previous
        // section.
        fTransaction.commit();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    /**Metodo que permite la carga de fragmentos desde la activity principal.
     * Carga especificamente el calendario*/
    private void launchNavigation(NAVIGATION_TO_LOAD ntl) {

        fManager = getSupportFragmentManager();
        fTransaction = fManager.beginTransaction();
        // Only Calendario has a case. Any other value commits an empty transaction and leaves
        // navigation_to_load as it was passed.
        switch (ntl) {
            case Calendario:
                Fragment_Calendario bFragment = new Fragment_Calendario();
                fTransaction.replace(R.id.content_main, bFragment, "Calendario");
                setTitle("Calendario");
                navigation_to_load = NAVIGATION_TO_LOAD.Calendario;
                break;
        }
        fTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // finish() removes this activity, so Back from LoginActivity does not return here.
        // Constantes.LoginList is not changed here.
        if(item.getItemId() == R.id.CerrarSesion){
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(intent);
            finish();
        }
        // The call reaches super even after the logout item has been handled.
        return super.onOptionsItemSelected(item);
    }

    //Public Enume de los diferentes niveles de navegacion que se pueden cargar
    public enum NAVIGATION_TO_LOAD {
        /**
         * These constants travel in intent extras as Serializable, and Java serializes enums by
         * name. Renaming a constant changes what NAVIGATION_TO_LAUNCH must carry.
         */
        Calendario, Activos, Boleta, ConVac, SolVac, Directorio, Sedes, Mensajes, inicio, perfil
    }

    //Public Enum de los diferentes niveles de fragment que se pueden cargar
    public enum FRAGMENT_TO_LOAD {
        VIEW, EDIT, ADD
    }
}
