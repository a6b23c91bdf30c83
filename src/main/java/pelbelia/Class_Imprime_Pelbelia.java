package pelbelia;

import banco_de_dados.Class_Conexao;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

import variaveis.Class_Variaveis_Extras;

public class Class_Imprime_Pelbelia {

    /**
     * Fills the compiled report for one prescription using a connection from Class_Conexao and
     * opens it in a viewer.
     */
    protected static void Imprime_Pelbelia(Integer id) {

        // Any failure, including a missing report or logo file, is shown and no viewer opens.
        try {
            // The path is resolved against the process working directory.
            File logoFile = new File("Logo/Logo.png");

            Map map = new HashMap();
            map.put("Logo", logoFile.getAbsolutePath());

            map.put("Id_Receita", id);
            
            String arquivoJasper = null;
            arquivoJasper = Class_Variaveis_Extras.FB_RELATORIOS + "/Pelbelia/Imprime_Pelbelia.jasper";

            JasperPrint rel = JasperFillManager.fillReport(arquivoJasper, map, Class_Conexao.GetConnection());
            // Abre o visualizador do relatório sem encerrar a aplicação ao fechá-lo
            JasperViewer jrviewer = new JasperViewer(rel, false);
            jrviewer.setVisible(true);
            jrviewer.toFront();

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

}
