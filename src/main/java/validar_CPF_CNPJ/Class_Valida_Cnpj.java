package validar_CPF_CNPJ;

/**
 * Checks the two check digits of a CNPJ, masked or not.
 */
public class Class_Valida_Cnpj {

    public static boolean validaCnpj(String cnpj) {
        String d = cnpj.replaceAll("[^0-9]", "");
        if (d.length() != 14 || d.matches("(\\d)\\1*")) {
            return false;
        }
        return d.endsWith("" + Digito(d.substring(0, 12)) + Digito(d.substring(0, 13)));
    }

    /** Weights 2 to 9 again and again from the right; 11 minus the rest of 11, or 0 when that is 10 or 11. */
    private static int Digito(String base) {
        int soma = 0;
        for (int i = 0; i < base.length(); i++) {
            soma += (base.charAt(base.length() - 1 - i) - '0') * (2 + i % 8);
        }
        int dv = 11 - soma % 11;
        return dv >= 10 ? 0 : dv;
    }
}
