package plugins;

import javax.swing.JTextField;

/**
 * A text field that takes at most n digits.
 */
public class Class_Txt_Numeros extends JTextField {

    public Class_Txt_Numeros(int n) {
        setDocument(new Class_Numeros_Document() {
            @Override
            protected String Formata(String digitos) {
                return digitos.length() <= n ? digitos : null;
            }
        });
    }
}
