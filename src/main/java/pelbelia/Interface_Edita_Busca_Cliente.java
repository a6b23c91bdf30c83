package pelbelia;

/**
 * The same client search, opened from Interface_Visualizar_Receita and filling that form.
 */
@SuppressWarnings("serial")
public class Interface_Edita_Busca_Cliente extends Interface_Busca_Cliente {

    public Interface_Edita_Busca_Cliente() {
        super(Interface_Visualizar_Receita.txt_codigo_cliente, Interface_Visualizar_Receita.txt_nome_cliente, Interface_Visualizar_Receita.txt_cpf_cliente);
    }
}
