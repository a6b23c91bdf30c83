/*
 * Keeps the digits as typed, with no mask and no length limit.
 */
package plugins;

/**
 * Digits only.
 */
public class Class_Integer_Document extends Class_Numeros_Document {

    @Override
    protected String Formata(String digitos) {
        return digitos;
    }
}
