/*
 * Copies the product form's static text fields into one TORLEMEX row: Save_Produto inserts a row
 * from Interface_Novo_Produto, and Update_Produtos overwrites the row with the given EST_PROD_ID
 * from Interface_Editar_Produto. Each call opens its own connection from Class_Conexao, and
 * try-with-resources closes it along with the statement. Both methods bind the same ten columns in
 * the same order and convert money text the same way.
 */
package torlemex;

import banco_de_dados.Class_Conexao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Writes the product form fields to TORLEMEX. Both methods report failure by returning
 * false, after showing the exception text in a dialog.
 */
public class Class_Salva_Produtos {

    /**
     * Binds the fields in column order. Only the code field is passed untrimmed, and the unit id
     * must parse as an int. Parsing happens while binding, so a bad number stops the call before
     * execute and no row is written.
     */
    protected static Boolean Save_Produto() {
        Boolean inf = true;
        try ( Connection conn = Class_Conexao.GetConnection();
        PreparedStatement Pstmt = conn.prepareStatement("insert into TORLEMEX(EST_PROD_CODIGO,EST_PROD_COD_BARRAS,"
                + "EST_PROD_DESCR,EST_PROD_MARCA,EST_PROD_MODELO,EST_PROD_UND,EST_PROD_VAL_VENDA,EST_PROD_VAL_UNI," 
                + "EST_PROD_LUCRO,EST_PROD_ATIVO) values(?,?,?,?,?,?,?,?,?,?)")){
                Pstmt.setString(1, Interface_Novo_Produto.txt_produto_codigo.getText());
                Pstmt.setString(2, Interface_Novo_Produto.txt_produto_barras.getText().trim());
                Pstmt.setString(3, Interface_Novo_Produto.txt_produto_descricao.getText().trim());
                Pstmt.setString(4, Interface_Novo_Produto.txt_produto_marca.getText().trim());
                Pstmt.setString(5, Interface_Novo_Produto.txt_produto_modelo.getText().trim());
                Pstmt.setInt(6, Integer.parseInt(Interface_Novo_Produto.txt_produto_unidade_id.getText().trim()));
                // Dots are dropped as thousands separators and the comma becomes the decimal
                // point: "1.234,56" becomes "1234,56", then "1234.56", then 1234.56. A value typed
                // as "12.5" therefore becomes 125.0.
                Pstmt.setDouble(7, Double.parseDouble(Interface_Novo_Produto.txt_produto_val_venda.getText().replace(".", "").replace(",", ".")));
                Pstmt.setDouble(8, Double.parseDouble(Interface_Novo_Produto.txt_produto_custo_unitario.getText().replace(".", "").replace(",", ".")));
                Pstmt.setDouble(9, Double.parseDouble(Interface_Novo_Produto.txt_produto_lucro.getText().replace(".", "").replace(",", ".")));
                // A new product is always stored as active.
                Pstmt.setString(10, "S");
                Pstmt.execute();           
        } catch (SQLException | NumberFormatException ex) {
            // Only SQL and number-parsing failures are caught; any other runtime exception, such
            // as one from a null field, propagates to the caller.
            inf = false;     
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, ex.toString());
        }
        return inf;
    }
   

    /**
     * The id is concatenated into the SQL inside quotes rather than bound. An id that matches no
     * row updates nothing and still returns true, because execute does not fail when no rows are
     * affected.
     */
    protected static boolean Update_Produtos(Integer produto_id) {
        boolean info = true;
        try ( Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("update TORLEMEX "
                + "set EST_PROD_CODIGO=?, EST_PROD_COD_BARRAS=?, EST_PROD_DESCR=?, EST_PROD_MARCA=?, EST_PROD_MODELO=?, EST_PROD_UND=?, "
                + "EST_PROD_VAL_VENDA=?, EST_PROD_VAL_UNI=? , EST_PROD_LUCRO=?, EST_PROD_ATIVO=? where EST_PROD_ID = '" + produto_id + "'")){
                
                Pstmt.setString(1, Interface_Editar_Produto.txt_produto_codigo.getText());
                Pstmt.setString(2, Interface_Editar_Produto.txt_produto_barras.getText().trim());
                Pstmt.setString(3, Interface_Editar_Produto.txt_produto_descricao.getText().trim());
                Pstmt.setString(4, Interface_Editar_Produto.txt_produto_marca.getText().trim());
                Pstmt.setString(5, Interface_Editar_Produto.txt_produto_modelo.getText().trim());
                Pstmt.setInt(6, Integer.parseInt(Interface_Editar_Produto.txt_produto_unidade_id.getText().trim()));
                Pstmt.setDouble(7, Double.parseDouble(Interface_Editar_Produto.txt_produto_val_venda.getText().replace(".", "").replace(",", ".")));
                Pstmt.setDouble(8, Double.parseDouble(Interface_Editar_Produto.txt_produto_custo_unitario.getText().replace(".", "").replace(",", ".")));
                Pstmt.setDouble(9, Double.parseDouble(Interface_Editar_Produto.txt_produto_lucro.getText().replace(".", "").replace(",", ".")));
                if (Interface_Editar_Produto.rb_inativo.isSelected()) {
                    Pstmt.setString(10, "N");
                }else{
                    Pstmt.setString(10, "S");
                }
                Pstmt.execute();
        } catch (SQLException | NumberFormatException ex) {
            info = false;
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, ex.toString());
        }
        return info;
    }
 
}
