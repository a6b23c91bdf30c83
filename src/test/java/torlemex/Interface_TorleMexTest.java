/*
 * Drives the product screens against the database. Rows are inserted directly with JDBC, and the
 * list screen is opened on the main window's desktop. The new and edit forms are filled through
 * their static fields. Each save is checked by the messages Dialogos.Clica returns and by reading
 * the stored row back. Private fields of the list screen are reached by reflection, and focus-loss
 * listeners are fired by hand to trigger the recalculation between cost, sale price and profit.
 */
package torlemex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import apoio.Dialogos;
import banco_de_dados.Class_Conexao;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import principal.Interface_Principal;

class Interface_TorleMexTest {

    /**
     * The list screen that Abre opened; Botao reads the buttons of this instance, so Abre must run
     * before any click.
     */
    private Interface_TorleMex tela;

    @Test
    void listaOsProdutos() throws Exception {
        // The inserted row has fixed values so its table row can be written out in full, and the
        // generated id is used to find that row.
        int id = Insere("TESTE LISTA", "S");
        Abre();
        // The price column is formatted with the default locale, so the expected text is built the
        // same way and gives, for example, "12,50" or "12.50".
        assertEquals(List.of(id, "C1", "4006381333931", "TESTE LISTA", "MARCA", "MODELO", "KG", String.format("%.02f", 12.5), "S"),
                Linha(Linha_Do(id)));
    }

    @Test
    void cadastraProdutoNovo() throws Exception {
        Abre();
        Dialogos.Clica(() -> Botao("btn_novo").doClick());
        // The empty form reports the description first; once the description is filled, the next
        // save reports the unit.
        assertEquals(List.of("É necessário informar uma descrição para o produto!"), Salva());
        Interface_Novo_Produto.txt_produto_descricao.setText("TESTE NOVO");
        assertEquals(List.of("É necessário informar uma unidade de venda para o produto!"), Salva());

        // 4006381333932 differs from the valid 4006381333931 only in its check digit, and leaving
        // the field with it turns the text red.
        Sai(Interface_Novo_Produto.txt_produto_barras, "4006381333932");
        assertEquals(Color.RED, Interface_Novo_Produto.txt_produto_barras.getForeground());
        assertEquals("1", Interface_Novo_Produto.jLabel2.getText());

        Interface_Novo_Produto.txt_produto_codigo.setText("N1");
        Interface_Novo_Produto.txt_produto_barras.setText("4006381333931");
        Interface_Novo_Produto.txt_produto_unidade.setSelectedItem("CX");
        Interface_Novo_Produto.txt_produto_custo_unitario.setText("1000");
        Interface_Novo_Produto.txt_produto_val_venda.setText("1500");
        Interface_Novo_Produto.txt_produto_lucro.setText("5000");
        assertEquals(List.of("Produto cadastrado com sucesso!"), Salva());

        // The typed digits count the last two as cents, so 1000, 1500 and 5000 are stored as
        // 10.00, 15.00 and 50.00. The profit (15 - 10) / 10 is 50%, and the new product is stored
        // as active.
        assertEquals("N1 4006381333931 CX 15.00 10.00 50.00 S", Gravado("TESTE NOVO"));
        // Column 3 holds the descriptions, matching the row layout checked in listaOsProdutos.
        assertTrue(Arrays.toString(Coluna(3)).contains("TESTE NOVO"));
    }

    @Test
    void editaProdutoInativoRecalculandoVendaELucro() throws Exception {
        int id = Insere("TESTE EDITAR", "N");
        Abre();
        JTable tabela = Tabela();
        int linha = Linha_Do(id);
        Dialogos.Clica(() -> {
            tabela.setRowSelectionInterval(linha, linha);
            Botao("btn_editar").doClick();
        });
        assertEquals("TESTE EDITAR", Interface_Editar_Produto.txt_produto_descricao.getText());
        assertTrue(Interface_Editar_Produto.rb_inativo.isSelected());

        // The inserted cost is 10.00, so a 50% profit gives a sale of 10.00 + 5.00 = 15,00. A sale
        // of 20,00 then gives a profit of (20 - 10) / 10 = 100%.
        Sai(Interface_Editar_Produto.txt_produto_lucro, "5000");
        assertEquals("15,00", Interface_Editar_Produto.txt_produto_val_venda.getText());
        Sai(Interface_Editar_Produto.txt_produto_val_venda, "2000");
        assertEquals("100,00", Interface_Editar_Produto.txt_produto_lucro.getText());
        assertEquals(List.of("Produto atualizado com sucesso!"), Salva());

        // The inactive flag N loaded into the editor is saved back unchanged.
        assertEquals("C1 4006381333931 KG 20.00 10.00 100.00 N", Gravado("TESTE EDITAR"));
    }

    @Test
    void digitoVerificadorDeDozeTrezeEQuatorzeDigitos() {
        assertTrue(Class_Verifica_Bar_Code.Bar_Code(0, "036000291452"));
        assertFalse(Class_Verifica_Bar_Code.Bar_Code(0, "036000291455"));
        assertTrue(Class_Verifica_Bar_Code.Bar_Code(0, "4006381333931"));
        assertFalse(Class_Verifica_Bar_Code.Bar_Code(0, "4006381333930"));
        assertTrue(Class_Verifica_Bar_Code.Bar_Code(0, "10012345678902"));
        assertFalse(Class_Verifica_Bar_Code.Bar_Code(0, "10012345678905"));
    }

