package validar_CPF_CNPJ;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Check digits on the masked text the fields hold.
 */
public class Class_Valida_Test {

    @Test
    public void cpf() {
        assertTrue(Class_Valida_Cpf.validacpf("529.982.247-25"));
        // The first check digit here comes from a rest of 10, which counts as 0.
        assertTrue(Class_Valida_Cpf.validacpf("123.456.789-09"));
        assertFalse(Class_Valida_Cpf.validacpf("529.982.247-24"));
        assertFalse(Class_Valida_Cpf.validacpf("529.982.247-35"));
        assertFalse(Class_Valida_Cpf.validacpf("111.111.111-11"));
        assertFalse(Class_Valida_Cpf.validacpf("529.982.247-2"));
    }

    @Test
    public void cnpj() {
        assertTrue(Class_Valida_Cnpj.validaCnpj("11.222.333/0001-81"));
        // The second check digit here comes from a rest below 2, which counts as 0.
        assertTrue(Class_Valida_Cnpj.validaCnpj("04.252.011/0001-10"));
        assertFalse(Class_Valida_Cnpj.validaCnpj("11.222.333/0001-82"));
        assertFalse(Class_Valida_Cnpj.validaCnpj("11.222.333/0001-91"));
        assertFalse(Class_Valida_Cnpj.validaCnpj("00.000.000/0000-00"));
        assertFalse(Class_Valida_Cnpj.validaCnpj("11.222.333/0001-8"));
    }
}
