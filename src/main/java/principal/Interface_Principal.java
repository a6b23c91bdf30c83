/*
 * Builds the main window, whose content pane is a desktop that every module screen is added to
 * through Abre. The constructor stores that desktop in a static field and creates the two shared
 * buttons in Class_Variaveis_Extras, so Abre and those buttons work only after a window has been
 * constructed. Each menu item holds a Supplier, which lets every click build a fresh screen. main
 * compiles the report before it creates the window on the event thread.
 */
package principal;

import beltevik.Interface_Busca_Produto;
import beltevik.Interface_Programas_Pontos;

import eldazo.Interface_Categorias_Sucatas;

import galvafen.Interface_GalvaFen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JasperCompileManager;

import pelbelia.Interface_Pelbelia;

import torlemex.Interface_TorleMex;

import variaveis.Class_Variaveis_Extras;

/**
 * Main window: a desktop where the menu opens each module's screen.
 */
public class Interface_Principal extends JFrame {

    /**
     * Static so other modules can call Abre without holding the window; each construction replaces
     * it.
     */
    public static JDesktopPane desktop;

    public Interface_Principal() {
        super("Loja");
        desktop = new JDesktopPane();
        setContentPane(desktop);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setExtendedState(MAXIMIZED_BOTH);
        setSize(1280, 1000);

        // Created here rather than shown, so that other screens can trigger product search or
        // point redemption by clicking them.
        Class_Variaveis_Extras.btn_buscar_produto = new JButton();
        Class_Variaveis_Extras.btn_buscar_produto.addActionListener(evt -> Abre(new Interface_Busca_Produto()));
        Class_Variaveis_Extras.btn_brinde_pontos = new JButton();
        Class_Variaveis_Extras.btn_brinde_pontos.addActionListener(evt -> Interface_Programas_Pontos.Brinde_Pontos());

        JMenu modulos = new JMenu("Módulos");
        // The item order fixes the menu indexes, so "Programa de Pontos" is item 1 of menu 0.
        Item(modulos, "Receitas", Interface_Pelbelia::new);
        Item(modulos, "Programa de Pontos", Interface_Programas_Pontos::new);
        Item(modulos, "Categorias de Sucatas", Interface_Categorias_Sucatas::new);
        Item(modulos, "CPF / CNPJ", Interface_GalvaFen::new);
        Item(modulos, "Produtos", Interface_TorleMex::new);
        JMenuBar barra = new JMenuBar();
        barra.add(modulos);
        setJMenuBar(barra);
    }

    private void Item(JMenu menu, String nome, Supplier<JInternalFrame> tela) {
        JMenuItem item = new JMenuItem(nome);
        // tela.get() runs on every click, so each click opens a new instance instead of reusing
        // one.
        item.addActionListener(evt -> Abre(tela.get()));
        menu.add(item);
    }

    /**
     * Shows a screen on the main desktop, centred and selected.
     */
    public static void Abre(JInternalFrame tela) {
        desktop.add(tela);
        // Centring, with each coordinate clamped at 0: on a 1280-wide desktop a 600-wide screen
        // gets x = 340, and a screen wider than the desktop gets x = 0.
        tela.setLocation(Math.max(0, (desktop.getWidth() - tela.getWidth()) / 2),
                Math.max(0, (desktop.getHeight() - tela.getHeight()) / 2));
        tela.setVisible(true);
        try {
            tela.setSelected(true);
        } catch (java.beans.PropertyVetoException ex) {
            // A vetoed selection is only printed; the screen stays visible but unselected.
            ex.printStackTrace();
        }
    }

    /**
     * Points FB_RELATORIOS at the folder named by the system property relatorios (default
     * relatorios) and compiles the shipped report sources into it.
     */
    public static void Compila_Relatorios() throws Exception {
        // The default "relatorios" is relative to the working directory.
        Class_Variaveis_Extras.FB_RELATORIOS = System.getProperty("relatorios", "relatorios");
        File jasper = new File(Class_Variaveis_Extras.FB_RELATORIOS, "Pelbelia/Imprime_Pelbelia.jasper");
        // Creates the Pelbelia subfolder so that FileOutputStream can create the .jasper file.
        jasper.getParentFile().mkdirs();
        try (InputStream jrxml = Interface_Principal.class.getResourceAsStream("/relatorios/Pelbelia/Imprime_Pelbelia.jrxml");
                OutputStream out = new FileOutputStream(jasper)) {
            JasperCompileManager.compileReportToStream(jrxml, out);
        }
    }

    public static void main(String[] args) {
        try {
            Compila_Relatorios();
        } catch (Exception e) {
            // A compile failure is only reported; the main window still opens.
            JOptionPane.showMessageDialog(null, e.toString());
        }
        SwingUtilities.invokeLater(() -> new Interface_Principal().setVisible(true));
    }
}
