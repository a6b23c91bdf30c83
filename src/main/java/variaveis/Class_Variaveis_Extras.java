package variaveis;

import javax.swing.JButton;

/**
 * Values shared between the modules. The main window sets FB_RELATORIOS and creates both buttons.
 */
public class Class_Variaveis_Extras {

    /**
     * Folder of the compiled reports.
     */
    public static String FB_RELATORIOS;

    /**
     * Product and client of the last redemption, read by the action of btn_brinde_pontos.
     */
    public static Integer produto_id;
    public static Integer cliente_id;

    public static JButton btn_buscar_produto;
    public static JButton btn_brinde_pontos;
}
