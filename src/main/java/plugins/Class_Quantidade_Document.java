package plugins;

/**
 * Quantity typed from the right with three decimals: "1000" shows "1,000".
 */
public class Class_Quantidade_Document extends Class_Numeros_Document {

    @Override
    protected String Formata(String digitos) {
        return Valor(digitos, 3);
    }
}