    @Test
    void regrasDeVendaELucro() throws Exception {
        // Sets the static id the editor reads before it is constructed. Its fields are then driven
        // only through the static text fields below.
        Interface_Editar_Produto.PRODUTO_ID = 0;
        Dialogos.Clica(Interface_Editar_Produto::new);
        JTextField custo = Interface_Editar_Produto.txt_produto_custo_unitario;
        JTextField venda = Interface_Editar_Produto.txt_produto_val_venda;
        JTextField lucro = Interface_Editar_Produto.txt_produto_lucro;

        // Custo com lucro: venda = custo + lucro%; um centavo de diferença fica como digitado.
        custo.setText("1000");
        venda.setText("1251");
        // 10,00 plus 25% is 12,50, one cent below the 12,51 already in the field.
        Sai(lucro, "2500");
        assertEquals("12,51", venda.getText());
        // Venda abaixo do custo: lucro 0.
        Sai(venda, "800");
        assertEquals("0,00", lucro.getText());
        // Sem custo, com venda: lucro 100; sem custo e sem venda: lucro 0.
        custo.setText("0");
        Sai(venda, "1250");
        assertEquals("100,00", lucro.getText());
        Sai(venda, "0");
        assertEquals("0,00", lucro.getText());
    }

    /**
     * Builds a main window before placing the list screen through Interface_Principal.Abre. It
     * runs inside Clica so that any message raised while opening is taken.
     */
    private void Abre() throws Exception {
        new Interface_Principal();
        Dialogos.Clica(() -> {
            tela = new Interface_TorleMex();
            Interface_Principal.Abre(tela);
        });
    }

    private JButton Botao(String nome) throws Exception {
        // The name must match a declared field of Interface_TorleMex, or getDeclaredField throws
        // NoSuchFieldException.
        var campo = Interface_TorleMex.class.getDeclaredField(nome);
        campo.setAccessible(true);
        return (JButton) campo.get(tela);
    }

    private static JTable Tabela() throws Exception {
        var campo = Interface_TorleMex.class.getDeclaredField("tabela_produtos");
        campo.setAccessible(true);
        // The table field is static, so it is read with a null instance.
        return (JTable) campo.get(null);
    }

    private static Object[] Coluna(int coluna) throws Exception {
        JTable tabela = Tabela();
        Object[] valores = new Object[tabela.getRowCount()];
        for (int i = 0; i < valores.length; i++) {
            valores[i] = tabela.getValueAt(i, coluna);
        }
        return valores;
    }

    private static int Linha_Do(int id) throws Exception {
        // Column 0 holds the ids, and the int is boxed for indexOf. An absent id gives -1, which
        // makes Linha fail.
        return Arrays.asList(Coluna(0)).indexOf(id);
    }

    private static List<Object> Linha(int linha) throws Exception {
        JTable tabela = Tabela();
        Object[] valores = new Object[tabela.getColumnCount()];
        for (int i = 0; i < valores.length; i++) {
            valores[i] = tabela.getValueAt(linha, i);
        }
        return Arrays.asList(valores);
    }

    /** Types the text into the field and leaves it, as the user does. */
    private static void Sai(JTextField campo, String texto) throws Exception {
        Dialogos.Clica(() -> {
            campo.setText(texto);
            for (FocusListener l : campo.getFocusListeners()) {
                // No real focus change happens here, so each focus listener is called directly to
                // run the code that reacts to leaving the field.
                l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
            }
        });
    }

    private static List<String> Salva() throws Exception {
        // Returns the messages shown while saving, such as a validation warning or the success
        // notice.
        return Dialogos.Clica(() -> Interface_Editar_Produto.btn_salvar_produto.doClick());
    }

    private static int Insere(String descricao, String ativo) throws Exception {
        try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("insert into TORLEMEX (EST_PROD_CODIGO,EST_PROD_COD_BARRAS,"
                        + "EST_PROD_DESCR,EST_PROD_MARCA,EST_PROD_MODELO,EST_PROD_UND,EST_PROD_VAL_VENDA,EST_PROD_VAL_UNI,"
                        + "EST_PROD_LUCRO,EST_PROD_ATIVO) values ('C1','4006381333931',?,'MARCA','MODELO',"
                        + "(select PRODUTO_UN_ID from PRODUTOS_UNIDADES where PRODUTO_UN_SIGLA='KG'),12.50,10.00,25.00,?)",
                        Statement.RETURN_GENERATED_KEYS)) {
            Pstmt.setString(1, descricao);
            Pstmt.setString(2, ativo);
            Pstmt.execute();
            ResultSet rs = Pstmt.getGeneratedKeys();
            rs.next();
            // The id comes from the generated keys, which the RETURN_GENERATED_KEYS flag requests.
            return rs.getInt(1);
        }
    }

    private static String Gravado(String descricao) throws Exception {
        try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("select * from TORLEMEX left join PRODUTOS_UNIDADES"
                        + " on EST_PROD_UND = PRODUTO_UN_ID where EST_PROD_DESCR=?")) {
            Pstmt.setString(1, descricao);
            ResultSet rs = Pstmt.executeQuery();
            // Only the first row with this description is read.
            rs.next();
            return rs.getString("EST_PROD_CODIGO") + " " + rs.getString("EST_PROD_COD_BARRAS") + " " + rs.getString("PRODUTO_UN_SIGLA")
                    + " " + rs.getString("EST_PROD_VAL_VENDA") + " " + rs.getString("EST_PROD_VAL_UNI") + " "
                    + rs.getString("EST_PROD_LUCRO") + " " + rs.getString("EST_PROD_ATIVO");
        }
    }
}
