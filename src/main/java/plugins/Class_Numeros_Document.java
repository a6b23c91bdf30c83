package plugins;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Base of the documents that hold digits: every edit is applied to the whole text, the digits of
 * the result are kept and shown as Formata gives them; an edit that Formata refuses (null) is
 * dropped. So a document takes back its own formatted text, and the caret ends after what was
 * typed over a selection even when the text stays the same.
 */
public abstract class Class_Numeros_Document extends PlainDocument {

    protected abstract String Formata(String digitos);

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        replace(offs, 0, str, a);
    }

    @Override
    public void remove(int offs, int len) throws BadLocationException {
        replace(offs, len, "", null);
    }

    @Override
    public void replace(int offs, int len, String str, AttributeSet a) throws BadLocationException {
        // Text with no digit in it (a letter) is refused.
        if (str != null && !str.isEmpty() && str.replaceAll("[^0-9]", "").isEmpty()) {
            return;
        }
        String atual = getText(0, getLength());
        String novo = atual.substring(0, offs) + (str == null ? "" : str) + atual.substring(offs + len);
        String texto = Formata(novo.replaceAll("[^0-9]", ""));
        if (texto != null) {
            super.remove(0, getLength());
            super.insertString(0, texto, a);
        }
    }

    /**
     * The digits in the mask's zeros as far as they go ("5299" in "000.000.000-00" is "529.9"),
     * or null when there are more digits than zeros.
     */
    protected static String Mascara(String mascara, String digitos) {
        StringBuilder texto = new StringBuilder();
        int i = 0;
        for (char c : mascara.toCharArray()) {
            if (i == digitos.length()) {
                break;
            }
            texto.append(c == '0' ? digitos.charAt(i++) : c);
        }
        return i < digitos.length() ? null : texto.toString();
    }

    /**
     * The digits fill the value from the right with the given decimals, in Brazilian format
     * ("123456" with two decimals is "1.234,56").
     */
    protected static String Valor(String digitos, int casas) {
        String d = String.format("%" + (casas + 1) + "s", digitos.replaceFirst("^0+", "")).replace(' ', '0');
        StringBuilder inteiro = new StringBuilder(d.substring(0, d.length() - casas));
        for (int i = inteiro.length() - 3; i > 0; i -= 3) {
            inteiro.insert(i, '.');
        }
        return inteiro + "," + d.substring(d.length() - casas);
    }
}
