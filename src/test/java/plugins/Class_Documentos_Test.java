package plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.junit.jupiter.api.Test;

/**
 * The field documents as the forms use them: setText of digits, setText of the field's own text
 * (upper-casing on every key), and typing at the end of the field.
 */
public class Class_Documentos_Test {

    private static JTextField Campo(Document doc, String texto) {
        JTextField campo = new JTextField();
        campo.setDocument(doc);
        campo.setText(texto);
        return campo;
    }

    /** Types each character at the end, as the keyboard does. */
    private static String Digita(JTextField campo, String teclas) {
        for (char c : teclas.toCharArray()) {
            campo.setCaretPosition(campo.getText().length());
            campo.replaceSelection(String.valueOf(c));
        }
        return campo.getText();
    }

    /**
     * Selects the whole text and types the keys over it on the event thread, where the caret
     * follows the edits, as a typed key does (replaceSelection).
     */
    private static String Digita_Sobre_Selecao(JTextField campo, String teclas) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            campo.selectAll();
            for (char c : teclas.toCharArray()) {
                campo.replaceSelection(String.valueOf(c));
            }
        });
        return campo.getText();
    }

    @Test
    public void digitaSobreSelecao() throws Exception {
        // The points field's default "1", selected on focus: a first "1" must not leave it selected.
        assertEquals("100", Digita_Sobre_Selecao(Campo(new Class_Integer_Document(), "1"), "100"));
        assertEquals("12,50", Digita_Sobre_Selecao(Campo(new Class_Dinheiro_Document(), "0"), "1250"));
    }

    @Test
    public void dinheiro() {
        JTextField campo = Campo(new Class_Dinheiro_Document(), "1250");
        assertEquals("12,50", campo.getText());
        campo.setText("123456");
        assertEquals("1.234,56", campo.getText());
        campo.setText(campo.getText().toUpperCase());
        assertEquals("1.234,56", campo.getText());
        assertEquals(1234.56, Double.parseDouble(campo.getText().replace(".", "").replace(",", ".")));
        campo.setText("0");
        assertEquals("0,00", campo.getText());
        assertEquals("0,05", Digita(campo, "5"));
        assertEquals("0,50", Digita(campo, "0x"));
        // Backspace on the last digit.
        campo.select(3, 4);
        campo.replaceSelection("");
        assertEquals("0,05", campo.getText());
    }

    @Test
    public void quantidade() {
        JTextField campo = Campo(new Class_Quantidade_Document(), "1000");
        assertEquals("1,000", campo.getText());
        campo.setText(campo.getText().toUpperCase());
        assertEquals("1,000", campo.getText());
        assertEquals("10,005", Digita(campo, "5"));
    }

    @Test
    public void cpf() {
        JTextField campo = Campo(new Class_CPF_Document(), "");
        assertEquals("529.9", Digita(campo, "5a299"));
        assertEquals("529.982.247-25", Digita(campo, "8224725"));
        // A 12th digit is refused.
        assertEquals("529.982.247-25", Digita(campo, "5"));
        campo.setText(campo.getText().toUpperCase());
        assertEquals("529.982.247-25", campo.getText());
        campo.setText("123456789012");
        assertEquals("529.982.247-25", campo.getText());
    }

    @Test
    public void cnpj() {
        JTextField campo = Campo(new Class_CNPJ_Document(), "11222333000181");
        assertEquals("11.222.333/0001-81", campo.getText());
        campo.setText(campo.getText().toUpperCase());
        assertEquals("11.222.333/0001-81", campo.getText());
        assertEquals("11.222.333/0001-81", Digita(campo, "9"));
        campo.setText("");
        assertEquals("11.222.333/0", Digita(campo, "112223330"));
    }

    @Test
    public void inteiro() {
        assertEquals("12", Digita(Campo(new Class_Integer_Document(), "1"), "-2,"));
    }

    @Test
    public void txtNumeros() {
        Class_Txt_Numeros ncm = new Class_Txt_Numeros(8);
        assertEquals("72041000", Digita(ncm, "7204.10009"));
    }
}
