package validar_CPF_CNPJ;

/**
 * Checks the two check digits of a CPF, masked or not.
 */
public class Class_Valida_Cpf {

    public static boolean validacpf(String cpf) {
        String d = cpf.replaceAll("[^0-9]", "");
        if (d.length() != 11 || d.matches("(\\d)\\1*")) {
            return false;
        }
        return d.endsWith("" + Digito(d.substring(0, 9)) + Digito(d.substring(0, 10)));
    }

    /** Weights n+1 down to 2 from the left; 11 minus the rest of 11, or 0 when that is 10 or 11. */
    private static int Digito(String base) {
        int soma = 0;
        for (int i = 0; i < base.length(); i++) {
            soma += (base.charAt(i) - '0') * (base.length() + 1 - i);
        }
        int dv = 11 - soma % 11;
        return dv >= 10 ? 0 : dv;
    }
}
