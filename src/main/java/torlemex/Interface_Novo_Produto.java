package torlemex;

/**
 * New-product form: the edit form with nothing loaded (PRODUTO_ID must be 0), saved as a new
 * row through Class_Salva_Produtos.Save_Produto. Its fields are the inherited static ones.
 */
public class Interface_Novo_Produto extends Interface_Editar_Produto {

    public Interface_Novo_Produto() {
        setTitle("Novo Produto");
        // A new product always starts active.
        rb_inativo.setVisible(false);
    }

    @Override
    protected boolean Salvar() {
        return Class_Salva_Produtos.Save_Produto();
    }
}
