package plugins;

/**
 * CPF field: 11 digits shown as 000.000.000-00.
 */
public class Class_CPF_Document extends Class_Numeros_Document {

    @Override
    protected String Formata(String digitos) {
        return Mascara("000.000.000-00", digitos);
    }
}
