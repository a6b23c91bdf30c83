/*
 * Compiles the reports, then opens the main window and clicks every item of its first menu,
 * checking that no message appeared and which internal frames ended up on the shared desktop.
 */
package principal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import apoio.Dialogos;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;

import org.junit.jupiter.api.Test;

import variaveis.Class_Variaveis_Extras;

public class Interface_PrincipalTest {

    @Test
    public void menuAbreCadaModuloERelatorioECompilado() throws Exception {
        Interface_Principal.Compila_Relatorios();
        assertTrue(new File(Class_Variaveis_Extras.FB_RELATORIOS, "Pelbelia/Imprime_Pelbelia.jasper").isFile());

        Interface_Principal janela = new Interface_Principal();
        List<String> abertas = new ArrayList<>();
        List<String> mensagens = Dialogos.Clica(() -> {
            janela.setVisible(true);
            JMenu menu = janela.getJMenuBar().getMenu(0);
            for (int i = 0; i < menu.getItemCount(); i++) {
                menu.getItem(i).doClick();
            }
            for (JInternalFrame f : Interface_Principal.desktop.getAllFrames()) {
                // Adding at index 0 stores the names in the reverse of the order getAllFrames
                // returns them, which is the order the expected list follows.
                abertas.add(0, f.getClass().getSimpleName());
            }
            janela.dispose();
        });
        // An empty list means that opening the modules raised no message at all.
        assertEquals(List.of(), mensagens);
        assertEquals(List.of("Interface_Pelbelia", "Interface_Programas_Pontos", "Interface_Categorias_Sucatas",
                "Interface_GalvaFen", "Interface_TorleMex"), abertas);
    }
}
