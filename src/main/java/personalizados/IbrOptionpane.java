package personalizados;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * The program's message and yes/no dialogs.
 */
public class IbrOptionpane {

    public static void Show(Component parent, String mensagem) {
        JOptionPane.showMessageDialog(parent, mensagem);
    }

    /** Returns true when the answer is yes. */
    public static boolean YES_NO_OP(Component parent, String mensagem) {
        return JOptionPane.showConfirmDialog(parent, mensagem, "Confirmação", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }
}
