package plugins;

/**
 * CNPJ field: 14 digits shown as 00.000.000/0000-00.
 */
public class Class_CNPJ_Document extends Class_Numeros_Document {

    @Override
    protected String Formata(String digitos) {
        return Mascara("00.000.000/0000-00", digitos);
    }
}
