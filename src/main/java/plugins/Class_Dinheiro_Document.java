package plugins;

/**
 * Money typed from the right with two decimals: "1250" shows "12,50".
 */
public class Class_Dinheiro_Document extends Class_Numeros_Document {

    @Override
    protected String Formata(String digitos) {
        return Valor(digitos, 2);
    }
}
